/*
 * Butter Knife binder for SingleBikeOrderView. It is created when initView calls ButterKnife.bind,
 * and it fills eleven package-private view fields from source. unbind sets the same eleven back to
 * null before dropping the target. The private activity field is not bound here, because it is set
 * through setActivity.
 */
package com.renladex.bike.ui.bike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class SingleBikeOrderView_ViewBinding<T extends SingleBikeOrderView> implements Unbinder {
    protected T target;

    static {
        ELibrary.getLibrary().i1("NTEz");
    }

    @UiThread
    public SingleBikeOrderView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the inflated layout or has the wrong type,
        // so the view never starts with an unbound field.
        target.orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'orderNo'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
        target.tvBikeTime = Utils.findRequiredViewAsType(source, R.id.tv_bike_time, "field 'tvBikeTime'", TextView.class);
        target.tvBikeSection = Utils.findRequiredViewAsType(source, R.id.tv_bike_section, "field 'tvBikeSection'", TextView.class);
        target.realPrice =
                Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'realPrice'", TextView.class);
        target.actualPrice =
                Utils.findRequiredViewAsType(source, R.id.tv_actualAmount, "field 'actualPrice'", TextView.class);
        target.tvTicketDeduction = Utils.findRequiredViewAsType(source, R.id.tv_ticket_deduction, "field 'tvTicketDeduction'", TextView.class);
        target.tvPrivilege = Utils.findRequiredViewAsType(source, R.id.tv_privilege, "field 'tvPrivilege'", TextView.class);
        // The rows are typed as View because only their visibility changes.
        target.tickDeductionParent = Utils.findRequiredView(source, R.id.rl_ticket_deduction, "field 'tickDeductionParent'");
        target.privilegeParent = Utils.findRequiredView(source, R.id.rl_privilege, "field 'privilegeParent'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind is meant to run once per binding: afterwards target is null and a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.orderNo = null;
        target.tvAmount = null;
        target.tvUnitPrice = null;
        target.tvBikeTime = null;
        target.tvBikeSection = null;
        target.realPrice = null;
        target.actualPrice = null;
        target.tvTicketDeduction = null;
        target.tvPrivilege = null;
        target.tickDeductionParent = null;
        target.privilegeParent = null;

        this.target = null;
    }
}
