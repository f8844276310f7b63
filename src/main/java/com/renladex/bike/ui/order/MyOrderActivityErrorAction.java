package com.renladex.bike.ui.order;

import com.edog.ELibrary;

import rx.functions.Action1;

/**
 * Adapts an RxJava error callback to MyOrderActivity.onRequestDataError, casting the untyped error
 * to Throwable; create builds one per request so the callback knows which activity to update.
 */
final class MyOrderActivityErrorAction implements Action1 {
    private final MyOrderActivity activity;

    private MyOrderActivityErrorAction(MyOrderActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(MyOrderActivity activity) {
        return new MyOrderActivityErrorAction(activity);
    }

    @Override
    public void call(Object error) {
        MyOrderActivity.onRequestDataError(activity, (Throwable) error);
    }

    static {
        ELibrary.getLibrary().i1("Njg3");
    }
}
