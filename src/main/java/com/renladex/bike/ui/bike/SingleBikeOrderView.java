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

import com.renladex.bike.R;
import com.renladex.bike.model.response.Order;
import com.edog.ELibrary;

/**
 * Order view for a single-ride bill. Its fields are assigned by SingleBikeOrderView_ViewBinding,
 * so every id below must exist in the layout it is bound to.
 */
public class SingleBikeOrderView extends LinearLayout {
    @BindView(R.id.tv_bike_time)
    TextView tvBikeTime;
    @BindView(R.id.tv_bike_section)
    TextView tvBikeSection;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    /**
     * Not bound from the layout. It stays null until setActivity is called.
     */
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


    /**
     * All four constructors call initView, so setup does not depend on how the view was created.
     */
    public SingleBikeOrderView(Context context) {
        super(context);
        initView();
    }



    public SingleBikeOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The four-argument LinearLayout constructor needs API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SingleBikeOrderView(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
    }

    public SingleBikeOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setActivity(Activity activity) {
    }

    /**
     * Takes the bill together with one order item. bill is final so that inner classes created
     * here can capture it.
     */
    public void bindData(final Order.Bill bill, Order.Item item) {
    }

}
