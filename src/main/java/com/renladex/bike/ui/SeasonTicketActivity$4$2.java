package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

import rx.functions.Action1;

class SeasonTicketActivity$4$2 implements Action1<Throwable> {
    final SeasonTicketActivity$4 this$1;

    static {
        ELibrary.getLibrary().i1("NDQy");
    }

    SeasonTicketActivity$4$2(SeasonTicketActivity$4 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void call(Throwable throwable) {

    }

    /**
     * Calls refresh() on the activity two levels up. A null o, or a null link in the chain, throws
     * NullPointerException.
     */
    static void _lambda$call$0(SeasonTicketActivity$4$2 o, View v) {
        o.this$1.this$0.refresh();
    }
}
