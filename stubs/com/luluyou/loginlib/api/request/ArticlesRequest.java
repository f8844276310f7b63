// Stand-in for the sign-in library com.luluyou.loginlib: GET BASE_SYSTEM_URL + "/Articles" + para (para is the
// query as given, e.g. "?code=RefundRules"), answered with Articles.
package com.luluyou.loginlib.api.request;

import com.luluyou.loginlib.api.SDKApiClient;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.luluyou.loginlib.model.response.Articles;

public class ArticlesRequest extends ApiRequest<Articles> {

    public ArticlesRequest(Object tag, ApiCallback<Articles> callback, String para) {
        super(Method.GET, SDKApiClient.getBaseSystemUrl("/Articles") + (para == null ? "" : para), tag, null, Articles.class, callback);
    }
}
