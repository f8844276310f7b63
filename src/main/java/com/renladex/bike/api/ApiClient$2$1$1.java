package com.renladex.bike.api;

import com.renladex.bike.api.volleyresponse.RechargeResponse;
import com.edog.ELibrary;

import rx.Observable;
import rx.functions.Func1;

/**
 * Maps a RechargeResponse to a further RechargeResponse stream, running inside a flatMap once per
 * emitted response: success is set from the deposit's isPaid as the server holds it.
 */
class ApiClient$2$1$1 implements Func1<RechargeResponse, Observable<RechargeResponse>> {
  static {
    ELibrary.getLibrary().i1("MTA4");
  }

  @Override
  public Observable<RechargeResponse> call(final RechargeResponse responseModel) {
    responseModel.success = responseModel.data != null && responseModel.data.isPaid;
    return Observable.just(responseModel);
  }

}
