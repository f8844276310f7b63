package com.renladex.bike.ui.home;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.renladex.bike.R;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.event.DailtRentConfirmEvent;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.weight.BatteryView;
import com.renladex.bike.ui.weight.HomeTopTimeView;
import com.edog.ELibrary;
import com.luluyou.loginlib.event.SignedInEvent;

import java.util.Timer;

import rx.Subscription;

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

    private void initView() {


    }

    public void onEvent(DailtRentConfirmEvent event) {


    }


    private void showNormal() {


    }


    private void showKeepTime() {


    }

    private void showBattery() {


    }

    private void showTimeView() {


    }


    public void onEvent(SignedInEvent signedInEvent) {


    }

    private void preBike() {


    }
    private void noPreBike() {


    }




    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {


    }

    public void refresh() {


    }

    public void reset() {


    }


    private void subscribe(OrderStatus status, boolean fromUser) {


    }

    private void showPeddingView(double startTime) {


    }

    private void startCountTime(double startTime) {


    }

    public void cancelCoutTime() {


    }

    private int getHour(int sec) {


        return 0;
    }

    private int getMin(int sec) {


        return 0;
    }

    private int getSec(int sec) {


        return 0;
    }
}
