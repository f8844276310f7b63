// Stand-in for the AMap navi SDK: the navigation manager, one per process (no navigation engine; nothing is
// drawn or spoken). calculateWalkRoute computes the route as the services stand-in's RouteSearch does: the
// straight line from start to end, its length the great-circle distance, its time that length at a walking
// speed (1.25 m/s); the listeners hear onCalculateRouteSuccess on the main looper. startNavi starts guidance
// along that route (its type is kept); destroy ends it and drops the listeners.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static final double WALK_SPEED = 1.25;
    private static AMapNavi instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private NaviLatLng start;
    private NaviLatLng end;
    /** The route's length in metres and time in seconds. */
    private float length;
    private long time;
    /** The guidance under way (a NaviType), 0 for none. */
    private int naviType;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        listeners.add(listener);
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        if (from == null || to == null) {
            return false;
        }
        start = from;
        end = to;
        length = AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                new LatLng(to.getLatitude(), to.getLongitude()));
        time = Math.round(length / WALK_SPEED);
        mainHandler.post(() -> {
            for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                listener.onCalculateRouteSuccess();
            }
        });
        return true;
    }

    /** Guidance needs a calculated route. */
    public boolean startNavi(int naviType) {
        if (start == null) {
            return false;
        }
        this.naviType = naviType;
        return true;
    }

    public void destroy() {
        synchronized (AMapNavi.class) {
            instance = null;
        }
        naviType = 0;
        listeners.clear();
    }
}
