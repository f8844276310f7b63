// Stand-in for the AMap services SDK (no map server, no place database): input tips. The place a keyword names is
// computed from the keyword and the query's location: it lies 300 to 1500 m from the location, in a direction and at
// a distance taken from the keyword's hash, so the same keyword finds the same place; its address is the point
// "lat,lng" with six decimals (as GeocodeSearch gives), its district the query's city. A blank keyword or a query
// without a location finds nothing. The answer comes on the main thread, as the SDK delivers it.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private static final double METRES_PER_DEGREE = 111320;

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        String keyword = query.getKeyword() == null ? "" : query.getKeyword().trim();
        LatLonPoint from = query.getLocation();
        if (!keyword.isEmpty() && from != null) {
            int hash = keyword.hashCode();
            double bearing = Math.toRadians(Math.floorMod(hash, 360));
            double metres = 300 + Math.floorMod(hash / 360, 1200);
            double latitude = from.getLatitude() + metres * Math.cos(bearing) / METRES_PER_DEGREE;
            double longitude = from.getLongitude()
                    + metres * Math.sin(bearing) / (METRES_PER_DEGREE * Math.cos(Math.toRadians(from.getLatitude())));
            Tip tip = new Tip();
            tip.name = keyword;
            tip.point = new LatLonPoint(latitude, longitude);
            tip.address = String.format(Locale.US, "%.6f,%.6f", latitude, longitude);
            tip.district = query.getCity();
            tips.add(tip);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS));
    }
}
