package com.renladex.bike.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renladex.bike.model.response.QuerySeasonTicketReponse;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list of season tickets. The selection is held as a position into mData.
 */
public class BuySeasonTicketAdapter extends BaseAdapter {

  private List<QuerySeasonTicketReponse.Item> mData = new ArrayList<>();
  private final Context mContext;
  /**
   * -1 means no ticket is selected, which is why the selected item getter may return null.
   */
  private int mSelectedPosition = -1;

  static {
    ELibrary.getLibrary().i1("NDgw");
  }

  public BuySeasonTicketAdapter(Context context) {
    mContext = context;
  }

  @Override public int getCount() {
    return 0;
  }

  @Override public QuerySeasonTicketReponse.Item getItem(int i) {
    return null;
  }

  /**
   * The position serves as the id, so ids are not stable across data changes.
   */
  @Override public long getItemId(int i) {
    return i;
  }

  @Override public View getView(int i, View view, ViewGroup viewGroup) {
    return null;
  }

  /**
   * Drives the view's selected state, which state_selected selectors use to draw the highlighted
   * ticket.
   */
  static void setViewSelected(@SuppressLint("ViewHolder") View seasonTickView, boolean isSelect) {
    seasonTickView.setSelected(isSelect);
  }

  private void bindView(final View seasonTickView, QuerySeasonTicketReponse.Item item) {

  }

  public void setData(List<QuerySeasonTicketReponse.Item> data) {

  }

  public void clear() {

  }

  public void setSelectedPosition(int position) {

  }

  public int getSelectedPosition() {
    return 0;
  }

  /**
   * Callers must handle null whenever no ticket is selected.
   */
  @Nullable public QuerySeasonTicketReponse.Item getSelectedItemData() {
    return null;

  }
}
