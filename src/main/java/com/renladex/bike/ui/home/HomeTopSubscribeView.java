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
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.event.DailtRentConfirmEvent;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.rx.TimerObservable;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.weight.BatteryView;
import com.renladex.bike.ui.weight.HomeTopTimeView;
import com.edog.ELibrary;
import com.jakewharton.rxbinding.view.RxView;
import com.luluyou.loginlib.event.SignedInEvent;
import com.luluyou.loginlib.util.DialogUtil;

import java.util.Timer;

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
     * A tap on the button cancels the reservation, once the rider confirms it.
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

    public void onEvent(DailtRentConfirmEvent event) {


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


    public void onEvent(SignedInEvent signedInEvent) {


    }

    /**
     * A bike is reserved: its battery, the time it is kept for and the countdown show.
     */
    private void preBike() {
        setVisibility(VISIBLE);
        if (bike != null) {
            batteryView.animatePower(bike.battery, 20, true, bike.battery + "%");
        }
        showPeddingView(order.countdown);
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
     * Shows the panel while BikeManager's order is a reservation (Pending), hides it otherwise.
     */
    public void refresh() {
        order = BikeManager.getInstance().getCurOrder();
        bike = BikeManager.getInstance().getCurBike();
        if (order != null && OrderStatus.Pending.equals(order.status)) {
            preBike();
        } else {
            noPreBike();
        }
    }

    public void reset() {
        noPreBike();
    }


    /**
     * Sets the reserved order's status on the server; the answered order moves the panels.
     */
    void subscribe(OrderStatus status, boolean fromUser) {
        if (order == null) {
            return;
        }
        com.renladex.bike.model.request.Order request = new com.renladex.bike.model.request.Order();
        request.orderId = String.valueOf(order.id);
        request.status = status;
        if (fromUser) {
            DialogUtil.showLoadingDialog(getContext());
        }
        BikeManager.getInstance().modifyOrder(request)
                .subscribe(new HomeTopSubscribeView$18(this, fromUser), new HomeTopSubscribeView$19(this, getContext(), request, fromUser));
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
