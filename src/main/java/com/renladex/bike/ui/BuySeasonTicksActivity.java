package com.renladex.bike.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renladex.bike.R;
import com.renladex.bike.event.UserInfoUpdatedEvent;
import com.renladex.bike.model.response.PostSeasonTicksReponse;
import com.renladex.bike.model.response.QuerySeasonTicketReponse;
import com.renladex.bike.rx.ErrorCodeAction;
import com.renladex.bike.ui.adapter.BuySeasonTickAdapter;
import com.renladex.bike.ui.weight.ExpandableHeightGridView;
import com.edog.ELibrary;

import java.text.MessageFormat;
import java.util.List;

import rx.functions.Action1;

/**
 * Screen listing season tickets. Its single button buys a ticket, opens the current ticket, or
 * leads to card binding, depending on the last load.
 */
public class BuySeasonTicksActivity extends UserInfoBaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.buy_season_ticks_explain)
    TextView buySeasonTicksExplain;
    @BindView(R.id.gv_seasontick)
    ExpandableHeightGridView seasonGridView;
    @BindView(R.id.btn_buy_seasontick)
    TextView btnBuySeasonTicket;
    QuerySeasonTicketReponse.Item curTick;
    private BuySeasonTickAdapter adapter;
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

    /**
     * Returns the list it stored, so a caller can assign and use it in one expression.
     */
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
        // The layout must be set before any of the bound views below are touched.
        setContentView(R.layout.activity_season_ticket);
        setTitle("钱包");
        buySeasonTicksExplain.setText("月票说明");
        // The adapter must exist before refresh(), because its success callback feeds the adapter.
        adapter = new BuySeasonTickAdapter();
        seasonGridView.setAdapter(adapter);
        refresh();
    }

    final void refresh() {
        bikeService.getSeasonTicks().subscribe(new Action1<QuerySeasonTicketReponse>() {
            @Override
            public void call(QuerySeasonTicketReponse querySeasonTicketReponse) {
                // Each load replaces the list wholesale, then points the adapter at the new list
                // and redraws.
                seasonTicks = querySeasonTicketReponse.getItems();
                adapter.setDatas(seasonTicks);
                adapter.notifyDataSetChanged();
                if (querySeasonTicketReponse.hasCurTick()) {
                    btnBuySeasonTicket.setText("已购月票，查询详情");
                    // This replaces the button's click listener, so a user who already holds a
                    // ticket cannot buy again from this screen.
                    btnBuySeasonTicket.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(BuySeasonTicksActivity.this, SeasonTickStateActivity.class);
                            startActivity(intent);
                            // Finishing here means Back from the state screen skips this one.
                            finish();
                        }
                    });
                } else {
                    // The button is enabled only here or on the card-binding error path.
                    btnBuySeasonTicket.setEnabled(true);
                }
            }
        }, new ErrorCodeAction(this) {

            @Override
            public void call(Throwable throwable) {
                // Runs first, because the checks below read errorCode and errorMsg as it leaves
                // them.
                super.call(throwable);
                if (!isSuccess()) {
                    // For this code the message is replaced and the button opens card binding
                    // instead of buying.
                    if (errorCode == 34534) {
                        errorMsg = "您无可用月票";
                        btnBuySeasonTicket.setText("去绑卡");
                        btnBuySeasonTicket.setEnabled(true);
                        btnBuySeasonTicket.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(BuySeasonTicksActivity.this, BindCardActivity.class));
                            }
                        });

                    }
                    showSnackbar(errorMsg, "重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            refresh();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onEvent(UserInfoUpdatedEvent event) {
        super.onEvent(event);
        refreshLiandou();
    }

    private void refreshLiandou() {
        // Balance is divided by 100, then by 20, so 4000 shows as 2.
        tvBalance.setText(MessageFormat.format("可用联豆：{0}", (appState.getCurrentUserInfo().getLiandouBalance() / 100 / 20)));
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
    }

    @OnClick(R.id.btn_buy_seasontick)
    public void onClickBuySeasonTicks() {

        // Pays with "CASH". On success the response goes to the detail screen and this screen
        // closes.
        bikeService.postSeasonTicks("CASH").subscribe(new Action1<PostSeasonTicksReponse>() {
            @Override
            public void call(PostSeasonTicksReponse postSeasonTicksReponse) {
                gotoNextPage(QuerySeasonTicksDetailActivity.class, postSeasonTicksReponse);
                finish();
            }
        }, new ErrorCodeAction(BuySeasonTicksActivity.this) {

            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                if (!isSuccess()) {
                    // Retry reloads the ticket list. It does not repeat the purchase.
                    showSnackbar(errorMsg, "重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            refresh();
                        }
                    });
                }
            }
        });
    }
}
