package com.renladex.bike.api.volleyresponse;

import com.luluyou.loginlib.model.response.ResponseModel;

/**
 * A refund request taken: the amount asked for and the amount actually refunded, as decimal
 * strings.
 */
public class PostRefundResponse extends ResponseModel {
    public Data data;

    public static class Data {
        public String amount;
        public String actualAmount;
    }
}
