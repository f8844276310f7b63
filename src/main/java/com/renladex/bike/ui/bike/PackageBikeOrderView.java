/*
 * Shows the bill of a package-time ride. Each constructor inflates the layout into this
 * LinearLayout and binds the annotated views; bindData then fills them from one Order.Bill.
 * bindData must therefore be called only after construction, and a null bill fails on its first
 * field read. The coupon and discount rows are hidden when their amounts are not positive, though
 * their text is still set.
 */
package com.renladex.bike.ui.bike;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.R;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.util.NumericUtil;
import com.edog.ELibrary;

public class PackageBikeOrderView extends LinearLayout {
    @BindView(R.id.tv_finish)
    TextView tvBikeFinishTitle;
    @BindView(R.id.tv_orderno)
    TextView orderNo;
    @BindView(R.id.tv_package_time_type)
    TextView tvPackageTimeType;
    @BindView(R.id.tv_ticket_deduction)
    TextView tvTicketDeduction;
    @BindView(R.id.tv_privilege)
    TextView tvPrivilege;
    @BindView(R.id.tv_orderdetail_actualprice)
    TextView tvActualprice;
    @BindView(R.id.tv_order_realprice)
    TextView realPrice;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_finish_time)
    TextView tvEndTime;
    @BindView(R.id.rl_ticket_deduction)
    View tickDeductionParent;
    @BindView(R.id.rl_privilege)
    View privilegeParent;

    static {
        ELibrary.getLibrary().i1("NTAy");
    }


    public PackageBikeOrderView(Context context) {
        super(context);
        initView();
    }


    public PackageBikeOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public PackageBikeOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PackageBikeOrderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * inflate attaches view_package_bike_order to this view before ButterKnife.bind runs, because
     * binding looks the views up among this view's children; in the other order the required
     * lookups would throw.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_package_bike_order, this);
        ButterKnife.bind(this);
    }

    /**
     * bill is final so that inner classes created here can capture it. The deduction and privilege
     * rows show only when the bill has a coupon or a discount.
     */
    public void bindData(final Order.Bill bill) {
        tvBikeFinishTitle.setText(R.string.package_bike_finish);
        orderNo.setText(String.valueOf(bill.id));
        // A missing start or stop time shows as empty text instead of throwing.
        tvStartTime.setText(bill.startedAt == null ? "" : bill.startedAt.toString("yyyy-MM-dd HH:mm"));
        tvEndTime.setText(bill.stoppedAt == null ? "" : bill.stoppedAt.toString("yyyy-MM-dd HH:mm"));
        // unitLength is divided by 3600 for the package label, so 7200 shows 2.
        tvPackageTimeType.setText(getContext().getString(R.string.package_time_type, bill.unitLength / 3600));
        realPrice.setText(NumericUtil.doubleRemovedTrailZero(bill.amount));
        tvActualprice.setText(NumericUtil.doubleRemovedTrailZero(bill.actualAmount));
        tvTicketDeduction.setText(NumericUtil.doubleRemovedTrailZero(bill.coupon));
        // A row is shown only for a strictly positive amount, so a coupon of 0 hides the ticket
        // deduction row.
        tickDeductionParent.setVisibility(bill.coupon > 0 ? VISIBLE : GONE);
        tvPrivilege.setText(NumericUtil.doubleRemovedTrailZero(bill.discount));
        privilegeParent.setVisibility(bill.discount > 0 ? VISIBLE : GONE);
    }
}
