/*
 * Parsed answer for ads: data.items holds the Ads entries, and data.count is the number the server
 * sent.
 */
package com.renladex.bike.api.volleyresponse;

import com.renladex.bike.model.response.Ads;
import com.luluyou.loginlib.model.response.ResponseModel;

import java.util.List;

/**
 * The ads of one position.
 */
public class AdResponse extends ResponseModel {
    public Data data;

    public static class Data {
        public int count;
        public List<Ads> items;
    }
}
