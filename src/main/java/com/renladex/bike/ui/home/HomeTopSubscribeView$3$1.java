/*
 * OK button of the cancel-confirm dialog built by HomeTopSubscribeView$3: it sends the status it
 * was created with (Cancelled there) to subscribe as the rider's request.
 */
package com.renladex.bike.ui.home;

import android.view.View;

import com.renladex.bike.api.renum.OrderStatus;
import com.edog.ELibrary;

class HomeTopSubscribeView$3$1 implements View.OnClickListener {

    final HomeTopSubscribeView$3 outer;
    final OrderStatus status;

    static {
        ELibrary.getLibrary().i1("NjQz");
    }

    HomeTopSubscribeView$3$1(HomeTopSubscribeView$3 outer, OrderStatus status) {
        this.outer = outer;
        this.status = status;
    }

    @Override
    public void onClick(View view) {
        outer.outer.subscribe(status, true);
    }
}
