/*
 * Builds a GET for the latest version on the ads host; ApiRequest sends it and parses the JSON
 * answer into VersionResponse for the callback.
 */
package com.renladex.bike.api.volleyrequest;

import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.VersionResponse;
import com.android.volley.Request;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.luluyou.loginlib.api.request.ApiRequest;

/**
 * GET the latest version; para is the query string, without the leading "?".
 */
public class VersionRequest extends ApiRequest<VersionResponse> {

    public VersionRequest(Object tag, ApiCallback<VersionResponse> callback, String para) {
        // A null para gives a URL ending in a lone "?"; no body is sent.
        super(Request.Method.GET, ApiClient.getAdsAbsoluteUrl(ApiClient.AdsApiConstants.ADS_VERSION) + "?" + (para == null ? "" : para),
                tag, null, VersionResponse.class, callback);
    }
}
