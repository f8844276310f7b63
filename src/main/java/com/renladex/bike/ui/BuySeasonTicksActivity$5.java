/*
 * Purchase action: it builds a SeasonTick from the id of the adapter's selected item together with
 * the "CASH" value, then subscribes to ApiClient.postSeasonTick, with success going to $5$1 and
 * failure to $5$2.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.renladex.bike.api.ApiClient;
import com.renladex.bike.model.request.SeasonTick;
import com.edog.ELibrary;

class BuySeasonTicksActivity$5 implements View.OnClickListener {
    final BuySeasonTicksActivity activity;

    static {
        ELibrary.getLibrary().i1("Mjgw");
    }

    BuySeasonTicksActivity$5(BuySeasonTicksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The id comes from whatever item the adapter currently reports as selected, and that
        // selection is set by onItemClick.
        ApiClient.postSeasonTick(SeasonTick.newInstance(BuySeasonTicksActivity.getAdapter(activity).getSelectSeasonTick().id, "CASH")).subscribe(new BuySeasonTicksActivity$5$1(this),
                new BuySeasonTicksActivity$5$2(this, BuySeasonTicksActivity.contextOf(activity)));
    }
}
