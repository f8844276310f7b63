package com.renladex.bike.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renladex.bike.R;
import com.renladex.bike.event.UserInfoUpdatedEvent;
import com.renladex.bike.model.response.QuerySeasonTicketReponse;
import com.renladex.bike.ui.adapter.MySeasonTickAdapter;
import com.renladex.bike.ui.weight.ExpandableHeightGridView;
import com.edog.ELibrary;

import java.util.List;

/**
 * Season ticket screen. It handles taps on the ticket grid itself, and gets UserInfoUpdatedEvent
 * because the base class registers it with EventBus.
 */
public class SeasonTicketActivity extends UserInfoBaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.gv_seasontick)
    ExpandableHeightGridView gridView;
    @BindView(R.id.tv_seasonTicketexpiry)
    TextView tvSeasonTicketExpiry;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    QuerySeasonTicketReponse.Item curTick;
    private MySeasonTickAdapter adapter;
    private List<QuerySeasonTicketReponse.Item> seasonTicks;

    static {
        // Runs once when the class is first initialized, before any instance is created or any
        // accessor below is called.
        ELibrary.getLibrary().i1("NDQ0");
    }

    // Accessors used by the SeasonTicketActivity$N classes.
    static Context access$000(SeasonTicketActivity x0) {
        return x0.getContext();
    }

    /**
     * Hands the list reference itself to the caller, so changes made through it affect this
     * activity's list.
     */
    static List access$100(SeasonTicketActivity x0) {
        return x0.seasonTicks;
    }

    /**
     * Sets the list and returns the same reference, so a caller can use the assignment as a value.
     */
    static List access$102(SeasonTicketActivity x0, List x1) {
        x0.seasonTicks = x1;
        return x1;
    }

    static MySeasonTickAdapter access$200(SeasonTicketActivity x0) {
        return x0.adapter;
    }

    static Context access$300(SeasonTicketActivity x0) {
        return x0.getContext();
    }

    static Context access$500(SeasonTicketActivity x0) {
        return x0.getContext();
    }

    static Context access$600(SeasonTicketActivity x0) {
        return x0.getContext();
    }

    static Context access$700(SeasonTicketActivity x0) {
        return x0.getContext();
    }

    static Context access$800(SeasonTicketActivity x0) {
        return x0.getContext();
    }

    static Context access$900(SeasonTicketActivity x0) {
        return x0.getContext();
    }

    @Override
    public void onEvent(UserInfoUpdatedEvent e) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {

    }

    final void refresh() {

    }

    private void refreshLiandou() {

    }

    @OnClick({R.id.btn_confirm})
    public void onClickConfirm() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
