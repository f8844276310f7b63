/*
 * Opens BindCardActivity on a click. $4$2 sets it as the confirm button's listener after a failed
 * purchase with code 34534, and it reaches the activity through two links, first $4$2 and then $4.
 */
package com.renladex.bike.ui;

import android.content.Intent;
import android.view.View;

import com.edog.ELibrary;

/**
 * Click listener tied to the $4$2 error callback, which it holds.
 */
class SeasonTicketActivity$4$2$1 implements View.OnClickListener {
    final SeasonTicketActivity$4$2 outer;

    static {
        ELibrary.getLibrary().i1("NDQx");
    }

    SeasonTicketActivity$4$2$1(SeasonTicketActivity$4$2 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        SeasonTicketActivity activity = outer.outer.activity;
        activity.startActivity(new Intent(SeasonTicketActivity.contextOf(activity), BindCardActivity.class));
    }
}
