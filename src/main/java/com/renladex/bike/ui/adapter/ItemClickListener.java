/*
 * Row click handler for BaseRecyclerViewAdapter: it keeps the row's bind-time position and, on
 * tap, reports it to the adapter's current item click listener, doing nothing if none is set.
 */
package com.renladex.bike.ui.adapter;

import android.view.View;

import com.edog.ELibrary;

class ItemClickListener implements View.OnClickListener {
  final BaseRecyclerViewAdapter adapter;
  final int position;

  static {
    ELibrary.getLibrary().i1("NDcy");
  }

  ItemClickListener(BaseRecyclerViewAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    if (adapter.mItemClickListener != null) {
      adapter.mItemClickListener.onItemClick(position);
    }
  }
}
