/*
 * Connects a BikeMthodDialog to its inflated layout: it fills recyclerview, confirm and canceled,
 * and makes taps on the confirm and cancel views call onClickConfirm and onClickCancel. The two
 * click views are kept in fields so unbind can remove their listeners. Unbind then clears the
 * target, and a second call throws.
 */
package com.renladex.bike.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class BikeMthodDialog_ViewBinding<T extends BikeMthodDialog> implements Unbinder {
    protected T target;
    
    private View view2131558656;
    
    private View view2131558834;
    
    static {
        ELibrary.getLibrary().i1("NTU0");
    }
    
    @UiThread
    public BikeMthodDialog_ViewBinding(final T target, View source) {
        this.target = target;
        target.recyclerview = Utils.findRequiredViewAsType(source, 
                R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirm' and method 'onClickConfirm'");
        target.confirm = view;
        this.view2131558656 = view;
        // Debounced, so a quick double tap on confirm runs onClickConfirm once instead of
        // dismissing and reporting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            static {
                ELibrary.getLibrary().i1("NTUy");
            }
            
            @Override
            public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'canceled' and method 'onClickCancel'");
        target.canceled = view;
        this.view2131558834 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            static {
                ELibrary.getLibrary().i1("NTUz");
            }
            
            @Override
            public void doClick(View p0) {
                target.onClickCancel();
            }
        });
    }
    
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Only the first unbind passes; a later one throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recyclerview = null;
        target.confirm = null;
        target.canceled = null;
        // Removing the listeners detaches the anonymous classes, which hold the target, from the
        // views.
        view2131558656.setOnClickListener(null);
        view2131558656 = null;
        view2131558834.setOnClickListener(null);
        view2131558834 = null;
        this.target = null;
    }
}
