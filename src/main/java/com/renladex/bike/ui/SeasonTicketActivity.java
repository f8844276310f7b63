/*
 * Season-ticket purchase screen. It shows the user's liandou balance and current ticket time,
 * lists the tickets on offer in a grid, and buys the ticket the user taps. refresh() queries the
 * list; $2 fills the adapter from the result and $3 handles errors. onItemClick stores the choice
 * in curTick and enables the confirm button, and tapping that button runs $4. The balance and
 * ticket time are redrawn from the application's UserInfo on each resume and on every
 * UserInfoUpdatedEvent. The separate $N classes reach this state through the package-level fields
 * and the static accessors.
 */
package com.renladex.bike.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.userinfo.UserInfoRequester;
import com.renladex.bike.event.UserInfoUpdatedEvent;
import com.renladex.bike.html.GoBikeHtml;
import com.renladex.bike.model.response.QuerySeasonTicketReponse;
import com.renladex.bike.model.response.UserInfo;
import com.renladex.bike.ui.adapter.MySeasonTickAdapter;
import com.renladex.bike.ui.weight.ExpandableHeightGridView;
import com.renladex.bike.util.NumericUtil;
import com.edog.ELibrary;

import java.util.List;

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
    /**
     * The ticket to buy. It stays null until a tap selects one, and $4 reads it when the purchase
     * is posted.
     */
    QuerySeasonTicketReponse.Item curTick;
    private MySeasonTickAdapter adapter;
    /**
     * The last list $2 received, stored through setSeasonTicks.
     */
    private List<QuerySeasonTicketReponse.Item> seasonTicks;

    static {
        ELibrary.getLibrary().i1("NDQ0");
    }

    // Accessors used by the SeasonTicketActivity$N classes.
    static Context contextOf(SeasonTicketActivity activity) {
        return activity.getContext();
    }

    static List<QuerySeasonTicketReponse.Item> getSeasonTicks(SeasonTicketActivity activity) {
        return activity.seasonTicks;
    }

    static List<QuerySeasonTicketReponse.Item> setSeasonTicks(SeasonTicketActivity activity,
            List<QuerySeasonTicketReponse.Item> seasonTicks) {
        activity.seasonTicks = seasonTicks;
        return seasonTicks;
    }

    static MySeasonTickAdapter getAdapter(SeasonTicketActivity activity) {
        return activity.adapter;
    }

    @Override
    public void onEvent(UserInfoUpdatedEvent e) {
        refreshLiandou();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNavigationBar().setTitleText(R.string.P2_0_S1_6);
        setContentView(R.layout.activity_season_ticket);
        // The layout's other bottom button is the ticket list's (BuySeasonTicksActivity).
        findViewById(R.id.btn_buy_seasontick).setVisibility(View.GONE);
        btnConfirm.setVisibility(View.VISIBLE);
        // The button is enabled only after onItemClick finds a selected ticket, because $4 reads
        // curTick without a null check.
        btnConfirm.setEnabled(false);
        adapter = new MySeasonTickAdapter(this);
        gridView.setExpanded(true);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        // Must come last, because $2 and $3 write into the adapter and the button set up above.
        refresh();
    }

    /**
     * Shows the held user info at once; the refreshed one arrives through onEvent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshLiandou();
        UserInfoRequester.refreshUserInfo();
    }

    /**
     * Each call subscribes a new query. It runs at start-up and from the snackbar actions of both
     * error handlers.
     */
    final void refresh() {
        ApiClient.querySeasonTicket().subscribe(new SeasonTicketActivity$2(this), new SeasonTicketActivity$3(this, getContext()));
    }

    /**
     * The liandou balance the tickets are paid from, and the current ticket's remaining time
     * (rounded up to minutes, in days and hours from one day on) and expiry.
     */
    private void refreshLiandou() {
        UserInfo info = MainApplication.getApplication().getUserInfo();
        // Without user info nothing is redrawn, and the views keep their earlier text.
        if (info == null) {
            return;
        }
        tvBalance.setText(getString(R.string.daily_confirm_liandou, NumericUtil.doubleRemovedTrailZero(info.creditAmount)));
        if (info.hasSeasonTicket()) {
            // Example: 1500 minutes takes the day branch and shows 1500 / 1440 = 1 day and 1500 /
            // 60 % 24 = 1 hour. 150 minutes takes the hour branch and shows 2 hours and 30
            // minutes.
            int minutes = (int) Math.ceil(info.seasonTicketCountDown / 60);
            tvTime.setText(TextUtils.concat(getString(R.string.P2_0_S4_1), minutes >= 24 * 60
                    ? GoBikeHtml.fromHtml(this, R.string.P2_0_S4_2, minutes / (24 * 60), minutes / 60 % 24)
                    : GoBikeHtml.fromHtml(this, R.string.main_season_ticks_time_max_hour, minutes / 60, minutes % 60)));
            tvSeasonTicketExpiry.setText(getString(R.string.season_ticket_expiry, info.seasonTicketExpiry));
        } else {
            tvTime.setText(R.string.P2_0_S1_8);
            // Clears any expiry still shown from an earlier ticket.
            tvSeasonTicketExpiry.setText(null);
        }
    }

    @OnClick({R.id.btn_confirm})
    public void onClickConfirm() {
        // Builds a new $4 on each tap. $4 does not use the view passed to it.
        new SeasonTicketActivity$4(this).onClick(btnConfirm);
    }

    /**
     * The tapped ticket becomes the one to buy.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectPos(position);
        adapter.notifyDataSetChanged();
        curTick = adapter.getSelectSeasonTick();
        // getSelectSeasonTick can return null, so the button's enabled state follows whatever it
        // returns.
        btnConfirm.setEnabled(curTick != null);
    }
}
