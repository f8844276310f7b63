package com.renladex.bike.model.response;

/**
 * One entry of the activity center list.
 */
public class ActivityItem {
    public String id;
    public String title;
    public String imageUrl;
    public String url;
}
