package com.renladex.bike.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.route.WalkRouteResult;
import com.edog.ELibrary;

import rx.Observable;
import rx.Subscriber;

final class WalkRouteOnSubscribe implements Observable.OnSubscribe<WalkRouteResult> {
    static {
        ELibrary.getLibrary().i1("MTQ4");
    }

    /**
     * Final: every subscription to this instance plans the same walk from start to end.
     */
    final LatLng start;
    final LatLng end;

    WalkRouteOnSubscribe(LatLng start, LatLng end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public void call(Subscriber<? super WalkRouteResult> subscriber) {
    }
}//end WalkRouteOnSubscribe
