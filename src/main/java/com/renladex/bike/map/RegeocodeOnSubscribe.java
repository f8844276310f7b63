package com.renladex.bike.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.edog.ELibrary;

import rx.Observable;
import rx.Subscriber;

final class RegeocodeOnSubscribe implements Observable.OnSubscribe<RegeocodeAddress> {
    static {
        ELibrary.getLibrary().i1("MTQ3");
    }

    /**
     * Fixed at construction. call runs anew for every subscription, and each one resolves this
     * same point.
     */
    final LatLng latLng;

    RegeocodeOnSubscribe(LatLng latLng) {
        this.latLng = latLng;
    }

    @Override
    public void call(Subscriber<? super RegeocodeAddress> subscriber) {
    }
}//end RegeocodeOnSubscribe
