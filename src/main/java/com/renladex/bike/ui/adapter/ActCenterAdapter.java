/*
 * Gives an AdapterView one inflated item_act_center row per activity item, showing the item's
 * image and title.
 */
package com.renladex.bike.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.model.response.ActivityItem;

import java.util.List;

/**
 * Rows of the activities centre: the activity's image and its title. Reads the list it is given,
 * so the owner changes that list and calls notifyDataSetChanged.
 */
public class ActCenterAdapter extends BaseAdapter {
  private final Context mContext;
  private final List<ActivityItem> mData;

  public ActCenterAdapter(Context context, List<ActivityItem> data) {
    mContext = context;
    mData = data;
  }

  @Override public int getCount() {
    // A null list counts as empty, so no row is asked for.
    return mData == null ? 0 : mData.size();
  }

  @Override public ActivityItem getItem(int position) {
    return mData.get(position);
  }

  @Override public long getItemId(int position) {
    // The position serves as the id, so ids do not stay with an item when the list changes.
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled row is reused as it is, and only its image and title are set again.
    if (convertView == null) {
      convertView = LayoutInflater.from(mContext).inflate(R.layout.item_act_center, parent, false);
    }
    ActivityItem item = getItem(position);
    SimpleDraweeView image = (SimpleDraweeView) convertView.findViewById(R.id.drawee_view);
    // With no imageUrl, the image view is left untouched; otherwise the url goes through
    // ApiClient.getActivitiesAbsoluteUrl before loading.
    if (item.imageUrl != null) {
      image.setImageURI(ApiClient.getActivitiesAbsoluteUrl(item.imageUrl));
    }
    ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.title);
    return convertView;
  }
}
