package com.renladex.bike.map;

import com.amap.api.location.AMapLocationClient;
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
     * volatile, so every thread sees the instance as soon as it is assigned, without locking.
     */
    private static volatile AMapLocationManager instance;

    public static AMapLocationManager getInstance() {
        return null;
    }

    private AMapLocationClient mLocationClient;
    private static final boolean USE_MOCK_LOCATION = false;

    /**
     * Private: instances come only through getInstance. init runs once per instance.
     */
    private AMapLocationManager() {
        init();
    }

    private void init() {
    }

    public AMapLocationClient getLocationClient() {
        return null;
    }

    public void startLocation() {
    }

    public void stopLocation() {
    }

}
