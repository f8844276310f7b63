/*
 * Wires BikeMethodPop's bound fields and its two tab rows for ButterKnife. The constructor finds
 * six views by id in the content view and stores them on the target. It then finds the Bluetooth
 * and scan rows, keeps them in its own fields, and gives each a debounced listener that calls
 * onClickBt or onClickScan. unbind nulls the target's fields, removes both listeners and drops the
 * target; a second call throws IllegalStateException.
 */
package com.renladex.bike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BikeMethodPop_ViewBinding<T extends BikeMethodPop> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can take the listeners off these rows; the target has no fields for
     * them.
     */
    private View llBluetoothBike;
    private View llScanBike;

    static {
        ELibrary.getLibrary().i1("NjAy");
    }

    @UiThread
    public BikeMethodPop_ViewBinding(T target,
            View source) {
        this.target = target;

        target.rvBikeMethod = Utils.findRequiredViewAsType(source, R.id.rv_bike_method, "field 'rvBikeMethod'", XRecyclerView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvBTbike = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_bike, "field 'tvBTbike'", TextView.class);
        target.tvScanBike = Utils.findRequiredViewAsType(source, R.id.tv_scan_bike, "field 'tvScanBike'", TextView.class);
        // Plain findRequiredView is used because the target declares both lines as View, so no
        // cast is needed.
        target.scanLine = Utils.findRequiredView(source, R.id.line_scan, "field 'scanLine'");
        target.btLine = Utils.findRequiredView(source, R.id.line_bt, "field 'btLine'");
        View view;
        view = Utils.findRequiredView(source, R.id.ll_bluetooth_bike, "method 'onClickBt'");
        llBluetoothBike = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until a step it posts to
        // the main thread has run, so a quick double tap filters the list once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBt();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_scan_bike, "method 'onClickScan'");
        llScanBike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickScan();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rvBikeMethod = null;
        target.tvTip = null;
        target.tvBTbike = null;
        target.tvScanBike = null;
        target.scanLine = null;
        target.btLine = null;
        // Taking the listeners off stops a later tap from calling into a target whose views are
        // now null.
        llBluetoothBike.setOnClickListener(null);
        llBluetoothBike = null;
        llScanBike.setOnClickListener(null);
        llScanBike = null;
        this.target = null;
    }
}
