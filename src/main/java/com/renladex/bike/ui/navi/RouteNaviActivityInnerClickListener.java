/*
 * Finishes an activity when the attached view is clicked, reaching it through the activity field
 * of the RouteNaviActivity$1 owner passed to create rather than holding the activity itself.
 */
package com.renladex.bike.ui.navi;

import android.view.View;

import com.edog.ELibrary;

final class RouteNaviActivityInnerClickListener implements View.OnClickListener {
    private final RouteNaviActivity$1 owner;

    private RouteNaviActivityInnerClickListener(RouteNaviActivity$1 owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(RouteNaviActivity$1 owner) {
        return new RouteNaviActivityInnerClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        owner.activity.finish();
    }

    static {
        ELibrary.getLibrary().i1("Njc2");
    }
}
