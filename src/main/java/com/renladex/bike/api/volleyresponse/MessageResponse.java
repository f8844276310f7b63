/*
 * Parsed page of messages: each item has a title, content, an isRead flag and a createdAt typed as
 * a Joda DateTime; data.count is the server's number.
 */
package com.renladex.bike.api.volleyresponse;

import com.luluyou.loginlib.model.response.ResponseModel;

import org.joda.time.DateTime;

import java.util.List;

/**
 * One page of the member's messages.
 */
public class MessageResponse extends ResponseModel {
    public Data data;

    public static class Data {
        public int count;
        public List<Item> items;
    }

    public static class Item {
        public String id;
        public String title;
        public String content;
        public boolean isRead;
        public DateTime createdAt;
    }
}
