/*
 * Binds the device list and finding text of a BluetoothDeviceDialog and makes the close view call
 * close(). Only the close view gets a listener, so only it is kept in a field. Unbind clears the
 * two target fields, removes that listener and drops the target, and throws if called again.
 */
package com.renladex.bike.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class BluetoothDeviceDialog_ViewBinding<T extends BluetoothDeviceDialog> implements Unbinder {
    protected T target;
    
    private View view2131558815;
    
    static {
        ELibrary.getLibrary().i1("NTU4");
    }
    
    @UiThread
    public BluetoothDeviceDialog_ViewBinding(final T target, View source) {
        this.target = target;
        target.rvDevice = Utils.findRequiredViewAsType(source, 
                R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
        target.tvFinding = Utils.findRequiredViewAsType(source, R.id.tv_finding, 
                "field 'tvFinding'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.close, "method 'close'");
        this.view2131558815 = view;
        // Debounced: a repeat tap before the main thread has run again does not call close() a
        // second time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            static {
                ELibrary.getLibrary().i1("NTU3");
            }
            
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }
    
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rvDevice = null;
        target.tvFinding = null;
        // Clearing the listener detaches the anonymous class that holds the target.
        view2131558815.setOnClickListener(null);
        view2131558815 = null;
        this.target = null;
    }
}
