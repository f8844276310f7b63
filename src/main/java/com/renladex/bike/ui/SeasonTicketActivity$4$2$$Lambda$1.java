/*
 * Click listener for the snackbar action set by $4$2. lambdaFactory$ wraps that handler, and each
 * click passes it and the view to the static SeasonTicketActivity$4$2.retry, which reloads the
 * ticket list.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

final class SeasonTicketActivity$4$2$$Lambda$1 implements View.OnClickListener {
    private final SeasonTicketActivity$4$2 arg$1;

    static {
        ELibrary.getLibrary().i1("NDQw");
    }

    private SeasonTicketActivity$4$2$$Lambda$1(SeasonTicketActivity$4$2 action) {
        arg$1 = action;
    }

    public static View.OnClickListener lambdaFactory$(SeasonTicketActivity$4$2 action) {
        return new SeasonTicketActivity$4$2$$Lambda$1(action);
    }

    @Override
    public void onClick(View view) {
        SeasonTicketActivity$4$2.retry(arg$1, view);
    }
}
