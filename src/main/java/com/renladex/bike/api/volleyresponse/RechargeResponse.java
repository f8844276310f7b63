package com.renladex.bike.api.volleyresponse;

import com.luluyou.loginlib.model.response.ResponseModel;

/**
 * Outcome of a recharge: success is true when the deposit was paid; data is the deposit as the
 * server holds it.
 */
public class RechargeResponse extends ResponseModel {
    public boolean success;
    public Data data;

    public static class Data {
        public String id;
        public String amount;
        public boolean isPaid;
    }
}
