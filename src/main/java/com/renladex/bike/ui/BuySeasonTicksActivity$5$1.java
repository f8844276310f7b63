/*
 * Success callback for the purchase request: it passes the response data to
 * BuySeasonTickReultActivity.launchForm with the BUY result, then finishes the activity so that
 * back navigation skips the purchase screen.
 */
package com.renladex.bike.ui;

import com.renladex.bike.model.response.PostSeasonTicksReponse;
import com.edog.ELibrary;

import rx.functions.Action1;

class BuySeasonTicksActivity$5$1 implements Action1<PostSeasonTicksReponse> {
    final BuySeasonTicksActivity$5 outer;

    static {
        ELibrary.getLibrary().i1("Mjc1");
    }

    BuySeasonTicksActivity$5$1(BuySeasonTicksActivity$5 outer) {
        this.outer = outer;
    }

    @Override
    public void call(PostSeasonTicksReponse postSeasonTicksReponse) {
        BuySeasonTickReultActivity.launchForm(outer.activity, postSeasonTicksReponse.data, BuySeasonTickReultActivity.Result.BUY);
        outer.activity.finish();
    }
}
