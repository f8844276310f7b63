package com.renladex.bike.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.model.response.Order;
import com.edog.ELibrary;

public class OrderDetailActivity extends BaseUiActivity {
    /**
     * Private, so only this class reads or writes under this key.
     */
    private static final String ORDER = "ORDER";
    @BindView(R.id.tv_bike_type)
    TextView tvBikeType;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_bikeno)
    TextView tvBikeNo;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_abnormal_finish)
    TextView orderAbnormalFinish;
    @BindView(R.id.tv_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_start_end)
    TextView tvOrderStartEnd;
    @BindView(R.id.tv_time)
    TextView tvBikeTime;
    @BindView(R.id.tv_distance)
    TextView tvBikeDistance;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    /**
     * Not bound to a view. The other fields are filled by OrderDetailActivity_ViewBinding.
     */
    Order.Item order;

    public OrderDetailActivity() {
    }

    public static void launchForm(Context context, Order.Item order) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    }

    /**
     * The binding class attaches this to tv_tripdetail.
     */
    @OnClick({2131559024})
    public void gotoTripDetail() {
    }

    private void initView() {
    }

    /**
     * The binding class attaches this to rl_tel.
     */
    @OnClick({2131559027})
    public void callService() {
    }

    private SpannableStringBuilder makeFirstLineFont(String num, String text) {
        return null;
    }

    private SpannableString makeSecondLineFont(String text) {
        return null;
    }

    static {
        // Runs once, when the class is first initialized, before any instance or static member is
        // used.
        ELibrary.getLibrary().i1("Njk4");
    }
}
