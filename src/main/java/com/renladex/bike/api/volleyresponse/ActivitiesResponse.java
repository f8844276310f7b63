/*
 * Parsed answer of GetActivitiesRequest: data.items holds the ActivityItem entries of one page,
 * and data.count is the number the server sent.
 */
package com.renladex.bike.api.volleyresponse;

import com.renladex.bike.model.response.ActivityItem;
import com.luluyou.loginlib.model.response.ResponseModel;

import java.util.List;

/**
 * One page of the activity center list.
 */
public class ActivitiesResponse extends ResponseModel {
    public Data data;

    public static class Data {
        public int count;
        public List<ActivityItem> items;
    }
}
