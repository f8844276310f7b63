// Stand-in for the AMap services SDK: a riding path (length in metres, time in seconds).
package com.amap.api.services.route;

public class RidePath {
    private final float distance;
    private final long duration;

    RidePath(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }
}
