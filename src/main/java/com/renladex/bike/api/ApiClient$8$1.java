package com.renladex.bike.api;

import com.edog.ELibrary;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.luluyou.loginlib.model.response.ResponseModel;

import java.util.Map;

/**
 * Success, failure and API status handlers do nothing. Any outcome delivered to this callback is
 * dropped without effect.
 */
class ApiClient$8$1 extends ApiCallback<ResponseModel> {
  static {
    ELibrary.getLibrary().i1("MTE5");
  }

  public void onSuccess(Map<String, String> headers, ResponseModel response) {
  }

  public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String responseString) {
  }

  public void onApiStatusCode(int statusCode, Map<String, String> headers, String message) {
  }

}
