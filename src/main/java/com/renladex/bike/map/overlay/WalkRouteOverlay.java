/*
 * Collects the route points once in the constructor; addToMap then draws them as one polyline,
 * removeFromMap takes it off, and zoomToSpan fits the camera to the same points. Subclasses change
 * only colour and z-index through the two protected hooks.
 */
package com.renladex.bike.map.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 在地图上画一条步行路线: 从起点经过路线每一步的点到终点.
 */
public class WalkRouteOverlay {

    /**
     * 路线线宽 (dp).
     */
    private static final float ROUTE_WIDTH_DP = 6;
    /**
     * zoomToSpan 时路线四周留出的边距 (dp).
     */
    private static final float SPAN_PADDING_DP = 50;

    protected final Context mContext;
    protected final AMap mMap;
    private final List<LatLng> mPoints = new ArrayList<>();
    private Polyline mPolyline;

    public WalkRouteOverlay(Context context, AMap map, WalkPath path, LatLonPoint start, LatLonPoint target) {
        mContext = context;
        mMap = map;
        // Points go in the order start, every step's polyline points, then target. Any null start,
        // target, path, step list, step or step polyline is skipped, so the list may hold fewer
        // than two points.
        if (start != null) {
            mPoints.add(toLatLng(start));
        }
        if (path != null && path.getSteps() != null) {
            for (WalkStep step : path.getSteps()) {
                if (step != null && step.getPolyline() != null) {
                    for (LatLonPoint point : step.getPolyline()) {
                        mPoints.add(toLatLng(point));
                    }
                }
            }
        }
        if (target != null) {
            mPoints.add(toLatLng(target));
        }
    }

    /**
     * 把路线画到地图上; 已经画过时先去掉旧的.
     */
    public void addToMap() {
        // Removing first keeps repeated calls from leaving a second line on the map.
        removeFromMap();
        // A line needs two points; with no path but both ends given, the two ends are drawn as a
        // straight line.
        if (mPoints.size() < 2) {
            return;
        }
        PolylineOptions options = new PolylineOptions()
                .addAll(mPoints)
                .width(dpToPx(ROUTE_WIDTH_DP))
                .color(getRouteColor())
                .zIndex(getRouteZIndex());
        mPolyline = mMap.addPolyline(options);
    }

    public void removeFromMap() {
        if (mPolyline != null) {
            mPolyline.remove();
            // Cleared so that a second call is a no-op.
            mPolyline = null;
        }
    }

    /**
     * 移动镜头, 让整条路线都在屏幕里.
     */
    public void zoomToSpan() {
        // With no points there are no bounds to fit, so the camera stays put.
        if (mPoints.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : mPoints) {
            builder.include(point);
        }
        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), (int) dpToPx(SPAN_PADDING_DP)));
    }

    protected int getRouteColor() {
        return Color.argb(220, 3, 145, 255);
    }

    protected float getRouteZIndex() {
        return 0f;
    }

    private float dpToPx(float dp) {
        // Example at density 2: a width of 6 dp gives 12 px, and padding of 50 dp gives 100 px.
        return dp * mContext.getResources().getDisplayMetrics().density;
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
