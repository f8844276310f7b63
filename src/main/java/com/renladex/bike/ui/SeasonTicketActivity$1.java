package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

/**
 * Click listener that keeps the owning activity in this$0, fixed at construction.
 */
class SeasonTicketActivity$1 implements View.OnClickListener {
    final SeasonTicketActivity this$0;

    static {
        ELibrary.getLibrary().i1("NDM0");
    }

    SeasonTicketActivity$1(SeasonTicketActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View view) {

    }
}
