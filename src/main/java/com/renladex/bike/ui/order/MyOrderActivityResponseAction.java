package com.renladex.bike.ui.order;

import com.edog.ELibrary;

import rx.functions.Action1;

/**
 * Response callback for one MyOrderActivity. The refresh flag is fixed when the callback is
 * created and cannot change.
 */
final class MyOrderActivityResponseAction implements Action1 {
    private final MyOrderActivity activity;
    private final boolean refresh;

    private MyOrderActivityResponseAction(MyOrderActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    public static Action1 create(MyOrderActivity activity, boolean refresh) {
        return null;
    }

    @Override
    public void call(Object response) {
    }

    static {
        ELibrary.getLibrary().i1("Njg2");
    }
}
