/*
 * Builds a GET for the article categories on the ads host; ApiRequest sends it and parses the JSON
 * answer into ArticlesCategory for the callback.
 */
package com.renladex.bike.api.volleyrequest;

import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.ArticlesCategory;
import com.android.volley.Request;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.luluyou.loginlib.api.request.ApiRequest;

/**
 * GET the article categories; para is the query string, without the leading "?".
 */
public class ArticlesCategoryRequest extends ApiRequest<ArticlesCategory> {

    public ArticlesCategoryRequest(Object tag, ApiCallback<ArticlesCategory> callback, String para) {
        // A null para becomes an empty query, so the URL ends in a lone "?"; the body argument is
        // null.
        super(Request.Method.GET, ApiClient.getAdsAbsoluteUrl(ApiClient.AdsApiConstants.ADS_ARTICLES_CATEGORIES) + "?" + (para == null ? "" : para),
                tag, null, ArticlesCategory.class, callback);
    }
}
