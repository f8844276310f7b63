/*
 * Request body asking for the feedback categories of one FeedbackCategoryKind; newInstance sets
 * that kind, and the no-argument constructor leaves it null.
 */
package com.renladex.bike.model.request;

import com.renladex.bike.model.enums.FeedbackCategoryKind;
import com.edog.ELibrary;
import com.luluyou.loginlib.model.request.RequestModel;

public class FeedbackCategory implements RequestModel {

  public FeedbackCategoryKind kind;

  static {
    ELibrary.getLibrary().i1("MTc1");
  }

  public FeedbackCategory() {
  }

  public static FeedbackCategory newInstance(FeedbackCategoryKind kind) {
    FeedbackCategory feedbackCategory = new FeedbackCategory();
    feedbackCategory.kind = kind;
    return feedbackCategory;
  }

}
