/*
 * Builds a POST to the photo-like endpoint of the session URL; the body is a PhotoLike model made
 * from the photo id, and the answer is parsed as a plain ResponseModel.
 */
package com.renladex.bike.api.volleyrequest;

import com.renladex.bike.api.ApiClient;
import com.renladex.bike.model.request.PhotoLike;
import com.android.volley.Request;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.luluyou.loginlib.api.request.ApiRequest;
import com.luluyou.loginlib.model.response.ResponseModel;

/**
 * POST a like of a rental photo; id is the photo's id.
 */
public class PostPhotoLikeRequest extends ApiRequest<ResponseModel> {

    public PostPhotoLikeRequest(Object tag, String id, ApiCallback<ResponseModel> callback) {
        // The photo id goes in the request body, not in the URL.
        super(Request.Method.POST, ApiClient.getAbsoluteUrlWithSessionId(ApiClient.ApiConstants.PHOTO_LIKE),
                tag, PhotoLike.newInstance(id), ResponseModel.class, callback);
    }
}
