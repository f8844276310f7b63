/*
 * Error handler for the order request made by subscribe. It first closes the loading dialog that a
 * rider's request opened. It then passes the error on, with fromUser as the dealed flag. If the
 * rider made the request and it failed with a ClientThrowable, a network-error dialog offers a
 * retry through HomeTopSubscribeView$19$1. Every other case goes to ErrorCodeAction's own
 * handling.
 */
package com.renladex.bike.ui.home;

import android.content.Context;

import com.renladex.bike.model.request.Order;
import com.renladex.bike.rx.ErrorCodeAction;
import com.renladex.bike.api.throwable.ClientThrowable;
import com.renladex.bike.ui.dialog.NetWorkErrorDialog;
import com.luluyou.loginlib.util.DialogUtil;
import com.edog.ELibrary;

class HomeTopSubscribeView$19 extends ErrorCodeAction {

    final HomeTopSubscribeView outer;
    /**
     * The request object that was sent; a retry reads its status from here.
     */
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
        if (fromUser) {
            DialogUtil.dismisLoading();
        }
        call(throwable, fromUser);
    }

    /**
     * Shown only when the rider made the request; a network failure offers to send it again.
     */
    @Override
    public void call(Throwable throwable, boolean dealed) {
        if (dealed && throwable instanceof ClientThrowable) {
            NetWorkErrorDialog.showNetWorkErrorDialog(outer.getContext(), null, new HomeTopSubscribeView$19$1(this));
        } else {
            super.call(throwable, dealed);
        }
    }
}
