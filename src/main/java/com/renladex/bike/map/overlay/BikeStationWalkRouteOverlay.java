/*
 * Uses the same point collection, drawing and zooming as the parent; only the line colour and
 * stacking order change.
 */
package com.renladex.bike.map.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;

/**
 * 找停车点页面的步行路线: 同 {@link WalkRouteOverlay}, 以停车点的绿色画出, 压在我的位置圆圈之上.
 */
public class BikeStationWalkRouteOverlay extends WalkRouteOverlay {

    public BikeStationWalkRouteOverlay(Context context, AMap map, WalkPath path, LatLonPoint start, LatLonPoint target) {
        super(context, map, path, start, target);
    }

    @Override
    protected int getRouteColor() {
        return Color.argb(220, 46, 170, 80);
    }

    @Override
    protected float getRouteZIndex() {
        // Above the parent's z-index of 0, so this line draws over overlays at a lower z.
        return 1f;
    }
}
