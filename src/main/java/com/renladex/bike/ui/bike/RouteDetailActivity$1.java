package com.renladex.bike.ui.bike;

import android.view.View;

import com.renladex.bike.ui.dialog.ShareDialog;
import com.edog.ELibrary;

/**
 * Click listener bound to one RouteDetailActivity through this$0. The nested handlers reach the
 * activity through this chain.
 */
class RouteDetailActivity$1 implements View.OnClickListener {
    final RouteDetailActivity this$0;

    static {
        ELibrary.getLibrary().i1("NTA4");
    }

    RouteDetailActivity$1(RouteDetailActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(View view) {
        this$0.shareDialog = ShareDialog.show(this$0.getSupportFragmentManager(),
                new RouteDetailActivity$1$1(this), new RouteDetailActivity$1$2(this));
    }
}
