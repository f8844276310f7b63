/*
 * Builds a GET with no extra parameters and no body for the members-info endpoint of the session
 * URL; ApiRequest parses the answer into UserInfoResponse and hands it to the callback.
 */
package com.renladex.bike.api.volleyrequest;

import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.UserInfoResponse;
import com.android.volley.Request;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.luluyou.loginlib.api.request.ApiRequest;

/**
 * GET the signed-in member's info.
 */
public class GetUserInfoRequest extends ApiRequest<UserInfoResponse> {

    public GetUserInfoRequest(Object tag, ApiCallback<UserInfoResponse> callback) {
        super(Request.Method.GET, ApiClient.getAbsoluteUrlWithSessionId(ApiClient.ApiConstants.MEMBERS_GET_INFO),
                tag, null, UserInfoResponse.class, callback);
    }
}
