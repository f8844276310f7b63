/*
 * flatMap step of BikeManager.modifyOrder. The order in the PUT response becomes the manager's
 * current order alongside the bike already held, and the response then passes on unchanged.
 */
package com.renladex.bike.ui.home;

import com.renladex.bike.api.volleyresponse.PutAndPostOrderResponse;
import com.edog.ELibrary;

import rx.Observable;
import rx.functions.Func1;

class PutOrderResponseFunc implements Func1<PutAndPostOrderResponse, Observable<PutAndPostOrderResponse>> {
    static {
        ELibrary.getLibrary().i1("NTg5");
    }

    final BikeManager manager;

    PutOrderResponseFunc(BikeManager manager) {
        this.manager = manager;
    }

    @Override
    public Observable<PutAndPostOrderResponse> call(PutAndPostOrderResponse response) {
        manager.refresh(response.data, manager.getCurBike());
        return Observable.just(response);
    }
}
