/*
 * Snackbar retry action for the query error handler; a click calls the activity's refresh(), which
 * sends the season-ticket query again.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

class BuySeasonTicksActivity$4$1 implements View.OnClickListener {
    final BuySeasonTicksActivity$4 outer;

    static {
        ELibrary.getLibrary().i1("Mjcy");
    }

    BuySeasonTicksActivity$4$1(BuySeasonTicksActivity$4 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.activity.refresh();
    }
}
