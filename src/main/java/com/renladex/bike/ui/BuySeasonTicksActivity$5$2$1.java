/*
 * Snackbar retry action for the purchase error handler; it reaches the activity through two outer
 * links and calls refresh(), which queries the tickets again.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

class BuySeasonTicksActivity$5$2$1 implements View.OnClickListener {
    final BuySeasonTicksActivity$5$2 outer;

    static {
        ELibrary.getLibrary().i1("Mjc3");
    }

    BuySeasonTicksActivity$5$2$1(BuySeasonTicksActivity$5$2 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.outer.activity.refresh();
    }
}
