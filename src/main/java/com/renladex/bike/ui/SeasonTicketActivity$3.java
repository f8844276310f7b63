/*
 * Error handler for the ticket query started by refresh(). It first passes the Throwable to
 * ErrorCodeAction, then shows the message in a snackbar whose action reloads the list through
 * $3$1. For code 34534 it uses a fixed message instead and turns the confirm button into a link to
 * BindCardActivity.
 */
package com.renladex.bike.ui;

import android.content.Context;

import com.renladex.bike.rx.ErrorCodeAction;
import com.renladex.bike.api.throwable.ServiceThrowable;
import com.edog.ELibrary;

/**
 * Handles a Throwable. The Context goes to ErrorCodeAction, and the activity is kept separately.
 */
class SeasonTicketActivity$3 extends ErrorCodeAction {
    final SeasonTicketActivity activity;

    static {
        ELibrary.getLibrary().i1("NDM4");
    }

    SeasonTicketActivity$3(SeasonTicketActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        // Any Throwable that is not a ServiceThrowable gets code 0, so only a service error can
        // reach the 34534 branch.
        int errorCode = throwable instanceof ServiceThrowable ? ((ServiceThrowable) throwable).getCode() : 0;
        String errorMsg = throwable.getMessage();
        if (errorCode == 34534) {
            errorMsg = "您无可用月票";
            activity.btnConfirm.setText("去绑卡");
            activity.btnConfirm.setEnabled(true);
            activity.btnConfirm.setOnClickListener(new SeasonTicketActivity$3$2(this));
        }
        activity.showSnackbar(errorMsg, "重试", new SeasonTicketActivity$3$1(this));
    }
}
