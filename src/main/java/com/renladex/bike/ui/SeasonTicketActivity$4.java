package com.renladex.bike.ui;

import android.view.View;

import com.renladex.bike.api.ApiClient;
import com.renladex.bike.model.request.SeasonTick;
import com.edog.ELibrary;

/**
 * Click listener whose nested $4$1 and $4$2 handle a PostSeasonTicksReponse and a Throwable.
 */
class SeasonTicketActivity$4 implements View.OnClickListener {
    final SeasonTicketActivity this$0;

    static {
        ELibrary.getLibrary().i1("NDQz");
    }

    SeasonTicketActivity$4(SeasonTicketActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View view) {
        // The chosen ticket, paid from the liandou balance ("CASH").
        ApiClient.postSeasonTick(SeasonTick.newInstance(this$0.curTick.id, "CASH"))
                .subscribe(new SeasonTicketActivity$4$1(this), new SeasonTicketActivity$4$2(this));
    }
}
