package com.renladex.bike.api.userinfo;

import com.renladex.bike.api.volleyresponse.UserInfoResponse;
import com.edog.ELibrary;

import rx.Observable;
import rx.functions.Func1;

/**
 * Func1 that maps each UserInfoResponse to a further Observable, the shape flatMap expects.
 * show_loading is fixed when it is constructed.
 */
final class UserInfoRequester$4 implements Func1<UserInfoResponse, Observable<UserInfoResponse>> {
    final /* synthetic */ boolean val$show_loading;

    // class init hook into ELibrary
    static {
        ELibrary.getLibrary().i1("MTI1");
    }

    UserInfoRequester$4(boolean showLoading) {
        super();
        this.val$show_loading = showLoading;
    }

    public Observable<UserInfoResponse> call(UserInfoResponse userInfoResponse) {
        return null;
    }
}
