/*
 * Parsed page of ride tickets: each item has a name, an amount as a string, an isUsed flag and an
 * expiry typed as a Joda DateTime.
 */
package com.renladex.bike.api.volleyresponse;

import com.luluyou.loginlib.model.response.ResponseModel;

import org.joda.time.DateTime;

import java.util.List;

/**
 * One page of the member's ride tickets (coupons).
 */
public class RideTicketResponse extends ResponseModel {
    public Data data;

    public static class Data {
        public int count;
        public List<Item> items;
    }

    public static class Item {
        public String id;
        public String name;
        public String amount;
        public boolean isUsed;
        public DateTime expiredAt;
    }
}
