package com.renladex.bike.model.request;

import com.luluyou.loginlib.model.request.RequestModel;

/**
 * Appeal against a feedback restriction: the rider's explanation.
 */
public class FeedbackRestrictionRequest implements RequestModel {
  public String content;

  public FeedbackRestrictionRequest() {
  }

  public static FeedbackRestrictionRequest newInstance(String content) {
    FeedbackRestrictionRequest request = new FeedbackRestrictionRequest();
    request.content = content;
    return request;
  }
}
