/*
 * Click listener that opens BindCardActivity from the owning BuySeasonTicksActivity, building the
 * Intent with the context returned by the activity's contextOf accessor.
 */
package com.renladex.bike.ui;

import android.content.Intent;
import android.view.View;

import com.edog.ELibrary;

class BuySeasonTicksActivity$1 implements View.OnClickListener {
    final BuySeasonTicksActivity activity;

    static {
        ELibrary.getLibrary().i1("MjY5");
    }

    BuySeasonTicksActivity$1(BuySeasonTicksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(BuySeasonTicksActivity.contextOf(activity), BindCardActivity.class));
    }
}
