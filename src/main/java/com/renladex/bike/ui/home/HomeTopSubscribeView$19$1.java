/*
 * Retry button of the network-error dialog: it calls subscribe again with the failed request's
 * status and the same fromUser flag, so the retry shows the loading dialog again.
 */
package com.renladex.bike.ui.home;

import android.view.View;

import com.edog.ELibrary;

class HomeTopSubscribeView$19$1 implements View.OnClickListener {

    final HomeTopSubscribeView$19 outer;

    static {
        ELibrary.getLibrary().i1("NjM5");
    }

    HomeTopSubscribeView$19$1(HomeTopSubscribeView$19 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.outer.subscribe(outer.order.status, outer.fromUser);
    }
}
