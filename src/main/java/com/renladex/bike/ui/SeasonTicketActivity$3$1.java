package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

/**
 * Click listener nested in the $3 error handler. It reaches the activity only through
 * the handler.
 */
class SeasonTicketActivity$3$1 implements View.OnClickListener {
    final SeasonTicketActivity$3 outer;

    static {
        ELibrary.getLibrary().i1("NDM2");
    }

    SeasonTicketActivity$3$1(SeasonTicketActivity$3 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.activity.refresh();
    }
}
