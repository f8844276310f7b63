package com.renladex.bike.ui;

import com.renladex.bike.model.response.QuerySeasonTicketReponse;
import com.renladex.bike.ui.adapter.MySeasonTickAdapter;
import com.edog.ELibrary;

import rx.functions.Action1;

/**
 * Callback for a QuerySeasonTicketReponse. The owning activity is kept in this$0 and set only
 * once, at construction.
 */
class SeasonTicketActivity$2 implements Action1<QuerySeasonTicketReponse> {
    final SeasonTicketActivity this$0;

    static {
        ELibrary.getLibrary().i1("NDM1");
    }

    SeasonTicketActivity$2(SeasonTicketActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void call(QuerySeasonTicketReponse querySeasonTicketReponse) {
        // Each load replaces the list; a ticket chosen before stays chosen by its position.
        SeasonTicketActivity.access$102(this$0, querySeasonTicketReponse.data.items);
        MySeasonTickAdapter adapter = SeasonTicketActivity.access$200(this$0);
        adapter.clear();
        adapter.addAll(SeasonTicketActivity.access$100(this$0));
        adapter.notifyDataSetChanged();
    }
}
