package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

/**
 * Click listener nested in the $3 error handler. It reaches the activity only through
 * this$1.this$0.
 */
class SeasonTicketActivity$3$1 implements View.OnClickListener {
    final SeasonTicketActivity$3 this$1;

    static {
        ELibrary.getLibrary().i1("NDM2");
    }

    SeasonTicketActivity$3$1(SeasonTicketActivity$3 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onClick(View view) {
        this$1.this$0.refresh();
    }
}
