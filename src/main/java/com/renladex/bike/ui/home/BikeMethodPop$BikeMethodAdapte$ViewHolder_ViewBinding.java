/*
 * Binds the four views of one bike-method row to the ViewHolder's fields and clears them again.
 * The constructor looks up each view by id in the row's view, casts it to its type, and stores it
 * on the target. unbind nulls the same four fields and then the target, so a second call throws
 * IllegalStateException.
 */
package com.renladex.bike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class BikeMethodPop$BikeMethodAdapte$ViewHolder_ViewBinding<T extends BikeMethodPop.BikeMethodAdapte.ViewHolder>
      implements Unbinder {
    protected T target;

    static {
        ELibrary.getLibrary().i1("NTk3");
    }

    @UiThread
    public BikeMethodPop$BikeMethodAdapte$ViewHolder_ViewBinding(T target,
            View source) {
        this.target = target;

        // findRequiredViewAsType fails at once when the row layout lacks the id or the view has
        // another type. The quoted field name only goes into that error's message.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.cbBikeMethod = Utils.findRequiredViewAsType(source, R.id.cb_bike_method, "field 'cbBikeMethod'", CheckBox.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
        target.tvDisplayPrice = Utils.findRequiredViewAsType(source, R.id.tv_display_price, "field 'tvDisplayPrice'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvName = null;
        target.cbBikeMethod = null;
        target.tvOriginalPrice = null;
        target.tvDisplayPrice = null;
        this.target = null;
    }
}
