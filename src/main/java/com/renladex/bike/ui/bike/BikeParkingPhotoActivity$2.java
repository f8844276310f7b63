/*
 * Callback for the like request. Success switches the activity's like button to the liked,
 * disabled state, while a failure or an API status code only shows the message from the server.
 */
package com.renladex.bike.ui.bike;

import com.edog.ELibrary;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.luluyou.loginlib.model.response.ResponseModel;
import com.luluyou.loginlib.util.ToastUtil;

import java.util.Map;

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
        activity.setLikePhotoButtonStatus(true);
    }

    public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String message) {
        ToastUtil.showToast(message);
    }

    /**
     * The button state is not changed here, so it stays enabled and the user can try the like
     * again.
     */
    public void onApiStatusCode(int statusCode, Map<String, String> headers, String message) {
        ToastUtil.showToast(message);
    }
}
