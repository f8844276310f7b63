/*
 * Click listener that shows unlock help through MainActivity.showUnlockHelp(view).
 * MainActivity$$Lambda$6 performs the same call, so either can be attached where that help should
 * open.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

final class MainActivity$$Lambda$4 implements View.OnClickListener {
    private final MainActivity arg$1;

    static {
        ELibrary.getLibrary().i1("MzMy");
    }

    private MainActivity$$Lambda$4(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static View.OnClickListener lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$4(mainActivity);
    }

    @Override
    public void onClick(View view) {
        arg$1.showUnlockHelp(view);
    }
}
