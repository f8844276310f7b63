/*
 * Error callback for the purchase request sent from BuySeasonTicksActivity$5. It follows the same
 * steps as the query error handler. The base ErrorCodeAction handling runs first, and code 34534
 * replaces the message and rebinds the buy button to card binding. Every error shows a snackbar
 * whose retry reloads the ticket list; it does not send the purchase again.
 */
package com.renladex.bike.ui;

import android.content.Context;
import android.view.View;

import com.renladex.bike.api.throwable.ServiceThrowable;
import com.renladex.bike.rx.ErrorCodeAction;
import com.edog.ELibrary;

class BuySeasonTicksActivity$5$2 extends ErrorCodeAction {
    final BuySeasonTicksActivity$5 outer;

    static {
        ELibrary.getLibrary().i1("Mjc5");
    }

    BuySeasonTicksActivity$5$2(BuySeasonTicksActivity$5 outer, Context context) {
        super(context);
        this.outer = outer;
    }

    @Override
    public void call(Throwable throwable) {
        // The base handling runs first; the code and message below come from the throwable.
        super.call(throwable);
        // Throwables that are not a ServiceThrowable get code 0, so only service errors can reach
        // the 34534 branch.
        int errorCode = throwable instanceof ServiceThrowable ? ((ServiceThrowable) throwable).getCode() : 0;
        String errorMsg = throwable.getMessage();
        if (errorCode == 34534) {
            errorMsg = "您无可用月票";
            outer.activity.btnBuySeasonTicket.setText("去绑卡");
            outer.activity.btnBuySeasonTicket.setEnabled(true);
            outer.activity.btnBuySeasonTicket.setOnClickListener(new BuySeasonTicksActivity$5$2$2(this));

        }
        outer.activity.showSnackbar(errorMsg, "重试", new BuySeasonTicksActivity$5$2$1(this));
    }

    // Click handler behind the retry lambda: reloads the season tickets.
    static void retry(BuySeasonTicksActivity$5$2 action, View view) {
        action.outer.activity.refresh();
    }

}
