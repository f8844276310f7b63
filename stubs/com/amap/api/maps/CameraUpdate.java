// Stand-in for the AMap maps SDK: one change of the map camera, applied by AMap.moveCamera /
// animateCamera. Scrolls are in screen pixels on a Web Mercator world of 256 * 2^zoom pixels.
// A bounds update centres the camera on the bounds (midpoint on the Mercator plane) with the
// largest zoom at which they fit the map view less the padding on each side.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    static final float DEFAULT_ZOOM = 10f;
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    private final LatLng target;
    private final Float zoom;
    private final float scrollX;
    private final float scrollY;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, Float zoom, float scrollX, float scrollY) {
        this.target = target;
        this.zoom = zoom;
        this.scrollX = scrollX;
        this.scrollY = scrollY;
        this.bounds = null;
        this.padding = 0;
    }

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.target = null;
        this.zoom = null;
        this.scrollX = 0f;
        this.scrollY = 0f;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this update on a map view of width x height pixels; null while there is still no target. */
    CameraPosition apply(CameraPosition current, int width, int height) {
        LatLng newTarget = target != null ? target : current != null ? current.target : null;
        Float newZoomOrNull = zoom;
        if (bounds != null) {
            double west = bounds.southwest.longitude;
            double east = bounds.northeast.longitude;
            double north = mercatorY(bounds.northeast.latitude);
            double south = mercatorY(bounds.southwest.latitude);
            newTarget = new LatLng(latitude((north + south) / 2), (west + east) / 2);
            double fitWidth = Math.max(1, width - 2 * padding);
            double fitHeight = Math.max(1, height - 2 * padding);
            double zoomX = log2(fitWidth / ((east - west) / 360d * 256d));
            double zoomY = log2(fitHeight / ((south - north) * 256d));
            newZoomOrNull = (float) Math.min(zoomX, zoomY);
        }
        if (newTarget == null) {
            return current;
        }
        float newZoom = newZoomOrNull != null ? newZoomOrNull : current != null ? current.zoom : DEFAULT_ZOOM;
        newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
        if (scrollX != 0 || scrollY != 0) {
            double world = 256d * Math.pow(2, newZoom);
            double x = (newTarget.longitude + 180d) / 360d * world + scrollX;
            double y = mercatorY(newTarget.latitude) * world + scrollY;
            double lng = x / world * 360d - 180d;
            newTarget = new LatLng(latitude(y / world), lng);
        }
        return new CameraPosition(newTarget, newZoom,
                current != null ? current.tilt : 0f, current != null ? current.bearing : 0f);
    }

    /** Web Mercator y of a latitude, from 0 (north edge) to 1 (south edge). */
    private static double mercatorY(double latitude) {
        double sinLat = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI);
    }

    private static double latitude(double mercatorY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * mercatorY))));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
