package com.renladex.bike.model.request;

import com.luluyou.loginlib.model.request.RequestModel;

/**
 * Names the trip that is shared.
 */
public class TripRequest implements RequestModel {
  public String id;

  public TripRequest() {
  }
}
