package com.renladex.bike.ui;

import com.renladex.bike.MainApplication;
import com.renladex.bike.model.response.PostSeasonTicksReponse;
import com.edog.ELibrary;

import rx.functions.Action1;

/**
 * Success callback for a PostSeasonTicksReponse, nested in the $4 click listener. It reaches the
 * activity through the listener.
 */
class SeasonTicketActivity$4$1 implements Action1<PostSeasonTicksReponse> {
    final SeasonTicketActivity$4 outer;

    static {
        ELibrary.getLibrary().i1("NDM5");
    }

    SeasonTicketActivity$4$1(SeasonTicketActivity$4 outer) {
        this.outer = outer;
    }

    @Override
    public void call(PostSeasonTicksReponse postSeasonTicksReponse) {
        // A member who held a ticket before this purchase has renewed it.
        SeasonTicketActivity activity = outer.activity;
        BuySeasonTickReultActivity.launchForm(activity, postSeasonTicksReponse.data,
                MainApplication.getApplication().getUserInfo().hasSeasonTicket()
                        ? BuySeasonTickReultActivity.Result.RENEW : BuySeasonTickReultActivity.Result.BUY);
        activity.finish();
    }
}
