package com.renladex.bike.ui.bike;

import android.view.View;

import com.renladex.bike.ui.dialog.ShareDialog;
import com.edog.ELibrary;

/**
 * Click listener bound to one RouteDetailActivity. The nested handlers reach the activity through
 * it.
 */
class RouteDetailActivity$1 implements View.OnClickListener {
    final RouteDetailActivity activity;

    static {
        ELibrary.getLibrary().i1("NTA4");
    }

    RouteDetailActivity$1(RouteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareDialog = ShareDialog.show(activity.getSupportFragmentManager(),
                new RouteDetailActivity$1$1(this), new RouteDetailActivity$1$2(this));
    }
}
