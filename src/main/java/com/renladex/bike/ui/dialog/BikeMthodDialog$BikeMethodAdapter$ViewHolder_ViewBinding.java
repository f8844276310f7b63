/*
 * Binds the name, selection checkbox and two price text views of a rule row holder, and unbind
 * releases them. Construction must come after the row layout is inflated, since each view is
 * required and of a checked class. Unbind nulls the four fields and the target, leaving the holder
 * without views until it is bound again.
 */
package com.renladex.bike.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class BikeMthodDialog$BikeMethodAdapter$ViewHolder_ViewBinding<T extends BikeMthodDialog.BikeMethodAdapter.ViewHolder> implements Unbinder {
    protected T target;
    
    static {
        ELibrary.getLibrary().i1("NTQ4");
    }
    
    @UiThread
    public BikeMthodDialog$BikeMethodAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, 
                "field 'tvName'", TextView.class);
        target.cbBikeMethod = Utils.findRequiredViewAsType(source, 
                R.id.cb_bike_method, "field 'cbBikeMethod'", CheckBox.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, 
                R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
        target.tvDisplayPrice = Utils.findRequiredViewAsType(source, 
                R.id.tv_display_price, "field 'tvDisplayPrice'", TextView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Only the first unbind gets past this check; later ones throw because the target is
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvName = null;
        target.cbBikeMethod = null;
        target.tvOriginalPrice = null;
        target.tvDisplayPrice = null;
        this.target = null;
    }
}
