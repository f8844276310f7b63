/*
 * Last step of the subscribe button's click chain: each status that gets through the chain goes to
 * subscribe, marked as the rider's own request.
 */
package com.renladex.bike.ui.home;

import com.renladex.bike.api.renum.OrderStatus;
import com.edog.ELibrary;

import rx.functions.Action1;

class HomeTopSubscribeView$1 implements Action1<OrderStatus> {

    final HomeTopSubscribeView outer;

    static {
        ELibrary.getLibrary().i1("NjQx");
    }

    HomeTopSubscribeView$1(HomeTopSubscribeView outer) {
        this.outer = outer;
    }

    @Override
    public void call(OrderStatus orderStatus) {
        outer.subscribe(orderStatus, true);
    }
}
