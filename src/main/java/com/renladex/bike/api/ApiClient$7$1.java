package com.renladex.bike.api;

import com.edog.ELibrary;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.luluyou.loginlib.model.response.ResponseModel;

import java.util.Map;

/**
 * Every handler body is empty. A response, a failure or an API status code reaching this callback
 * changes nothing.
 */
class ApiClient$7$1 extends ApiCallback<ResponseModel> {
  static {
    ELibrary.getLibrary().i1("MTE3");
  }

  public void onSuccess(Map<String, String> headers, ResponseModel response) {
  }

  public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String responseString) {
  }

  public void onApiStatusCode(int statusCode, Map<String, String> headers, String message) {
  }

}
