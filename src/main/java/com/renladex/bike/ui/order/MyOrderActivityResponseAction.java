package com.renladex.bike.ui.order;

import com.renladex.bike.api.volleyresponse.GetOrderResponse;
import com.edog.ELibrary;

import rx.functions.Action1;

/**
 * Adapts an RxJava success callback to MyOrderActivity.onRequestDataSuccess. It carries the
 * refresh flag chosen when the request was made, so the response replaces the list on a refresh
 * and appends to it otherwise.
 */
final class MyOrderActivityResponseAction implements Action1 {
    private final MyOrderActivity activity;
    private final boolean refresh;

    private MyOrderActivityResponseAction(MyOrderActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    public static Action1 create(MyOrderActivity activity, boolean refresh) {
        return new MyOrderActivityResponseAction(activity, refresh);
    }

    @Override
    public void call(Object response) {
        // The cast throws ClassCastException if the observable emits anything other than a
        // GetOrderResponse.
        MyOrderActivity.onRequestDataSuccess(activity, refresh, (GetOrderResponse) response);
    }

    static {
        ELibrary.getLibrary().i1("Njg2");
    }
}
