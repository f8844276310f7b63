/*
 * Wires TopBikeInfoView's three bound fields: the constructor finds each required view in source
 * by id and type and assigns it to the target, and unbind nulls those fields and its own target
 * reference, so a second unbind throws IllegalStateException.
 */
package com.renladex.bike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;
import com.luluyou.loginlib.ui.widget.LabelEditTextView;

public class TopBikeInfoView_ViewBinding<T extends TopBikeInfoView> implements Unbinder {
    protected T target;

    static {
        ELibrary.getLibrary().i1("NjY3");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.bikeId = null;
        target.unitPrice = null;
        target.ivBell = null;
        this.target = null;
    }

    @UiThread
    public TopBikeInfoView_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type, naming the field in the message.
        target.bikeId = Utils.findRequiredViewAsType(source, R.id.et_bike_id, "field 'bikeId'", LabelEditTextView.class);
        target.unitPrice = Utils.findRequiredViewAsType(source, R.id.et_unitprice, "field 'unitPrice'", LabelEditTextView.class);
        target.ivBell = Utils.findRequiredViewAsType(source, R.id.iv_bell, "field 'ivBell'", ImageView.class);
    }
}
