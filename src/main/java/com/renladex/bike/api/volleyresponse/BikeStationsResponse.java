package com.renladex.bike.api.volleyresponse;

import com.renladex.bike.model.response.BikeStation;
import com.luluyou.loginlib.model.response.ResponseModel;

import java.util.List;

/**
 * The parking stations around the asked position.
 */
public class BikeStationsResponse extends ResponseModel {
    public List<BikeStation> results;
}
