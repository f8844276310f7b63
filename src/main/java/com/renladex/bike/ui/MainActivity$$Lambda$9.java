/*
 * Declares a View.OnClickListener type that captures a MainActivity, an order item and a bike in
 * final fields. This is the same set of values that MainActivity$$Lambda$20 and
 * MainActivity$$Lambda$23 capture.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.edog.ELibrary;

final class MainActivity$$Lambda$9 implements View.OnClickListener {
    private final MainActivity arg$1;
    private final Order.Item arg$2;
    private final Bike arg$3;

    static {
        ELibrary.getLibrary().i1("MzM2");
    }

    private MainActivity$$Lambda$9(MainActivity mainActivity, Order.Item item, Bike bike) {
        this.arg$1 = mainActivity;
        this.arg$2 = item;
        this.arg$3 = bike;
    }

    public static View.OnClickListener lambdaFactory$(MainActivity mainActivity, Order.Item item, Bike bike) {
        return null;
    }

    @Override
    public void onClick(View view) {
    }
}
