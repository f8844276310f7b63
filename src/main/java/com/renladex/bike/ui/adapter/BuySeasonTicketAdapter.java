/*
 * Builds the same season-ticket rows as the other adapters. The selected state here is applied
 * later through a posted ItemSelectRunnable rather than inside getView. setData sets the list by
 * reference and setSelectedPosition sets the chosen index, and neither notifies.
 * getSelectedItemData maps the index back to a ticket, or to null.
 */
package com.renladex.bike.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renladex.bike.R;
import com.renladex.bike.model.response.QuerySeasonTicketReponse;
import com.renladex.bike.util.NumericUtil;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.List;

public class BuySeasonTicketAdapter extends BaseAdapter {

  /**
   * Starts empty, so getCount returns 0 before setData.
   */
  private List<QuerySeasonTicketReponse.Item> mData = new ArrayList<>();
  private final Context mContext;
  private int mSelectedPosition = -1;

  static {
    ELibrary.getLibrary().i1("NDgw");
  }

  public BuySeasonTicketAdapter(Context context) {
    mContext = context;
  }

  @Override public int getCount() {
    return mData.size();
  }

  @Override public QuerySeasonTicketReponse.Item getItem(int i) {
    return mData.get(i);
  }

  @Override public long getItemId(int i) {
    return i;
  }

  @Override public View getView(int i, View view, ViewGroup viewGroup) {
    if (view == null) {
      view = LayoutInflater.from(mContext).inflate(R.layout.layout_season_tick_item, viewGroup, false);
    }
    bindView(view, getItem(i));
    // Posted, so the state is set after the grid has laid the view out.
    view.post(ItemSelectRunnable.create(view, i == mSelectedPosition));
    return view;
  }

  /**
   * Static and package-private so ItemSelectRunnable can apply the state.
   */
  static void setViewSelected(@SuppressLint("ViewHolder") View seasonTickView, boolean isSelect) {
    seasonTickView.setSelected(isSelect);
  }

  private void bindView(final View seasonTickView, QuerySeasonTicketReponse.Item item) {
    ((TextView) seasonTickView.findViewById(R.id.tv_name)).setText(item.name);
    ((TextView) seasonTickView.findViewById(R.id.tv_price)).setText(mContext.getString(R.string.season_tick_price,
        NumericUtil.doubleRemovedTrailZero(item.price), NumericUtil.doubleRemovedTrailZero(item.period)));
    ((TextView) seasonTickView.findViewById(R.id.tv_comments)).setText(item.comments);
  }

  public void setData(List<QuerySeasonTicketReponse.Item> data) {
    // Stores the caller's list rather than a copy, so clear later empties the caller's list as
    // well.
    mData = data;
  }

  public void clear() {
    mData.clear();
  }

  public void setSelectedPosition(int position) {
    mSelectedPosition = position;
  }

  public int getSelectedPosition() {
    return mSelectedPosition;
  }

  @Nullable public QuerySeasonTicketReponse.Item getSelectedItemData() {
    // Returns null for the initial -1 or any index past the end.
    return mSelectedPosition >= 0 && mSelectedPosition < mData.size() ? mData.get(mSelectedPosition) : null;
  }
}
