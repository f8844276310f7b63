/*
 * Second stage of findBikeWithBluetooth: given the request built from the scanned lock codes, it
 * asks the server for the matching bikes through ApiClient.requestGetBikes. This object, carrying
 * the captured bike and map, is passed along as the first argument.
 */
package com.renladex.bike;

import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.renladex.bike.model.request.Bike;
import com.edog.ELibrary;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

final class BluetoothLock$11 implements Func1<Bike, Observable<GetBikesResponse>> {

    final com.renladex.bike.model.response.Bike lockCodeBike;

    final Map bluetoothMap;
    static {
        ELibrary.getLibrary().i1("OTY=");
    }
    BluetoothLock$11(com.renladex.bike.model.response.Bike lockCodeBike, Map bluetoothMap) {
        this.lockCodeBike = lockCodeBike;
        this.bluetoothMap = bluetoothMap;
    }

    @Override
    public Observable<GetBikesResponse> call(Bike bike) {
        return ApiClient.requestGetBikes(this, bike);
    }
}
