package com.renladex.bike.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renladex.bike.R;
import com.renladex.bike.api.volleyresponse.BikeCommandResponse;
import com.renladex.bike.api.volleyresponse.PutAndPostOrderResponse;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.weight.BatteryView;
import com.edog.ELibrary;
import com.luluyou.loginlib.ui.dialog.CommonDialog;
import com.luluyou.loginlib.ui.widget.LabelEditTextView;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Home screen view for the bike in use
 */
public class HomeTopBikeUsing extends LinearLayout {
    /**
     * Single-ride panel. The daily-use panel is bound separately below.
     */
    @BindView(R.id.singleusing) HomeTopSingleUsing homeTopSingleUsingBike;

    @BindView(R.id.dailyusing) HomeTopDailyUsing homeTopDailyUsing;

    @BindView(R.id.batteryview) BatteryView batteryView;

    @BindView(R.id.tv_bike_status) TextView tvBikeStatus;
    public CommonDialog biekFinishDialog;
    private HomeTopPopWindow homeTopPopWindow;
    private CommonDialog packageTimeBikeFinishDialog;

    /**
     * Current Order
     */
    private Order.Item order;
    private Bike bike;

    @BindView(R.id.lable1) LabelEditTextView lable1;
    @BindView(R.id.lable2) LabelEditTextView lable2;

    private MainActivity activity;

    private String billingCode;
    private boolean stopCountTime;
    /**
     * RxJava keeps emitting until unsubscribed, so this subscription must be cancelled before a
     * new timer replaces it or the view is discarded.
     */
    Subscription timeSubscribe;

    @BindView(R.id.tv_appeal) TextView tvAppeal;
    @BindView(R.id.viewswitcher) FrameLayout viewSwitcher;

    static {
        ELibrary.getLibrary().i1("NjE4");
    }

    public HomeTopBikeUsing(Context context) {
        super(context);
        // Both constructors end in initView, so setup is the same whether the view is built in
        // code or from XML.
        initView();
    }

    public HomeTopBikeUsing(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){

    }

    private void showHomeTopSingleUsingBike(){
    }

    /**
     * Selects the marquee text so that it scrolls.
     */
    static void selectMarquee(HomeTopBikeUsing using){
        using.findViewById(R.id.tv_use_bike_marquee).setSelected(true);
    }

    public void refresh(){
    }

    public void reset(){
    }

    public void showHomeTopDailyUsing(Order.Item order){
    }

    public void setHomeTopPopWindow(HomeTopPopWindow popwindow){
    }

    /**
     * fromUser separates a user request from an automatic one. isForced is an independent second
     * flag.
     */
    public void cancelDailyBike(boolean fromUser ,boolean isForced) {
    }

    private void retrunToSingleBike() {
    }

    private void countDailyBikeTime(double endTime){
    }

    private void showNotStopIegalLocation(){
    }

    /**
     * Both flags true: a cancel that is user-started and forced.
     */
    static void forceCancelDailyBike(HomeTopBikeUsing using, View v){
        using.cancelDailyBike(true,true);
    }

    private void countSingleBikeTime(long startTime){
    }

    private void requestLockBluetooth(Order.Item order, Bike bike, boolean forced) {
    }

    private String getString(int resId){
        return null;
    }

    private int getHour(int totalTime){
        return 0;
    }

    private int getMin(int totalTime){
        return 0;
    }

    private int getSec(int totalTime){
        return 0;
    }

    /**
     * Static nested class with an explicit outer reference. The listener keeps the view alive for
     * as long as it stays registered.
     */
    static class BikeClickListener implements View.OnClickListener{
        final HomeTopBikeUsing outer;

        static {
            ELibrary.getLibrary().i1("NjA3");
        }

        BikeClickListener(HomeTopBikeUsing homeTopBikeUsing) {
            outer = homeTopBikeUsing;
        }

        @Override public void onClick(View v) {
        }
    }

    /**
     * Private constructor; get instances through create.
     */
    static final class UsingRunnable implements Runnable {
        private final HomeTopBikeUsing using;

        static {
            ELibrary.getLibrary().i1("NjA1");
        }

        private UsingRunnable(HomeTopBikeUsing using){
            this.using = using;
        }

        public static Runnable create(HomeTopBikeUsing using){
            return null;
        }

        @Override public void run() {
        }
    }

    /**
     * Same pattern as UsingRunnable: private constructor, instances only via create.
     */
    static final class UsingClickListener implements View.OnClickListener{
        private final HomeTopBikeUsing using;

        static {
            ELibrary.getLibrary().i1("NjA2");
        }

        private UsingClickListener(HomeTopBikeUsing using){
            this.using = using;
        }

        public static View.OnClickListener create(HomeTopBikeUsing using){
            return null;
        }

        @Override public void onClick(View v) {
        }
    }

    /**
     * Callback for the order update response; reaches the view through outer.
     */
    static class PutOrderAction implements Action1<PutAndPostOrderResponse>{
        final HomeTopBikeUsing outer;

        static {
            ELibrary.getLibrary().i1("NjA4");
        }

        PutOrderAction(HomeTopBikeUsing homeTopBikeUsing) {
            outer = homeTopBikeUsing;
        }

        @Override public void call(PutAndPostOrderResponse resp) {
        }
    }

    static class ErrorAction implements Action1<Throwable>{
        final HomeTopBikeUsing outer;

        static {
            ELibrary.getLibrary().i1("NjEy");
        }

        ErrorAction(HomeTopBikeUsing homeTopBikeUsing) {
            outer = homeTopBikeUsing;
        }

        @Override public void call(Throwable throwable) {
        }
    }

    static class CommandResponseAction implements Action1<BikeCommandResponse>{
        final HomeTopBikeUsing outer;
        /**
         * Fixed at construction: the text passed when the command was issued, not whatever the
         * view shows when the response arrives.
         */
        final CharSequence normalText;

        static {
            ELibrary.getLibrary().i1("NjEz");
        }

        CommandResponseAction(HomeTopBikeUsing homeTopBikeUsing, CharSequence normalText) {
            outer = homeTopBikeUsing;
            this.normalText = normalText;
        }

        @Override public void call(BikeCommandResponse bikeCommandResponse) {
        }
    }

    /**
     * Takes the same Integer type as CountdownAction below, so the two must not be swapped when
     * subscribing.
     */
    static class CountdownTickAction implements Action1<Integer>{
        final HomeTopBikeUsing outer;

        static {
            ELibrary.getLibrary().i1("NjEw");
        }

        CountdownTickAction(HomeTopBikeUsing homeTopBikeUsing) {
            outer = homeTopBikeUsing;
        }

        @Override public void call(Integer second) {
        }
    }

    static class CountdownAction implements Action1<Integer>{
        final HomeTopBikeUsing outer;

        static {
            ELibrary.getLibrary().i1("NjEx");
        }

        CountdownAction(HomeTopBikeUsing homeTopBikeUsing) {
            outer = homeTopBikeUsing;
        }

        @Override public void call(Integer integer) {
        }
    }

    /**
     * Captures order and bike at creation. Retry and cancel then act on the ride that failed, even
     * if the view's own fields change afterward.
     */
    static class ErrorBikeCommandAction implements Action1<Throwable>{
        final HomeTopBikeUsing outer;
        final CharSequence normalText;
        final Order.Item order;
        final Bike bike;

        static {
            ELibrary.getLibrary().i1("NjE3");
        }

        ErrorBikeCommandAction(HomeTopBikeUsing homeTopBikeUsing, CharSequence normalText, Order.Item order, Bike bike) {
            outer = homeTopBikeUsing;
            this.normalText = normalText;
            this.order = order;
            this.bike = bike;
        }

        @Override public void call(Throwable throwable) {
        }

        /**
         * Reaches the captured order and bike through outer.
         */
        static class RetryClickListener implements android.view.View.OnClickListener {
            final ErrorBikeCommandAction outer;

            static {
                ELibrary.getLibrary().i1("NjE1");
            }

            RetryClickListener(ErrorBikeCommandAction errorBikeCommandAction) {
                outer = errorBikeCommandAction;
            }

            @Override public void onClick(View v) {
            }

            /**
             * Three levels of outer lead back to the view: outer.outer.outer.
             */
            static class RetryInnerClickListener implements android.view.View.OnClickListener {
                final RetryClickListener outer;

                static {
                    ELibrary.getLibrary().i1("NjE0");
                }

                RetryInnerClickListener(RetryClickListener retryClickListener) {
                    outer = retryClickListener;
                }

                @Override public void onClick(View v) {
                }
            }
        }

        static class CancelClickListener implements android.view.View.OnClickListener {
            final ErrorBikeCommandAction outer;

            static {
                ELibrary.getLibrary().i1("NjE2");
            }

            CancelClickListener(ErrorBikeCommandAction errorBikeCommandAction) {
                outer = errorBikeCommandAction;
            }

            @Override public void onClick(View v) {
            }
        }
    }

    static class LockErrorAction implements Action1<Throwable>{
        final HomeTopBikeUsing outer;
        /**
         * Fixed at creation: whether the failed lock was requested by the user.
         */
        final boolean fromUser;

        static {
            ELibrary.getLibrary().i1("NjA5");
        }

        LockErrorAction(HomeTopBikeUsing homeTopBikeUsing, boolean fromUser) {
            outer = homeTopBikeUsing;
            this.fromUser = fromUser;
        }

        @Override public void call(Throwable throwable) {
        }
    }
}
