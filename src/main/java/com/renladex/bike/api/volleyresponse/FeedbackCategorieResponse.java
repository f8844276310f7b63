package com.renladex.bike.api.volleyresponse;

import com.renladex.bike.model.response.FeedbackCategorie;
import com.luluyou.loginlib.model.response.ResponseModel;

/**
 * The feedback categories of one kind, each with its items.
 */
public class FeedbackCategorieResponse extends ResponseModel {
    public FeedbackCategorie data;
}
