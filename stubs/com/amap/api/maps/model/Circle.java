// Stand-in for the AMap maps SDK: a circle on the map (centre, radius in metres), kept in memory;
// contains() tests the great-circle distance from the centre against the radius.
package com.amap.api.maps.model;

import com.amap.api.maps.AMapUtils;

import java.util.Collection;

public final class Circle {
    private final Collection<Circle> owner;
    private LatLng center;
    private double radius;
    private boolean visible;

    /** Made by AMap.addCircle, which passes the collection the map keeps its circles in. */
    public Circle(CircleOptions options, Collection<Circle> owner) {
        this.owner = owner;
        center = options.center;
        radius = options.radius;
        visible = options.visible;
    }

    public boolean contains(LatLng latLng) {
        return center != null && latLng != null && AMapUtils.calculateLineDistance(center, latLng) <= radius;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        owner.remove(this);
    }
}
