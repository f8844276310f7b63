package com.renladex.bike.ui;

import com.renladex.bike.model.response.QuerySeasonTicketReponse;
import com.renladex.bike.ui.adapter.MySeasonTickAdapter;
import com.edog.ELibrary;

import rx.functions.Action1;

/**
 * Callback for a QuerySeasonTicketReponse. The owning activity is set only once, at
 * construction.
 */
class SeasonTicketActivity$2 implements Action1<QuerySeasonTicketReponse> {
    final SeasonTicketActivity activity;

    static {
        ELibrary.getLibrary().i1("NDM1");
    }

    SeasonTicketActivity$2(SeasonTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(QuerySeasonTicketReponse querySeasonTicketReponse) {
        // Each load replaces the list; a ticket chosen before stays chosen by its position.
        SeasonTicketActivity.setSeasonTicks(activity, querySeasonTicketReponse.data.items);
        MySeasonTickAdapter adapter = SeasonTicketActivity.getAdapter(activity);
        adapter.clear();
        adapter.addAll(SeasonTicketActivity.getSeasonTicks(activity));
        adapter.notifyDataSetChanged();
    }
}
