package com.renladex.bike.ui.bike;

import com.edog.ELibrary;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.luluyou.loginlib.model.response.ResponseModel;

import java.util.Map;

/**
 * Callback for a login-library API request made from BikeParkingPhotoActivity. Success, failure
 * and API status codes each arrive with the response headers.
 */
class BikeParkingPhotoActivity$2 extends ApiCallback<ResponseModel> {
    final BikeParkingPhotoActivity activity;

    static {
        ELibrary.getLibrary().i1("NDk4");
    }

    BikeParkingPhotoActivity$2(BikeParkingPhotoActivity activity) {
        super();
        this.activity = activity;
    }

    public void onSuccess(Map<String, String> headers, ResponseModel response) {

    }

    public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String message) {

    }

    public void onApiStatusCode(int statusCode, Map<String, String> headers, String message) {

    }
}
