/*
 * Shows one order in full, taking the Order.Item from the launching intent. launchForm puts the
 * item in the intent, and onCreate reads it back into order before calling initView. Every other
 * method reads that field, so it must be set before the view is built. initView fills the header,
 * the price, time and distance figures and the start and end times, then appends one bill view per
 * bill to llContent. Clicks reach gotoTripDetail and callService through the binding class.
 */
package com.renladex.bike.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.model.response.AppSettings;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.ui.bike.PackageBikeOrderView;
import com.renladex.bike.ui.bike.RouteDetailActivity;
import com.renladex.bike.ui.bike.SingleBikeOrderView;
import com.renladex.bike.ui.home.BikeManager;
import com.renladex.bike.util.NumericUtil;
import com.renladex.bike.util.Util;
import com.edog.ELibrary;

public class OrderDetailActivity extends BaseUiActivity {
    /**
     * Intent extra key shared by launchForm and onCreate.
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
    Order.Item order;

    public static void launchForm(Context context, Order.Item order) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // Read back under the same key with getSerializableExtra in onCreate.
        intent.putExtra(ORDER, order);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        navigationBar.setTitleText(R.string.bike_finish_orderdetail);
        // initView needs order to be non-null, so this activity must be started with the ORDER
        // extra, as launchForm does.
        order = (Order.Item) getIntent().getSerializableExtra(ORDER);
        initView();
    }

    /**
     * The binding class attaches this to tv_tripdetail. The route page is the first trip's.
     */
    @OnClick(R.id.tv_tripdetail)
    public void gotoTripDetail() {
        // Null or empty trips make the tap do nothing.
        if (order.trips != null && !order.trips.isEmpty()) {
            // Both ids are passed as strings.
            RouteDetailActivity.launchForm(this, String.valueOf(order.trips.get(0).id), String.valueOf(order.id));
        }
    }

    /**
     * One bill view per bill: the single-ride view for a single-ride billing code, else the package view.
     */
    private void initView() {
        boolean bluetooth = OrderAdapter.isBluetoothBike(order);
        ivIcon.setImageResource(bluetooth ? R.drawable.map_marker_bike_bluetooth : R.drawable.map_marker_bike_normal);
        tvBikeType.setText(bluetooth ? R.string.bike_kind_bluetooth : R.string.bike_kind_normal);
        tvBikeNo.setText(order.bikeCode);
        tvOrderNo.setText(getString(R.string.order_no, String.valueOf(order.id)));
        AppSettings.Data settings = com.renladex.bike.settings.AppSettings.getInstance().getAppSettings();
        // Without loaded settings the phone number is an empty string, so the abnormal-finish text
        // and the tel view show it blank.
        String tel = settings == null ? "" : settings.tel;
        // The notice shows only when closedNotes equals Admin, ignoring case; a null closedNotes
        // hides it.
        orderAbnormalFinish.setVisibility("Admin".equalsIgnoreCase(order.closedNotes) ? View.VISIBLE : View.GONE);
        orderAbnormalFinish.setText(getString(R.string.bike_finish_order_error, tel));
        tvTel.setText(tel);
        tvOrderPrice.setText(makeFirstLineFont(NumericUtil.doubleRemovedTrailZero(order.getActualAmount()), getString(R.string.unit_yuan))
                .append(makeSecondLineFont(getString(R.string.order_price))));
        // Ride minutes use the same rule as the list rows, so both pages show the same figure.
        tvBikeTime.setText(makeFirstLineFont(String.valueOf(OrderAdapter.rideMinutes(order)), getString(R.string.unit_minute))
                .append(makeSecondLineFont(getString(R.string.order_time))));
        tvBikeDistance.setText(makeFirstLineFont(String.valueOf(order.getDistance()), getString(R.string.unit_metre))
                .append(makeSecondLineFont(getString(R.string.order_distance))));
        // An unset start or completion time fills its slot in the format string with an empty
        // string.
        tvOrderStartEnd.setText(getString(R.string.order_start_end,
                order.startedAt == null ? "" : order.startedAt.toString("yyyy-MM-dd HH:mm"),
                order.completedAt == null ? "" : order.completedAt.toString("yyyy-MM-dd HH:mm")));
        // Null bills add no views; each bill view is appended after whatever llContent already
        // holds from the layout.
        if (order.bills != null) {
            for (Order.Bill bill : order.bills) {
                // Single-ride views also get the activity and the whole order, while package views
                // get only the bill.
                if (BikeManager.billingCodeIsSingleBike(bill.billingCode)) {
                    SingleBikeOrderView view = new SingleBikeOrderView(this);
                    view.setActivity(this);
                    view.bindData(bill, order);
                    llContent.addView(view);
                } else {
                    PackageBikeOrderView view = new PackageBikeOrderView(this);
                    view.bindData(bill);
                    llContent.addView(view);
                }
            }
        }
    }

    @OnClick(R.id.rl_tel)
    public void callService() {
        Util.callServiceTel(this);
    }

    /**
     * The number is drawn at 20 dip and its unit follows at normal size, as in
     * OrderAdapter.ViewHolder's helper of the same name.
     */
    private SpannableStringBuilder makeFirstLineFont(String num, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(num + text);
        builder.setSpan(new AbsoluteSizeSpan(20, true), 0, num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private SpannableString makeSecondLineFont(String text) {
        // The leading newline puts the label on its own line, coloured with the hint colour.
        SpannableString string = new SpannableString("\n" + text);
        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_hint)), 0, string.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    static {
        ELibrary.getLibrary().i1("Njk4");
    }
}
