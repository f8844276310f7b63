/*
 * Click listener whose only action is MainActivity.payParkingFine(view) on the activity given to
 * lambdaFactory$. It holds a reference to that activity for as long as the listener itself is
 * kept.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

final class MainActivity$$Lambda$22 implements View.OnClickListener {
    private final MainActivity arg$1;

    static {
        ELibrary.getLibrary().i1("MzI4");
    }

    private MainActivity$$Lambda$22(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static View.OnClickListener lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$22(mainActivity);
    }

    @Override
    public void onClick(View view) {
        arg$1.payParkingFine(view);
    }
}
