/*
 * Posts a purchase of the ticket in curTick, paid as "CASH", and sends the reply to one of two
 * places: $4$1 opens the result screen and finishes the activity, and $4$2 handles failure.
 * onClickConfirm builds a new instance for each tap. curTick is dereferenced here without a check,
 * so it must be non-null when this runs.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.renladex.bike.api.ApiClient;
import com.renladex.bike.model.request.SeasonTick;
import com.edog.ELibrary;

class SeasonTicketActivity$4 implements View.OnClickListener {
    final SeasonTicketActivity activity;

    static {
        ELibrary.getLibrary().i1("NDQz");
    }

    SeasonTicketActivity$4(SeasonTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The chosen ticket, paid from the liandou balance ("CASH").
        ApiClient.postSeasonTick(SeasonTick.newInstance(activity.curTick.id, "CASH"))
                .subscribe(new SeasonTicketActivity$4$1(this), new SeasonTicketActivity$4$2(this));
    }
}
