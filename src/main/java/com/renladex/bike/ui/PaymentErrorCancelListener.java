/*
 * Cancel-button listener for the payment error dialog: a click finishes the payment activity held
 * by the owning PaymentErrorAction, with no retry.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

class PaymentErrorCancelListener implements View.OnClickListener {
    final PaymentErrorAction action;

    static {
        ELibrary.getLibrary().i1("NDIw");
    }

    PaymentErrorCancelListener(PaymentErrorAction action) {
        this.action =  action;
    }

    @Override
    public void onClick(View view) {
        action.activity.finish();
    }
}
