package com.renladex.bike.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.luluyou.loginlib.LoginLibrary;
import com.luluyou.loginlib.event.SDKEventBus;
import com.luluyou.loginlib.model.response.SignInResponse;
import com.luluyou.loginlib.ui.SignInActivity;
import com.renladex.bike.R;
import com.renladex.bike.TestSupport;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.ui.bluetooth.BluetoothShakeActivity;
import com.renladex.bike.ui.dialog.BikeMthodDialog;
import com.renladex.bike.ui.home.BikeManager;
import com.renladex.bike.ui.unlock.GetBikeCodeActivity;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * What the home screen does, through MainActivity and the stand-in server: the unlock gating, the
 * drawer, sign-out, the walk route to a tapped bike and the billing method pick.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final List<MainActivity> started = new ArrayList<>();

    /**
     * The home screens started here stop hearing the app's events, as a destroyed one does, so
     * later tests' sign-ins and rides don't set them fetching.
     */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        for (MainActivity main : started) {
            EventBus.getDefault().unregister(main);
            SDKEventBus.getDefault().unregister(main);
        }
    }

    @Test
    public void unlockTapOpensTheStepTheMemberIsAt() throws Exception {
        MainActivity main = start();
        assertUnlockOpens(main, R.id.unlock_qr, null, SignInActivity.class);
        // Members signing in on the home screen, each in another state. A new member: real name
        // not verified.
        signInOn(main, "13900100001");
        assertUnlockOpens(main, R.id.unlock_qr, null, RealNameAuthenticationActivity.class);
        // Verified, no deposit paid.
        String session = TestSupport.signIn("13900100002");
        TestSupport.api("PUT", "/me", session, "{\"realName\":\"李四\",\"idCardNo\":\"310101199001011235\"}");
        signInOn(main, "13900100002");
        assertUnlockOpens(main, R.id.unlock_bt, null, PayCashDepositForBTOnlyActivity.class);
        signInOn(main, "13900100004");
        assertUnlockOpens(main, R.id.unlock_qr, R.string.P2_1_D1_3, PayCashDepositForBTOnlyActivity.class);
        signInOn(main, "13900100005");
        assertUnlockOpens(main, R.id.unlock_qr, R.string.dialog_ok_liandou_not_enough, ChargePostPaidActivity.class);
        // Ready: the single ride goes on to the unlock screens.
        signInOn(main, "13900100006");
        assertUnlockOpens(main, R.id.unlock_qr, null, GetBikeCodeActivity.class);
        assertUnlockOpens(main, R.id.unlock_bt, null, BluetoothShakeActivity.class);
    }

    @Test
    public void drawerEntryOpensItsScreenAndSignOutResets() throws Exception {
        MainActivity main = startAs("13900100006");
        // Opening the drawer asks for the message counts: the server holds unread ones.
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(main.findViewById(R.id.main_drawer_layout_drawer), false);
        View badge = main.findViewById(R.id.messagebadge);
        TestSupport.idleUntil("the unread badge", () -> badge.getVisibility() == View.VISIBLE);
        drainStarted();
        main.findViewById(R.id.my_ride_ticket_container).performClick();
        assertEquals(MyRideTicketActivity.class.getName(), nextStarted());

        main.findViewById(R.id.settings).performClick();
        clickInDialog(main.getString(R.string.sign_out));
        assertEquals(View.GONE, main.findViewById(R.id.tv_nickname).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_or_register).getVisibility());
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals("", ((TextView) main.findViewById(R.id.my_liandou)).getText().toString());
        assertUnlockOpens(main, R.id.unlock_qr, null, SignInActivity.class);
    }

    @Test
    public void bikeTapDrawsWalkRouteToIt() {
        MainActivity main = start();
        AMap map = ((MapView) main.findViewById(R.id.map)).getMap();
        Marker bikeMarker = waitForBikeMarker(map);
        Bike bike = (Bike) bikeMarker.getObject();

        // The map hands a tap on a marker to the listener the screen gave it.
        ((AMap.OnMarkerClickListener) ReflectionHelpers.getField(main, "mAMapEventListener")).onMarkerClick(bikeMarker);

        TextView end = main.findViewById(R.id.et_end);
        TestSupport.idleUntil("the bike's address in the top panel", () -> end.getText().length() > 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_top).getVisibility());
        assertEquals(String.format(Locale.US, "%.6f,%.6f", bike.latitude, bike.longitude), end.getText().toString());
        // The route from the start point (the device's fix) to the bike is drawn, and the camera
        // shows all of it.
        assertTrue(ReflectionHelpers.getField(main, "walkRouteOverlay") != null);
        LatLng target = map.getCameraPosition().target;
        assertEquals((31.2304 + bike.latitude) / 2, target.latitude, 1e-6);
        assertEquals((121.4737 + bike.longitude) / 2, target.longitude, 1e-6);
    }

    @Test
    public void radiosPickTheBillingMethod() throws Exception {
        MainActivity main = startAs("13900100006");
        RadioGroup radios = main.findViewById(R.id.rg_bike_way);

        // Daily: the dialog lists the daily packages; confirm needs the rules agreed to.
        main.findViewById(R.id.rb_daily).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BikeMthodDialog dialog = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BikeMthodDialog) {
                dialog = (BikeMthodDialog) fragment;
            }
        }
        RecyclerView rows = dialog.getView().findViewById(R.id.recyclerview);
        rows.getChildAt(0).performClick();
        CompoundButton readRules = rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.cb_has_read_rule);
        readRules.setChecked(false);
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Time30", BikeManager.getInstance().getCurRentalBillingRules().code);
        readRules.setChecked(true);
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        String daily = BikeManager.getInstance().getCurRentalBillingRules().code;
        assertTrue(daily, daily.startsWith("BR"));
        assertEquals(R.id.rb_daily, radios.getCheckedRadioButtonId());

        // Once: the pop-up's Bluetooth tab lists the other rules of Bluetooth bikes.
        main.findViewById(R.id.rb_once_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RecyclerView) pop.findViewById(R.id.rv_bike_method)).getChildAt(0).performClick();
        assertEquals("Time30B", BikeManager.getInstance().getCurRentalBillingRules().code);
        assertEquals(R.id.rb_once_time, radios.getCheckedRadioButtonId());
    }

    private MainActivity start() {
        MainActivity main = TestSupport.startFromLauncher();
        started.add(main);
        return main;
    }

    /** Signs the member in and starts the app, once the home screen shows the member. */
    private MainActivity startAs(String mobile) throws Exception {
        String session = TestSupport.signInApp(mobile);
        MainActivity main = start();
        waitForMember(main, session);
        return main;
    }

    /** The member signs in as the sign-in screen does it, while the home screen shows. */
    private static void signInOn(MainActivity main, String mobile) throws Exception {
        SignInResponse.SignInResponseData data = new SignInResponse.SignInResponseData();
        data.sessionId = TestSupport.signIn(mobile);
        LoginLibrary.getInstance().onSignedIn(data);
        waitForMember(main, data.sessionId);
    }

    private static void waitForMember(MainActivity main, String session) throws Exception {
        String nick = TestSupport.api("GET", "/me", session, null).getAsJsonObject()
                .getAsJsonObject("data").get("nickName").getAsString();
        TextView nickname = main.findViewById(R.id.tv_nickname);
        TestSupport.idleUntil("the member " + nick, () -> nick.contentEquals(nickname.getText()));
    }

    /** Taps the unlock button; okText: the button of the dialog it shows, if any. */
    private static void assertUnlockOpens(MainActivity main, int button, Integer okText, Class<?> screen) {
        drainStarted();
        main.findViewById(button).performClick();
        if (okText != null) {
            clickInDialog(main.getString(okText));
        }
        assertEquals(screen.getName(), nextStarted());
    }

    private static void clickInDialog(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.contentEquals(((TextView) view).getText())) {
                view.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Marker waitForBikeMarker(AMap map) {
        Marker[] bike = new Marker[1];
        TestSupport.idleUntil("a bike on the map", () -> {
            for (Marker marker : map.getMapScreenMarkers()) {
                if (marker.getObject() instanceof Bike) {
                    bike[0] = marker;
                }
            }
            return bike[0] != null;
        });
        return bike[0];
    }

    private static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Screens started before the tap don't count.
        }
    }

    private static String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
