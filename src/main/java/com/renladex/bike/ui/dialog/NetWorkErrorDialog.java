/*
 * Builds the app's standard network-error prompt: a CommonDialog that cannot be cancelled, titled
 * with the network error string, with a cancel button and a retry button.
 * shouldShowNetWorkErrorDialog filters failures before showing it. The retry button goes through
 * NetWorkErrorRefreshListener, so a null refresh handler is skipped rather than called.
 */
package com.renladex.bike.ui.dialog;

import android.content.Context;
import android.view.View;

import com.renladex.bike.R;
import com.renladex.bike.api.throwable.ClientThrowable;
import com.edog.ELibrary;
import com.luluyou.loginlib.ui.dialog.CommonDialog;

public class NetWorkErrorDialog {
    static {
        ELibrary.getLibrary().i1("NTY4");
    }

    /**
     * Takes the failure plus separate handlers for cancel and refresh. Only a failure to reach the
     * server (ClientThrowable) shows the dialog; otherwise null.
     */
    public static CommonDialog shouldShowNetWorkErrorDialog(Throwable throwable, Context context, View.OnClickListener cancelListener, View.OnClickListener refreshListener) {
        return throwable instanceof ClientThrowable ? showNetWorkErrorDialog(context, cancelListener, refreshListener) : null;
    }

    public static CommonDialog showNetWorkErrorDialog(Context context, View.OnClickListener cancelListener, View.OnClickListener refreshListener) {
        // The cancel handler is passed straight through. The retry handler is wrapped, so pressing
        // retry with a null handler does nothing.
        CommonDialog.Params params = CommonDialog.paramsBuilder(context)
                .setCancelable(false)
                .setTitle(R.string.network_error)
                .setCancelButton(R.string.cancel, cancelListener)
                .setOkButton(R.string.retry, new NetWorkErrorRefreshListener(refreshListener))
                .build();
        return CommonDialog.show(context, params);
    }
}
