/*
 * Error callback for the purchase that $4 posts. It runs a new ErrorCodeAction on the Throwable,
 * then shows the message in a snackbar. That snackbar's action goes through $$Lambda$1 to retry,
 * so it reloads the ticket list and does not post the purchase again. Code 34534 replaces the
 * message with a fixed one and rebinds the confirm button, the same way $3 does.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.renladex.bike.api.throwable.ServiceThrowable;
import com.renladex.bike.rx.ErrorCodeAction;
import com.edog.ELibrary;

import rx.functions.Action1;

class SeasonTicketActivity$4$2 implements Action1<Throwable> {
    final SeasonTicketActivity$4 outer;

    static {
        ELibrary.getLibrary().i1("NDQy");
    }

    SeasonTicketActivity$4$2(SeasonTicketActivity$4 outer) {
        this.outer = outer;
    }

    @Override
    public void call(Throwable throwable) {
        SeasonTicketActivity activity = outer.activity;
        new ErrorCodeAction(SeasonTicketActivity.contextOf(activity)).call(throwable);
        int errorCode = throwable instanceof ServiceThrowable ? ((ServiceThrowable) throwable).getCode() : 0;
        String errorMsg = throwable.getMessage();
        if (errorCode == 34534) {
            errorMsg = "您无可用月票";
            activity.btnConfirm.setText("去绑卡");
            activity.btnConfirm.setEnabled(true);
            // This replaces the listener that ButterKnife bound to onClickConfirm, so later taps
            // on the button open BindCardActivity instead of buying.
            activity.btnConfirm.setOnClickListener(new SeasonTicketActivity$4$2$1(this));
        }
        activity.showSnackbar(errorMsg, "重试", SeasonTicketActivity$4$2$$Lambda$1.lambdaFactory$(this));
    }

    /**
     * Calls refresh() on the activity two levels up. A null action, or a null link in the chain,
     * throws NullPointerException.
     */
    static void retry(SeasonTicketActivity$4$2 action, View view) {
        action.outer.activity.refresh();
    }
}
