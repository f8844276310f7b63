/*
 * Action1 that takes the reverse-geocoded address of a tapped bike's position and makes it the
 * walk end point shown in the activity's top panel.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.renladex.bike.map.LatLngAddress;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.edog.ELibrary;

import rx.functions.Action1;

class MainActivity$AMapEventListener$1
implements Action1<RegeocodeAddress> {
    final MainActivity.AMapEventListener listener;
    final LatLng bikePosition;

    static {
        ELibrary.getLibrary().i1("Mzkw");
    }

    MainActivity$AMapEventListener$1(MainActivity.AMapEventListener aMapEventListener, LatLng latLng) {
        this.listener = aMapEventListener;
        this.bikePosition = latLng;
    }

    @Override
    public void call(RegeocodeAddress regeocodeAddress) {
        // The tapped bike is the end of the walk route; the top panel shows where it stands.
        MainActivity activity = listener.getActivity();
        // The end point is saved on the activity before the address view reads it, so the activity
        // state and the panel refer to the same object.
        activity.mWalkEndPoint = LatLngAddress.newInstance(bikePosition, regeocodeAddress.getFormatAddress(), null);
        activity.mTopUseBikeView.getTopViewAddressView().setEndAddress(activity.mWalkEndPoint);
        // The panel is made visible only after its address is set, so it never appears showing the
        // previous end address.
        activity.mTopUseBikeView.setVisibility(View.VISIBLE);
    }
}
