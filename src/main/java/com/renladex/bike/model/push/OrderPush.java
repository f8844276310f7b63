package com.renladex.bike.model.push;

import com.renladex.bike.api.renum.OrderStatus;

/**
 * Order push message, the JSON extra of a JPush notification: which order changed and its new
 * status.
 */
public class OrderPush {
    public Data data;

    public static class Data {
        public String id;
        public OrderStatus status;
    }
}
