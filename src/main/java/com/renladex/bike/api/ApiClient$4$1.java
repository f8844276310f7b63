package com.renladex.bike.api;

import com.renladex.bike.pay.Alipay;
import com.edog.ELibrary;
import com.luluyou.loginlib.model.response.ResponseModel;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns an Alipay payment result into a ResponseModel stream, the bills counterpart of
 * ApiClient$2$1: the bill is read back from the server (a BillsInfoResponse with its isPaid).
 */
class ApiClient$4$1 implements Func1<Alipay.PayResult, Observable<ResponseModel>> {
  static {
    ELibrary.getLibrary().i1("MTEy");
  }

  final String billId;

  ApiClient$4$1(String billId) {
    this.billId = billId;
  }

  @Override
  public Observable<ResponseModel> call(Alipay.PayResult payResult) {
    return ApiClient.requestGetBills(billId);
  }

}
