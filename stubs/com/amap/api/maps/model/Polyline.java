// Stand-in for the AMap maps SDK: a line through points on the map, kept in memory (nothing is
// drawn); remove() takes it off the map that made it.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polyline {
    private final Collection<Polyline> owner;
    private final List<LatLng> points;

    /** Made by AMap.addPolyline, which passes the collection the map keeps its polylines in. */
    public Polyline(PolylineOptions options, Collection<Polyline> owner) {
        this.owner = owner;
        points = new ArrayList<>(options.points);
    }

    public void remove() {
        owner.remove(this);
    }
}
