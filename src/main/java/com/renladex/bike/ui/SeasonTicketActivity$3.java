package com.renladex.bike.ui;

import android.content.Context;

import com.renladex.bike.rx.ErrorCodeAction;
import com.renladex.bike.api.throwable.ServiceThrowable;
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
        super.call(throwable);
        int errorCode = throwable instanceof ServiceThrowable ? ((ServiceThrowable) throwable).getCode() : 0;
        String errorMsg = throwable.getMessage();
        // This code swaps the message and turns the button into a link to card binding.
        if (errorCode == 34534) {
            errorMsg = "您无可用月票";
            this$0.btnConfirm.setText("去绑卡");
            this$0.btnConfirm.setEnabled(true);
            this$0.btnConfirm.setOnClickListener(new SeasonTicketActivity$3$2(this));
        }
        this$0.showSnackbar(errorMsg, "重试", new SeasonTicketActivity$3$1(this));
    }
}
