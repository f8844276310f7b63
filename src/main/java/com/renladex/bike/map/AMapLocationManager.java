/*
 * Holds one process-wide AMap location client, created lazily, whose updates
 * LocationChangeListener forwards; start and stop pass straight through to that client.
 */
package com.renladex.bike.map;

import com.amap.api.location.AMapLocationClient;
import com.renladex.bike.MainApplication;
import com.edog.ELibrary;

/**
 * 负责地图定位相关逻辑
 */
@Deprecated
public class AMapLocationManager {
    static {
        ELibrary.getLibrary().i1("MTQ1");
    }

    /**
     * Volatile, so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile AMapLocationManager instance;

    public static AMapLocationManager getInstance() {
        if (instance == null) {
            synchronized (AMapLocationManager.class) {
                // The second null check, inside the lock, stops two threads that both saw null
                // from each building a client.
                if (instance == null) {
                    instance = new AMapLocationManager();
                }
            }
        }
        return instance;
    }

    private AMapLocationClient mLocationClient;
    private static final boolean USE_MOCK_LOCATION = false;

    private AMapLocationManager() {
        init();
    }

    private void init() {
        // Built with the application context, so the client is not tied to any activity.
        mLocationClient = new AMapLocationClient(MainApplication.getApplication());
        // The listener is set once here and serves every later start.
        mLocationClient.setLocationListener(new LocationChangeListener(this));
    }

    public AMapLocationClient getLocationClient() {
        return mLocationClient;
    }

    public void startLocation() {
        mLocationClient.startLocation();
    }

    public void stopLocation() {
        mLocationClient.stopLocation();
    }

}
