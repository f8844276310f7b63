/*
 * IRequestStationsListener that, once told a stations request is over, calls
 * MainActivity.onFinishStationsRequested with the flag, bike and order item captured when it was
 * built. The arguments are the references taken at creation, not whatever the activity holds when
 * onFinish runs.
 */
package com.renladex.bike.ui;

import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.edog.ELibrary;

final class MainActivity$$Lambda$17 implements MainActivity.IRequestStationsListener {
    private final MainActivity arg$1;
    private final boolean arg$2;
    private final Bike arg$3;
    private final Order.Item arg$4;

    static {
        ELibrary.getLibrary().i1("MzIz");
    }

    private MainActivity$$Lambda$17(MainActivity mainActivity, boolean flag, Bike bike, Order.Item item) {
        this.arg$1 = mainActivity;
        this.arg$2 = flag;
        this.arg$3 = bike;
        this.arg$4 = item;
    }

    /**
     * Each call builds a new listener, so separate requests keep their own flag, bike and item.
     */
    public static MainActivity.IRequestStationsListener lambdaFactory$(MainActivity mainActivity, boolean flag, Bike bike, Order.Item item) {
        return new MainActivity$$Lambda$17(mainActivity, flag, bike, item);
    }

    @Override
    public void onFinish() {
        arg$1.onFinishStationsRequested(arg$2, arg$3, arg$4);
    }
}
