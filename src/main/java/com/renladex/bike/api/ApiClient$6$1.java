package com.renladex.bike.api;

import com.edog.ELibrary;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.luluyou.loginlib.model.response.ResponseModel;

import java.util.Map;

/**
 * All three handlers are empty, so success, transport failure and API status codes end here with
 * no effect.
 */
class ApiClient$6$1 extends ApiCallback<ResponseModel> {
  static {
    ELibrary.getLibrary().i1("MTE1");
  }

  public void onSuccess(Map<String, String> headers, ResponseModel response) {
  }

  public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String responseString) {
  }

  public void onApiStatusCode(int statusCode, Map<String, String> headers, String message) {
  }

}
