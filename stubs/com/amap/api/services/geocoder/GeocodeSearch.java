// Stand-in for the AMap services SDK (no map server): reverse geocoding. The address of a point
// is built from the point itself, "lat,lng" with six decimals.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public GeocodeSearch(Context context) {
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        LatLonPoint point = query == null ? null : query.getPoint();
        if (point == null) {
            throw new AMapException("no point to look up", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
        return new RegeocodeAddress(String.format(Locale.US, "%.6f,%.6f", point.getLatitude(), point.getLongitude()));
    }
}
