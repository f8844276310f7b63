package com.renladex.bike.api.volleyresponse;

import com.renladex.bike.model.response.Order;
import com.luluyou.loginlib.model.response.ResponseModel;

/**
 * Orders found by an order query.
 */
public class GetOrderResponse extends ResponseModel {
    public Order data;
}
