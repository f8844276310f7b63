package com.renladex.bike.api.volleyrequest;

import com.luluyou.loginlib.model.request.RequestModel;

/**
 * A photo of a rented bike for an order, with the rider's comments; photoUrl is the uploaded
 * file's URL.
 */
public class RentalPhotoRequest implements RequestModel {
    public String orderId;
    public String comments;
    public String photoUrl;
}
