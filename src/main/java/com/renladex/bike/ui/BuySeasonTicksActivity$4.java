/*
 * Error callback for the season-ticket query in refresh(). The base ErrorCodeAction handling runs
 * first, then it reads the service code, using 0 for any throwable that is not a ServiceThrowable.
 * Code 34534 replaces the message and rebinds the buy button to card binding. Every error ends in
 * a snackbar whose retry action runs refresh() again.
 */
package com.renladex.bike.ui;

import android.content.Context;

import com.renladex.bike.api.throwable.ServiceThrowable;
import com.renladex.bike.rx.ErrorCodeAction;
import com.edog.ELibrary;

class BuySeasonTicksActivity$4 extends ErrorCodeAction {
    final BuySeasonTicksActivity activity;

    static {
        ELibrary.getLibrary().i1("Mjc0");
    }

    BuySeasonTicksActivity$4(BuySeasonTicksActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        int errorCode = throwable instanceof ServiceThrowable ? ((ServiceThrowable) throwable).getCode() : 0;
        String errorMsg = throwable.getMessage();
        if (errorCode == 34534) {
            errorMsg = "您无可用月票";
            activity.btnBuySeasonTicket.setText("去绑卡");
            activity.btnBuySeasonTicket.setEnabled(true);
            activity.btnBuySeasonTicket.setOnClickListener(new BuySeasonTicksActivity$4$2(this));

        }
        activity.showSnackbar(errorMsg, "重试", new BuySeasonTicksActivity$4$1(this));
    }
}
