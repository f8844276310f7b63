/*
 * Butter Knife binder for PackageBikeOrderView. ButterKnife.bind in the view's initView creates
 * it, and the constructor copies eleven required views from source into the view's package-private
 * fields. unbind nulls every one of those fields and then the target, so a second unbind throws
 * IllegalStateException.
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

public class PackageBikeOrderView_ViewBinding<T extends PackageBikeOrderView> implements Unbinder {
    protected T target;

    static {
        ELibrary.getLibrary().i1("NTAz");
    }

    @UiThread
    public PackageBikeOrderView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is absent or its view is not a TextView, naming
        // the field in the message, so no field is left silently null.
        target.orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'orderNo'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvEndTime'", TextView.class);
        target.realPrice =
                Utils.findRequiredViewAsType(source, R.id.tv_order_realprice, "field 'realPrice'", TextView.class);
        target.tvPackageTimeType =
                Utils.findRequiredViewAsType(source, R.id.tv_package_time_type, "field 'tvPackageTimeType'", TextView.class);
        target.tvActualprice = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_actualprice,
                "field 'tvActualprice'", TextView.class);
        target.tvBikeFinishTitle = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvBikeFinishTitle'", TextView.class);
        target.tvTicketDeduction = Utils.findRequiredViewAsType(source, R.id.tv_ticket_deduction, "field 'tvTicketDeduction'", TextView.class);
        target.tvPrivilege = Utils.findRequiredViewAsType(source, R.id.tv_privilege, "field 'tvPrivilege'", TextView.class);
        // The two row containers are taken as plain View because bindData only toggles their
        // visibility.
        target.tickDeductionParent = Utils.findRequiredView(source, R.id.rl_ticket_deduction, "field 'tickDeductionParent'");
        target.privilegeParent = Utils.findRequiredView(source, R.id.rl_privilege, "field 'privilegeParent'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks a binder that has already been unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.orderNo = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.realPrice = null;
        target.tvPackageTimeType = null;
        target.tvActualprice = null;
        target.tvBikeFinishTitle = null;
        target.tvTicketDeduction = null;
        target.tvPrivilege = null;
        target.tickDeductionParent = null;
        target.privilegeParent = null;

        this.target = null;
    }
}
