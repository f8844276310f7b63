package com.renladex.bike.api.volleyresponse;

import com.luluyou.loginlib.model.response.ResponseModel;

/**
 * A bill created for payment: its id, and the order info the payment provider is started with.
 */
public class PostBillsResponse extends ResponseModel {
    public Data data;

    public static class Data {
        public String id;
        public String orderInfo;
    }
}
