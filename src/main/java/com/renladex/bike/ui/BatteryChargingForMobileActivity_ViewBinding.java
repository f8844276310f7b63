/*
 * Binds the two tip text views of BatteryChargingForMobileActivity from a root view and throws if
 * either id is missing or is not a TextView. unbind nulls them so the activity no longer holds
 * them. A second unbind throws, because target is already null.
 */
package com.renladex.bike.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class BatteryChargingForMobileActivity_ViewBinding<T extends BatteryChargingForMobileActivity> implements Unbinder {
    static {ELibrary.getLibrary().i1("MjU0");}
    protected T target;
    @UiThread
    public BatteryChargingForMobileActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTip4 = Utils.findRequiredViewAsType(source, R.id.tv_tip4, "field 'tvTip4'", TextView.class);
        target.tvTip5 = Utils.findRequiredViewAsType(source, R.id.tv_tip5, "field 'tvTip5'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTip4 = null;
        target.tvTip5 = null;

        this.target = null;
    }
}
