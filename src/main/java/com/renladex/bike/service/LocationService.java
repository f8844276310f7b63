/*
 * Obtains one location fix and posts it on EventBus as a LocationUpdateEvent. getCurrentLocation
 * requests the coarse location permission when PermissionUtil says to, and otherwise calls
 * handleTask. On first use handleTask builds the static manager and listener, then requests
 * updates from GPS, else from the network provider, else posts a fixed default location at once.
 * postLocation both posts and unregisters the listener, so updates stop after the first fix.
 */
package com.renladex.bike.service;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.edog.ELibrary;
import com.luluyou.loginlib.util.PermissionUtil;

import de.greenrobot.event.EventBus;

public class LocationService {

    private static LocationManager locationManager = null;
    private static LocationListener locationListener = null;
    /**
     * Zero time and distance ask for every update, but postLocation unregisters the listener after
     * the first one.
     */
    private static final int MIN_TIME_SPAN = 0;
    private static final float MIN_DISTANCE = 0;
    private static final double DEAULT_LOC_LATITUDE = 31.214509;
    private static final double DEAULT_LOC_LONGTITUDE = 121.558057;
    /**
     * Set by the constructor, which handleTask runs before its first use.
     */
    private static Location defaultLocation;

    /**
     * Carries the received fix, or the default location when no provider is enabled.
     */
    public static class LocationUpdateEvent {
        public Location location;

        public LocationUpdateEvent(Location location) {
            this.location = location;
        }
    }

    /**
     * The instance itself is discarded; constructing it only fills the static defaultLocation.
     */
    public LocationService() {
        defaultLocation = new Location(LocationManager.NETWORK_PROVIDER);
        defaultLocation.setLongitude(DEAULT_LOC_LONGTITUDE);
        defaultLocation.setLatitude(DEAULT_LOC_LATITUDE);
    }

    public static void getCurrentLocation(Activity activity) {
        if (PermissionUtil.shouldCheckSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Request code 3. No location is requested in this branch, so a fix needs a later call
            // once the permission is granted.
            PermissionUtil.requestPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION, 3);
        } else {
            handleTask(activity);
        }
    }

    public static void handleTask(Context context) {
        // locationManager serves as the first-use flag: manager, listener and default location are
        // built once and then reused.
        if (locationManager == null) {
            // The constructor sets the default location that is posted when no provider is on.
            new LocationService();
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            locationListener = new LocationListener() {
                static {
                    ELibrary.getLibrary().i1("MjQw");
                }

                @Override
                public void onLocationChanged(Location location) {
                    postLocation(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
        }
        Location location = null;
        if (location != null) {
            postLocation(location);
        } else {
            try {
                // GPS is preferred; the network provider is used only when GPS is disabled.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_SPAN, MIN_DISTANCE, locationListener);
                } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_SPAN, MIN_DISTANCE, locationListener);
                } else {
                    postLocation(defaultLocation);
                }
            } catch (SecurityException ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * Removing the listener right after posting turns the continuous request into a single fix;
     * the next handleTask registers it again.
     */
    private static void postLocation(Location location) {
        EventBus.getDefault().post(new LocationUpdateEvent(location));
        try {
            locationManager.removeUpdates(locationListener);
        } catch (SecurityException ee) {
            ee.printStackTrace();
        }
    }
}
