package com.renladex.bike.ui.home;

import com.renladex.bike.api.renum.OrderStatus;
import com.edog.ELibrary;

import rx.functions.Func1;

/**
 * Maps an OrderStatus to a Boolean and keeps the enclosing view for access to its state.
 */
class HomeTopSubscribeView$3 implements Func1<OrderStatus, Boolean> {

    final HomeTopSubscribeView outer;

    static {
        ELibrary.getLibrary().i1("NjQ0");
    }

    HomeTopSubscribeView$3(HomeTopSubscribeView outer) {
        this.outer = outer;
    }

    @Override
    public Boolean call(OrderStatus orderStatus) {


        return null;
    }
}
