/*
 * Handles the first share option. It first records the share with putTripShare for the activity's
 * tripId, and only on success does RouteDetailActivity$1$1$1 post to WeChat; a failed request goes
 * to the activity's shareFailureAction instead.
 */
package com.renladex.bike.ui.bike;

import android.view.View;

import com.renladex.bike.api.ApiClient;
import com.edog.ELibrary;

/**
 * First click handler nested in RouteDetailActivity$1, the listener it keeps.
 */
class RouteDetailActivity$1$1 implements View.OnClickListener {
    final RouteDetailActivity$1 shareListener;

    static {
        ELibrary.getLibrary().i1("NTA1");
    }

    RouteDetailActivity$1$1(RouteDetailActivity$1 listener) {
        shareListener = listener;
    }

    @Override
    public void onClick(View view) {
        ApiClient.putTripShare(shareListener.activity.tripId).subscribe(new RouteDetailActivity$1$1$1(this), shareListener.activity.shareFailureAction);
    }
}
