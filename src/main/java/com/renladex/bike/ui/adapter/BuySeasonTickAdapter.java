/*
 * Shows season tickets in an AdapterView, one row per ticket with name, price line and comments,
 * and tracks one chosen position. The selection is only an index: setSelectPos stores it, getView
 * marks the matching row, and getSelectSeasonTick turns it back into a ticket. clear, addAll and
 * setSelectPos do not notify, so the caller requests the redraw.
 */
package com.renladex.bike.ui.adapter;

import android.content.Context;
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

public class BuySeasonTickAdapter extends BaseAdapter {
    private Context context;
    /**
     * -1 means no ticket is chosen.
     */
    private int selectPos = -1;
    private List<QuerySeasonTicketReponse.Item> seasonTicks;

    static {
        ELibrary.getLibrary().i1("NDc4");
    }

    public BuySeasonTickAdapter(Context context) {
        this.context = context;
        seasonTicks = new ArrayList<>();
    }

    public void clear() {
        seasonTicks.clear();
    }

    public void addAll(List<QuerySeasonTicketReponse.Item> items) {
        // items must not be null; ArrayList.addAll throws on a null collection.
        seasonTicks.addAll(items);
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public int getSelectPos() {
        return selectPos;
    }

    public QuerySeasonTicketReponse.Item getSelectSeasonTick() {
        // Any index outside the list, such as -1 or one left over after clear, yields null instead
        // of an exception.
        return selectPos >= 0 && selectPos < seasonTicks.size() ? seasonTicks.get(selectPos) : null;
    }

    @Override public int getCount() {
        return seasonTicks.size();
    }

    @Override public Object getItem(int position) {
        return seasonTicks.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    /**
     * The chosen ticket's view is drawn selected.
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_season_tick_item, parent, false);
        }
        bindView(convertView, seasonTicks.get(position));
        // Set on every call, false included, so a recycled row does not keep the selected state of
        // the ticket it showed before.
        convertView.setSelected(position == selectPos);
        return convertView;
    }

    /**
     * The price line formats price and period, each passed through
     * NumericUtil.doubleRemovedTrailZero, into R.string.season_tick_price.
     */
    private void bindView(View seasonTickView, QuerySeasonTicketReponse.Item item) {
        ((TextView) seasonTickView.findViewById(R.id.tv_name)).setText(item.name);
        ((TextView) seasonTickView.findViewById(R.id.tv_price)).setText(context.getString(R.string.season_tick_price,
                NumericUtil.doubleRemovedTrailZero(item.price), NumericUtil.doubleRemovedTrailZero(item.period)));
        ((TextView) seasonTickView.findViewById(R.id.tv_comments)).setText(item.comments);
    }
}
