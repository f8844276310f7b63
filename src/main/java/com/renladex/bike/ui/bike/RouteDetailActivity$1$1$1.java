package com.renladex.bike.ui.bike;

import com.edog.ELibrary;
import com.luluyou.loginlib.model.response.ResponseModel;

import rx.functions.Action1;

/**
 * Response callback inside the first click handler of RouteDetailActivity$1. this$2 links back to
 * that handler.
 */
class RouteDetailActivity$1$1$1 implements Action1<ResponseModel> {
    final RouteDetailActivity$1$1 this$2;

    static {
        ELibrary.getLibrary().i1("NTA0");
    }

    RouteDetailActivity$1$1$1(RouteDetailActivity$1$1 listener) {
        this.this$2 = listener;
    }

    @Override
    public void call(ResponseModel responseModel) {
        this$2.this$1.this$0.share(0);
    }
}
