/*
 * Buy-button replacement installed by the purchase error handler for service code 34534; a click
 * opens BindCardActivity from the activity reached through outer.outer.
 */
package com.renladex.bike.ui;

import android.content.Intent;
import android.view.View;

import com.edog.ELibrary;

class BuySeasonTicksActivity$5$2$2 implements View.OnClickListener {
    final BuySeasonTicksActivity$5$2 outer;

    static {
        ELibrary.getLibrary().i1("Mjc4");
    }

    BuySeasonTicksActivity$5$2$2(BuySeasonTicksActivity$5$2 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.outer.activity.startActivity(new Intent(outer.outer.activity, BindCardActivity.class));
    }
}
