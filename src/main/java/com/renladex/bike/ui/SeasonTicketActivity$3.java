package com.renladex.bike.ui;

import android.content.Context;

import com.renladex.bike.rx.ErrorCodeAction;
import com.edog.ELibrary;

/**
 * Handles a Throwable. The Context goes to ErrorCodeAction, and the activity is kept separately in
 * this$0.
 */
class SeasonTicketActivity$3 extends ErrorCodeAction {
    final SeasonTicketActivity this$0;

    static {
        ELibrary.getLibrary().i1("NDM4");
    }

    SeasonTicketActivity$3(SeasonTicketActivity this$0, Context context) {
        super(context);
        this.this$0 = this$0;
    }

    @Override
    public void call(Throwable throwable) {

    }
}
