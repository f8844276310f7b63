package com.renladex.bike.ui.bike;

import android.view.View;

import com.renladex.bike.api.ApiClient;
import com.edog.ELibrary;

/**
 * Second click handler nested in RouteDetailActivity$1. this$1 reaches that listener.
 */
class RouteDetailActivity$1$2 implements View.OnClickListener {
    final RouteDetailActivity$1 this$1;

    static {
        ELibrary.getLibrary().i1("NTA3");
    }

    RouteDetailActivity$1$2(RouteDetailActivity$1 listener) {
        this$1 = listener;
    }

    @Override
    public void onClick(View view) {
        ApiClient.putTripShare(this$1.this$0.tripId).subscribe(new RouteDetailActivity$1$2$1(this), this$1.this$0.shareFailureAction);
    }
}
