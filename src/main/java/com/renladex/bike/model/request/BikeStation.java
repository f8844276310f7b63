/*
 * Request body holding a latitude and longitude pair that newInstance sets together; with the
 * no-argument constructor both stay 0.0 until assigned.
 */
package com.renladex.bike.model.request;

import com.edog.ELibrary;
import com.luluyou.loginlib.model.request.RequestModel;

public class BikeStation implements RequestModel {

  //纬度
  public double latitude;
  //经度
  public double longitude;

  static {
    ELibrary.getLibrary().i1("MTcx");
  }

  public BikeStation() {
  }

  public static BikeStation newInstance(double latitude, double longitude) {
    BikeStation bikeStation = new BikeStation();
    bikeStation.latitude = latitude;
    bikeStation.longitude = longitude;

    return bikeStation;
  }

}
