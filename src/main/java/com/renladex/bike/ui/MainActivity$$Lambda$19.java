/*
 * Action1 for errors: it forwards the Throwable to MainActivity.onLockCommandError on the captured
 * activity, together with the order item and bike captured at creation.
 */
package com.renladex.bike.ui;

import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.edog.ELibrary;

import rx.functions.Action1;

final class MainActivity$$Lambda$19 implements Action1 {
    private final MainActivity arg$1;
    private final Order.Item arg$2;
    private final Bike arg$3;

    static {
        ELibrary.getLibrary().i1("MzI0");
    }

    private MainActivity$$Lambda$19(MainActivity mainActivity, Order.Item item, Bike bike) {
        this.arg$1 = mainActivity;
        this.arg$2 = item;
        this.arg$3 = bike;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity, Order.Item item, Bike bike) {
        return new MainActivity$$Lambda$19(mainActivity, item, bike);
    }

    @Override
    public void call(Object object) {
        // The handler receives the item and bike first and the error last; an argument that is not
        // a Throwable fails the cast.
        arg$1.onLockCommandError(arg$2, arg$3, (Throwable) object);
    }
}
