/*
 * ButterKnife binding for HomeTopUnUse, created when its initView calls ButterKnife.bind(this)
 * after inflating. The constructor finds the address, bike-info and subscribe panels by id in
 * source and stores them in the target's fields; unbind sets them to null. A missing id or a wrong
 * view type makes the constructor throw.
 */
package com.renladex.bike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class HomeTopUnUse_ViewBinding<T extends HomeTopUnUse> implements Unbinder {

    protected T target;

    static {
        ELibrary.getLibrary().i1("NjU2");
    }

    @UiThread
    public HomeTopUnUse_ViewBinding(T target, View source) {
        this.target = target;
        target.mTopViewAddressView = Utils.findRequiredViewAsType(source, R.id.home_top_address,
                "field 'mTopViewAddressView'", TopViewAddressView.class);
        target.mTopBikeInfoView = Utils.findRequiredViewAsType(source, R.id.home_top_bikeinfo,
                "field 'mTopBikeInfoView'", TopBikeInfoView.class);
        target.mHomeTopSubscribeView = Utils.findRequiredViewAsType(source, R.id.home_home_top_subscribe,
                "field 'mHomeTopSubscribeView'", HomeTopSubscribeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTopViewAddressView = null;
        target.mTopBikeInfoView = null;
        target.mHomeTopSubscribeView = null;
        this.target = null;
    }
}
