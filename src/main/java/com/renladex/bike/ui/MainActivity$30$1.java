/*
 * Action1 that closes the loading dialog once a UserInfoResponse arrives. It ignores the response,
 * so a null one, as MainActivity$30$3 yields for a signed-out user, is handled the same way.
 */
package com.renladex.bike.ui;

import com.renladex.bike.api.volleyresponse.UserInfoResponse;
import com.edog.ELibrary;
import com.luluyou.loginlib.util.DialogUtil;

import rx.functions.Action1;

class MainActivity$30$1
implements Action1<UserInfoResponse> {
    final MainActivity$30 outer;

    static {
        ELibrary.getLibrary().i1("MzY0");
    }

    MainActivity$30$1(MainActivity$30 outer) {
        this.outer = outer;
    }

    @Override
    public void call(UserInfoResponse userInfoResponse) {
        // The user info itself reaches the screen as UserInfoUpdatedEvent.
        DialogUtil.dismisLoading();
    }
}
