/*
 * A tappable link in the daily-rent tip. On tap, it asks the HomeTopBikeUsing two levels above the
 * daily panel to cancel the daily bike.
 */
package com.renladex.bike.ui.home;

import android.text.style.ClickableSpan;
import android.view.View;

import com.edog.ELibrary;

class CancelDailyRentSpan extends ClickableSpan {
  final HomeTopDailyUsing owner;

  static {
    ELibrary.getLibrary().i1("NjIz");
  }

  CancelDailyRentSpan(HomeTopDailyUsing owner) {
    this.owner = owner;
  }

  /**
   * The cast needs the daily panel's grandparent to be a HomeTopBikeUsing, or the tap throws
   * ClassCastException.
   */
  @Override public void onClick(View widget) {
    // The daily panel sits in the riding panel's switcher.
    ((HomeTopBikeUsing) owner.getParent().getParent()).cancelDailyBike(true, false);
  }
}
