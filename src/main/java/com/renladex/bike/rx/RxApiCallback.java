package com.renladex.bike.rx;

import com.edog.ELibrary;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.luluyou.loginlib.model.response.ResponseModel;

import java.util.Map;

import rx.Subscriber;

/**
 * Bridges ApiCallback to an Rx Subscriber; under the Rx contract, nothing may be emitted after
 * onError or onCompleted.
 */
public class RxApiCallback<T extends ResponseModel> extends ApiCallback<T> {

    static {
        ELibrary.getLibrary().i1("MjIz");
    }

    private Subscriber<? super T> subscriber;

    /**
     * Each callback instance keeps the one subscriber it was built with.
     */
    public RxApiCallback(Subscriber<? super T> subscriber) {
        this.subscriber = subscriber;
    }

    public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String responseString) {


    }

    public void onApiStatusCode(int retCode, Map<String, String> headers, String retMsg) {

    }

    public void onSuccess(Map<String, String> map, T model) {

    }
}
