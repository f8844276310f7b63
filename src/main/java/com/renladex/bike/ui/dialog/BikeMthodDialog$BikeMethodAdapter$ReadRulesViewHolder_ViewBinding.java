/*
 * Binds the checkbox and text view of the has-read-rules row holder, and clears them again. The
 * constructor fills the target's cbRules and tvText from the item view; unbind nulls both and
 * drops the target.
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

public class BikeMthodDialog$BikeMethodAdapter$ReadRulesViewHolder_ViewBinding<T extends BikeMthodDialog.BikeMethodAdapter.ReadRulesViewHolder> implements Unbinder {
    protected T target;
    
    static {
        ELibrary.getLibrary().i1("NTQ2");
    }
    
    @UiThread
    public BikeMthodDialog$BikeMethodAdapter$ReadRulesViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.cbRules = Utils.findRequiredViewAsType(source, 
                R.id.cb_has_read_rule, "field 'cbRules'", CheckBox.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, 
                "field 'tvText'", TextView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.cbRules = null;
        target.tvText = null;
        this.target = null;
    }
}
