// Stand-in for the AMap location SDK (device stand-in: no GPS or network location). Each
// startLocation() reports one fix to the listener on the main looper, read from the system
// properties bike.location ("lat,lng", default "31.2304,121.4737") and bike.location.city
// (default "上海市"). A malformed bike.location gives a fix with a non-zero error code.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public class AMapLocationClient {
    /** Error code of a fix that could not be read from the setting. */
    private static final int ERROR_NO_LOCATION = 12;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        mainHandler.post(() -> {
            AMapLocationListener current = listener;
            if (started && current != null) {
                current.onLocationChanged(readLocation());
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private static AMapLocation readLocation() {
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        String[] parts = System.getProperty("bike.location", "31.2304,121.4737").split(",");
        try {
            double latitude = Double.parseDouble(parts[0].trim());
            double longitude = Double.parseDouble(parts[1].trim());
            String city = System.getProperty("bike.location.city", "上海市");
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setAccuracy(10f);
            location.setCity(city);
            location.setAddress(String.format(Locale.US, "%s(%.6f,%.6f)", city, latitude, longitude));
        } catch (RuntimeException e) {
            location.setErrorCode(ERROR_NO_LOCATION);
        }
        return location;
    }
}
