package com.renladex.bike.ui.home;

import android.content.Context;

import com.renladex.bike.model.request.Order;
import com.renladex.bike.rx.ErrorCodeAction;
import com.edog.ELibrary;

/**
 * Error handler built with the activity context. The request Order and fromUser are captured when
 * it is created and stay fixed for later error handling.
 */
class HomeTopSubscribeView$19 extends ErrorCodeAction {

    final HomeTopSubscribeView outer;
    final Order order;
    final boolean fromUser;

    static {
        ELibrary.getLibrary().i1("NjQw");
    }

    HomeTopSubscribeView$19(HomeTopSubscribeView outer, Context activity, Order order, boolean fromUser) {
        super(activity);
        this.outer = outer;
        this.order = order;
        this.fromUser = fromUser;
    }

    @Override
    public void call(Throwable throwable) {


    }

    @Override
    public void call(Throwable throwable, boolean dealed) {


    }
}
