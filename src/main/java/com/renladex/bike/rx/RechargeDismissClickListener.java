/*
 * Dialog button listener that keeps an ErrorCodeAction and a throwable; a click goes to
 * ErrorCodeAction.onRechargeDismissClick, which only reports onClickOK.
 */
package com.renladex.bike.rx;

import android.view.View;

import com.edog.ELibrary;

final class RechargeDismissClickListener implements View.OnClickListener {
    static {
        ELibrary.getLibrary().i1("MjIw");
    }

    private final ErrorCodeAction action;
    private final Throwable throwable;

    private RechargeDismissClickListener(ErrorCodeAction action, Throwable throwable) {
        this.action = action;
        this.throwable = throwable;
    }

    /**
     * ErrorCodeAction uses this for the cancel button of the code 4033 dialog, so that cancel
     * counts as OK.
     */
    public static View.OnClickListener create(ErrorCodeAction action, Throwable throwable) {
        return new RechargeDismissClickListener(action, throwable);
    }


    @Override
    public void onClick(View v) {
        ErrorCodeAction.onRechargeDismissClick(action, throwable, v);
    }
}
