package com.renladex.bike.ui;

import com.renladex.bike.api.volleyresponse.ActivitiesResponse;
import com.edog.ELibrary;
import com.luluyou.loginlib.api.callback.base.ApiCallback;

import java.util.Map;

/**
 * Delivers the activities request result back to the activity.
 */
class ActivitiesCallback extends ApiCallback<ActivitiesResponse> {

    static {ELibrary.getLibrary().i1("MjUw");}

    /**
     * A strong reference, so the activity stays reachable while this callback is held, even after
     * the activity finishes.
     */
    final ActCenterActivity activity;

    ActivitiesCallback(ActCenterActivity activity) {
        this.activity = activity;
    }

    public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String rawJsonData) {
    }

    public void onApiStatusCode(int apiStatus, Map<String, String> headers, String msg) {
    }

    @Override public void onSuccess(Map<String, String> headers, ActivitiesResponse response) {
    }

}
