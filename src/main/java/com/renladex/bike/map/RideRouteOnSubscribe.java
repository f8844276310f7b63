package com.renladex.bike.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.route.RideRouteResult;
import com.edog.ELibrary;

import rx.Observable;
import rx.Subscriber;

final class RideRouteOnSubscribe implements Observable.OnSubscribe<RideRouteResult> {
    static {
        ELibrary.getLibrary().i1("MTQ5");
    }

    /**
     * Final: every subscription to this instance plans the same ride from start to end.
     */
    final LatLng start;
    final LatLng end;

    RideRouteOnSubscribe(LatLng start, LatLng end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public void call(Subscriber<? super RideRouteResult> subscriber) {
    }
}//end RideRouteOnSubscribe
