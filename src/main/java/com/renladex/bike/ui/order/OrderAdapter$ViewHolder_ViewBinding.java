/*
 * Fills an OrderAdapter.ViewHolder's eight row views from an inflated item layout, and makes both
 * the view-more text and the whole order row call the holder's viewMore when clicked. Each
 * required lookup throws if its id is absent from the row layout, naming the field or method in
 * the message. unbind nulls every field it set and removes both click listeners; afterwards target
 * is null, so a second call throws.
 */
package com.renladex.bike.ui.order;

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

public class OrderAdapter$ViewHolder_ViewBinding<T extends OrderAdapter.ViewHolder> implements Unbinder {
    protected T target;
    /**
     * Both clickable views are kept so unbind can detach their listeners.
     */
    private View tvViewMore;
    private View rlOrder;

    @UiThread
    public OrderAdapter$ViewHolder_ViewBinding(final T target, View source) {
        this.target = target;
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvBikeTime = Utils.findRequiredViewAsType(source, R.id.tv_bike_time, "field 'tvBikeTime'", TextView.class);
        target.tvBikeDistance = Utils.findRequiredViewAsType(source, R.id.tv_bike_distance, "field 'tvBikeDistance'", TextView.class);
        target.tvBikeType = Utils.findRequiredViewAsType(source, R.id.tv_bike_type, "field 'tvBikeType'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvBikeFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvBikeFinishTime'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_view_more, "method 'viewMore'");
        this.tvViewMore = view;
        // Debounced, so further clicks on any debounced view are ignored until the main thread
        // re-enables them, and a fast double tap opens the detail page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            static {
                ELibrary.getLibrary().i1("Njk0");
            }

            @Override
            public void doClick(View clicked) {
                target.viewMore();
            }
        });
        // The same local is reused for the second view; since both listeners call viewMore,
        // tapping the row or its view-more text opens the same detail page.
        view = Utils.findRequiredView(source, R.id.rl_order, "method 'viewMore'");
        this.rlOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            static {
                ELibrary.getLibrary().i1("Njk1");
            }

            @Override
            public void doClick(View clicked) {
                target.viewMore();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvOrderNo = null;
        target.tvPrice = null;
        target.tvBikeTime = null;
        target.tvBikeDistance = null;
        target.tvBikeType = null;
        target.ivIcon = null;
        target.tvOrderStatus = null;
        target.tvBikeFinishTime = null;

        // Listeners are removed before the views are dropped, so the row views no longer hold the
        // anonymous listeners that capture this holder.
        tvViewMore.setOnClickListener(null);
        tvViewMore = null;
        rlOrder.setOnClickListener(null);
        rlOrder = null;

        // Nulling target last makes any later unbind throw instead of clearing twice.
        this.target = null;
    }

    static {
        ELibrary.getLibrary().i1("Njk2");
    }
}
