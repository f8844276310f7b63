/*
 * Buy-button replacement installed by the query error handler for service code 34534; a click
 * opens BindCardActivity and, unlike the owned-ticket path, leaves this screen open.
 */
package com.renladex.bike.ui;

import android.content.Intent;
import android.view.View;

import com.edog.ELibrary;

class BuySeasonTicksActivity$4$2 implements View.OnClickListener {
    final BuySeasonTicksActivity$4 outer;

    static {
        ELibrary.getLibrary().i1("Mjcz");
    }

    BuySeasonTicksActivity$4$2(BuySeasonTicksActivity$4 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.activity.startActivity(new Intent(outer.activity, BindCardActivity.class));
    }
}
