package com.renladex.bike.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renladex.bike.R;
import com.renladex.bike.TestSupport;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.model.response.BikeStation;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.ui.bike.BikeFinishActivity;
import com.renladex.bike.ui.dialog.ShareDialog;
import com.renladex.bike.ui.home.BikeManager;
import com.renladex.bike.ui.navi.RouteNaviActivity;
import com.renladex.bike.ui.station.BikeStationActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import org.joda.time.DateTime;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Ending a ride against the stand-in server: the parking stations, the lock at a station or the forced lock
 * away from one, the finished trip, and the parking fine.
 */
@RunWith(RobolectricTestRunner.class)
public class RideEndTest {

    @After
    public void tearDown() {
        System.clearProperty("bike.location");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lockAtStationCompletesOrderAndShowsFinishedTrip() throws Exception {
        String session = ride("13900130001", "2013");
        BikeStationActivity stations = openStations();
        stations.findViewById(R.id.map_navi_mode).performClick();
        TestSupport.started(RouteNaviActivity.class);
        slide(stations.findViewById(R.id.slide_view));

        ActivityController<BikeFinishActivity> finish = finishedTrip();
        JsonObject order = order(session);
        assertEquals("Completed", order.get("status").getAsString());
        assertTrue(order.get("isValidParking").getAsBoolean());
        // The server's price of one started half hour, the ride's few seconds rounded up to a minute.
        assertEquals("单次骑行已结束 1连豆 本次骑行消费 骑行1分钟 分享行程 ", TestSupport.texts((View) finish.get().findViewById(R.id.tv_title).getParent()));

        // Share to a WeChat chat: the trip share reaches the server, the request goes to the WeChat stand-in.
        finish.get().findViewById(R.id.share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShareDialog share = (ShareDialog) finish.get().getSupportFragmentManager().findFragmentByTag("ShareDialog");
        share.getView().findViewById(R.id.wechat).performClick();
        String tripId = order.getAsJsonArray("trips").get(0).getAsJsonObject().get("id").getAsString();
        TestSupport.idleUntil("the trip shared", () -> {
            try {
                return TestSupport.api("GET", "/me/sharedtrip", session, null).toString().contains("\"id\":\"" + tripId + "\"");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        finish.destroy();
    }

    @Test
    public void lockNearStationOffersForcedLock() throws Exception {
        System.setProperty("bike.location", "31.2315,121.4737");
        String session = ride("13900130002", "2113");
        BikeStationActivity stations = openStations();
        slide(stations.findViewById(R.id.slide_view));
        Dialog dialog = waitForDialog("立即锁车");
        click(dialog, "立即锁车");

        ActivityController<BikeFinishActivity> finish = finishedTrip();
        JsonObject order = order(session);
        assertEquals("Completed", order.get("status").getAsString());
        assertEquals(false, order.get("isValidParking").getAsBoolean());
        finish.destroy();
    }

    @Test
    public void parkingFineNotPaidShowsPaymentError() throws Exception {
        ride("13900130003", "2213");
        PortagePayActivity.launchFrom(Robolectric.setupActivity(android.app.Activity.class));
        PortagePayActivity pay = TestSupport.started(PortagePayActivity.class);
        assertEquals("¥5", ((TextView) pay.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("400-000-0000", ((TextView) pay.findViewById(R.id.tvPhoneNumber)).getText().toString());
        pay.findViewById(R.id.tvPhoneNumber).performClick();
        TestSupport.idleUntil("the dialer", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("tel:400-000-0000", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        android.view.ViewGroup methods = (android.view.ViewGroup) ((android.view.ViewGroup) pay.findViewById(R.id.payview)).getChildAt(0);
        methods.getChildAt(1).performClick();
        pay.findViewById(R.id.btn_bottom).performClick();
        Dialog error = waitForDialog("调度费未支付成功");
        click(error, "取消");
        assertTrue(pay.isFinishing());
    }

    @Test
    public void finishedTripRoundsTimeUpToMinutesAndMarksDiscount() throws Exception {
        BikeFinishActivity finish = Robolectric.buildActivity(BikeFinishActivity.class).setup().get();
        Order.Item order = new Order.Item();
        order.startedAt = new DateTime(0);
        Order.Bill bill = new Order.Bill();
        bill.amount = 2;
        bill.actualAmount = 1.5;
        bill.discount = 0.5;
        order.bills = Collections.singletonList(bill);
        Field field = BikeFinishActivity.class.getDeclaredField("order");
        field.setAccessible(true);
        field.set(finish, order);
        TextView time = finish.findViewById(R.id.tv_bike_time);
        String[] shown = {"骑行2分钟", "骑行1小时", "骑行2小时5分钟", "骑行0小时0分钟"};
        long[] millis = {61_000, 3_600_000, 124 * 60_000 + 1, 0};
        for (int i = 0; i < millis.length; i++) {
            order.completedAt = new DateTime(millis[i]);
            call(finish, "displayBikeTime");
            assertEquals(shown[i], time.getText().toString());
        }

        call(finish, "displayPrice");
        call(finish, "displaySeasonTicks");
        assertEquals("1.5连豆", ((TextView) finish.findViewById(R.id.tv_display_price)).getText().toString());
        TextView full = finish.findViewById(R.id.tv_real_price);
        assertEquals("本次骑行原价2连豆", full.getText().toString());
        assertTrue((full.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.VISIBLE, finish.findViewById(R.id.iv_season_ticks_icon).getVisibility());
    }

    private static void call(Object target, String method) throws Exception {
        Method m = target.getClass().getDeclaredMethod(method);
        m.setAccessible(true);
        m.invoke(target);
    }

    /** A member with a deposit and the app settings, riding this bike by single billing; the order id. */
    private static String ride(String mobile, String bikeId) throws Exception {
        String session = TestSupport.signInApp(mobile);
        TestSupport.paid(session, "Foregift", "199");
        AtomicReference<Object> settings = new AtomicReference<>();
        AppSettings.getInstance().requetAppSettings(true).subscribe(settings::set);
        TestSupport.idleUntil("the app settings", () -> settings.get() != null);
        String orderId = TestSupport.api("POST", "/bikeCommands", session,
                "{\"code\":\"Unlock\",\"bikeId\":\"" + bikeId + "\",\"billingCode\":\"Time30B\"}")
                .getAsJsonObject().getAsJsonObject("data").get("orderId").getAsString();
        AtomicReference<Object> current = new AtomicReference<>();
        BikeManager.getInstance().requestOrderAndBike(orderId).subscribe(current::set);
        TestSupport.idleUntil("the order and bike", () -> current.get() != null);
        return session;
    }

    private static BikeStationActivity openStations() {
        AtomicReference<ArrayList<BikeStation>> stations = new AtomicReference<>();
        ApiClient.requestGetBikeStations(com.renladex.bike.model.request.BikeStation.newInstance(31.2304, 121.4737))
                .subscribe(response -> stations.set(new ArrayList<>(response.results)));
        TestSupport.idleUntil("the stations", () -> stations.get() != null);
        BikeStationActivity.launchFrom(Robolectric.setupActivity(android.app.Activity.class), stations.get());
        BikeStationActivity activity = TestSupport.started(BikeStationActivity.class);
        activity.findViewById(R.id.map_logo).performClick();
        TestSupport.runStartedServices();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ActivityController<BikeFinishActivity> finishedTrip() {
        TestSupport.idleUntil("the finished trip", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ActivityController<BikeFinishActivity> finish = Robolectric.buildActivity(BikeFinishActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        TextView price = finish.get().findViewById(R.id.tv_display_price);
        TestSupport.idleUntil("the price", () -> price.getText().length() > 0);
        return finish;
    }

    private static JsonObject order(String session) throws Exception {
        return TestSupport.api("GET", "/me/orders?includes=bills&includes=trips", session, null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject();
    }

    private static Dialog waitForDialog(String text) {
        TestSupport.idleUntil(text, () -> ShadowDialog.getLatestDialog() != null
                && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
    }

    /** Drags the slider's thumb to the right end. */
    private static void slide(View view) {
        long now = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, view.getWidth(), y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.getWidth(), y, 0));
    }
}
