/*
 * Opens BindCardActivity when tapped. $3 installs it on the confirm button for error code 34534,
 * and it reaches the activity, and the Context for the Intent, through that handler.
 */
package com.renladex.bike.ui;

import android.content.Intent;
import android.view.View;

import com.edog.ELibrary;

class SeasonTicketActivity$3$2 implements View.OnClickListener {
    final SeasonTicketActivity$3 outer;

    static {
        ELibrary.getLibrary().i1("NDM3");
    }

    SeasonTicketActivity$3$2(SeasonTicketActivity$3 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        SeasonTicketActivity activity = outer.activity;
        activity.startActivity(new Intent(SeasonTicketActivity.contextOf(activity), BindCardActivity.class));
    }
}
