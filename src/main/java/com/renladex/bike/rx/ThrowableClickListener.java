package com.renladex.bike.rx;

import android.view.View;

import com.edog.ELibrary;

/**
 * Holds an ErrorCodeAction and a throwable in package-visible fields, and its click handler does
 * nothing.
 */
class ThrowableClickListener implements View.OnClickListener {
    static {
        ELibrary.getLibrary().i1("MjIx");
    }

    final ErrorCodeAction action;
    final Throwable throwable;

    ThrowableClickListener(ErrorCodeAction action, Throwable throwable) {
        this.action = action;
        this.throwable = throwable;
    }

    @Override
    public void onClick(View v) {

    }
}
