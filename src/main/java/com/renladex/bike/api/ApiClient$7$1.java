package com.renladex.bike.api;

import com.renladex.bike.rx.RxApiCallback;
import com.edog.ELibrary;
import com.luluyou.loginlib.model.response.ResponseModel;

import java.util.Map;

import rx.Subscriber;

/**
 * Callback of a login-required call (performRequestWithSession): hands the answer, a transport
 * failure or an API status code on to the call's subscriber through RxApiCallback.
 */
class ApiClient$7$1 extends RxApiCallback<ResponseModel> {
  static {
    ELibrary.getLibrary().i1("MTE3");
  }

  ApiClient$7$1(Subscriber<? super ResponseModel> subscriber) {
    super(subscriber);
  }

  public void onSuccess(Map<String, String> headers, ResponseModel response) {
    super.onSuccess(headers, response);
  }

  public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String responseString) {
    super.onFailure(statusCode, headers, throwable, responseString);
  }

  public void onApiStatusCode(int statusCode, Map<String, String> headers, String message) {
    super.onApiStatusCode(statusCode, headers, message);
  }

}
