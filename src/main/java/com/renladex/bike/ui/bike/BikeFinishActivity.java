/*
 * Shows the summary of a finished ride: it is started with an order id, fetches that order with
 * its bills and trips, and fills the price, ride time, discount markers and title from it. The
 * fetched order item is kept in a field that the order-detail button, the fault report button and
 * the share flow all read. Sharing first records the share with the server through putTripShare
 * and only then sends a webpage message to WeChat. A static flag stops launchForm from opening
 * another copy until onDestroy clears it.
 */
package com.renladex.bike.ui.bike;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.renum.OrderInclude;
import com.renladex.bike.api.volleyresponse.GetOrderResponse;
import com.renladex.bike.event.WechatEvent;
import com.renladex.bike.html.GoBikeHtml;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.dialog.ShareDialog;
import com.renladex.bike.ui.home.BikeManager;
import com.renladex.bike.ui.order.OrderDetailActivity;
import com.renladex.bike.ui.report.ReportFailureActivity;
import com.renladex.bike.util.BitmapUtil;
import com.renladex.bike.util.NumericUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.luluyou.loginlib.LoginLibrary;
import com.luluyou.loginlib.util.ToastUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.joda.time.DateTime;

import rx.functions.Action1;

public class BikeFinishActivity extends BaseUiActivity {

    private static final String ORDERID = "ORDERID";
    private static final String MESSAGE = "MESSAGE";
    @BindView(R.id.share) View share;
    @BindView(R.id.bottomview) View bottomView;
    @BindView(R.id.tv_title)
    TextView tvOrderName;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_display_price)
    TextView tvDisplayPrice;
    @BindView(R.id.tv_bike_time)
    TextView tvBikeTime;
    @BindView(R.id.iv_season_ticks_icon)
    ImageView priceMarker;
    @BindView(R.id.tv_real_price) TextView tvRealPrice;
    @BindView(R.id.tv_real_price0) TextView tvRealPrice0;

    private double amount;

    /**
     * Set by launchForm and cleared in onDestroy; while it is true, further launchForm calls start
     * nothing, so repeated finish events open only one screen.
     */
    private static volatile boolean isStart = false;

    public static void launchForm(Context context, String orderId) {
        if (!isStart) {
            isStart = true;
            Intent finishBike = new Intent(context, BikeFinishActivity.class);
            finishBike.putExtra(ORDERID, orderId);
            // With CLEAR_TOP, if an instance is already in the task, the activities above it are
            // removed rather than stacked on top.
            finishBike.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(finishBike);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_bike);
        ButterKnife.bind(this, this);

        navigationBar.setTitleText(R.string.P1_4_S1_2);
        navigationBar.setOnBackClickListener(view -> onBackPressed());

        // The order-detail button does nothing until refresh has stored the order, so a tap during
        // loading is ignored.
        navigationBar.addRightView(getString(R.string.bike_finish_orderdetail), view -> {
            if (order != null )
            OrderDetailActivity.launchForm(this, order);
        }).setTextColor(getResources().getColor(R.color.yellow_2));

        // The id must be read before refresh, which puts it into the request.
        orderId = getIntent().getStringExtra(ORDERID);
        refresh();

        RxView.clicks(findViewById(R.id.report_failure)).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The ride's bike; the order is completed, so no billing choice is offered.
                Intent intent = new Intent(getContext(), ReportFailureActivity.class);
                intent.putExtra("bike_code", order == null ? null : order.bikeCode);
                intent.putExtra("show_can_billing", false);
                startActivity(intent);
            }
        });
        RxView.clicks(findViewById(R.id.take_photo)).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The photo upload needs only the id from the intent, so it works even before the
                // order has loaded.
                UpLoadBikeActivity.launchForm(getContext(), orderId);
            }
        });
    }

    /**
     * Null until the first successful refresh; the display methods, the title choice and the share
     * flow all read it.
     */
    private Order.Item order;
    private String orderId;

    /**
     * Asks for bills and trips together, because the price and discount views loop over bills and
     * the share button and URL use the trips; the loading dialog is posted to the navigation bar's
     * queue so it is shown on the UI thread.
     */
    private void refresh() {
        com.renladex.bike.model.request.Order order = new com.renladex.bike.model.request.Order();
        order.includes = new OrderInclude[] { OrderInclude.bills, OrderInclude.trips };
        order.orderId = orderId;
        navigationBar.post(() -> showLoadingDialog(getContext()));
        ApiClient.requestGetOrder(this, order).subscribe(orderResponse -> {
            dismisLoading();
            // Only the first item is used, as the request names a single order.
            this.order= orderResponse.data.items.get(0);
            displayPrice();
            displayBikeTime();
            displaySeasonTicks();
            // An order whose notes equal "Admin" in any case is shown as a charging error with the
            // support phone number instead of the normal title; no notes give the normal title.
            if (!"Admin".equalsIgnoreCase(this.order.closedNotes)) {
                tvReason.setVisibility(View.GONE);
                switchTitle(this.order);
            } else {
                tvOrderName.setText(R.string.bike_finish_charging_error);
                tvReason.setVisibility(View.VISIBLE);
                tvReason.setText(getString(R.string.bike_finish_order_error, AppSettings.getInstance().getAppSettings().tel));
            }

            // Sharing is only offered for an order with exactly one trip
            if (this.order.trips != null && this.order.trips.size() != 0 && this.order.trips.size() <= 1) {
                share.setVisibility(View.VISIBLE);
            } else {
                share.setVisibility(View.GONE);
            }
        }, throwable -> {
            ToastUtil.showToast(throwable.getMessage());
            finish();
            dismisLoading();
        });
    }
    private ShareDialog shareDialog;

    @OnClick(R.id.share)
    public void onClickShare(){
        // The dialog takes two handlers: the first shares with scene 0 and the second with scene
        // 1, which the WeChat SDK treats as a chat session and the moments timeline. Each records
        // the share for the first trip before sending, and either failure shows the share failure
        // toast.
        shareDialog = ShareDialog.show(getSupportFragmentManager(), view-> {
            ApiClient.putTripShare(this.order.trips.get(0).id + "").subscribe(responseModel -> {
                share(0);
            }, BikeFinishActivity::showShareFailure);
        }, view -> {
            ApiClient.putTripShare(this.order.trips.get(0).id + "").subscribe(responseModel -> {
                share(1);
            }, new BikeFinishActivity$3(this));
        });
    }
    /**
     * Used by the first share button; the second uses BikeFinishActivity$3, which shows the same
     * text.
     */
    private static void showShareFailure(Throwable throwable) {
        ToastUtil.showToast(R.string.share_failure);
    }

    /**
     * Builds a webpage message whose URL points to the first trip; a user who is not signed in
     * gets no URL. The launcher icon is turned into bytes for the thumbnail and recycled only
     * after Bitmap2Bytes has read it. The scene chooses where WeChat posts it.
     */
    private void share(int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        if (LoginLibrary.getInstance().isUserSignedIn()) {
            webpage.webpageUrl = ApiClient.getTripUrl(this.order.trips.get(0).id + "", "");
        }
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = getString(R.string.share_title);
        msg.description = getString(R.string.share_discription);
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = BitmapUtil.Bitmap2Bytes(thumb);
        thumb.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "1";
        req.message = msg;
        req.scene = scene;

        // A WeChat API object is created for each share; true asks the SDK to check the app
        // signature.
        IWXAPI mIwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mIwxapi.sendReq(req);
    }

    /**
     * The billing code decides between the single-ride and the package title.
     */
    private void switchTitle(Order.Item order) {
        if (BikeManager.billingCodeIsSingleBike(order.billingCode)) {
            tvOrderName.setText(R.string.single_bike_finish);
        } else {
            tvOrderName.setText(R.string.package_bike_finish);
        }
    }

    public void onEvent(WechatEvent wechatEvent) {
        if (wechatEvent.baseResp.errCode == 0) {
            // 成功
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isStart = false;
    }

    /**
     * Back always opens the main screen instead of returning to the previous activity; super is
     * not called, so this activity is not finished here.
     */
    @Override
    public void onBackPressed() {
        MainActivity.launchFrom(this);
    }

    /**
     * Sums what was actually paid over all bills; for example, bills of 1.5 and 0.5 give 2, shown
     * as "2" once trailing zeros are removed. An empty list shows 0.
     */
    private void displayPrice() {
        float price = 0;
        for (Order.Bill bill : order.bills) {
            price += bill.actualAmount;
        }
        tvDisplayPrice.setText(
                GoBikeHtml.fromHtml(getContext(), R.string.bike_finish_bike_price, NumericUtil.doubleRemovedTrailZero(price)));
    }

    /**
     * Ride minutes are rounded up: 61 seconds gives 2 minutes, exactly 60 minutes gives 1 hour and
     * 0 minutes and uses the hours-only text, and 90 minutes gives 1 hour 30 minutes in the full
     * format. A zero duration gives 0 and 0 and also falls to the full format.
     */
    private void displayBikeTime() {
        final DateTime startAt = order.startedAt;
        final DateTime completeAt = order.completedAt;
        long mills = completeAt.getMillis() - startAt.getMillis();
        int m = (int) Math.ceil(mills / 1000.0 / 60.0);

        int hour = m / 60;
        int min = m % 60;

        if (hour == 0 && min > 0) {
            tvBikeTime.setText(GoBikeHtml.fromHtml(getContext(), R.string.bike_finsih_bike_time_only_min, min));
        } else if (min == 0 && hour > 0) {
            tvBikeTime.setText(GoBikeHtml.fromHtml(getContext(), R.string.bike_finsih_bike_time_only_hour, hour));
        } else {
            tvBikeTime.setText(GoBikeHtml.fromHtml(getContext(), R.string.bike_finsih_bike_time, hour, min));
        }
    }

    /**
     * Totals the full amount, discount and coupon over all bills. When a season ticket or any
     * discount was used, the full amount is shown struck through beside the second price label.
     * For example, an amount of 3 with a discount of 1 shows 3 struck through and the discount
     * icon. With a season ticket and no discount, the marker keeps the image set by the layout.
     */
    private void displaySeasonTicks() {
        boolean useSeasonTicks = false;
        double amount = 0d;
        double discount = 0d;
        double coupon = 0d;
        for (Order.Bill bill : order.bills) {
            if (bill.usedSeasonTicket) {
                useSeasonTicks = true;
            }
            amount += bill.amount;
            discount += bill.discount;
            coupon += bill.coupon;
        }
        boolean hasDiscount = discount > 0 || coupon > 0;

        tvRealPrice0.setVisibility(useSeasonTicks || hasDiscount ? View.VISIBLE : View.GONE);
        tvRealPrice.setText(useSeasonTicks || hasDiscount
                ? getString(R.string.bike_finish_benciqixingxiaofei_liandou, NumericUtil.doubleRemovedTrailZero(amount))
                : getString(R.string.bike_finish_benciqixingxiaofei));
        if (!hasDiscount) {
            priceMarker.setVisibility(useSeasonTicks ? View.VISIBLE : View.GONE);
        } else {
            priceMarker.setImageResource(R.drawable.bike_finish_discount);
            priceMarker.setVisibility(View.VISIBLE);
        }

        if (useSeasonTicks || hasDiscount) {
            tvRealPrice.getPaint().setAntiAlias(true);
            tvRealPrice.getPaint().setFlags(tvRealPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
