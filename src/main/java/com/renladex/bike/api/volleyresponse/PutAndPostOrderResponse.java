package com.renladex.bike.api.volleyresponse;

import com.renladex.bike.model.response.Order;
import com.luluyou.loginlib.model.response.ResponseModel;

/**
 * The order as it stands after it was created or changed.
 */
public class PutAndPostOrderResponse extends ResponseModel {
    public Order.Item data;
}
