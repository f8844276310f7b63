package com.renladex.bike.ui.order;

import com.edog.ELibrary;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Turns the list's pull-to-refresh and load-more gestures into MyOrderActivity requests: onRefresh
 * asks for the first page again, and onLoadMore for the page after those already loaded.
 */
class MyOrderActivityLoadingListener implements XRecyclerView.LoadingListener {
    final MyOrderActivity activity;

    MyOrderActivityLoadingListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    public void onRefresh() {
        MyOrderActivity.requestData(activity, true);
    }

    public void onLoadMore() {
        MyOrderActivity.requestData(activity, false);
    }

    static {
        ELibrary.getLibrary().i1("Njg5");
    }
}
