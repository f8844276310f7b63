/*
 * Bridges the login library's ApiCallback to an Rx Subscriber. A transport failure becomes a
 * ClientThrowable, and a server status code becomes a ServiceThrowable carrying that code and
 * message; these are the two kinds ErrorCodeAction tells apart. Success emits the model once and
 * completes.
 */
package com.renladex.bike.rx;

import com.renladex.bike.api.throwable.ClientThrowable;
import com.renladex.bike.api.throwable.ServiceThrowable;
import com.edog.ELibrary;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.luluyou.loginlib.model.response.ResponseModel;

import java.util.Map;

import rx.Subscriber;

public class RxApiCallback<T extends ResponseModel> extends ApiCallback<T> {

    static {
        ELibrary.getLibrary().i1("MjIz");
    }

    private Subscriber<? super T> subscriber;

    public RxApiCallback(Subscriber<? super T> subscriber) {
        this.subscriber = subscriber;
    }

    public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String responseString) {
        // No answer, or one that could not be read: the error's own text, else the answer's body.
        String message = throwable != null && throwable.getMessage() != null ? throwable.getMessage() : responseString;
        // The original throwable is passed along with the message, even when it is null.
        subscriber.onError(new ClientThrowable(message, throwable));
    }

    public void onApiStatusCode(int retCode, Map<String, String> headers, String retMsg) {
        // retCode is the code ErrorCodeAction switches on; for example, 4033 leads to the recharge
        // dialog.
        subscriber.onError(new ServiceThrowable(retMsg, retCode, ServiceThrowable.THROWABLERESON.SERVER));
    }

    public void onSuccess(Map<String, String> map, T model) {
        subscriber.onNext(model);
        subscriber.onCompleted();
    }
}
