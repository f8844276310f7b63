package com.renladex.bike.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.polidea.rxandroidble.RxBleScanResult;
import com.renladex.bike.BluetoothLock;
import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.TestSupport;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.event.OrderPushEvent;
import com.renladex.bike.model.LLBluetoothDevice;
import com.renladex.bike.model.push.OrderPush;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.ui.BikeConfirmActivity;
import com.renladex.bike.ui.FeedbackActivity;
import com.renladex.bike.ui.dialog.BikeMthodDialog;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.bike.BikeParkingPhotoActivity;
import com.renladex.bike.ui.station.BikeStationActivity;
import com.renladex.bike.ui.unlock.BluetoothUnlockActivity;
import com.renladex.bike.util.AESUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import de.greenrobot.event.EventBus;

/**
 * The home top panel: a tapped bike reserved (once, or a daily rent through its confirm screen) and
 * cancelled; while the signed-in member has an order on the server: riding once, riding on a daily
 * rent; and what its buttons send.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTopPopWindowTest {

    private MainActivity main;
    private String session;
    private String orderId;

    @After
    public void tearDown() {
        // The screen goes as the system ends it: its panels' timers stop, the order is dropped.
        System.clearProperty("bike.ble.locks");
        new Instrumentation().callActivityOnDestroy(main);
        System.clearProperty("bike.location");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappedBikeIsReservedAndCancelLeavesNoOrderForTheNextUnlock() throws Exception {
        HomeTopSubscribeView subscribe = tapBikeAs("13900220001", "22001");
        assertEquals("车辆为您保留15分钟", subscribe.tvKeepTime.getText().toString());
        // A bike only selected is no order's bike: a Bluetooth unlock looks for any lock around.
        BluetoothUnlockActivity unlock = Robolectric.buildActivity(BluetoothUnlockActivity.class).setup().get();
        clickInDialog(unlock.getString(R.string.unlock_un_find_device), unlock.getString(R.string.i_konw));
        subscribe.cbSubscribe.performClick();
        TestSupport.idleUntil("the reservation's countdown",
                () -> subscribe.timeView.isShown() && subscribe.timeView.getText().toString().startsWith("00:14:"));
        JsonObject reserved = TestSupport.api("GET", "/me/orders?status=Pending", session, null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("22001", reserved.get("bikeCode").getAsString());
        assertEquals("Time30", reserved.get("billingCode").getAsString());
        orderId = reserved.get("id").getAsString();

        subscribe.cbSubscribe.performClick();
        clickInDialog("确定取消预约吗？", "确定");
        TestSupport.idleUntil("the reservation panel gone", () -> !subscribe.isShown());
        assertEquals("Cancelled", order().get("status").getAsString());
        // No order is held any more: a daily rent's unlock asks for the rent's confirmation first.
        main.selectTab("BR0001");
        main.findViewById(R.id.unlock_qr).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BikeConfirmActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void dailyRentIsReservedOnTheConfirmScreen() throws Exception {
        HomeTopSubscribeView subscribe = tapBikeAs("13900220002", "22002");
        // The daily package is picked and confirmed in the daily dialog.
        main.findViewById(R.id.rb_daily).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BikeMthodDialog) {
                ((RecyclerView) fragment.getView().findViewById(R.id.recyclerview)).getChildAt(0).performClick();
                fragment.getView().findViewById(R.id.btn_confirm).performClick();
            }
        }
        subscribe.cbSubscribe.performClick();
        BikeConfirmActivity confirm = TestSupport.started(BikeConfirmActivity.class);
        assertEquals("22002", ((TextView) confirm.findViewById(R.id.tv_bikecode)).getText().toString());
        assertEquals("4小时套餐", ((TextView) confirm.findViewById(R.id.tv_package_time_type)).getText().toString());
        confirm.findViewById(R.id.btn_confirm).performClick();
        TestSupport.idleUntil("the order posted", confirm::isFinishing);
        JsonObject reserved = TestSupport.api("GET", "/me/orders?status=Pending", session, null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("22002", reserved.get("bikeCode").getAsString());
        assertEquals("BR0001", reserved.get("billingCode").getAsString());
        // Back on the home screen the reservation counts down.
        new Instrumentation().callActivityOnPause(main);
        new Instrumentation().callActivityOnResume(main);
        TestSupport.idleUntil("the reservation's countdown",
                () -> subscribe.timeView.isShown() && subscribe.timeView.getText().toString().startsWith("00:14:"));
    }

    @Test
    public void singleRideShowsCostRingsBellAndFollowsTheServer() throws Exception {
        start("13900110002", "11002", "Time30B", true);
        TestSupport.idleUntil("the ride's message", () -> shown(R.id.bike_info) && message().length() > 0);
        TextView message = main.findViewById(R.id.bike_info);
        assertTrue(texts(main.findViewById(R.id.viewswitcher)).contains("11002"));
        assertEquals("已骑行0分钟，费用1，连豆20", message.getText().toString());
        // A Bluetooth bike ridden once is returned with the lock button.
        assertTrue(main.findViewById(R.id.lock_bt).isShown());
        // Time30B bills 1 per started 1800 s.
        HomeTopBikeUsing using = (HomeTopBikeUsing) main.findViewById(R.id.singleusing).getParent().getParent();
        new HomeTopBikeUsing.SingleRideTickAction(using).call(1801);
        assertEquals("已骑行30分钟，费用2，连豆20", message.getText().toString());

        // The bike has come along with the rider (the ride's track), so its bell can be rung from here.
        TestSupport.api("POST", "/me/bikeTracks", session, "{\"latitude\":31.2304,\"longitude\":121.4737}");
        using.tvBikeStatus.performClick();
        assertEquals("响铃中…", using.tvBikeStatus.getText().toString());
        TestSupport.idleUntil("the bell's answer", () -> "车铃已响".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("响铃找车", using.tvBikeStatus.getText().toString());

        main.findViewById(R.id.tv_appeal).performClick();
        Intent appeal = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), appeal.getComponent().getClassName());
        assertEquals("11002", appeal.getStringExtra("BIKECODE"));

        // The bike is locked back where it came from (outside any station, forced); the push names the order.
        TestSupport.api("POST", "/bikeCommands", session,
                "{\"code\":\"Lock\",\"bikeCode\":\"11002\",\"isForced\":true,\"latitude\":31.2521,\"longitude\":121.4961}");
        OrderPush.Data push = new OrderPush.Data();
        push.id = orderId;
        push.status = OrderStatus.Completed;
        EventBus.getDefault().post(new OrderPushEvent(push));
        TestSupport.idleUntil("the no-ride panel", () -> !message.isShown() && main.findViewById(R.id.home_top_address).isShown());
        assertTrue(main.findViewById(R.id.unlock_container).isShown());
    }

    @Test
    public void dailyRentCountsDownAndCancelGoesBackToSingleRide() throws Exception {
        start("13900110003", "11003", "BR0001", true);
        TestSupport.idleUntil("the rent's time left", () -> shown(R.id.timeview)
                && ((TextView) main.findViewById(R.id.timeview)).getText().toString().startsWith("03:59:"));
        TextView time = main.findViewById(R.id.timeview);
        TextView tip = main.findViewById(R.id.tv_tip);
        assertTrue(tip.getText().toString().startsWith("4小时套餐 5连豆，"));
        ClickableSpan[] links = ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class);
        assertEquals(3, links.length);
        // The seconds left, as hours, minutes and seconds.
        HomeTopBikeUsing using = (HomeTopBikeUsing) main.findViewById(R.id.dailyusing).getParent().getParent();
        double left = BikeManager.getInstance().getCurOrder().countdown;
        new HomeTopBikeUsing.CountdownAction(using).call((int) left - (2 * 3600 + 58 * 60 + 59));
        assertEquals("02:58:59", time.getText().toString());

        // Finishing the rent goes on to return the bike at a station near the rider.
        main.findViewById(R.id.btn_bike_finish).performClick();
        clickInDialog("确定结束用车并还车吗？", "确定");
        TestSupport.idleUntil("the stations", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(BikeStationActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        links[2].onClick(tip);
        clickInDialog("提前结束套餐后将按单次用车计费，确定结束吗？", "确定");
        TestSupport.idleUntil("the single ride", () -> shown(R.id.bike_info) && !time.isShown());
        assertEquals("Time30", order().get("billingCode").getAsString());
    }

    @Test
    public void dailyBluetoothLockClosesTheLockThenLocksOnTheServer() throws Exception {
        System.setProperty("bike.ble.locks", "GB_0023");
        TestSupport.paid(TestSupport.signIn("13900230002"), "Foregift", "199");
        start("13900230002", "23002", "BR0002", true);
        // The lock session the Bluetooth unlock leaves: the lock in reach, with the bike's key.
        RxBleScanResult found = MainApplication.bleClient.scanBleDevices().toBlocking().first();
        BluetoothLock lock = new BluetoothLock(main, new LLBluetoothDevice(found.getRssi(), found.getBleDevice().getBluetoothDevice(), null),
                MainApplication.bleClient, "c32c18e3c2cbc3a357bcab0d3a49da22");
        BikeManager.getInstance().setCurBluetoothLock(lock);
        TestSupport.idleUntil("the lock button", () -> shown(R.id.lock_bt));
        main.findViewById(R.id.lock_bt).performClick();

        TestSupport.idleUntil("the bike locked on the server", () -> bikeLockStatus("2302").equals("Locked"));
        // The lock answered the lock command; the package ride goes on.
        assertEquals(BluetoothLock.LOCKSUCCESS, AESUtils.toHex(((BluetoothGattCharacteristic) ReflectionHelpers.getField(lock, "nCharacteristic")).getValue()));
        assertEquals("Confirmed", order().get("status").getAsString());
    }

    @Test
    public void reservedBikesWindowShowsItsParkingPhotoAndItsTapOpensIt() throws Exception {
        TestSupport.paid(TestSupport.signIn("13900230003"), "Foregift", "199");
        start("13900230003", "23003", "Time30", false);
        TestSupport.idleUntil("the reserved bike's window", () -> ReflectionHelpers.getField(main, "mOrderedBikeMarker") != null
                && (boolean) ReflectionHelpers.getField(ReflectionHelpers.getField(main, "mOrderedBikeMarker"), "infoWindowShown"));
        Marker bike = ReflectionHelpers.getField(main, "mOrderedBikeMarker");

        // The map draws the window from the adapter the screen gave it, and hands a tap on it to the listener.
        AMap map = ((MapView) main.findViewById(R.id.map)).getMap();
        AMap.InfoWindowAdapter window = ReflectionHelpers.getField(map, "infoWindowAdapter");
        assertNull(window.getInfoWindow(bike));
        assertEquals("停车照片 停在路口东侧 ", TestSupport.texts(window.getInfoContents(bike)));
        ((AMap.OnInfoWindowClickListener) ReflectionHelpers.getField(map, "onInfoWindowClickListener")).onInfoWindowClick(bike);
        Intent photo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BikeParkingPhotoActivity.class.getName(), photo.getComponent().getClassName());
        // The photo's address as the image loader takes it: the server's URL of the seed's file.
        assertEquals(System.getProperty("bike.system.url") + "/files/a7.png", ((Bike) photo.getParcelableExtra(Bike.INTENT_KEY_PARCELABLE_BIKE)).photoUrl);
    }

    /**
     * A member ready to ride (real name, deposit and liandou) starts the app beside bike 22001 and
     * 22002 and taps this one on the map; the top panel's reservation view, once it offers the bike.
     */
    private HomeTopSubscribeView tapBikeAs(String mobile, String bikeCode) throws Exception {
        session = TestSupport.signInApp(mobile);
        TestSupport.api("PUT", "/me", session, "{\"realName\":\"王五\",\"idCardNo\":\"310101199001011236\"}");
        TestSupport.paid(session, "Foregift", "199");
        TestSupport.paid(session, "Credit", "20");
        System.setProperty("bike.location", "31.2800,121.5300");
        main = TestSupport.startFromLauncher();
        AMap map = ((MapView) main.findViewById(R.id.map)).getMap();
        Marker[] bike = new Marker[1];
        TestSupport.idleUntil("the member's rule and bike " + bikeCode, () -> {
            for (Marker marker : map.getMapScreenMarkers()) {
                if (marker.getObject() instanceof Bike && bikeCode.equals(((Bike) marker.getObject()).code)) {
                    bike[0] = marker;
                }
            }
            return bike[0] != null && BikeManager.getInstance().isCurRentalBillingRulesCodeLegal()
                    && MainApplication.getApplication().getUserInfo() != null;
        });
        // The map hands a tap on the bike to the listener the screen gave it.
        ((AMap.OnMarkerClickListener) ReflectionHelpers.getField(map, "onMarkerClickListener")).onMarkerClick(bike[0]);
        HomeTopSubscribeView subscribe = main.mTopUseBikeView.getmHomeTopSubscribeView();
        TestSupport.idleUntil("the bike offered", () -> subscribe.isShown() && "预约".contentEquals(subscribe.cbSubscribe.getText()));
        return subscribe;
    }

    /** The member signs in with an order on a bike of ours, made as the app makes it (reserved, then unlocked); the app starts. */
    private HomeTopPopWindow start(String mobile, String bikeCode, String billingCode, boolean unlock) throws Exception {
        session = TestSupport.signInApp(mobile);
        String bike = "\"bikeCode\":\"" + bikeCode + "\",\"billingCode\":\"" + billingCode + "\"";
        orderId = TestSupport.api("POST", "/me/orders", session, "{" + bike + "}")
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        if (unlock) {
            TestSupport.api("POST", "/bikeCommands", session, "{\"code\":\"Unlock\"," + bike + "}");
        }
        main = TestSupport.startFromLauncher();
        return main.mTopUseBikeView;
    }

    private boolean shown(int id) {
        View view = main.findViewById(id);
        return view != null && view.isShown();
    }

    private CharSequence message() {
        return ((TextView) main.findViewById(R.id.bike_info)).getText();
    }

    /** The order as the server holds it. */
    private JsonObject order() throws Exception {
        return TestSupport.api("GET", "/me/orders?orderId=" + orderId, session, null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject();
    }

    private String bikeLockStatus(String bikeId) {
        try {
            return TestSupport.api("GET", "/bikes?bikeId=" + bikeId, session, null).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject().get("lockStatus").getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the button of the shown dialog with this title. */
    private static void clickInDialog(String title, String button) {
        View[] found = new View[1];
        TestSupport.idleUntil("the dialog " + title, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                View root = dialog.getWindow().getDecorView();
                if (dialog.isShowing() && texts(root).contains(title)) {
                    found[0] = find(root, button);
                }
            }
            return found[0] != null;
        });
        found[0].performClick();
    }

    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
