/*
 * Butter Knife binder for BikeParkingPhotoActivity: the constructor finds the comment text, the
 * like button and the photo view inside source and stores them in the activity's fields. unbind
 * later nulls those fields and detaches the click listener. unbind may run only once per binder; a
 * second call throws IllegalStateException.
 */
package com.renladex.bike.ui.bike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

import me.relex.photodraweeview.PhotoDraweeView;

public class BikeParkingPhotoActivity_ViewBinding<T extends BikeParkingPhotoActivity> implements Unbinder {
    protected T target;

    private View likeParkingPhotoView;

    static {
        ELibrary.getLibrary().i1("NTAx");
    }

    @UiThread
    public BikeParkingPhotoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        // The like button is both a field and a click target, so it is fetched once untyped,
        // type-checked by castView, and kept here so unbind can detach its listener. A missing
        // required view makes the lookup throw, naming the quoted field.
        View view = Utils.findRequiredView(source, R.id.btn_like_parking_photo, "field 'tvLikeParkingPhoto' and method 'onClickLikeParkingPhoto'");
        target.tvLikeParkingPhoto = Utils.castView(view, R.id.btn_like_parking_photo, "field 'tvLikeParkingPhoto'", TextView.class);
        likeParkingPhotoView = view;
        likeParkingPhotoView.setOnClickListener(new DebouncingOnClickListener() {
            static {
                ELibrary.getLibrary().i1("NTAw");
            }

            @Override
            public void doClick(View p0) {
                target.onClickLikeParkingPhoto(p0);
            }
        });
        target.photoDraweeView =
                Utils.findRequiredViewAsType(source, R.id.parking_photo, "field 'photoDraweeView'", PhotoDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvComment = null;
        target.tvLikeParkingPhoto = null;
        target.photoDraweeView = null;

        // Clearing the listener drops the button's reference to the activity.
        likeParkingPhotoView.setOnClickListener(null);
        likeParkingPhotoView = null;

        this.target = null;
    }
}
