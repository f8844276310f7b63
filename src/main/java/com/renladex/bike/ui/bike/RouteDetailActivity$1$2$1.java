/*
 * Runs once putTripShare succeeds for the second share option. It walks from the handler through
 * the outer listener to the activity and calls share(1); the response body is not read.
 */
package com.renladex.bike.ui.bike;

import com.edog.ELibrary;
import com.luluyou.loginlib.model.response.ResponseModel;

import rx.functions.Action1;

/**
 * Response callback inside the second click handler of RouteDetailActivity$1, which it keeps.
 */
class RouteDetailActivity$1$2$1 implements Action1<ResponseModel> {
    final RouteDetailActivity$1$2 timeLineListener;

    static {
        ELibrary.getLibrary().i1("NTA2");
    }

    RouteDetailActivity$1$2$1(RouteDetailActivity$1$2 listener) {
        this.timeLineListener = listener;
    }

    @Override
    public void call(ResponseModel responseModel) {
        timeLineListener.shareListener.activity.share(1);
    }
}
