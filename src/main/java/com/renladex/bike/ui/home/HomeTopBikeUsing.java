/*
 * Shows the order in progress at the top of the home screen and drives its timers and bike
 * actions. refresh takes the order and bike from BikeManager, labels them and shows one of two
 * panels. A single ride counts seconds up and shows its cost and the balance. A daily rent counts
 * its seconds down; at zero it asks the server to rebill the order as a single ride and switches
 * panels. timeSubscribe holds at most one timer, which reset stops. Tapping the status text rings
 * the bike's bell.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.BluetoothLock;
import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.BikeCommandResponse;
import com.renladex.bike.api.volleyresponse.PutAndPostOrderResponse;
import com.renladex.bike.model.request.BikeCommand;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.model.response.RentalBillingRules;
import com.renladex.bike.model.response.UserInfo;
import com.renladex.bike.rx.ErrorCodeAction;
import com.renladex.bike.rx.TimerObservable;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.weight.BatteryView;
import com.renladex.bike.util.AESUtils;
import com.renladex.bike.util.NumericUtil;
import com.edog.ELibrary;
import com.luluyou.loginlib.ui.dialog.CommonDialog;
import com.luluyou.loginlib.ui.widget.LabelEditTextView;
import com.luluyou.loginlib.util.DebugLog;
import com.luluyou.loginlib.util.DialogUtil;
import com.luluyou.loginlib.util.ToastUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;

/**
 * Home screen view for the bike in use
 */
public class HomeTopBikeUsing extends LinearLayout {
    /**
     * The single-ride and daily-rent panels exclude each other: showHomeTopSingleUsingBike and
     * showHomeTopDailyUsing each hide one panel and show the other.
     */
    @BindView(R.id.singleusing) HomeTopSingleUsing homeTopSingleUsingBike;

    @BindView(R.id.dailyusing) HomeTopDailyUsing homeTopDailyUsing;

    @BindView(R.id.batteryview) BatteryView batteryView;

    @BindView(R.id.tv_bike_status) TextView tvBikeStatus;
    /**
     * Holds the finish-confirmation dialog that was shown last; the finish button's lambda sets
     * it.
     */
    public CommonDialog biekFinishDialog;
    private HomeTopPopWindow homeTopPopWindow;
    /**
     * Holds the last cancel-confirmation dialog that cancelDailyBike showed.
     */
    private CommonDialog packageTimeBikeFinishDialog;

    /**
     * Current Order
     */
    private Order.Item order;
    /**
     * Snapshots taken from BikeManager in refresh. retrunToSingleBike replaces order after
     * rebilling, and the click listeners read bike when they are tapped.
     */
    private Bike bike;

    /**
     * lable1 shows the bike code and lable2 the billing rule's name; refresh sets both.
     */
    @BindView(R.id.lable1) LabelEditTextView lable1;
    @BindView(R.id.lable2) LabelEditTextView lable2;

    private MainActivity activity;

    /**
     * The code that SingleRideTickAction passes to calculateOrderPrice every second; refresh and
     * retrunToSingleBike copy it from the order.
     */
    private String billingCode;
    /**
     * reset sets this flag and refresh clears it. SingleRideTickAction checks it, so a tick that
     * still arrives after reset changes nothing; CountdownAction does not check it.
     */
    private boolean stopCountTime;
    /**
     * The one running timer, counting up or counting down. Each count method unsubscribes the old
     * timer before storing a new one.
     */
    Subscription timeSubscribe;
    /**
     * The Bluetooth lock's connection, open until the lock answers.
     */
    private Subscription lockSubscribe;

    @BindView(R.id.tv_appeal) TextView tvAppeal;
    @BindView(R.id.viewswitcher) FrameLayout viewSwitcher;

    static {
        ELibrary.getLibrary().i1("NjE4");
    }

    public HomeTopBikeUsing(Context context) {
        super(context);
        initView();
    }

    public HomeTopBikeUsing(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.layout_home_top_bike_using, this);
        ButterKnife.bind(this);
        // The view must be placed in a MainActivity; in any other context this cast throws when
        // the view is built.
        activity = (MainActivity) getContext();
        tvBikeStatus.setOnClickListener(new BikeClickListener(this));
        // Finishing the rent returns the bike, once the rider confirms it.
        homeTopDailyUsing.getFinishBtn().setOnClickListener(v -> biekFinishDialog = CommonDialog.show(getContext(),
                CommonDialog.paramsBuilder(getContext())
                        .setTitle(getString(R.string.home_top_finish_confirm))
                        .setCancelButton(getString(R.string.cancel), null)
                        .setOkButton(getString(R.string.P1_1_D1_3), ok -> activity.processFinishBike(order, bike, false))
                        .build()));
        // Posting defers the selection until after construction, when it goes through the view's
        // message queue.
        post(SelectMarqueeRunnable.create(this));
    }

    private void showHomeTopSingleUsingBike(){
        homeTopDailyUsing.setVisibility(GONE);
        homeTopSingleUsingBike.setVisibility(VISIBLE);
        homeTopSingleUsingBike.refresh();
        // An order with no startedAt counts from the current time, so its ride starts showing at
        // zero seconds.
        countSingleBikeTime(order.startedAt == null ? TimerObservable.getSystemTime() : order.startedAt.getMillis());
    }

    /**
     * Selects the marquee text so that it scrolls.
     */
    static void selectMarquee(HomeTopBikeUsing using){
        using.findViewById(R.id.tv_use_bike_marquee).setSelected(true);
    }

    /**
     * Shows the current order of BikeManager: a single ride or a daily rent.
     */
    public void refresh(){
        // Both snapshots are overwritten on every call. With no order the method returns early and
        // leaves the panels and the running timer as they were.
        order = BikeManager.getInstance().getCurOrder();
        bike = BikeManager.getInstance().getCurBike();
        if (order == null) {
            return;
        }
        billingCode = order.billingCode;
        stopCountTime = false;
        lable1.setText(order.bikeCode);
        RentalBillingRules.Item rule = activity.getRentaBillingRuleByCode(billingCode);
        // Falls back to the raw billing code when the activity knows no rule for it.
        lable2.setText(rule == null ? billingCode : rule.name);
        if (bike != null) {
            // The last argument is the label; for example, a battery of 80 shows "80%".
            batteryView.animatePower(bike.battery, 20, true, bike.battery + "%");
        }
        // BikeManager decides the kind of order; any order that is not a single ride is treated as
        // a daily rent.
        if (BikeManager.orderIsSingleBike(order)) {
            showHomeTopSingleUsingBike();
        } else {
            showHomeTopDailyUsing(order);
        }
    }

    /**
     * Stops the ride's timer.
     */
    public void reset(){
        stopCountTime = true;
        if (timeSubscribe != null) {
            timeSubscribe.unsubscribe();
            timeSubscribe = null;
        }
    }

    public void showHomeTopDailyUsing(Order.Item order){
        homeTopSingleUsingBike.setVisibility(GONE);
        homeTopDailyUsing.setVisibility(VISIBLE);
        homeTopDailyUsing.refresh();
        // countdown is passed as the number of seconds the countdown starts from.
        countDailyBikeTime(order.countdown);
    }

    public void setHomeTopPopWindow(HomeTopPopWindow popwindow){
        homeTopPopWindow = popwindow;
        homeTopSingleUsingBike.setHomeTopPopWindow(popwindow);
        homeTopDailyUsing.setHomeTopPopWindow(popwindow);
    }

    /**
     * Handles three cases. A rider's unforced cancel only opens a confirmation, whose OK calls
     * back with forced set. A rider's forced cancel shows a loading dialog and asks the server. A
     * cancel from the countdown asks the server with no dialog at all.
     */
    public void cancelDailyBike(boolean fromUser ,boolean isForced) {
        if (order == null) {
            return;
        }
        // The rider is asked first; the forced cancel goes on to the server.
        if (fromUser && !isForced) {
            packageTimeBikeFinishDialog = CommonDialog.show(getContext(), CommonDialog.paramsBuilder(getContext())
                    .setTitle(getString(R.string.home_top_daily_cancel_confirm))
                    .setCancelButton(getString(R.string.cancel), null)
                    .setOkButton(getString(R.string.P1_1_D1_3), ForceCancelClickListener.create(this))
                    .build());
            return;
        }
        if (fromUser) {
            DialogUtil.showLoadingDialog(getContext());
        }
        com.renladex.bike.model.request.Order request = new com.renladex.bike.model.request.Order();
        request.orderId = String.valueOf(order.id);
        // A bike of kind 2 is rebilled under BILLINGCODE_SINGLEB; any other kind, or no bike,
        // under BILLINGCODE_SINGLE.
        request.billingCode = bike != null && 2 == bike.kind ? MainApplication.BILLINGCODE_SINGLEB : MainApplication.BILLINGCODE_SINGLE;
        // On success PutOrderAction calls retrunToSingleBike; on failure LockErrorAction dismisses
        // the loading dialog and shows the error only when fromUser is set.
        BikeManager.getInstance().modifyOrder(request).subscribe(new PutOrderAction(this), new LockErrorAction(this, fromUser));
    }

    /**
     * The order now bills as a single ride. A bike left locked during the rent stands where it
     * may not be returned.
     */
    private void retrunToSingleBike() {
        DialogUtil.dismisLoading();
        // The order is read again, so the rebilled billing code prices the ride from now on, and
        // its startedAt sets where the new timer starts.
        order = BikeManager.getInstance().getCurOrder();
        billingCode = order.billingCode;
        showHomeTopSingleUsingBike();
        // Uses the bike from the last refresh.
        if (bike != null && bike.isLocked) {
            showNotStopIegalLocation();
        }
    }

    /**
     * Counts the rent's seconds left down to 0 (endTime seconds from now).
     */
    private void countDailyBikeTime(double endTime){
        // The old timer is stopped before it is replaced, so two timers never write to the panels
        // at once.
        if (timeSubscribe != null) {
            timeSubscribe.unsubscribe();
        }
        timeSubscribe = TimerObservable.createReverseSecObservable(endTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountdownAction(this), new ErrorAction(this));
    }

    private void showNotStopIegalLocation(){
        CommonDialog.show(getContext(), CommonDialog.paramsBuilder(getContext())
                .setTitle(getString(R.string.home_top_not_legal_stop))
                .setOkButton(getString(R.string.i_konw), null)
                .build());
    }

    /**
     * ForceCancelClickListener's entry point; setting forced skips the confirmation, so the
     * dialog's OK does not open it again.
     */
    static void forceCancelDailyBike(HomeTopBikeUsing using, View v){
        using.cancelDailyBike(true,true);
    }

    /**
     * Counts the ride's seconds up from startTime (ms).
     */
    private void countSingleBikeTime(long startTime){
        if (timeSubscribe != null) {
            timeSubscribe.unsubscribe();
        }
        // The emitted value is taken as seconds ridden.
        timeSubscribe = TimerObservable.createSurplusSecObservable(startTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleRideTickAction(this), new ErrorAction(this));
    }

    /**
     * Locks the bike over Bluetooth through the unlock's lock session (BikeManager); once the lock
     * answers that it is locked, the connection closes and the server is told. Without a session
     * only the server is told.
     */
    void requestLockBluetooth(Order.Item order, Bike bike, boolean forced) {
        // With no lock session, the server call alone runs through the activity, with no loading
        // dialog.
        if (!BikeManager.getInstance().hasBluetoothLock()) {
            activity.lockBluetoothBike(order, bike, forced);
            return;
        }
        // The loading dialog is dismissed here on an answer other than success, or through
        // LockErrorAction on an error; on success activity.lockBluetoothBike is left to handle it.
        DialogUtil.showLoadingDialog(getContext());
        // The lock's answer and failures come on the radio's threads: both are handled on the main
        // thread, and a failure is shown to the rider.
        Action1<Throwable> lockError = throwable -> post(() -> new LockErrorAction(this, true).call(throwable));
        // The lock's answer comes through the callback passed to lock, and is compared as hex with
        // BluetoothLock.LOCKSUCCESS. The items emitted to subscribe are ignored; only its errors
        // are handled.
        lockSubscribe = BikeManager.getInstance().getCurBluetoothLock().lock(bytes -> post(() -> {
            // The connection closes on the first answer, whether or not it reports success.
            lockSubscribe.unsubscribe();
            if (BluetoothLock.LOCKSUCCESS.equals(AESUtils.toHex(bytes))) {
                activity.lockBluetoothBike(order, bike, forced);
            } else {
                DialogUtil.dismisLoading();
            }
        }), lockError).subscribe(Actions.empty(), lockError);
    }

    private String getString(int resId){
        return getContext().getString(resId);
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds; for example, 3725 gives 1, 2 and
     * 5.
     */
    private int getHour(int totalTime){
        return totalTime / 3600;
    }

    private int getMin(int totalTime){
        return totalTime % 3600 / 60;
    }

    private int getSec(int totalTime){
        return totalTime % 60;
    }

    static class BikeClickListener implements View.OnClickListener{
        /**
         * The callbacks below are static nested classes, and outer gives them the view's private
         * fields and methods.
         */
        final HomeTopBikeUsing outer;

        static {
            ELibrary.getLibrary().i1("NjA3");
        }

        BikeClickListener(HomeTopBikeUsing homeTopBikeUsing) {
            outer = homeTopBikeUsing;
        }

        /**
         * Rings the bike's bell; the status text says so until the answer comes.
         */
        @Override public void onClick(View v) {
            // With no bike, the tap does nothing.
            if (outer.bike == null) {
                return;
            }
            // The current status text is kept so that success, cancel and retry can each put it
            // back.
            CharSequence normalText = outer.tvBikeStatus.getText();
            outer.tvBikeStatus.setText(outer.getString(R.string.home_top_bell_ringing));
            // Sends a Beep command for this bike's id and code. A failure opens
            // ErrorBikeCommandAction's dialog, which offers a retry.
            ApiClient.requestPostBikeCommand(new BikeCommand.Builder(BikeCommand.CommandCode.Beep)
                    .bikeId(outer.bike.id).bikeCode(outer.bike.code).build())
                    .subscribe(new CommandResponseAction(outer, normalText),
                            new ErrorBikeCommandAction(outer, normalText, outer.order, outer.bike));
        }
    }

    static final class SelectMarqueeRunnable implements Runnable {
        private final HomeTopBikeUsing using;

        static {
            ELibrary.getLibrary().i1("NjA1");
        }

        private SelectMarqueeRunnable(HomeTopBikeUsing using){
            this.using = using;
        }

        public static Runnable create(HomeTopBikeUsing using){
            return new SelectMarqueeRunnable(using);
        }

        @Override public void run() {
            selectMarquee(using);
        }
    }

    /**
     * Same pattern as SelectMarqueeRunnable: private constructor, instances only via create.
     */
    static final class ForceCancelClickListener implements View.OnClickListener{
        private final HomeTopBikeUsing using;

        static {
            ELibrary.getLibrary().i1("NjA2");
        }

        private ForceCancelClickListener(HomeTopBikeUsing using){
            this.using = using;
        }

        public static View.OnClickListener create(HomeTopBikeUsing using){
            return new ForceCancelClickListener(using);
        }

        @Override public void onClick(View v) {
            forceCancelDailyBike(using, v);
        }
    }

    static class PutOrderAction implements Action1<PutAndPostOrderResponse>{
        final HomeTopBikeUsing outer;

        static {
            ELibrary.getLibrary().i1("NjA4");
        }

        PutOrderAction(HomeTopBikeUsing homeTopBikeUsing) {
            outer = homeTopBikeUsing;
        }

        /**
         * The response's content is not read; success alone switches the panel to the single ride.
         */
        @Override public void call(PutAndPostOrderResponse resp) {
            outer.retrunToSingleBike();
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

        /**
         * The timers fail only on a fault of their own: it is logged.
         */
        @Override public void call(Throwable throwable) {
            DebugLog.w("ride timer: " + throwable);
        }
    }

    static class CommandResponseAction implements Action1<BikeCommandResponse>{
        final HomeTopBikeUsing outer;
        final CharSequence normalText;

        static {
            ELibrary.getLibrary().i1("NjEz");
        }

        CommandResponseAction(HomeTopBikeUsing homeTopBikeUsing, CharSequence normalText) {
            outer = homeTopBikeUsing;
            this.normalText = normalText;
        }

        @Override public void call(BikeCommandResponse bikeCommandResponse) {
            // The status text goes back to what it was before the ring, then a toast confirms the
            // ring.
            outer.tvBikeStatus.setText(normalText);
            ToastUtil.showToast(outer.getString(R.string.home_top_bell_done));
        }
    }

    static class SingleRideTickAction implements Action1<Integer>{
        final HomeTopBikeUsing outer;

        static {
            ELibrary.getLibrary().i1("NjEw");
        }

        SingleRideTickAction(HomeTopBikeUsing homeTopBikeUsing) {
            outer = homeTopBikeUsing;
        }

        /**
         * A ride's second: minutes ridden, its cost by the billing rule, and the liandou balance
         * (an overdraft shows as a negative balance).
         */
        @Override public void call(Integer second) {
            if (outer.stopCountTime) {
                return;
            }
            UserInfo info = MainApplication.getApplication().getUserInfo();
            // With no UserInfo, or an overdraft that cannot be parsed, the overdraft counts as 0.
            double overdraft = info == null ? 0 : NumericUtil.parseDoubleFromString(info.overdraft, 0);
            // For example, an overdraft of 5 shows as -5; an overdraft of 0 shows creditAmount
            // instead.
            String liandou = overdraft > 0 ? "-" + NumericUtil.doubleRemovedTrailZero(overdraft)
                    : NumericUtil.doubleRemovedTrailZero(info == null ? "0" : info.creditAmount);
            // Minutes use integer division, so 119 seconds shows 1; the price is worked out from
            // the full seconds under billingCode.
            outer.homeTopSingleUsingBike.setDriveMessage(liandou, String.valueOf(second / 60),
                    NumericUtil.doubleRemovedTrailZero(BikeManager.getInstance().calculateOrderPrice(second, outer.billingCode)));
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

        /**
         * A second of the daily rent: the time left; at 0 the rent ends and the ride goes on as a
         * single ride.
         */
        @Override public void call(Integer second) {
            // countdown is read from outer.order on every tick. Math.max stops the value at zero,
            // so late ticks never show negative time; for example, a countdown of 7200 at second
            // 61 leaves 7139, shown as 1:58:59.
            int left = (int) Math.max(0, outer.order.countdown - second);
            outer.homeTopDailyUsing.timeView.setTime(outer.getHour(left), outer.getMin(left), outer.getSec(left));
            if (left == 0) {
                // At zero the rent is rebilled without a dialog or loading, and a failure stays
                // silent because fromUser is false.
                outer.cancelDailyBike(false, true);
            }
        }
    }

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
            // The dialog shows the failure's message. Cancel restores the status text, and OK
            // sends the beep again.
            CommonDialog.show(outer.getContext(), CommonDialog.paramsBuilder(outer.getContext())
                    .setTitle(outer.getString(R.string.home_top_bell_failed))
                    .setMessage(throwable.getMessage())
                    .setCancelButton(outer.getString(R.string.cancel), new CancelClickListener(this))
                    .setOkButton(outer.getString(R.string.retry), new RetryClickListener(this))
                    .build());
        }

        static class RetryClickListener implements View.OnClickListener {
            final ErrorBikeCommandAction outer;

            static {
                ELibrary.getLibrary().i1("NjE1");
            }

            RetryClickListener(ErrorBikeCommandAction errorBikeCommandAction) {
                outer = errorBikeCommandAction;
            }

            @Override public void onClick(View v) {
                // The retry uses the saved bike, order and text, not the view's current ones, so
                // it rings the bike whose command failed and chains a new error dialog if it fails
                // again.
                ApiClient.requestPostBikeCommand(new BikeCommand.Builder(BikeCommand.CommandCode.Beep)
                        .bikeId(outer.bike.id).bikeCode(outer.bike.code).build())
                        .subscribe(new CommandResponseAction(outer.outer, outer.normalText),
                                new ErrorBikeCommandAction(outer.outer, outer.normalText, outer.order, outer.bike));
            }

            static class RetryInnerClickListener implements View.OnClickListener {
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

        static class CancelClickListener implements View.OnClickListener {
            final ErrorBikeCommandAction outer;

            static {
                ELibrary.getLibrary().i1("NjE2");
            }

            CancelClickListener(ErrorBikeCommandAction errorBikeCommandAction) {
                outer = errorBikeCommandAction;
            }

            @Override public void onClick(View v) {
                // Only the status text is restored; no command is sent.
                outer.outer.tvBikeStatus.setText(outer.normalText);
            }
        }
    }

    static class LockErrorAction implements Action1<Throwable>{
        final HomeTopBikeUsing outer;
        final boolean fromUser;

        static {
            ELibrary.getLibrary().i1("NjA5");
        }

        LockErrorAction(HomeTopBikeUsing homeTopBikeUsing, boolean fromUser) {
            outer = homeTopBikeUsing;
            this.fromUser = fromUser;
        }

        /**
         * The rider sees why his request failed; a cancel the countdown asked for fails quietly.
         */
        @Override public void call(Throwable throwable) {
            // Serves both the rebill request and the Bluetooth lock, so the loading dialog either
            // one opened is dismissed here.
            DialogUtil.dismisLoading();
            if (fromUser) {
                // The error goes to ErrorCodeAction with this view's context.
                new ErrorCodeAction(outer.getContext()).call(throwable);
            }
        }
    }
}
