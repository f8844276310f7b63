/*
 * Fills RouteNaviActivity's navigation bar, map navigation view and compass image fields from an
 * inflated layout, and routes clicks on the compass intro layout to the activity's
 * onClickNaviCompassIntroLayout. The constructor must run on the UI thread after the layout is
 * inflated, because every lookup is required and throws when its id is missing from source. unbind
 * clears the same fields and detaches the click listener, and may run only once, since it leaves
 * target null and a second call throws.
 */
package com.renladex.bike.ui.navi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.amap.api.navi.AMapNaviView;
import com.edog.ELibrary;
import com.luluyou.loginlib.ui.widget.NavigationBar;

public class RouteNaviActivity_ViewBinding<T extends RouteNaviActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove the listener set on it.
     */
    private View naviCompassIntroLayout;

    @UiThread
    public RouteNaviActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.mAMapNaviView = Utils.findRequiredViewAsType(source, R.id.navi_view, "field 'mAMapNaviView'", AMapNaviView.class);
        target.ivNaviCompass = Utils.findRequiredViewAsType(source, R.id.navi_compass, "field 'ivNaviCompass'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.navi_compass_intro_layout, "method 'onClickNaviCompassIntroLayout'");
        this.naviCompassIntroLayout = view;
        // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
        // main thread runs the post that re-enables them, so a fast double tap opens the intro
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            static {
                ELibrary.getLibrary().i1("Njgw");
            }

            @Override
            public void doClick(View clicked) {
                target.onClickNaviCompassIntroLayout();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.navigationBar = null;
        target.mAMapNaviView = null;
        target.ivNaviCompass = null;

        // The listener is removed before the reference is dropped, so the view no longer reaches
        // the activity through the anonymous listener.
        naviCompassIntroLayout.setOnClickListener(null);
        naviCompassIntroLayout = null;

        this.target = null;
    }

    static {
        ELibrary.getLibrary().i1("Njgx");
    }
}
