/*
 * Forwards clicks on the view it is attached to into RouteNaviActivity.showNaviCompassIntro,
 * holding the activity that was passed to create.
 */
package com.renladex.bike.ui.navi;

import android.view.View;

import com.edog.ELibrary;

final class RouteNaviActivityClickListener implements View.OnClickListener {
    private final RouteNaviActivity activity;

    private RouteNaviActivityClickListener(RouteNaviActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(RouteNaviActivity activity) {
        return new RouteNaviActivityClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.showNaviCompassIntro();
    }

    static {
        // Runs once when the class is first loaded, before create can hand out an instance.
        ELibrary.getLibrary().i1("Njc1");
    }
}
