package com.renladex.bike.api.volleyrequest;

import com.luluyou.loginlib.model.request.RequestModel;

/**
 * A parking station proposed by a rider: where, and under which name.
 */
public class PostBikeStationsRequest implements RequestModel {
    public String name;
    public double latitude;
    public double longitude;
}
