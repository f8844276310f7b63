/*
 * Turns each location client callback into stored app state and an event. The constructor
 * registers this object as the listener, startLocation and stopLocation switch updates on and off,
 * and onLocationChanged does the storing and posting.
 */
package com.renladex.bike.map;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.renladex.bike.MainApplication;
import com.renladex.bike.util.SharedPreferencesUtil;

import de.greenrobot.event.EventBus;

/**
 * 定位提供者: 持有高德定位客户端. 每次成功定位都记为应用的当前位置, 有城市时也记为上次定位到的城市;
 * 每次定位结果 (成功或失败) 都以 {@link AMapLocationChangedEvent} 发到 EventBus.
 */
public class LocationProvider implements AMapLocationListener {

    private final Context mContext;
    private final AMapLocationClient mLocationClient;

    public LocationProvider(Context context) {
        // Uses the application context, so the client keeps no Activity alive.
        mContext = context.getApplicationContext();
        mLocationClient = new AMapLocationClient(mContext);
        mLocationClient.setLocationListener(this);
    }

    public void startLocation() {
        mLocationClient.startLocation();
    }

    public void stopLocation() {
        mLocationClient.stopLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Null results and failed fixes skip all storing but still reach the post below.
        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            final LocationInfo info = new LocationInfo(location.getLatitude(), location.getLongitude(), location.getCity());
            final MainApplication application = MainApplication.getApplication();
            // If the application instance is not available, the fix is neither stored nor saved.
            if (application != null) {
                application.setAppLocation(info);
                // A fix without a city still updates the app location but keeps the previous
                // last-city values.
                if (!TextUtils.isEmpty(info.getCity())) {
                    SharedPreferencesUtil.saveLastCityName(mContext, info.getCity());
                    SharedPreferencesUtil.saveLastCityLatitude(mContext, info.getLatitude());
                    SharedPreferencesUtil.saveLastCityLongitude(mContext, info.getLongitude());
                    application.setLastCityInfo(info);
                }
            }
        }
        // Posted for every callback, so subscribers must handle a null location and error codes
        // themselves.
        EventBus.getDefault().post(new AMapLocationChangedEvent(location));
    }
}
