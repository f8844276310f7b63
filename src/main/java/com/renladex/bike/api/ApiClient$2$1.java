package com.renladex.bike.api;

import com.renladex.bike.api.volleyresponse.RechargeResponse;
import com.renladex.bike.pay.Alipay;
import com.edog.ELibrary;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns an Alipay payment result into a RechargeResponse stream, called once per result the
 * payment stream emits: whatever the payment provider said, the deposit is read back from the
 * server, which alone knows whether it was paid.
 */
class ApiClient$2$1 implements Func1<Alipay.PayResult, Observable<RechargeResponse>> {
  static {
    ELibrary.getLibrary().i1("MTA5");
  }

  final String depositId;

  ApiClient$2$1(String depositId) {
    this.depositId = depositId;
  }

  @Override
  public Observable<RechargeResponse> call(Alipay.PayResult payResult) {
    return ApiClient.requestGetDesposit(depositId).flatMap(new ApiClient$2$1$1());
  }

}
