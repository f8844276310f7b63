/*
 * Dialog button listener holding only an ErrorCodeAction; a click dials the service number through
 * ErrorCodeAction.onServiceTelOnlyClick and reports nothing.
 */
package com.renladex.bike.rx;

import android.view.View;

import com.edog.ELibrary;

final class ServiceTelOnlyClickListener implements View.OnClickListener {
    static {
        ELibrary.getLibrary().i1("MjEx");
    }

    private final ErrorCodeAction action;

    private ServiceTelOnlyClickListener(ErrorCodeAction action) {
        this.action = action;
    }

    /**
     * Used for the service-call button of the 4032 and 4095 dialogs.
     */
    public static View.OnClickListener create(ErrorCodeAction action) {
        return new ServiceTelOnlyClickListener(action);
    }

    @Override
    public void onClick(View v) {
        ErrorCodeAction.onServiceTelOnlyClick(action, v);
    }
}
