// Stand-in for the AMap services SDK (no map server): walk and ride route search. A route is the
// straight line from start to end: its distance is the great-circle distance, its duration that
// distance at a walking (1.25 m/s) or riding (4.2 m/s) speed; a walk path has that line as its one
// step. The async walk search answers the listener on the main looper with CODE_AMAP_SUCCESS, or
// with the error code and a null result.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;

public class RouteSearch {
    public static final int WalkDefault = 0;
    public static final int RidingDefault = 0;

    private static final double WALK_SPEED = 1.25;
    private static final double RIDE_SPEED = 4.2;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }

        public RideRouteQuery(FromAndTo fromAndTo, int mode) {
            this(fromAndTo);
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /**
     * This stub works the route out locally on the calling thread as one straight line. The SDK
     * instead asks the AMap route service over the network, so its answer follows roads and can
     * fail when there is no connection.
     */
    public WalkRouteResult calculateWalkRoute(WalkRouteQuery query) throws AMapException {
        FromAndTo fromAndTo = checked(query == null ? null : query.getFromAndTo());
        float distance = distance(fromAndTo);
        WalkStep step = new WalkStep(Arrays.asList(fromAndTo.getFrom(), fromAndTo.getTo()));
        WalkPath path = new WalkPath(distance, Math.round(distance / WALK_SPEED), Collections.singletonList(step));
        return new WalkRouteResult(Collections.singletonList(path), fromAndTo.getFrom(), fromAndTo.getTo());
    }

    public RideRouteResult calculateRideRoute(RideRouteQuery query) throws AMapException {
        FromAndTo fromAndTo = checked(query == null ? null : query.getFromAndTo());
        float distance = distance(fromAndTo);
        RidePath path = new RidePath(distance, Math.round(distance / RIDE_SPEED));
        return new RideRouteResult(Collections.singletonList(path), fromAndTo.getFrom(), fromAndTo.getTo());
    }

    /**
     * Here the route is already worked out before this method returns, and only the delivery to
     * the listener is posted to the main looper. The SDK's async search does the lookup off the
     * calling thread.
     */
    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        WalkRouteResult result = null;
        int code = AMapException.CODE_AMAP_SUCCESS;
        try {
            result = calculateWalkRoute(query);
        } catch (AMapException e) {
            code = e.getErrorCode();
        }
        final WalkRouteResult answer = result;
        final int errorCode = code;
        mainHandler.post(() -> {
            OnRouteSearchListener current = listener;
            if (current != null) {
                current.onWalkRouteSearched(answer, errorCode);
            }
        });
    }

    private static FromAndTo checked(FromAndTo fromAndTo) throws AMapException {
        if (fromAndTo == null || fromAndTo.getFrom() == null || fromAndTo.getTo() == null) {
            throw new AMapException("route needs a start and an end point", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
        return fromAndTo;
    }

    private static float distance(FromAndTo fromAndTo) {
        LatLonPoint from = fromAndTo.getFrom();
        LatLonPoint to = fromAndTo.getTo();
        return AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude(), false),
                new LatLng(to.getLatitude(), to.getLongitude(), false));
    }
}
