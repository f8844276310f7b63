/*
 * Error handler for the app-settings request in PortagePayActivity: instead of leaving the fine
 * screen half filled, it shows a non-cancelable dialog titled with the error message whose only
 * button leads back to the main screen.
 */
package com.renladex.bike.ui;

import android.content.Context;
import android.view.View;

import com.renladex.bike.R;
import com.renladex.bike.rx.ErrorCodeAction;
import com.edog.ELibrary;
import com.luluyou.loginlib.ui.dialog.CommonDialog;

class LaunchMainErrorAction extends ErrorCodeAction {
    final PortagePayActivity activity;

    static {
        ELibrary.getLibrary().i1("NDE2");
    }

    LaunchMainErrorAction(PortagePayActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        CommonDialog.show(activity, CommonDialog.paramsBuilder(activity)
                .setCancelable(false)
                .setTitle(throwable.getMessage())
                .setOkButton(R.string.return_home, LaunchMainClickListener.lambdaFactory$(this))
                .build());
    }

    static void launchMain(LaunchMainErrorAction action, View view) {
        MainActivity.launchFrom(action.activity.getContext());
        // Finishing after the start request takes the payment screen off the back stack, so back
        // does not return to the unfilled screen.
        action.activity.finish();
    }
}
