package com.renladex.bike.ui.home;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.api.volleyresponse.PutAndPostOrderResponse;
import com.renladex.bike.event.DailtRentConfirmEvent;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.rx.TimerObservable;
import com.renladex.bike.ui.BikeConfirmActivity;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.weight.BatteryView;
import com.renladex.bike.ui.weight.HomeTopTimeView;
import com.edog.ELibrary;
import com.jakewharton.rxbinding.view.RxView;
import com.luluyou.loginlib.event.SDKEventBus;
import com.luluyou.loginlib.event.SignedInEvent;
import com.luluyou.loginlib.util.DialogUtil;

import java.util.Timer;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class HomeTopSubscribeView extends RelativeLayout {

    public enum BikeWay {
        DAYILY,//日租
        ONCETIME,
    }

    //held in memory
    private MainActivity activity;
    private Bike bike;
    /**
     * This is the response-side order item, not the request Order that HomeTopSubscribeView$19
     * carries.
     */
    private Order.Item order;
    private Subscription timeSubscription;
    //UI
    @BindView(R.id.timeView)           HomeTopTimeView timeView;
    @BindView(R.id.btn_subscribe)      TextView cbSubscribe;
    @BindView(R.id.batteryview)        BatteryView batteryView;
    @BindView(R.id.vs_battery)         ViewFlipper viewSwitcher;
    @BindView(R.id.tv_keep_time)       TextView tvKeepTime;

    //其他 data
    private Timer timer = new Timer();
    /**
     * Starts as ONCETIME. DAYILY is the only other value.
     */
    private BikeWay bikeWay = BikeWay.ONCETIME;
    /**
     * 15 * 60 = 900 seconds.
     */
    private final int MAXSEC = 15 * 60;

    static {
        // Runs once when the class is loaded, before any constructor.
        ELibrary.getLibrary().i1("NjUx");
    }

    public HomeTopSubscribeView(Context context) {
        super(context);
        // Every constructor ends in initView(), so each inflation path gets the same setup.
        initView();
    }

    public HomeTopSubscribeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeTopSubscribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Callable only on API 21 and above, because the four-argument super constructor exists only
     * there.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HomeTopSubscribeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * A tap on the button reserves the selected bike, or cancels the reservation once the rider
     * confirms it.
     */
    private void initView() {
        inflate(getContext(), R.layout.layout_home_top_subscribe, this);
        ButterKnife.bind(this);
        RxView.clicks(cbSubscribe)
                .map(new HomeTopSubscribeView$17(this))
                .map(new HomeTopSubscribeView$4(this))
                .filter(new HomeTopSubscribeView$3(this))
                .subscribe(new HomeTopSubscribeView$1(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        SDKEventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        SDKEventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public void onEvent(DailtRentConfirmEvent event) {
        bikeWay = BikeWay.DAYILY;
    }


    private void showNormal() {
        timeView.setVisibility(GONE);
        showBattery();
    }


    private void showKeepTime() {
        tvKeepTime.setText(getContext().getString(R.string.home_top_subscribe_keep_time, MAXSEC / 60));
        viewSwitcher.setDisplayedChild(1);
    }

    private void showBattery() {
        viewSwitcher.setDisplayedChild(0);
    }

    private void showTimeView() {
        timeView.setVisibility(VISIBLE);
    }


    /**
     * A member who has just signed in reserves for a single ride until a daily rent is confirmed.
     */
    public void onEvent(SignedInEvent signedInEvent) {
        bikeWay = BikeWay.ONCETIME;
    }

    /**
     * A bike is reserved: its battery, the time it is kept for and the countdown show. A bike only
     * selected shows its battery, the time it would be kept for and the button that reserves it.
     */
    private void preBike() {
        setVisibility(VISIBLE);
        if (bike != null) {
            batteryView.animatePower(bike.battery, 20, true, bike.battery + "%");
        }
        if (order == null) {
            cbSubscribe.setText(R.string.home_top_subscribe);
            cancelCoutTime();
            showNormal();
            showKeepTime();
        } else {
            cbSubscribe.setText(R.string.home_top_subscribe_cancel);
            showPeddingView(order.countdown);
        }
    }
    private void noPreBike() {
        cancelCoutTime();
        showNormal();
        setVisibility(GONE);
    }




    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Shows the panel while BikeManager's order is a reservation (Pending), or while a bike is
     * selected with no order; hides it otherwise.
     */
    public void refresh() {
        order = BikeManager.getInstance().getCurOrder();
        bike = BikeManager.getInstance().getCurBike();
        if (order == null ? bike != null : OrderStatus.Pending.equals(order.status)) {
            preBike();
        } else {
            noPreBike();
        }
    }

    public void reset() {
        noPreBike();
    }


    /**
     * With no order the selected bike is reserved: a single ride is posted here under the rule in
     * use, a daily rent on the confirm screen, whose confirm posts it. Otherwise sets the reserved
     * order's status on the server. The answered order moves the panels.
     */
    void subscribe(OrderStatus status, boolean fromUser) {
        if (order == null && bikeWay == BikeWay.DAYILY) {
            BikeConfirmActivity.launchForm(getContext(), bike.code);
            return;
        }
        com.renladex.bike.model.request.Order request = new com.renladex.bike.model.request.Order();
        request.status = status;
        if (fromUser) {
            DialogUtil.showLoadingDialog(getContext());
        }
        Observable<PutAndPostOrderResponse> answer;
        if (order == null) {
            request.bikeCode = bike.code;
            request.billingCode = BikeManager.getInstance().getCurRentalBillingRules().code;
            answer = ApiClient.requestPostOrder(this, request).flatMap(new PutOrderResponseFunc(BikeManager.getInstance()));
        } else {
            request.orderId = String.valueOf(order.id);
            answer = BikeManager.getInstance().modifyOrder(request);
        }
        answer.subscribe(new HomeTopSubscribeView$18(this, fromUser), new HomeTopSubscribeView$19(this, getContext(), request, fromUser));
    }

    private void showPeddingView(double startTime) {
        showKeepTime();
        showTimeView();
        startCountTime(startTime);
    }

    /**
     * Counts the seconds left, startTime rounded up, down to 0; 0 comes when the server has let
     * the reservation go.
     */
    private void startCountTime(double startTime) {
        cancelCoutTime();
        final int left = (int) Math.ceil(startTime);
        timeSubscription = TimerObservable.createReverseSecObservable(left + 1)
                .map(sec -> left + 1 - sec)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeTopSubscribeView$20(this));
    }

    public void cancelCoutTime() {
        if (timeSubscription != null) {
            timeSubscription.unsubscribe();
            timeSubscription = null;
        }
    }

    int getHour(int sec) {
        return sec / 3600;
    }

    int getMin(int sec) {
        return sec % 3600 / 60;
    }

    int getSec(int sec) {
        return sec % 60;
    }
}
