package com.renladex.bike.ui;

import android.content.Intent;
import android.view.View;

import com.edog.ELibrary;

/**
 * Click listener tied to the $4$2 error callback, which it holds in this$2.
 */
class SeasonTicketActivity$4$2$1 implements View.OnClickListener {
    final SeasonTicketActivity$4$2 this$2;

    static {
        ELibrary.getLibrary().i1("NDQx");
    }

    SeasonTicketActivity$4$2$1(SeasonTicketActivity$4$2 this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void onClick(View view) {
        SeasonTicketActivity activity = this$2.this$1.this$0;
        activity.startActivity(new Intent(SeasonTicketActivity.access$600(activity), BindCardActivity.class));
    }
}
