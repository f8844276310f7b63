/*
 * Pass-through flatMap step for BikeManager.requestCurBike. Each bikes response is emitted again
 * as a single-item Observable, unchanged, so the chain yields exactly what the API call returned.
 */
package com.renladex.bike.ui.home;

import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.edog.ELibrary;

import rx.Observable;
import rx.functions.Func1;

class GetBikesResponseFunc implements Func1<GetBikesResponse, Observable<GetBikesResponse>> {
    static {
        ELibrary.getLibrary().i1("NTkx");
    }

    final BikeManager manager;

    GetBikesResponseFunc(BikeManager manager) {
        this.manager = manager;
    }

    @Override
    public Observable<GetBikesResponse> call(GetBikesResponse response) {
        return Observable.just(response);
    }
}
