/*
 * Runs one reverse-geocode lookup for a coordinate on subscription, emitting the address and then
 * completing, or passing an AMapException to onError. getFromLocation is the synchronous lookup,
 * so it blocks the subscribing thread.
 */
package com.renladex.bike.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.edog.ELibrary;

import rx.Observable;
import rx.Subscriber;

final class RegeocodeOnSubscribe implements Observable.OnSubscribe<RegeocodeAddress> {
    static {
        ELibrary.getLibrary().i1("MTQ3");
    }

    /**
     * The coordinate is read only when call runs, once per subscription.
     */
    final LatLng latLng;

    RegeocodeOnSubscribe(LatLng latLng) {
        this.latLng = latLng;
    }

    @Override
    public void call(Subscriber<? super RegeocodeAddress> subscriber) {
        try {
            // 半径 200 米内, 坐标是高德坐标系.
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200, GeocodeSearch.AMAP);
            RegeocodeAddress address = AMapServicesClient.getGeocodeSearch().getFromLocation(query);
            // onCompleted follows onNext only on success, so a failure emits no value before
            // onError.
            subscriber.onNext(address);
            subscriber.onCompleted();
        } catch (AMapException e) {
            subscriber.onError(e);
        }
    }
}//end RegeocodeOnSubscribe
