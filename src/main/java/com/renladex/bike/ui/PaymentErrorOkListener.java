/*
 * Pay-again listener for the payment error dialog: it simulates a pay-button click, so the same
 * request chain runs again with the currently selected method.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

class PaymentErrorOkListener implements View.OnClickListener {
    final PaymentErrorAction action;

    static {
        ELibrary.getLibrary().i1("NDE5");
    }

    PaymentErrorOkListener(PaymentErrorAction action) {
        this.action =  action;
    }

    @Override
    public void onClick(View view) {
        action.activity.btnBottom.performClick();
    }
}
