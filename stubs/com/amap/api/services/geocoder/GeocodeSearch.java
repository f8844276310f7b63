// Stand-in for the AMap services SDK (no map server): reverse geocoding. The address of a point
// is built from the point itself, "lat,lng" with six decimals. The async form answers the
// listener on the main looper with CODE_AMAP_SUCCESS, or with the error code and a null result.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int errorCode);

        void onGeocodeSearched(GeocodeResult result, int errorCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        LatLonPoint point = query == null ? null : query.getPoint();
        if (point == null) {
            throw new AMapException("no point to look up", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
        return new RegeocodeAddress(String.format(Locale.US, "%.6f,%.6f", point.getLatitude(), point.getLongitude()));
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        RegeocodeResult result = null;
        int code = AMapException.CODE_AMAP_SUCCESS;
        try {
            result = new RegeocodeResult(query, getFromLocation(query));
        } catch (AMapException e) {
            code = e.getErrorCode();
        }
        final RegeocodeResult answer = result;
        final int errorCode = code;
        mainHandler.post(() -> {
            OnGeocodeSearchListener current = listener;
            if (current != null) {
                current.onRegeocodeSearched(answer, errorCode);
            }
        });
    }
}
