package com.renladex.bike.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renladex.bike.model.response.QuerySeasonTicketReponse;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the user's own season tickets. Selection is tracked by position.
 */
public class MySeasonTickAdapter extends BaseAdapter {

    private Context context;
    /**
     * -1 means nothing is selected yet.
     */
    private int selectPos = -1;
    private List<QuerySeasonTicketReponse.Item> seasonTicks;

    static {
        ELibrary.getLibrary().i1("NDgy");
    }

    public MySeasonTickAdapter(Context context) {
        this.context = context;
        // Starts empty so the list can be drawn before any data is added.
        seasonTicks = new ArrayList<>();
    }

    public void clear() {

    }

    public void addAll(List<QuerySeasonTicketReponse.Item> items) {

    }

    public void setSelectPos(int selectPos) {

    }

    public QuerySeasonTicketReponse.Item getSelectSeasonTick() {
        return null;
    }

    public int getSelectPos() {
        return 0;
    }

    @Override public int getCount() {
        return 0;
    }

    @Override public Object getItem(int position) {
        return null;
    }

    @Override public long getItemId(int position) {
        return 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    private void bindData(View rootView, QuerySeasonTicketReponse.Item item) {

    }
}
