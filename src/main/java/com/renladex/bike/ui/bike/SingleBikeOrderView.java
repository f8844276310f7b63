/*
 * Shows the bill of a per-unit ride. Every constructor inflates view_single_bike_order into this
 * LinearLayout and binds the annotated fields; bindData then fills them from an Order.Bill and the
 * order item whose id is shown. The ride length, unit count and unit price are derived from the
 * bill's duration and unit length, and the coupon and discount rows appear only for positive
 * amounts. setActivity only stores the activity in a field.
 */
package com.renladex.bike.ui.bike;

import android.app.Activity;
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

public class SingleBikeOrderView extends LinearLayout {
    @BindView(R.id.tv_bike_time)
    TextView tvBikeTime;
    @BindView(R.id.tv_bike_section)
    TextView tvBikeSection;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    private Activity activity;
    @BindView(R.id.tv_actualAmount)
    TextView actualPrice;
    @BindView(R.id.tv_orderno)
    TextView orderNo;
    @BindView(R.id.rl_privilege)
    View privilegeParent;
    @BindView(R.id.tv_real_price)
    TextView realPrice;
    @BindView(R.id.rl_ticket_deduction)
    View tickDeductionParent;
    @BindView(R.id.tv_privilege)
    TextView tvPrivilege;
    @BindView(R.id.tv_ticket_deduction)
    TextView tvTicketDeduction;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;

    static {
        ELibrary.getLibrary().i1("NTEy");
    }


    public SingleBikeOrderView(Context context) {
        super(context);
        initView();
    }



    public SingleBikeOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SingleBikeOrderView(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Inflating must come before ButterKnife.bind, because the bound views are looked up among the
     * children this adds.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_single_bike_order, this);
        ButterKnife.bind(this);
    }

    public SingleBikeOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Takes the bill together with one order item. bill is final so that inner classes created
     * here can capture it. The ride is billed per started unit: 61 minutes at 1 per 30 minutes
     * is 3 units.
     */
    public void bindData(final Order.Bill bill, Order.Item item) {
        orderNo.setText(String.valueOf(item.id));
        // The duration over 60 gives minutes, rounded up by Math.ceil and cast to int, so 3660
        // gives 61.
        int minutes = (int) Math.ceil(bill.actualBillDuration / 60);
        tvBikeTime.setText(minutes + getContext().getString(R.string.unit_minute));
        // The unit count is the whole number of unitLength periods in the duration plus one. When
        // unitLength is not positive, 0 is shown so the division never runs on zero. For example,
        // 3660 with a unitLength of 1800 gives 2, plus 1, so 3.
        tvBikeSection.setText(String.valueOf(bill.unitLength <= 0 ? 0 : (int) (bill.actualBillDuration / bill.unitLength) + 1));
        // The second format argument is unitLength over 60, so 1800 gives 30.
        tvUnitPrice.setText(getContext().getString(R.string.unit_price, NumericUtil.doubleRemovedTrailZero(bill.unitPrice), bill.unitLength / 60));
        tvAmount.setText(NumericUtil.doubleRemovedTrailZero(bill.amount));
        // realPrice carries the same amount as tvAmount, with the yuan unit string appended.
        realPrice.setText(NumericUtil.doubleRemovedTrailZero(bill.amount) + getContext().getString(R.string.unit_yuan));
        actualPrice.setText(NumericUtil.doubleRemovedTrailZero(bill.actualAmount));
        tvTicketDeduction.setText(NumericUtil.doubleRemovedTrailZero(bill.coupon));
        // The row shows only for a strictly positive coupon; at 0 it is GONE and takes no space.
        tickDeductionParent.setVisibility(bill.coupon > 0 ? VISIBLE : GONE);
        tvPrivilege.setText(NumericUtil.doubleRemovedTrailZero(bill.discount));
        privilegeParent.setVisibility(bill.discount > 0 ? VISIBLE : GONE);
    }

}
