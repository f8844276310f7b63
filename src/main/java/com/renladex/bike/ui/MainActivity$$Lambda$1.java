/*
 * Click listener that hands each click, with its view, to MainActivity.hideMenuPopup on the
 * activity it was built with. Each lambdaFactory$ call makes a new listener bound to the activity
 * passed in.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

final class MainActivity$$Lambda$1 implements View.OnClickListener {
    private final MainActivity arg$1;

    static {
        ELibrary.getLibrary().i1("MzI1");
    }

    private MainActivity$$Lambda$1(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static View.OnClickListener lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$1(mainActivity);
    }

    @Override
    public void onClick(View view) {
        arg$1.hideMenuPopup(view);
    }
}
