/*
 * Deferred task that BuySeasonTicketAdapter posts to a row view; when the view's queue runs it, it
 * applies the selected state captured at posting through BuySeasonTicketAdapter.setViewSelected.
 */
package com.renladex.bike.ui.adapter;

import android.view.View;

import com.edog.ELibrary;

final class ItemSelectRunnable implements Runnable {
  private final View view;
  private final boolean selected;

  static {
    ELibrary.getLibrary().i1("NDc5");
  }

  private ItemSelectRunnable(View view, boolean selected) {
    this.view = view;
    this.selected = selected;
  }

  public static Runnable create(View view, boolean selected) {
    return new ItemSelectRunnable(view, selected);
  }

  @Override
  public void run() {
    BuySeasonTicketAdapter.setViewSelected(view, selected);
  }
}
