/*
 * Error handler for a failed fine payment: it hides the loading dialog and shows a non-cancelable
 * dialog titled with the error message, offering cancel, which closes the screen, or pay again,
 * which replays the pay button's click.
 */
package com.renladex.bike.ui;

import android.content.Context;

import com.renladex.bike.R;
import com.renladex.bike.rx.ErrorCodeAction;
import com.edog.ELibrary;
import com.luluyou.loginlib.ui.dialog.CommonDialog;

class PaymentErrorAction extends ErrorCodeAction {
    final PortagePayActivity activity;

    static {
        ELibrary.getLibrary().i1("NDIx");
    }

    PaymentErrorAction(PortagePayActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable, boolean dispose) {
        // Dismissed first, since the loading dialog opened for the pay request would otherwise
        // stay behind the error dialog.
        activity.dismisLoading();
        CommonDialog.show(activity, CommonDialog.paramsBuilder(activity)
                .setCancelable(false)
                .setTitle(throwable.getMessage())
                .setCancelButton(R.string.cancel, new PaymentErrorCancelListener(this))
                .setOkButton(R.string.portage_pay_again, new PaymentErrorOkListener(this))
                .build());
    }
}
