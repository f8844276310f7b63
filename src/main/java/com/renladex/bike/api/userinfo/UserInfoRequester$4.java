package com.renladex.bike.api.userinfo;

import com.renladex.bike.MainApplication;
import com.renladex.bike.api.volleyresponse.UserInfoResponse;
import com.renladex.bike.event.UserInfoUpdatedEvent;
import com.renladex.bike.util.SnappyDBUtil;
import com.edog.ELibrary;
import com.luluyou.loginlib.util.DialogUtil;

import de.greenrobot.event.EventBus;

import rx.Observable;
import rx.functions.Func1;

/**
 * Func1 that maps each UserInfoResponse to a further Observable, the shape flatMap expects.
 * showLoading is fixed when it is constructed.
 */
final class UserInfoRequester$4 implements Func1<UserInfoResponse, Observable<UserInfoResponse>> {
    final boolean showLoading;

    // class init hook into ELibrary
    static {
        ELibrary.getLibrary().i1("MTI1");
    }

    UserInfoRequester$4(boolean showLoading) {
        super();
        this.showLoading = showLoading;
    }

    public Observable<UserInfoResponse> call(UserInfoResponse userInfoResponse) {
        MainApplication.getApplication().setUserInfo(userInfoResponse.data);
        SnappyDBUtil.saveUserInfoToCache(userInfoResponse.data);
        EventBus.getDefault().post(new UserInfoUpdatedEvent(userInfoResponse.data));
        if (showLoading) {
            DialogUtil.dismisLoading();
        }
        return Observable.just(userInfoResponse);
    }
}
