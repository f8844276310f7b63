/*
 * Connects a SeasonTicketActivity to its layout. The constructor looks up five views by id, writes
 * them into the activity's fields and wires the confirm button to onClickConfirm. unbind clears
 * those fields and the click listener again, and it may be called only once.
 */
package com.renladex.bike.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.renladex.bike.ui.weight.ExpandableHeightGridView;

/**
 * Binds SeasonTicketActivity's views and the confirm button's click. unbind() undoes every
 * assignment.
 */
public class SeasonTicketActivity_ViewBinding<T extends SeasonTicketActivity> implements Unbinder {
    protected T target;

    private View viewBtnConfirm;

    @UiThread
    public SeasonTicketActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type; the quoted text names the field in that error.
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_seasontick, "field 'gridView'", ExpandableHeightGridView.class);
        target.tvSeasonTicketExpiry = Utils.findRequiredViewAsType(source, R.id.tv_seasonTicketexpiry, "field 'tvSeasonTicketExpiry'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClickConfirm'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
        // Kept so unbind can detach the listener from the same view after the target's field has
        // been cleared.
        viewBtnConfirm = view;
        // DebouncingOnClickListener drops further clicks until its posted reset runs, so a quick
        // double tap calls onClickConfirm once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBalance = null;
        target.tvTime = null;
        target.gridView = null;
        target.tvSeasonTicketExpiry = null;
        target.btnConfirm = null;

        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;

        this.target = null;
    }
}
