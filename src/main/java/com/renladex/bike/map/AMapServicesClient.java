/*
 * Wraps AMap reverse geocoding and walk and ride route search as RxJava Observables. Each factory
 * only builds an Observable; the blocking search runs in its OnSubscribe's call on every
 * subscription, on whatever thread the subscriber uses. The OnSubscribe classes share the lazily
 * created GeocodeSearch and RouteSearch held here.
 */
package com.renladex.bike.map;

import android.support.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.edog.ELibrary;
import com.renladex.bike.MainApplication;

import rx.Observable;

public class AMapServicesClient {
    static {
        ELibrary.getLibrary().i1("MTUw");
    }

    /**
     * Created on first use under the class lock and reused for every later query.
     */
    private static GeocodeSearch geocodeSearch;
    private static RouteSearch routeSearch;

    /**
     * 根据当前经纬度，得到地址信息。
     */
    public static Observable<RegeocodeAddress> regeocodeAddressFromLocationObservable(LatLng latLng) {
        // Nothing is searched until subscription, and each subscriber triggers its own lookup.
        return Observable.create(new RegeocodeOnSubscribe(latLng));
    }

    /**
     * 规划路线
     * @param start 起始点
     * @param goal 终点
     */
    public static Observable<WalkRouteResult> calculateWalkRouteObservable(@NonNull LatLng start,
                                                                           @NonNull LatLng goal) {
        return Observable.create(new WalkRouteOnSubscribe(start, goal));
    }

    /**
     * 规划骑行路线
     * @param start 起始点
     * @param goal 终点
     */
    public static Observable<RideRouteResult> calculateRideRouteObservable(@NonNull LatLng start,
                                                                   @NonNull LatLng goal) {
        return Observable.create(new RideRouteOnSubscribe(start, goal));
    }

    /**
     * Synchronized, so concurrent first calls from background subscriptions build a single
     * instance.
     */
    static synchronized GeocodeSearch getGeocodeSearch() {
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(MainApplication.getApplication());
        }
        return geocodeSearch;
    }

    /**
     * Same rule as getGeocodeSearch: one RouteSearch, shared by walk and ride queries.
     */
    static synchronized RouteSearch getRouteSearch() {
        if (routeSearch == null) {
            routeSearch = new RouteSearch(MainApplication.getApplication());
        }
        return routeSearch;
    }

}
