/*
 * Immutable value of one successful fix; LocationProvider stores it as the app location and, when
 * the city is non-empty, as the last city.
 */
package com.renladex.bike.map;

/**
 * 一次定位的结果: 经纬度和所在城市.
 */
public class LocationInfo {

    private final double latitude;
    private final double longitude;
    private final String city;

    public LocationInfo(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }
}
