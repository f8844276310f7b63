package com.renladex.bike.api.volleyresponse;

import com.luluyou.loginlib.model.response.ResponseModel;

/**
 * One bill as it stands on the server; isPaid turns true once its payment arrived.
 */
public class BillsInfoResponse extends ResponseModel {
    public Data data;

    public static class Data {
        public String id;
        public String amount;
        public boolean isPaid;
    }
}
