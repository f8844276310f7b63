/*
 * Success callback for the season-ticket query started by BuySeasonTicksActivity.refresh(). It
 * stores the response items as the activity's ticket list and refills the shared adapter from that
 * same list. It then sets up the buy button according to whether the cached user info reports a
 * season ticket.
 */
package com.renladex.bike.ui;

import android.content.Intent;
import android.view.View;

import com.renladex.bike.MainApplication;
import com.renladex.bike.model.response.QuerySeasonTicketReponse;
import com.edog.ELibrary;

import rx.functions.Action1;

class BuySeasonTicksActivity$3 implements Action1<QuerySeasonTicketReponse> {
    final BuySeasonTicksActivity activity;

    static {
        ELibrary.getLibrary().i1("Mjcx");
    }

    BuySeasonTicksActivity$3(BuySeasonTicksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(QuerySeasonTicketReponse querySeasonTicketReponse) {
        BuySeasonTicksActivity.setSeasonTicks(activity, querySeasonTicketReponse.data.items);
        // The adapter is cleared before addAll, so each successful refresh replaces the rows
        // instead of appending to them.
        BuySeasonTicksActivity.getAdapter(activity).clear();
        BuySeasonTicksActivity.getAdapter(activity).addAll(BuySeasonTicksActivity.getSeasonTicks(activity));
        BuySeasonTicksActivity.getAdapter(activity).notifyDataSetChanged();
        // Users who already hold a ticket get a view-details button that opens
        // SeasonTickStateActivity and closes this screen; everyone else just gets the button
        // enabled, which keeps the bound purchase handler.
        if (MainApplication.getApplication().getUserInfo().hasSeasonTicket()){
            activity.btnBuySeasonTicket.setText("已购月票，查询详情");
            activity.btnBuySeasonTicket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, SeasonTickStateActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            });
        }else {
            activity.btnBuySeasonTicket.setEnabled(true);
        }
    }
}
