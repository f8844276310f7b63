// Stand-in for the AMap maps SDK: a polygon on the map, kept in memory; contains() is an
// even-odd (ray casting) test on latitude/longitude.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polygon {
    private final Collection<Polygon> owner;
    private final List<LatLng> points;
    private boolean visible;

    /** Made by AMap.addPolygon, which passes the collection the map keeps its polygons in. */
    public Polygon(PolygonOptions options, Collection<Polygon> owner) {
        this.owner = owner;
        points = new ArrayList<>(options.points);
        visible = options.visible;
    }

    public boolean contains(LatLng latLng) {
        if (latLng == null || points.size() < 3) {
            return false;
        }
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(j);
            if ((a.latitude > latLng.latitude) != (b.latitude > latLng.latitude)
                    && latLng.longitude < (b.longitude - a.longitude) * (latLng.latitude - a.latitude)
                    / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
