/*
 * Second step of the click chain: a held reservation (true) becomes a request to cancel it, and no
 * reservation (false) becomes a request for a new Pending one.
 */
package com.renladex.bike.ui.home;

import com.renladex.bike.api.renum.OrderStatus;
import com.edog.ELibrary;

import rx.functions.Func1;

class HomeTopSubscribeView$4 implements Func1<Boolean, OrderStatus> {

    final HomeTopSubscribeView outer;

    static {
        ELibrary.getLibrary().i1("NjQ1");
    }

    HomeTopSubscribeView$4(HomeTopSubscribeView outer) {
        this.outer = outer;
    }

    @Override
    public OrderStatus call(Boolean reserved) {
        // a held reservation is cancelled
        return reserved ? OrderStatus.Cancelled : OrderStatus.Pending;
    }
}
