/*
 * RxJava Subscriber for reverse-geocoded addresses, built with the map listener and the position
 * where a drag ended. Because it extends Subscriber rather than implementing Action1, it gets
 * separate onNext, onError and onCompleted callbacks.
 */
package com.renladex.bike.ui;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.edog.ELibrary;

import rx.Subscriber;

class MainActivity$AMapEventListener$3
extends Subscriber<RegeocodeAddress> {
    final MainActivity.AMapEventListener listener;
    /**
     * Final, so a subscriber serves one drag position; a new position needs a new subscriber.
     */
    final LatLng dragEndPosition;

    static {
        ELibrary.getLibrary().i1("Mzky");
    }

    MainActivity$AMapEventListener$3(MainActivity.AMapEventListener aMapEventListener, LatLng latLng) {
        this.listener = aMapEventListener;
        this.dragEndPosition = latLng;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onNext(RegeocodeAddress regeocodeAddress) {
    }
}
