/*
 * Request body pairing a bike id with a map position; newInstance copies latitude and longitude
 * out of an AMap LatLng and leaves bikeCode null.
 */
package com.renladex.bike.model.request;

import com.amap.api.maps.model.LatLng;
import com.edog.ELibrary;
import com.luluyou.loginlib.model.request.RequestModel;

public class BikeTrack implements RequestModel {

  public String bikeCode;
  public double latitude;
  public double longitude;
  public long bikeId;

  static {
    ELibrary.getLibrary().i1("MTcy");
  }

  public BikeTrack() {
  }

  /**
   * latLng must be non-null, because its fields are read directly.
   */
  public static BikeTrack newInstance(long bikeId, LatLng latLng) {
    BikeTrack bikeTrack = new BikeTrack();
    bikeTrack.bikeId = bikeId;
    bikeTrack.latitude = latLng.latitude;
    bikeTrack.longitude = latLng.longitude;

    return bikeTrack;
  }
}
