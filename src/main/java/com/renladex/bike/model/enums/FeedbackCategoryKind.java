package com.renladex.bike.model.enums;

/**
 * Kind of feedback categories asked for with FeedbackCategory.
 */
public enum FeedbackCategoryKind {
    Failure
}
