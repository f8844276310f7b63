/*
 * Builds a GET for the ad groups on the ads host; ApiRequest sends it and parses the JSON answer
 * into AdGroupsResponse for the callback.
 */
package com.renladex.bike.api.volleyrequest;

import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.AdGroupsResponse;
import com.android.volley.Request;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.luluyou.loginlib.api.request.ApiRequest;

/**
 * GET ad groups; para is the query string, without the leading "?".
 */
public class AdGroupsRequest extends ApiRequest<AdGroupsResponse> {

    public AdGroupsRequest(Object tag, ApiCallback<AdGroupsResponse> callback, String para) {
        // A null para gives a URL ending in a bare "?"; no body is sent.
        super(Request.Method.GET, ApiClient.getAdsAbsoluteUrl(ApiClient.AdsApiConstants.ADS_GROUPS) + "?" + (para == null ? "" : para),
                tag, null, AdGroupsResponse.class, callback);
    }
}
