package com.renladex.bike.api.callback;

import com.renladex.bike.api.throwable.ClientThrowable;
import com.renladex.bike.api.throwable.ServiceThrowable;
import com.edog.ELibrary;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.luluyou.loginlib.model.response.ResponseModel;

import de.greenrobot.event.EventBus;

import java.util.Map;

@SuppressWarnings("unused")
public abstract class BaseApiCallback<T extends ResponseModel> extends ApiCallback<T> {
    private int mode;
    private Object object;// be the event receiver
    private EventBus eventBus;
    private Object tag;

    // class init hook into ELibrary
    static {
        ELibrary.getLibrary().i1("MTIx");
    }

    public BaseApiCallback(int mode, Object object, Object tag) {
        this.mode = mode;
        this.object = object;
        this.tag = tag;
        eventBus = EventBus.getDefault();
        // Each construction registers object on the default EventBus. EventBus throws if that same
        // object is registered again before being unregistered.
        eventBus.register(object);
    }

    public abstract void onSuccessImpl(Map<String, String> headers, T response);

    /**
     * The request is over: object stops receiving, so it may be registered again by the next one.
     */
    @Override
    public void onFinish() {
        eventBus.unregister(object);
    }

    /**
     * Failures reach object as events, typed as the Rx calls type them (see RxApiCallback).
     */
    @Override
    public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String errorResponse) {
        String message = throwable != null && throwable.getMessage() != null ? throwable.getMessage() : errorResponse;
        eventBus.post(new ClientThrowable(message, throwable));
    }

    @Override
    public void onApiStatusCode(int apiStatusCode, Map<String, String> headers, String errorResponse) {
        eventBus.post(new ServiceThrowable(errorResponse, apiStatusCode, ServiceThrowable.THROWABLERESON.SERVER));
    }

    @Override
    public void onSuccess(Map<String, String> headers, T response) {
        onSuccessImpl(headers, response);
    }
}
