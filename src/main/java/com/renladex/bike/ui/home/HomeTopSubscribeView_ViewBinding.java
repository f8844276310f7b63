/*
 * ButterKnife binding for HomeTopSubscribeView, created when the view's initView calls
 * ButterKnife.bind(this) after inflating its layout. The constructor finds five child views by id
 * in source and stores them in the target's package-visible fields; unbind clears those fields.
 * Every lookup is required, so if the layout lacks one of the ids, or holds a different view type
 * there, the constructor throws. The quoted field name goes into that error.
 */
package com.renladex.bike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.renladex.bike.ui.weight.BatteryView;
import com.renladex.bike.ui.weight.HomeTopTimeView;
import com.edog.ELibrary;

public class HomeTopSubscribeView_ViewBinding<T extends HomeTopSubscribeView> implements Unbinder {

    protected T target;

    static {
        ELibrary.getLibrary().i1("NjUy");
    }

    @UiThread
    public HomeTopSubscribeView_ViewBinding(T target, View source) {
        this.target = target;
        target.timeView = Utils.findRequiredViewAsType(source, R.id.timeView, "field 'timeView'", HomeTopTimeView.class);
        target.cbSubscribe = Utils.findRequiredViewAsType(source, R.id.btn_subscribe, "field 'cbSubscribe'",
                TextView.class);
        target.batteryView = Utils.findRequiredViewAsType(source, R.id.batteryview, "field 'batteryView'",
                BatteryView.class);
        target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.vs_battery, "field 'viewSwitcher'",
                ViewFlipper.class);
        target.tvKeepTime = Utils.findRequiredViewAsType(source, R.id.tv_keep_time, "field 'tvKeepTime'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.timeView = null;
        target.cbSubscribe = null;
        target.batteryView = null;
        target.viewSwitcher = null;
        target.tvKeepTime = null;
        // Target is cleared last; this is what lets the check above catch a repeated unbind.
        this.target = null;
    }
}
