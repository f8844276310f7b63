package com.renladex.bike.model.request;

import com.luluyou.loginlib.model.request.RequestModel;

import java.util.List;

/**
 * A tip-off: the rider's description and the urls of its uploaded photos.
 */
public class FeedbackRestrictionRequest implements RequestModel {
  public String content;
  public List<String> photoUrls;

  public FeedbackRestrictionRequest() {
  }

  public static FeedbackRestrictionRequest newInstance(String content) {
    FeedbackRestrictionRequest request = new FeedbackRestrictionRequest();
    request.content = content;
    return request;
  }
}
