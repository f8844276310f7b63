/*
 * Runs one riding-route search from start to end on subscription, emitting the RideRouteResult and
 * completing, or passing an AMapException to onError. The search on the shared RouteSearch is
 * synchronous and blocks the subscribing thread.
 */
package com.renladex.bike.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.edog.ELibrary;

import rx.Observable;
import rx.Subscriber;

final class RideRouteOnSubscribe implements Observable.OnSubscribe<RideRouteResult> {
    static {
        ELibrary.getLibrary().i1("MTQ5");
    }

    final LatLng start;
    final LatLng end;

    RideRouteOnSubscribe(LatLng start, LatLng end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public void call(Subscriber<? super RideRouteResult> subscriber) {
        try {
            // The map LatLng values are turned into the services LatLonPoint type that route
            // queries take.
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    new LatLonPoint(start.latitude, start.longitude),
                    new LatLonPoint(end.latitude, end.longitude));
            // RidingDefault chooses the default riding mode for the query.
            RideRouteResult result = AMapServicesClient.getRouteSearch().calculateRideRoute(new RouteSearch.RideRouteQuery(fromAndTo, RouteSearch.RidingDefault));
            subscriber.onNext(result);
            // Completion comes only after the one result, and only on success.
            subscriber.onCompleted();
        } catch (AMapException e) {
            subscriber.onError(e);
        }
    }
}//end RideRouteOnSubscribe
