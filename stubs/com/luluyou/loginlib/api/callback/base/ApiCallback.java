// Stand-in for the sign-in library com.luluyou.loginlib: callback of an ApiRequest. HTTP 200 -> onSuccess,
// non-2xx with {"code":N,"message":"..."} -> onApiStatusCode, no answer or unreadable answer -> onFailure; then onFinish.
package com.luluyou.loginlib.api.callback.base;

import com.luluyou.loginlib.model.response.ResponseModel;

import java.util.Map;

public abstract class ApiCallback<T extends ResponseModel> {

    public abstract void onSuccess(Map<String, String> headers, T response);

    public abstract void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String responseString);

    public abstract void onApiStatusCode(int statusCode, Map<String, String> headers, String message);

    public void onFinish() {
    }
}
