/*
 * Back-button handler for RouteNaviActivity. Instead of leaving at once, it shows a cancelable
 * confirmation dialog whose cancel button has no listener and whose ok button gets the listener
 * that RouteNaviActivityInnerClickListener.create builds from this handler.
 */
package com.renladex.bike.ui.navi;

import android.view.View;

import com.renladex.bike.R;
import com.luluyou.loginlib.ui.dialog.CommonDialog;

/**
 * Back button of the navigation screen: asks before leaving the navigation.
 */
class RouteNaviActivity$1 implements View.OnClickListener {
    /**
     * Serves both as the dialog's context and as the owner passed on to the ok listener.
     */
    final RouteNaviActivity activity;

    RouteNaviActivity$1(RouteNaviActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new Params is built on every back tap, so each tap opens a fresh dialog.
        CommonDialog.Params params = CommonDialog.paramsBuilder(activity)
                .setCancelable(true)
                .setMessage(R.string.route_navi_exit_confirm)
                .setCancelButton(R.string.cancel, null)
                .setOkButton(R.string.P1_1_D1_3, RouteNaviActivityInnerClickListener.create(this))
                .build();
        CommonDialog.show(activity, params);
    }
}
