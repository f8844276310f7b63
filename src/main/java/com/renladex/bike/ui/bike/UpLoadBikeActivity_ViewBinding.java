/*
 * Butter Knife binder for UpLoadBikeActivity. The constructor fills four view fields from source
 * and routes submit-button clicks to onClickSubmit through a debouncing listener. unbind nulls
 * those fields, removes the submit listener and clears the target, and throws
 * IllegalStateException when the bindings were already cleared.
 */
package com.renladex.bike.ui.bike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.renladex.bike.ui.weight.CharacterEditext;
import com.edog.ELibrary;
import com.facebook.drawee.view.SimpleDraweeView;

public class UpLoadBikeActivity_ViewBinding<T extends UpLoadBikeActivity> implements Unbinder {
    protected T target;

    private View submitView;

    static {
        ELibrary.getLibrary().i1("NTE5");
    }

    @UiThread
    public UpLoadBikeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.bikeImageView = Utils.findRequiredViewAsType(source, R.id.bike_image, "field 'bikeImageView'", SimpleDraweeView.class);
        target.ivTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.ceAddLableEditext = Utils.findRequiredViewAsType(source, R.id.cet_add_lable, "field 'ceAddLableEditext'", CharacterEditext.class);
        // The submit button has no field in the activity, so the binder keeps its own reference in
        // submitView to detach the listener later. DebouncingOnClickListener drops rapid repeat
        // taps before they reach onClickSubmit.
        View view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
        submitView = view;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            static {
                ELibrary.getLibrary().i1("NTE4");
            }

            @Override
            public void doClick(View p0) {
                target.onClickSubmit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bikeImageView = null;
        target.ivTakePhoto = null;
        target.tvTip = null;
        target.ceAddLableEditext = null;

        // Removing the listener breaks the button's link to the activity.
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
