/*
 * Finds each view that the activity needs by its id and stores it in the matching activity field.
 * It sends clicks on the share view to onClickShare through ButterKnife's debouncing listener,
 * which drops rapid repeat clicks. The constructor runs once on the UI thread with the inflated
 * layout as source, and unbind then clears every field and the click listener. Calling unbind a
 * second time throws.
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
import com.edog.ELibrary;

public class BikeFinishActivity_ViewBinding<T extends BikeFinishActivity> implements Unbinder {
    protected T target;
    /**
     * Kept in its own field so that unbind can still remove the click listener after the
     * activity's share field has been set to null.
     */
    private View shareView;

    static {
        ELibrary.getLibrary().i1("NDk2");
    }

    @UiThread
    public BikeFinishActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is absent; the text names the field and method in that
        // error.
        view = Utils.findRequiredView(source, R.id.share, "field \'share\' and method \'onClickShare\'");
        target.share = view;
        shareView =  view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });
        target.bottomView = Utils.findRequiredView(source, R.id.bottomview, "field \'bottomView\'");
        target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'tvOrderName\'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field \'tvReason\'", TextView.class);
        target.tvDisplayPrice = Utils.findRequiredViewAsType(source, R.id.tv_display_price, "field \'tvDisplayPrice\'", TextView.class);
        target.tvBikeTime = Utils.findRequiredViewAsType(source, R.id.tv_bike_time, "field \'tvBikeTime\'", TextView.class);
        target.priceMarker = Utils.findRequiredViewAsType(source, R.id.iv_season_ticks_icon, "field \'priceMarker\'", ImageView.class);
        target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field \'tvRealPrice\'", TextView.class);
        target.tvRealPrice0 = Utils.findRequiredViewAsType(source, R.id.tv_real_price0, "field \'tvRealPrice0\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call fails rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.share = null;
        target.bottomView = null;
        target.tvOrderName = null;
        target.tvReason = null;
        target.tvDisplayPrice = null;
        target.tvBikeTime = null;
        target.priceMarker = null;
        target.tvRealPrice = null;
        target.tvRealPrice0 = null;

        shareView.setOnClickListener(null);
        shareView = null;

        this.target = null;
    }
}
