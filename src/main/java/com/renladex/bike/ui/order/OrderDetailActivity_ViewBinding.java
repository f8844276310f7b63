/*
 * Fills OrderDetailActivity's eleven view fields from the inflated detail layout, and attaches
 * debounced clicks so that tv_tripdetail calls gotoTripDetail and rl_tel calls callService. It
 * must be built on the UI thread after the layout is inflated, because every lookup is required
 * and throws, naming the field or method, when its id is missing. unbind reverses all of this and
 * may run once: it clears target last, so a second call throws.
 */
package com.renladex.bike.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
    protected T target;
    /**
     * Both clickable views are held only so unbind can remove the listeners set on them.
     */
    private View tvTripDetail;
    private View rlTel;

    @UiThread
    public OrderDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvBikeType = Utils.findRequiredViewAsType(source, R.id.tv_bike_type, "field 'tvBikeType'", TextView.class);
        target.tvBikeNo = Utils.findRequiredViewAsType(source, R.id.tv_bikeno, "field 'tvBikeNo'", TextView.class);
        target.orderAbnormalFinish = Utils.findRequiredViewAsType(source, R.id.tv_order_abnormal_finish, "field 'orderAbnormalFinish'", TextView.class);
        // tv_price goes into tvOrderPrice and tv_time into tvBikeTime; field names differ from ids
        // here, so renaming a layout id means changing this mapping.
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvOrderPrice'", TextView.class);
        target.tvBikeTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvBikeTime'", TextView.class);
        target.tvBikeDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvBikeDistance'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvOrderStartEnd = Utils.findRequiredViewAsType(source, R.id.tv_order_start_end, "field 'tvOrderStartEnd'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_tripdetail, "method 'gotoTripDetail'");
        this.tvTripDetail = view;
        // Debounced, so further clicks on any debounced view are ignored until the main thread
        // re-enables them, and a double tap opens the route page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            static {
                ELibrary.getLibrary().i1("Njk5");
            }

            @Override
            public void doClick(View clicked) {
                target.gotoTripDetail();
            }
        });
        // The same local is reused for the second clickable view; rlTel keeps its own reference
        // for unbind.
        view = Utils.findRequiredView(source, R.id.rl_tel, "method 'callService'");
        this.rlTel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            static {
                ELibrary.getLibrary().i1("NzAw");
            }

            @Override
            public void doClick(View clicked) {
                target.callService();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivIcon = null;
        target.tvBikeType = null;
        target.tvBikeNo = null;
        target.orderAbnormalFinish = null;
        target.tvOrderPrice = null;
        target.tvBikeTime = null;
        target.tvBikeDistance = null;
        target.tvOrderNo = null;
        target.tvOrderStartEnd = null;
        target.llContent = null;
        target.tvTel = null;

        // Listeners are removed before the references are dropped, so the views no longer reach
        // the activity through the anonymous listeners.
        tvTripDetail.setOnClickListener(null);
        tvTripDetail = null;
        rlTel.setOnClickListener(null);
        rlTel = null;

        this.target = null;
    }

    static {
        ELibrary.getLibrary().i1("NzAx");
    }
}
