/*
 * Builds a GET for the bikes near a point by appending longitude, latitude and distance to the
 * session URL; ApiRequest parses the answer into GetBikesResponse.
 */
package com.renladex.bike.api.volleyrequest;

import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.android.volley.Request;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.luluyou.loginlib.api.request.ApiRequest;

/**
 * GET the bikes within distance metres of a position.
 */
public class GetBikesRequest extends ApiRequest<GetBikesResponse> {

    public GetBikesRequest(Object tag, double longitude, double latitude, int distance, ApiCallback<GetBikesResponse> callback) {
        // Every parameter starts with "&", so this needs a base URL that already has a query part;
        // the doubles print as Java writes them, e.g. 121.5 gives "121.5".
        super(Request.Method.GET, ApiClient.getAbsoluteUrlWithSessionId(ApiClient.ApiConstants.BIKES)
                        + "&longitude=" + longitude + "&latitude=" + latitude + "&distance=" + distance,
                tag, null, GetBikesResponse.class, callback);
    }
}
