/*
 * Click listener that calls MainActivity.forceLockAwayFromChosenStation with the clicked view and
 * with the order item and bike captured when lambdaFactory$ built it.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.edog.ELibrary;

final class MainActivity$$Lambda$20 implements View.OnClickListener {
    private final MainActivity arg$1;
    private final Order.Item arg$2;
    private final Bike arg$3;

    static {
        ELibrary.getLibrary().i1("MzI2");
    }

    private MainActivity$$Lambda$20(MainActivity mainActivity, Order.Item item, Bike bike) {
        this.arg$1 = mainActivity;
        this.arg$2 = item;
        this.arg$3 = bike;
    }

    public static View.OnClickListener lambdaFactory$(MainActivity mainActivity, Order.Item item, Bike bike) {
        return new MainActivity$$Lambda$20(mainActivity, item, bike);
    }

    @Override
    public void onClick(View view) {
        // The item and bike are the references captured at build time, so a later click still
        // passes those same objects, not the activity's current ones.
        arg$1.forceLockAwayFromChosenStation(arg$2, arg$3, view);
    }
}
