/*
 * Draws nearby bikes as markers on the AMap map of a MapView found in a given container. The map
 * is fetched in onCreate, bikes come from ApiClient.requestGetBikes, and refreshNearbyBikeDisplay
 * rebuilds the markers from the bike list and visibility flag that the MapViewController base
 * class keeps. Only onLowMemory and onDestroy do work; the other lifecycle calls are empty because
 * the screen that owns the MapView drives it.
 */
package productflavor;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.renladex.bike.map.MapViewController;
import com.renladex.bike.model.response.Bike;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 高德地图版的 MapViewController: 用给定容器里布局的 MapView (id map), 即 MainActivity 的地图.
 * MainActivity 自己设置这个地图, 装它的监听, 调它的 onCreate/onResume/onPause/onSaveInstanceState/onDestroy;
 * 这里只补 onLowMemory, 不再调一次.
 */
public class MapViewControllerImpl extends MapViewController {

    /**
     * Markers are given this z-index so they stack in a set order with other map overlays.
     */
    private static final float MAP_Z_LEVEL_BIKE = 1;

    private final MapView mMapView;
    private AMap mMap;
    /**
     * Every bike marker added by this class, so each refresh and onDestroy can remove exactly
     * those and no others.
     */
    private final List<Marker> mBikeMarkers = new ArrayList<>();

    /**
     * Uses the MapView that the container's layout holds (id map), so the screen has one map.
     */
    public MapViewControllerImpl(Context context, ViewGroup container) {
        super(context);
        // The container's layout has to contain a MapView with id map, or the cast and later calls
        // fail.
        mMapView = (MapView) container.findViewById(R.id.map);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Until onCreate runs, mMap is null, and the center and refresh methods check for that.
        mMap = mMapView.getMap();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onLowMemory() {
        // Passed on to the MapView so it can drop caches when the system is short on memory.
        mMapView.onLowMemory();
    }

    @Override
    public void onDestroy() {
        // Only the markers are removed; destroying the MapView is left to its owner.
        clearBikeMarkers();
    }

    @Nullable
    @Override
    protected Pair<Double, Double> getMapCenterLatLng() {
        // Returns null when there is no map yet or no camera target, rather than a position of
        // 0,0.
        if (mMap == null || mMap.getCameraPosition() == null || mMap.getCameraPosition().target == null) {
            return null;
        }
        final LatLng target = mMap.getCameraPosition().target;
        return Pair.create(target.latitude, target.longitude);
    }

    @Override
    public void requestNearbyBikes(double latitude, double longitude) {
        // requestGetBikes takes longitude before latitude, the reverse of this method's
        // parameters.
        ApiClient.requestGetBikes(getContext(), longitude, latitude, 0, new ApiCallback<GetBikesResponse>() {
            @Override
            public void onSuccess(Map<String, String> headers, GetBikesResponse response) {
                // On success the list is stored, marked fresh and redrawn with the current
                // visibility; every failure only marks the data dirty, so the old markers stay.
                setNearbyBikes(response.results);
                setNearbyBikeDataDirty(false);
                refreshNearbyBikeDisplay(getNearbyBikes(), isNearbyBikeVisible());
            }

            @Override
            public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String message) {
                setNearbyBikeDataDirty(true);
            }

            @Override
            public void onApiStatusCode(int statusCode, Map<String, String> headers, String message) {
                setNearbyBikeDataDirty(true);
            }
        });
    }

    @Override
    protected void refreshNearbyBikeDisplay(@NonNull List<Bike> bikes, boolean show) {
        // Old markers are always removed first, so hiding bikes or a missing map leaves the map
        // empty of them.
        clearBikeMarkers();
        if (!show || mMap == null) {
            return;
        }
        // Markers are added in list order and recorded so they can be removed later.
        for (Bike bike : bikes) {
            mBikeMarkers.add(createBikeMarker(bike));
        }
    }

    private Marker createBikeMarker(Bike bike) {
        // The bitmap is decoded for each marker; bikes of kind 2 get the Bluetooth drawable and
        // all others the normal one.
        final BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                getContext().getResources(),
                2 == bike.kind ? R.drawable.map_marker_bike_bluetooth : R.drawable.map_marker_bike_normal));
        final MarkerOptions options = new MarkerOptions()
                .title("bikeId = " + bike.id)
                .snippet("bikeCode = " + bike.code)
                .icon(icon)
                .position(new LatLng(bike.latitude, bike.longitude))
                .zIndex(MAP_Z_LEVEL_BIKE);
        final Marker marker = mMap.addMarker(options);
        // Attaching the Bike lets a marker click read the bike back from the marker.
        marker.setObject(bike);
        return marker;
    }

    private void clearBikeMarkers() {
        for (Marker marker : mBikeMarkers) {
            marker.remove();
        }
        mBikeMarkers.clear();
    }
}
