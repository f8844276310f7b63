/*
 * First step of the subscribe button's click chain: each click becomes true when BikeManager holds
 * a current order whose status is Pending, and false when there is no order or it has any other
 * status.
 */
package com.renladex.bike.ui.home;

import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.model.response.Order;
import com.edog.ELibrary;

import rx.functions.Func1;

class HomeTopSubscribeView$17 implements Func1<Void, Boolean> {

    final HomeTopSubscribeView outer;

    static {
        ELibrary.getLibrary().i1("NjM3");
    }

    HomeTopSubscribeView$17(HomeTopSubscribeView outer) {
        this.outer = outer;
    }

    @Override
    public Boolean call(Void aVoid) {
        // true while a reservation is held
        Order.Item order = BikeManager.getInstance().getCurOrder();
        return order != null && OrderStatus.Pending.equals(order.status);
    }
}
