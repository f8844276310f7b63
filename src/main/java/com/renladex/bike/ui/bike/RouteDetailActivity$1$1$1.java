/*
 * Runs once putTripShare succeeds for the first share option. It walks from the handler through
 * the outer listener to the activity and calls share(0); the response body is not read.
 */
package com.renladex.bike.ui.bike;

import com.edog.ELibrary;
import com.luluyou.loginlib.model.response.ResponseModel;

import rx.functions.Action1;

/**
 * Response callback inside the first click handler of RouteDetailActivity$1, which it keeps.
 */
class RouteDetailActivity$1$1$1 implements Action1<ResponseModel> {
    final RouteDetailActivity$1$1 sessionListener;

    static {
        ELibrary.getLibrary().i1("NTA0");
    }

    RouteDetailActivity$1$1$1(RouteDetailActivity$1$1 listener) {
        this.sessionListener = listener;
    }

    @Override
    public void call(ResponseModel responseModel) {
        sessionListener.shareListener.activity.share(0);
    }
}
