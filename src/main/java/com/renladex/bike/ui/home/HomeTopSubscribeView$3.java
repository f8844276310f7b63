/*
 * Filter in the click chain: every status except Cancelled passes straight on to subscribe. A
 * Cancelled status is held back, and a confirm dialog is shown instead. The dialog's OK button,
 * through HomeTopSubscribeView$3$1, later calls subscribe with that same status.
 */
package com.renladex.bike.ui.home;

import android.content.Context;

import com.renladex.bike.R;
import com.renladex.bike.api.renum.OrderStatus;
import com.luluyou.loginlib.ui.dialog.CommonDialog;
import com.edog.ELibrary;

import rx.functions.Func1;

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
        if (!OrderStatus.Cancelled.equals(orderStatus)) {
            return true;
        }
        // A cancel waits for the rider's confirmation, whose button goes on with this status.
        Context context = outer.getContext();
        CommonDialog.show(context, CommonDialog.paramsBuilder(context)
                .setTitle(context.getString(R.string.home_top_subscribe_cancel_confirm))
                .setCancelButton(context.getString(R.string.cancel), null)
                .setOkButton(context.getString(R.string.P1_1_D1_3), new HomeTopSubscribeView$3$1(this, orderStatus))
                .build());
        // Dropping the click here means a cancel reaches the server only through the dialog's OK
        // button.
        return false;
    }
}
