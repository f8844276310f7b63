/*
 * Wraps a HomeTopDailyUsing panel as an RxJava Action1, keeping the panel in a final field set
 * only through the private constructor.
 */
package com.renladex.bike.ui.home;

import com.edog.ELibrary;

import rx.functions.Action1;

final class FinishClickAction implements Action1 {
  private final HomeTopDailyUsing using;

  static {
    ELibrary.getLibrary().i1("NjIw");
  }

  private FinishClickAction(HomeTopDailyUsing using) {
    this.using = using;
  }

  public static Action1 create(HomeTopDailyUsing using) {
    return null;
  }

  @Override
  public void call(Object value) {
  }
}
