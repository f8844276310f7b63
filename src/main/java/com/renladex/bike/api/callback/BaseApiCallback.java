package com.renladex.bike.api.callback;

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

    @Override
    public void onFinish() {
    }

    @Override
    public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String errorResponse) {
    }

    @Override
    public void onApiStatusCode(int apiStatusCode, Map<String, String> headers, String errorResponse) {
    }

    @Override
    public void onSuccess(Map<String, String> headers, T response) {
    }
}
