/*
 * Pass-through flatMap step for BikeManager.requestCurOrder. Each order response is emitted again,
 * unchanged, as a single-item Observable, which OrderAndBikeFunc then reads.
 */
package com.renladex.bike.ui.home;

import com.renladex.bike.api.volleyresponse.GetOrderResponse;
import com.edog.ELibrary;

import rx.Observable;
import rx.functions.Func1;

class GetOrderResponseFunc implements Func1<GetOrderResponse, Observable<GetOrderResponse>> {
    final BikeManager manager;
    static {
        ELibrary.getLibrary().i1("NTkw");
    }

    GetOrderResponseFunc(BikeManager manager) {
        this.manager = manager;
    }

    @Override
    public Observable<GetOrderResponse> call(GetOrderResponse getOrderResponse) {
        return Observable.just(getOrderResponse);
    }
}
