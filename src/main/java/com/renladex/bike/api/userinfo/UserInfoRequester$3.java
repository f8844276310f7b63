/*
 * Error step of the user-info refresh: it closes the loading dialog that the refresh opened when
 * it started.
 */
package com.renladex.bike.api.userinfo;

import com.renladex.bike.BaseUiActivity;
import com.edog.ELibrary;

import rx.functions.Action1;

/**
 * error
 */
final class UserInfoRequester$3 implements Action1<Throwable> {
    final boolean showLoading;
    final BaseUiActivity activity;

    // class init hook into ELibrary
    static {
        ELibrary.getLibrary().i1("MTI0");
    }

    UserInfoRequester$3(boolean showLoading, BaseUiActivity activity) {
        this.showLoading = showLoading;
        this.activity = activity;
    }

    public void call(Throwable throwable) {
        // activity is null when the refresh runs without loading, so it is touched only when
        // showLoading is true.
        if (showLoading) {
            activity.dismisLoading();
        }
    }
}
