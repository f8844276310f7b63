package com.renladex.bike.api.volleyresponse;

import com.luluyou.loginlib.model.response.ResponseModel;

/**
 * How many messages the member has, and how many of them are unread.
 */
public class MessageStatsResponse extends ResponseModel {
    public Data data;

    public static class Data {
        public int count;
        public int unreadCount;
    }
}
