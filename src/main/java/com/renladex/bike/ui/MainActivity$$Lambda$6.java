/*
 * Click listener that calls MainActivity.showUnlockHelp(view) on the captured activity, the same
 * action as MainActivity$$Lambda$4. A new instance is made on every lambdaFactory$ call.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

final class MainActivity$$Lambda$6 implements View.OnClickListener {
    private final MainActivity arg$1;

    static {
        ELibrary.getLibrary().i1("MzM0");
    }

    private MainActivity$$Lambda$6(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static View.OnClickListener lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$6(mainActivity);
    }

    @Override
    public void onClick(View view) {
        arg$1.showUnlockHelp(view);
    }
}
