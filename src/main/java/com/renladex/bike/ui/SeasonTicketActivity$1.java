package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

/**
 * Click listener that keeps the owning activity, fixed at construction.
 */
class SeasonTicketActivity$1 implements View.OnClickListener {
    final SeasonTicketActivity activity;

    static {
        ELibrary.getLibrary().i1("NDM0");
    }

    SeasonTicketActivity$1(SeasonTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
