package com.renladex.bike.api.volleyresponse;

import com.renladex.bike.model.response.Bike;
import com.luluyou.loginlib.model.response.ResponseModel;

import java.util.List;

/**
 * Bikes found by a bike query. The lookup by codes answers in data; the nearby lookup of the map
 * answers in results.
 */
public class GetBikesResponse extends ResponseModel {
    public Data data;
    public List<Bike> results;

    public static class Data {
        public int count;
        public List<Bike> items;
    }
}
