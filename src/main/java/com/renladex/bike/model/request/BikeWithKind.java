/*
 * Bike subclass that declares its own kind field, separate from the inherited Bike.kind;
 * newInstance sets only this field, which otherwise defaults to 1.
 */
package com.renladex.bike.model.request;

import com.edog.ELibrary;

public class BikeWithKind extends Bike {

  public int kind = 1;

  static {
    ELibrary.getLibrary().i1("MTcz");
  }

  public static BikeWithKind newInstance(int kind) {
    BikeWithKind bikeWithKind = new BikeWithKind();
    bikeWithKind.kind = kind;
    return bikeWithKind;
  }
}
