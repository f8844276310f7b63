package com.renladex.bike.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.graphics.Paint;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.NaviLatLng;
import com.google.gson.JsonObject;
import com.renladex.bike.R;
import com.renladex.bike.TestSupport;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.event.OrderPushEvent;
import com.renladex.bike.event.WifiStateChangedEvent;
import com.renladex.bike.model.push.OrderPush;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.ui.bike.BikeFinishActivity;
import com.renladex.bike.ui.dialog.ShareDialog;
import com.renladex.bike.ui.home.BikeManager;
import com.renladex.bike.ui.navi.RouteNaviActivity;
import com.renladex.bike.ui.station.BikeStationActivity;
import com.renladex.bike.ui.user.wallet.WalletTest;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import de.greenrobot.event.EventBus;

/**
 * Ending a ride from the home screen against the stand-in server: the parking stations, the lock at a
 * station or the forced lock beside one, the finished trip and its share, and the parking fine away
 * from every station (WalletTest.PaidAlipay plays a paying Alipay).
 */
@RunWith(RobolectricTestRunner.class)
public class RideEndTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity main;
    private String session;

    @After
    public void tearDown() {
        System.clearProperty("bike.location");
        if (main != null) {
            new Instrumentation().callActivityOnDestroy(main);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lockAtStationCompletesOrderAndShowsFinishedTrip() throws Exception {
        rideFromHome("13900130001", "2013");
        BikeStationActivity stations = stationsWithFix();
        stations.findViewById(R.id.map_navi_mode).performClick();
        TestSupport.started(RouteNaviActivity.class);
        slide(stations.findViewById(R.id.slide_view));

        ActivityController<BikeFinishActivity> finish = finishedTrip();
        JsonObject order = order();
        assertEquals("Completed", order.get("status").getAsString());
        assertTrue(order.get("isValidParking").getAsBoolean());
        // The server's price of one started half hour; the ride's few seconds rounded up to a minute.
        assertEquals("单次骑行已结束 1连豆 本次骑行消费 骑行1分钟 分享行程 ",
                TestSupport.texts((View) finish.get().findViewById(R.id.tv_title).getParent()));

        // Share to a WeChat chat: the trip share reaches the server, then the request goes to WeChat.
        finish.get().findViewById(R.id.share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShareDialog share = (ShareDialog) finish.get().getSupportFragmentManager().findFragmentByTag("ShareDialog");
        share.getView().findViewById(R.id.wechat).performClick();
        String tripId = order.getAsJsonArray("trips").get(0).getAsJsonObject().get("id").getAsString();
        TestSupport.idleUntil("the trip shared", () -> {
            try {
                return TestSupport.reports("sharedTrips", session).toString().contains("\"id\":\"" + tripId + "\"");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        finish.destroy();
    }

    @Test
    public void lockBesideStationOffersForcedLockAndParkingFine() throws Exception {
        // Outside the station's area but near it.
        System.setProperty("bike.location", "31.2315,121.4737");
        rideFromHome("13900130002", "2113");
        slide(stationsWithFix().findViewById(R.id.slide_view));
        click(dialog("您不在停车点内"), "立即锁车");

        ActivityController<BikeFinishActivity> finish = finishedTrip();
        JsonObject order = order();
        assertFalse(order.get("isValidParking").getAsBoolean());
        // The ride alone: the parking fine is paid on its own, no bill of the order.
        assertEquals("1连豆", ((TextView) finish.get().findViewById(R.id.tv_display_price)).getText().toString());
        finish.destroy();
    }

    @Test
    @Config(shadows = WalletTest.PaidAlipay.class)
    public void lockAwayFromStationsAsksTheFineAndEndsTheRideOncePaid() throws Exception {
        System.setProperty("bike.location", "31.2600,121.5000");
        rideFromHome("13900130003", "2213");
        main.findViewById(R.id.lock_bt).performClick();
        click(dialog("您不在停车点内，锁车将收取调度费¥5"), "支付调度费");
        assertEquals("Confirmed", order().get("status").getAsString());

        PortagePayActivity pay = TestSupport.started(PortagePayActivity.class);
        assertEquals("¥5", ((TextView) pay.findViewById(R.id.tv_amount)).getText().toString());
        pay.findViewById(R.id.tvPhoneNumber).performClick();
        TestSupport.idleUntil("the dialer", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("tel:400-000-0000", shadowOf(app).getNextStartedActivity().getDataString());

        // WeChat Pay: no WeChat app takes the order, the fine stays unpaid.
        View payButton = pay.findViewById(R.id.btn_bottom);
        assertFalse(payButton.isEnabled());
        ((ViewGroup) ((ViewGroup) pay.findViewById(R.id.payview)).getChildAt(0)).getChildAt(1).performClick();
        payButton.performClick();
        click(dialog("调度费未支付成功"), "取消");
        assertTrue(pay.isFinishing());

        // Alipay pays the fine; the next lock ends the ride where it is, asking nothing more.
        main.findViewById(R.id.lock_bt).performClick();
        click(dialog("您不在停车点内，锁车将收取调度费¥5"), "支付调度费");
        pay = TestSupport.started(PortagePayActivity.class);
        ((ViewGroup) ((ViewGroup) pay.findViewById(R.id.payview)).getChildAt(0)).getChildAt(0).performClick();
        pay.findViewById(R.id.btn_bottom).performClick();
        dialog("调度费支付成功");
        main.findViewById(R.id.lock_bt).performClick();
        TestSupport.idleUntil("the lock's answer", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        JsonObject order = order();
        assertEquals("Completed", order.get("status").getAsString());
        assertFalse(order.get("isValidParking").getAsBoolean());
        pushCompleted(order);
        finishedTrip().destroy();
    }

    @Test
    public void lockRetryWithWifiOffShowsWifiHelp() throws Exception {
        // More than 500 m from the nearest station: no station near enough to park at.
        System.setProperty("bike.location", "31.2230,121.4737");
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        rideFromHome("13900130004", "2313");
        slide(stationsWithFix().findViewById(R.id.slide_view));
        click(dialog("您不在停车点内，锁车将收取调度费¥5"), "打开WiFi后重试");

        // The help dialog's button (lock again) waits for Wi-Fi.
        TextView again = dialog("已打开WiFi，再锁一次").findViewById(R.id.btn_confirm);
        assertFalse(again.isEnabled());
        EventBus.getDefault().post(new WifiStateChangedEvent(WifiManager.WIFI_STATE_ENABLED));
        assertTrue(again.isEnabled());
        again.performClick();
        // Tried again from the same place: the same answer.
        dialog("您不在停车点内，锁车将收取调度费¥5");
    }

    @Test
    public void lockPushedToHomeOpensFinishedTripOfTheOrder() throws Exception {
        rideFromHome("13900230001", "2301");
        // The bike is locked in the station beside the rider; the server's push names the order.
        TestSupport.api("POST", "/bikeCommands", session, "{\"code\":\"Lock\",\"bikeId\":\"2301\",\"latitude\":31.2305,\"longitude\":121.4738}");
        // An order closed with no notes (the field is absent) is an ordinary finished trip.
        dropClosedNotes(order());
        pushCompleted(order());

        ActivityController<BikeFinishActivity> finish = finishedTrip();
        assertEquals("单次骑行已结束 1连豆 本次骑行消费 骑行1分钟 分享行程 ",
                TestSupport.texts((View) finish.get().findViewById(R.id.tv_title).getParent()));
        finish.destroy();
    }

    @Test
    public void stationNavigationWalksFromTheFixToTheStationUnderOneTitleBar() throws Exception {
        rideFromHome("13900230004", "2304");
        stationsWithFix().findViewById(R.id.map_navi_mode).performClick();
        RouteNaviActivity navi = TestSupport.started(RouteNaviActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        // The navigation SDK has the walk from the rider's fix to the nearest station and guides along it.
        AMapNavi amapNavi = AMapNavi.getInstance(app);
        NaviLatLng start = ReflectionHelpers.getField(amapNavi, "start");
        NaviLatLng end = ReflectionHelpers.getField(amapNavi, "end");
        assertEquals("31.2304,121.4737 31.2305,121.4738", start.getLatitude() + "," + start.getLongitude()
                + " " + end.getLatitude() + "," + end.getLongitude());
        assertEquals(NaviType.GPS, (int) ReflectionHelpers.getField(amapNavi, "naviType"));
        // One title bar: the screen's first view is its layout's bar.
        ViewGroup screen = (ViewGroup) ((ViewGroup) navi.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(navi.findViewById(R.id.navigationBar), screen.getChildAt(0));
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

    /** A member with a deposit rides this Bluetooth bike once; the home screen shows the ride's lock button. */
    private void rideFromHome(String mobile, String bikeId) throws Exception {
        // Home screens that earlier tests left open end first, as a device runs one: they would answer
        // this ride's order events too.
        Map<Object, ?> subscribers = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            if (subscriber instanceof MainActivity) {
                new Instrumentation().callActivityOnDestroy((MainActivity) subscriber);
            }
        }
        session = TestSupport.signInApp(mobile);
        TestSupport.paid(session, "Foregift", "199");
        TestSupport.api("POST", "/bikeCommands", session,
                "{\"code\":\"Unlock\",\"bikeId\":\"" + bikeId + "\",\"billingCode\":\"Time30B\"}");
        main = TestSupport.startFromLauncher();
        TestSupport.idleUntil("the lock button", () -> main.findViewById(R.id.lock_bt).isShown());
    }

    /** The lock button: the stations near the rider, then the rider's fix on their map. */
    private BikeStationActivity stationsWithFix() {
        main.findViewById(R.id.lock_bt).performClick();
        BikeStationActivity stations = TestSupport.started(BikeStationActivity.class);
        stations.findViewById(R.id.map_logo).performClick();
        TestSupport.runStartedServices();
        shadowOf(Looper.getMainLooper()).idle();
        return stations;
    }

    private ActivityController<BikeFinishActivity> finishedTrip() {
        TestSupport.idleUntil("the finished trip", () -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<BikeFinishActivity> finish =
                Robolectric.buildActivity(BikeFinishActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        TextView price = finish.get().findViewById(R.id.tv_display_price);
        TestSupport.idleUntil("the price", () -> price.getText().length() > 0);
        return finish;
    }

    /** The server's push that the order is completed, as it reaches the home screen. */
    private static void pushCompleted(JsonObject order) {
        OrderPush.Data push = new OrderPush.Data();
        push.id = order.get("id").getAsString();
        push.status = OrderStatus.Completed;
        EventBus.getDefault().post(new OrderPushEvent(push));
        TestSupport.idleUntil("the home past the completed order", () -> BikeManager.getInstance().getCurOrder() == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The server keeps the order with no closing notes. */
    private static void dropClosedNotes(JsonObject order) throws Exception {
        Object server = System.getProperties().get("bike.server");
        Object state = ReflectionHelpers.getField(server, "state");
        ExecutorService thread = ReflectionHelpers.getField(server, "executor");
        thread.submit(() -> {
            for (Object stored : (List<?>) ReflectionHelpers.getField(state, "orders")) {
                if (order.get("id").getAsInt() == (int) ReflectionHelpers.getField(stored, "id")) {
                    ReflectionHelpers.setField(stored, "closedNotes", null);
                }
            }
        }).get();
    }

    private JsonObject order() throws Exception {
        return TestSupport.api("GET", "/me/orders?includes=bills&includes=trips", session, null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject();
    }

    private static Dialog dialog(String text) {
        TestSupport.idleUntil(text, () -> ShadowDialog.getLatestDialog() != null
                && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
    }

    private static void call(Object target, String method) throws Exception {
        Method m = target.getClass().getDeclaredMethod(method);
        m.setAccessible(true);
        m.invoke(target);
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
