/*
 * Declares a View.OnClickListener type that keeps the MainActivity given to its private
 * constructor in the final field arg$1, never reassigned after construction.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

final class MainActivity$$Lambda$14 implements View.OnClickListener {
    private final MainActivity arg$1;

    static {
        ELibrary.getLibrary().i1("MzIw");
    }

    private MainActivity$$Lambda$14(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static View.OnClickListener lambdaFactory$(MainActivity mainActivity) {
        return null;
    }

    @Override
    public void onClick(View view) {
    }
}
