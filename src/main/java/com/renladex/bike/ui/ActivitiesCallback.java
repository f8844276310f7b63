/*
 * Relays the outcome of an activities request to ActCenterActivity. Network failures and API
 * status codes become onLoadFailed, with a fixed no-network text or the server's message; a
 * success hands the items to onLoadSucceed. Each call reads the activity's current isRefresh to
 * choose between reload and load-more.
 */
package com.renladex.bike.ui;

import com.renladex.bike.R;
import com.renladex.bike.api.volleyresponse.ActivitiesResponse;
import com.edog.ELibrary;
import com.luluyou.loginlib.api.callback.base.ApiCallback;

import java.util.Map;

class ActivitiesCallback extends ApiCallback<ActivitiesResponse> {

    static {ELibrary.getLibrary().i1("MjUw");}

    final ActCenterActivity activity;

    ActivitiesCallback(ActCenterActivity activity) {
        this.activity = activity;
    }

    public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String rawJsonData) {
        activity.onLoadFailed(activity.getString(R.string.dialog_message_time_out_no_network), !activity.isRefresh);
    }

    public void onApiStatusCode(int apiStatus, Map<String, String> headers, String msg) {
        activity.onLoadFailed(msg, !activity.isRefresh);
    }

    @Override public void onSuccess(Map<String, String> headers, ActivitiesResponse response) {
        activity.onLoadSucceed(response.data.items, !activity.isRefresh);
    }

}
