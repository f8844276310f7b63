/*
 * Success handler for the order request made by subscribe; all it does is close the loading
 * dialog.
 */
package com.renladex.bike.ui.home;

import com.renladex.bike.api.volleyresponse.PutAndPostOrderResponse;
import com.luluyou.loginlib.util.DialogUtil;
import com.edog.ELibrary;

import rx.functions.Action1;

class HomeTopSubscribeView$18 implements Action1<PutAndPostOrderResponse> {

    final HomeTopSubscribeView outer;
    final boolean fromUser;

    static {
        ELibrary.getLibrary().i1("NjM4");
    }

    HomeTopSubscribeView$18(HomeTopSubscribeView outer, boolean fromUser) {
        this.outer = outer;
        this.fromUser = fromUser;
    }

    @Override
    public void call(PutAndPostOrderResponse response) {
        // subscribe shows the loading dialog only when fromUser is true, so a call that came from
        // a refresh has no dialog to close.
        if (fromUser) {
            DialogUtil.dismisLoading();
        }
    }
}
