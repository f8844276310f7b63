package com.renladex.bike.api.volleyrequest;

import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.ActivitiesResponse;
import com.android.volley.Request;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.luluyou.loginlib.api.request.ApiRequest;

/**
 * GET a page of the activity center; para is the query string, without the leading "?".
 */
public class GetActivitiesRequest extends ApiRequest<ActivitiesResponse> {

    public GetActivitiesRequest(Object tag, ApiCallback<ActivitiesResponse> callback, String para) {
        super(Request.Method.GET, ApiClient.getActivitiesAbsoluteUrl(ApiClient.AdsApiConstants.ACTIVITIES) + "?" + (para == null ? "" : para),
                tag, null, ActivitiesResponse.class, callback);
    }
}
