/*
 * Click listener that forwards each click and its view to MainActivity.callServiceTel on the
 * captured activity. Each lambdaFactory$ call yields a new listener bound to the activity passed
 * in.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

final class MainActivity$$Lambda$21 implements View.OnClickListener {
    private final MainActivity arg$1;

    static {
        ELibrary.getLibrary().i1("MzI3");
    }

    private MainActivity$$Lambda$21(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static View.OnClickListener lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$21(mainActivity);
    }

    @Override
    public void onClick(View view) {
        arg$1.callServiceTel(view);
    }
}
