/*
 * Runs the unlock flows end to end under Robolectric against the server the TestSupport helpers
 * reach, checking each outcome both on screen and in the member's confirmed orders. The helpers
 * set up state in order: rider signs in and pays the 199 deposit, and home starts the launcher
 * screen and waits until the billing rules, user info and a legal rule code are loaded.
 * ongoingOrder then requires exactly one confirmed order and returns it. The Bluetooth test
 * chooses which locks are found through the bike.ble.locks system property, and tearDown clears
 * both that property and the BikeManager singleton's order after each test.
 */
package com.renladex.bike.ui.unlock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.karumi.dexter.DexterActivity;
import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.TestSupport;
import com.renladex.bike.ui.BikeConfirmActivity;
import com.renladex.bike.ui.CameraActivity;
import com.renladex.bike.ui.CaptureActivity;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.bluetooth.BluetoothShakeActivity;
import com.renladex.bike.ui.dialog.BluetoothDeviceDialog;
import com.renladex.bike.ui.home.BikeManager;
import com.renladex.bike.webplugin.WebViewActivity;
import com.renladex.bike.webplugin.WebViewIntentExtras;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;

/**
 * The three ways to unlock a bike, each from the screen the app starts it on to the server's order
 * in use: the bike code (after the confirm screen), the QR code (from the home's scan button) and
 * Bluetooth (from the list of locks around); and the empty-code, unknown-code and no-lock-found
 * paths.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockTest {

    @After
    public void tearDown() {
        // System properties are global to the JVM, so leaving this one set would make later tests
        // find the same lock.
        System.clearProperty("bike.ble.locks");
        // As when the home screen goes: the next test's home starts without this one's order.
        BikeManager.getInstance().onDestory();
    }

    /**
     * An empty code gives a toast and keeps the code screen open, 99999 brings a dialog with the
     * server's message, and 10012 finishes with RESULT_OK. The order then carries that bike code
     * and the BR0001 rule passed to the confirm screen.
     */
    @Test
    public void bikeCodeAfterConfirmUnlocksWithTheConfirmedRule() throws Exception {
        String session = rider("13900120001");
        MainActivity main = home();
        BikeConfirmActivity.launchFormForResult(main, null, "BR0001", true, BikeConfirmActivity.REQUESTCODE_SCAN);
        BikeConfirmActivity confirm = TestSupport.started(BikeConfirmActivity.class);
        assertEquals("4小时套餐", text(confirm, R.id.tv_package_time_type));
        // A new rider has a zero balance, since rider() pays only the deposit.
        assertEquals("连豆余额：0", text(confirm, R.id.laindou_balance));
        confirm.findViewById(R.id.btn_confirm).performClick();

        GetBikeCodeActivity code = TestSupport.started(GetBikeCodeActivity.class);
        code.findViewById(R.id.btn_confirm).performClick();
        assertEquals(code.getString(R.string.please_input_bikecode), ShadowToast.getTextOfLatestToast());
        enter(code, R.id.et_bike_code, "99999");
        TestSupport.idleUntil("the server's message", () -> dialogShows("车辆不存在"));
        enter(code, R.id.et_bike_code, "10012");
        // The code screen finishes once the unlock is answered, so isFinishing ends the wait
        // before its result code is checked.
        TestSupport.idleUntil("the unlock answered", code::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        JsonObject order = ongoingOrder(session);
        assertEquals("10012", order.get("bikeCode").getAsString());
        assertEquals("BR0001", order.get("billingCode").getAsString());
    }

    /**
     * The checkbox text's clickable span and the navigation bar's rules button must both open
     * WebViewActivity with the same url.
     */
    @Test
    public void confirmScreensRulesButtonAndLinkOpenTheRulesPage() throws Exception {
        TestSupport.signInApp("13900230005");
        BikeConfirmActivity.launchFormForResult(home(), null, "BR0001", true, BikeConfirmActivity.REQUESTCODE_SCAN);
        BikeConfirmActivity confirm = TestSupport.started(BikeConfirmActivity.class);
        TextView hasRead = confirm.findViewById(R.id.cb_has_read_rule);
        Spanned text = (Spanned) hasRead.getText();
        // Takes the first ClickableSpan and checks the text it covers before calling its onClick
        // with the checkbox as the view, which runs the handler without a touch event.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《用车规则》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(hasRead);
        // rulesPageUrl consumes the started intent, so the second check below reads only the start
        // made by the button.
        assertEquals("1111", rulesPageUrl());

        ArrayList<View> button = new ArrayList<>();
        confirm.getNavigationBar().findViewsWithText(button, "计费规则", View.FIND_VIEWS_WITH_TEXT);
        button.get(0).performClick();
        assertEquals("1111", rulesPageUrl());
    }

    /**
     * The home starts GetBikeCodeActivity for a result; its scan button starts CameraActivity,
     * which starts CaptureActivity once the camera permission is held. The code typed in
     * CaptureActivity travels back by replaying each screen's result to the screen below it.
     */
    @Test
    public void qrCodeFromTheHomesScanButtonEndsWithTheHomeOnTheOrder() throws Exception {
        String session = rider("13900120002");
        MainActivity main = home();
        // startScanActivity is private, so it is reached by reflection with setAccessible(true);
        // if the method is renamed, this throws NoSuchMethodException.
        Method startScan = MainActivity.class.getDeclaredMethod("startScanActivity");
        startScan.setAccessible(true);
        startScan.invoke(main);
        ShadowActivity.IntentForResult fromHome = shadowOf(main).getNextStartedActivityForResult();
        // Built from the exact intent the home started, so the code screen gets the same extras as
        // in the app.
        GetBikeCodeActivity code = Robolectric.buildActivity(GetBikeCodeActivity.class, fromHome.intent).setup().get();
        code.findViewById(R.id.btn_scan).performClick();

        // Granted before Dexter's screen is set up, so its check finds the permission held and
        // lets CaptureActivity start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraActivity camera = TestSupport.started(CameraActivity.class);
        // The permission screen Dexter opens finds the camera allowed.
        Robolectric.buildActivity(DexterActivity.class).setup();
        CaptureActivity capture = TestSupport.started(CaptureActivity.class);
        enter(capture, R.id.et_qr_code, "10120");
        // Results are passed down one screen at a time, capture's to the camera and then the
        // camera's to the code screen, each paired with the intent that screen was started with.
        shadowOf(camera).receiveResult(capture.getIntent(), shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        shadowOf(code).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        TestSupport.idleUntil("the unlock answered", code::isFinishing);

        JsonObject order = ongoingOrder(session);
        assertEquals("10120", order.get("bikeCode").getAsString());
        // The home gets the code screen's result with its own start intent and then loads the
        // order into BikeManager; the wait compares order ids and then checks the current bike's
        // code.
        shadowOf(main).receiveResult(fromHome.intent, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        TestSupport.idleUntil("the home on the order", () -> BikeManager.getInstance().getCurOrder() != null
                && order.get("id").getAsLong() == BikeManager.getInstance().getCurOrder().id);
        assertEquals("10120", BikeManager.getInstance().getCurBike().code);
    }

    /**
     * With bike.ble.locks set to GB_0012, the scan finds that single lock, which the list shows as
     * bike 20012. Unlocking it opens an order on the BR0002 daily rule, after which the app starts
     * the home again.
     */
    @Test
    public void bluetoothFromTheListOfLocksAroundOpensTheLockAndTheOrder() throws Exception {
        System.setProperty("bike.ble.locks", "GB_0012");
        String session = rider("13900120003");
        // A daily rent of Bluetooth bikes.
        home().selectTab("BR0002");
        // The host's first Bluetooth device loads its classes, which can outlast a scan's window.
        MainApplication.bleClient.scanBleDevices().toBlocking().first().getBleDevice().getBluetoothDevice();
        BluetoothShakeActivity shake = Robolectric.buildActivity(BluetoothShakeActivity.class).setup().get();
        shake.findViewById(R.id.tv_find_bluetooth_self).performClick();
        // Runs the click's posted work so the device dialog fragment is added before it is read as
        // the first fragment.
        shadowOf(shake.getMainLooper()).idle();
        BluetoothDeviceDialog dialog = (BluetoothDeviceDialog) shake.getSupportFragmentManager().getFragments().get(0);
        TestSupport.idleUntil("the lock listed", () -> dialog.getDevices().size() == 1);
        // TestSupport.texts joins the list's texts; the row must show the bike number followed by
        // its button text, with nothing else listed.
        assertEquals("20012 开锁 ", TestSupport.texts(dialog.getDialog().findViewById(R.id.rv_device)));
        dialog.getDialog().findViewById(R.id.tv_unlock).performClick();

        BluetoothUnlockActivity unlock = TestSupport.started(BluetoothUnlockActivity.class);
        TextView state = unlock.findViewById(R.id.tv_state);
        // contentEquals compares the string with the view's CharSequence directly, so a styled
        // text still matches.
        TestSupport.idleUntil("the lock's answer", () -> unlock.getString(R.string.unlock_success).contentEquals(state.getText()));
        assertEquals("20012", ongoingOrder(session).get("bikeCode").getAsString());
        assertEquals("BR0002", ongoingOrder(session).get("billingCode").getAsString());
        // Each round advances the looper by 200 ms so delayed navigation can fire, then peeks at
        // the next started activity without consuming it, until that activity is MainActivity.
        TestSupport.idleUntil("back home", () -> {
            shadowOf(unlock.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    /**
     * The no-response option goes to BluetoothUnlockActivity, which with no lock found must show
     * the unlock_un_find_device dialog.
     */
    @Test
    public void shakeWithNoLockAroundSaysNoBikeFound() throws Exception {
        TestSupport.signInApp("13900120004");
        home();
        BluetoothShakeActivity shake = Robolectric.buildActivity(BluetoothShakeActivity.class).setup().get();
        shake.findViewById(R.id.tv_shake_none_response).performClick();
        BluetoothUnlockActivity unlock = TestSupport.started(BluetoothUnlockActivity.class);
        TestSupport.idleUntil("the no-lock dialog", () -> dialogShows(unlock.getString(R.string.unlock_un_find_device)));
    }

    /** A member of the app with the deposit paid. */
    private static String rider(String mobile) throws Exception {
        String session = TestSupport.signInApp(mobile);
        // Records the 199 Foregift as paid for this session, so the member starts every flow with
        // the deposit in place.
        TestSupport.paid(session, "Foregift", "199");
        return session;
    }

    /** The home screen once it has the settings, the member and the member's billing rule. */
    private static MainActivity home() {
        MainActivity main = TestSupport.startFromLauncher();
        // All three must hold at once: the home's rental rules, the app's user info and a legal
        // current rule code in BikeManager; the confirm screen and tab selection read them.
        TestSupport.idleUntil("the member's rule", () -> main.getRentaBillingRules() != null
                && MainApplication.getApplication().getUserInfo() != null
                && BikeManager.getInstance().isCurRentalBillingRulesCodeLegal());
        return main;
    }

    /**
     * Sets the field and presses btn_confirm in one step, so each call sends the code again.
     */
    private static void enter(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
        screen.findViewById(R.id.btn_confirm).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean dialogShows(String text) {
        // False while no dialog has been shown at all; otherwise it matches text in the latest
        // dialog, whether or not that dialog is still showing.
        return ShadowDialog.getLatestDialog() != null
                && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text);
    }

    /** The member's order in use on the server. */
    private static JsonObject ongoingOrder(String session) throws Exception {
        // Reads the member's orders in Confirmed status; count must be exactly 1, so a missing or
        // extra order fails here before any field is read.
        JsonObject page = TestSupport.api("GET", "/me/orders?status=Confirmed", session, null)
                .getAsJsonObject().getAsJsonObject("data");
        assertEquals(1, page.get("count").getAsInt());
        return page.getAsJsonArray("items").get(0).getAsJsonObject();
    }

    /** The url of the web page the app has just opened. */
    private static String rulesPageUrl() {
        // getNextStartedActivity removes the intent it returns, so two calls in a row read two
        // separate starts.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        return ((WebViewIntentExtras) web.getSerializableExtra(WebViewActivity.INTENT_KEY_WEB_VIEW_EXTRAS)).url;
    }
}
