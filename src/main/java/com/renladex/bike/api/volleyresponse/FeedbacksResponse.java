package com.renladex.bike.api.volleyresponse;

import com.renladex.bike.model.request.FeedbakRequest;
import com.luluyou.loginlib.model.response.ResponseModel;

import org.joda.time.DateTime;

import java.util.List;

/**
 * The member's feedbacks, each item as it was sent (FeedbakRequest) with the time it was sent.
 */
public class FeedbacksResponse extends ResponseModel {
    public Data data;

    public static class Data {
        public int count;
        public List<Item> items;
    }

    public static class Item extends FeedbakRequest.FeedBackRequestItem {
        public DateTime createdAt;
    }
}
