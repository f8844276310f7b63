/*
 * Binds TopViewAddressView's seven view fields and three click methods. For each clickable view it
 * finds the view, casts it into the field, keeps it in a private field and installs a debouncing
 * listener that calls the matching method on target. unbind clears every field, removes the three
 * listeners through the kept views and drops target, so a second unbind throws
 * IllegalStateException.
 */
package com.renladex.bike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.renladex.bike.ui.weight.BatteryView;
import com.edog.ELibrary;

public class TopViewAddressView_ViewBinding<T extends TopViewAddressView> implements Unbinder {
    protected T target;
    private View editAddressView;
    private View startEditView;
    private View endEditView;

    static {
        ELibrary.getLibrary().i1("Njcy");
    }

    @UiThread
    public TopViewAddressView_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView throws IllegalStateException when the id is missing, and castView
        // throws it when the view is not an ImageView; the description string names the field and
        // method in those messages.
        View view = Utils.findRequiredView(source, R.id.iv_edit, "field 'editAddress' and method 'editAddress'");
        target.editAddress = Utils.castView(view, R.id.iv_edit, "field 'editAddress'", ImageView.class);
        // Kept so unbind can still reach the view after nulling target's own field.
        this.editAddressView = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the main
        // thread runs the re-enable it posts after an accepted click, so near-simultaneous taps
        // run doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editAddress();
            }

            static {
                ELibrary.getLibrary().i1("NjY5");
            }
        });
        view = Utils.findRequiredView(source, R.id.et_start, "field 'etStart' and method 'startEditClick'");
        target.etStart = Utils.castView(view, R.id.et_start, "field 'etStart'", EditText.class);
        this.startEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startEditClick();
            }

            static {
                ELibrary.getLibrary().i1("Njcw");
            }
        });
        view = Utils.findRequiredView(source, R.id.et_end, "field 'etEnd' and method 'endEditClick'");
        target.etEnd = Utils.castView(view, R.id.et_end, "field 'etEnd'", EditText.class);
        this.endEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.endEditClick();
            }

            static {
                ELibrary.getLibrary().i1("Njcx");
            }
        });
        // Views with no click method are found and type-checked in one call.
        target.batteryViewSwitcher = Utils.findRequiredViewAsType(source, R.id.vs_battery_edit, "field 'batteryViewSwitcher'", ViewSwitcher.class);
        target.batteryView = Utils.findRequiredViewAsType(source, R.id.batteryView, "field 'batteryView'", BatteryView.class);
        target.ivBikeType = Utils.findRequiredViewAsType(source, R.id.iv_bike_type, "field 'ivBikeType'", ImageView.class);
        target.tvBikeType = Utils.findRequiredViewAsType(source, R.id.tv_bike_type, "field 'tvBikeType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.editAddress = null;
        target.etStart = null;
        target.etEnd = null;
        target.batteryViewSwitcher = null;
        target.batteryView = null;
        target.ivBikeType = null;
        target.tvBikeType = null;
        // Removing the listeners stops the views from calling back into a target that unbind is
        // releasing.
        this.editAddressView.setOnClickListener(null);
        this.editAddressView = null;
        this.startEditView.setOnClickListener(null);
        this.startEditView = null;
        this.endEditView.setOnClickListener(null);
        this.endEditView = null;
        this.target = null;
    }
}
