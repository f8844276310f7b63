/*
 * Builds a POST to the member-feedback endpoint on the ads host with the MemberFeedback model as
 * its body; the answer is parsed only as a plain ResponseModel, with no payload of its own.
 */
package com.renladex.bike.api.volleyrequest;

import com.renladex.bike.api.ApiClient;
import com.renladex.bike.model.request.MemberFeedback;
import com.android.volley.Request;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.luluyou.loginlib.api.request.ApiRequest;
import com.luluyou.loginlib.model.response.ResponseModel;

/**
 * POST a member's feedback on the app.
 */
public class PostMemberFeedbackRequest extends ApiRequest<ResponseModel> {

    public PostMemberFeedbackRequest(Object tag, MemberFeedback memberFeedback, ApiCallback<ResponseModel> callback) {
        // This URL comes from getAdsAbsoluteUrl and carries no session id.
        super(Request.Method.POST, ApiClient.getAdsAbsoluteUrl(ApiClient.AdsApiConstants.MEMBER_FEEDBACK),
                tag, memberFeedback, ResponseModel.class, callback);
    }
}
