/*
 * Forwards each location the AMap client reports, unchanged, to EventBus subscribers as an
 * AMapLocationChangedEvent.
 */
package com.renladex.bike.map;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.edog.ELibrary;

import de.greenrobot.event.EventBus;

/**
 * 地址变化监听器
 */
class LocationChangeListener implements AMapLocationListener {
    static {
        ELibrary.getLibrary().i1("MTQ0");
    }

    final AMapLocationManager manager;

    LocationChangeListener(AMapLocationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        // Subscribers on EventBus's default thread mode receive it on the thread the AMap client
        // calls back on.
        EventBus.getDefault().post(new AMapLocationChangedEvent(loc));
    }
}
