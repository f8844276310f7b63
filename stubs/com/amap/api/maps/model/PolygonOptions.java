// Stand-in for the AMap maps SDK: the settings a polygon is created with (chained setters).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Only addAll adds points here, whereas the SDK's PolygonOptions also has add and getPoints.
 */
public final class PolygonOptions {
    final List<LatLng> points = new ArrayList<>();
    int fillColor;
    int strokeColor;
    float strokeWidth;
    boolean visible = true;

    public PolygonOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public PolygonOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public PolygonOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
