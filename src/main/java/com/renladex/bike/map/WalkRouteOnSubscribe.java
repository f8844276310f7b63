/*
 * Runs one walking-route search from start to end on subscription, emitting the WalkRouteResult
 * and completing, or passing an AMapException to onError. The search on the shared RouteSearch is
 * synchronous and blocks the subscribing thread.
 */
package com.renladex.bike.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.edog.ELibrary;

import rx.Observable;
import rx.Subscriber;

final class WalkRouteOnSubscribe implements Observable.OnSubscribe<WalkRouteResult> {
    static {
        ELibrary.getLibrary().i1("MTQ4");
    }

    final LatLng start;
    final LatLng end;

    WalkRouteOnSubscribe(LatLng start, LatLng end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public void call(Subscriber<? super WalkRouteResult> subscriber) {
        try {
            // The map LatLng values are turned into the services LatLonPoint type that route
            // queries take.
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    new LatLonPoint(start.latitude, start.longitude),
                    new LatLonPoint(end.latitude, end.longitude));
            // WalkDefault chooses the default walking mode for the query.
            WalkRouteResult result = AMapServicesClient.getRouteSearch().calculateWalkRoute(new RouteSearch.WalkRouteQuery(fromAndTo, RouteSearch.WalkDefault));
            subscriber.onNext(result);
            // Completion comes only after the one result, and only on success.
            subscriber.onCompleted();
        } catch (AMapException e) {
            subscriber.onError(e);
        }
    }
}//end WalkRouteOnSubscribe
