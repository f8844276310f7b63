/*
 * Season-ticket purchase screen. onCreate binds the layout, attaches a BuySeasonTickAdapter to the
 * grid and calls refresh() to query the ticket list. The callback classes in separate files reach
 * the list and the adapter through the static accessors here. A grid tap moves the adapter's
 * selection, and the buy button, wired through the view binding, posts a purchase for that
 * selection. User-info update events redraw the balance line.
 */
package com.renladex.bike.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.event.UserInfoUpdatedEvent;
import com.renladex.bike.model.response.QuerySeasonTicketReponse;
import com.renladex.bike.ui.adapter.BuySeasonTickAdapter;
import com.renladex.bike.ui.weight.ExpandableHeightGridView;
import com.renladex.bike.util.NumericUtil;
import com.edog.ELibrary;

import java.text.MessageFormat;
import java.util.List;


public class BuySeasonTicksActivity extends UserInfoBaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.buy_season_ticks_explain)
    TextView buySeasonTicksExplain;
    @BindView(R.id.gv_seasontick)
    ExpandableHeightGridView seasonGridView;
    @BindView(R.id.btn_buy_seasontick)
    TextView btnBuySeasonTicket;
    /**
     * Item selected by the last grid tap, updated in onItemClick together with the adapter's own
     * selection.
     */
    QuerySeasonTicketReponse.Item curTick;
    private BuySeasonTickAdapter adapter;
    /**
     * List from the last successful ticket query; the success callback refills the adapter from it
     * each time.
     */
    private List<QuerySeasonTicketReponse.Item> seasonTicks;

    static {
        ELibrary.getLibrary().i1("Mjgx");
    }

    // Accessors for the listener and callback classes declared in their own files.
    static boolean checkSignIn(BuySeasonTicksActivity activity) {
        return activity.isSignIn();
    }

    static Context contextOf(BuySeasonTicksActivity activity) {
        return activity.getContext();
    }

    static List<QuerySeasonTicketReponse.Item> getSeasonTicks(BuySeasonTicksActivity activity) {
        return activity.seasonTicks;
    }

    static List<QuerySeasonTicketReponse.Item> setSeasonTicks(BuySeasonTicksActivity activity,
            List<QuerySeasonTicketReponse.Item> seasonTicks) {
        activity.seasonTicks = seasonTicks;
        return seasonTicks;
    }

    static BuySeasonTickAdapter getAdapter(BuySeasonTicksActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_season_ticket);
        setTitle("钱包");
        buySeasonTicksExplain.setText("月票说明");
        // The adapter has to exist before refresh() runs, because the query success callback
        // clears and refills it.
        adapter = new BuySeasonTickAdapter(this);
        seasonGridView.setAdapter(adapter);
        seasonGridView.setOnItemClickListener(this);
        refresh();
    }

    /**
     * Called from onCreate and from the snackbar retry actions; it is package-visible so that
     * those listener classes can invoke it.
     */
    final void refresh() {
        ApiClient.querySeasonTicket().subscribe(new BuySeasonTicksActivity$3(this), new BuySeasonTicksActivity$4(this, this));
    }

    @Override
    public void onEvent(UserInfoUpdatedEvent event) {
        refreshLiandou();
    }

    private void refreshLiandou() {
        // The credit amount string is parsed with 0 as the fallback, then divided by 100 and then
        // by 20. For example, "4000" gives 4000 / 100 / 20 = 2.0, which MessageFormat prints as 2.
        tvBalance.setText(MessageFormat.format("可用联豆：{0}", (NumericUtil.parseDoubleFromString(MainApplication.getApplication().getUserInfo().creditAmount, 0) / 100 / 20)));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private boolean isSignIn() {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter's selection is updated and redrawn before curTick reads it back, so curTick
        // matches the highlighted cell.
        adapter.setSelectPos(position);
        adapter.notifyDataSetChanged();
        curTick = adapter.getSelectSeasonTick();
    }

    @OnClick(R.id.btn_buy_seasontick)
    public void onClickBuySeasonTicks() {
        // Runs the purchase listener directly instead of registering it, so each click creates a
        // new $5 and sends one request.
        new BuySeasonTicksActivity$5(this).onClick(btnBuySeasonTicket);
    }
}
