/*
 * Robolectric tests that start the app from the launcher and check the home screen it reaches.
 * With no member signed in, the bike markers drawn on the map must equal the bikes the server
 * itself reports near the same coordinates. With a member signed in, the drawer shows the member's
 * name and the app settings hold the service phone. Both tests then drain Robolectric's record of
 * started activities to prove the sign-in screen was never opened. waitForBikeMarkers polls the
 * map while idling the main looper, and nearbyBikesOnServer asks the server over HTTP, so the
 * check compares what the app drew with what the server holds.
 */
package com.renladex.bike.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.luluyou.loginlib.ui.SignInActivity;
import com.renladex.bike.R;
import com.renladex.bike.TestSupport;
import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.settings.AppSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * The start: launcher screen, then the home map with the server's bikes near the device.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        // Runs main-looper tasks still queued so they do not spill into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherGoesOnToMapWithNearbyBikes() throws Exception {
        MainActivity main = TestSupport.startFromLauncher();

        // Polls for up to ten seconds; an empty map here means no bike marker appeared in time.
        Map<String, String> shown = waitForBikeMarkers(main);
        // Both sides are id-to-"latitude,longitude" maps built the same way, so equality needs the
        // same ids at the same positions, in any order.
        assertEquals(nearbyBikesOnServer(), shown);
        // Guards against both maps being empty, which would let the equality above pass with
        // nothing shown.
        assertFalse(shown.isEmpty());
        // Signed out: the billing rules are there, and nobody was sent to sign in.
        assertNotNull(main.getRentaBillingRules());
        assertNoSignIn();
    }

    @Test
    public void signedInStartShowsUserInDrawer() throws Exception {
        TestSupport.signInApp("13800000000");

        MainActivity main = TestSupport.startFromLauncher();
        TextView nickname = main.findViewById(R.id.tv_nickname);
        // The name arrives only after the member request is answered, so the test polls rather
        // than reading it once.
        TestSupport.idleUntil("the member's name", () -> "骑行者".contentEquals(nickname.getText()));
        assertEquals("骑行者", nickname.getText().toString());
        assertEquals("400-000-0000", AppSettings.getInstance().getAppSettings().tel);
        assertNoSignIn();
    }

    private void assertNoSignIn() {
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so the loop consumes every
        // activity started so far and leaves the record empty.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(SignInActivity.class.getName().equals(intent.getComponent().getClassName()));
        }
    }

    /** Bike id to position of the bike markers on the map, once the bikes have come. */
    private static Map<String, String> waitForBikeMarkers(MainActivity main) throws InterruptedException {
        AMap map = ((MapView) main.findViewById(R.id.map)).getMap();
        Map<String, String> shown = new TreeMap<>();
        // Wall-clock deadline; the loop stops after the first pass that finds any bike marker, so
        // the result is the markers present at that moment.
        long end = System.currentTimeMillis() + 10_000;
        while (shown.isEmpty() && System.currentTimeMillis() < end) {
            // The short sleep gives the network answer time to arrive before the looper is idled
            // again.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (Marker marker : map.getMapScreenMarkers()) {
                // Only markers whose attached object is a Bike are counted; every other marker on
                // the map is ignored.
                if (marker.getObject() instanceof Bike) {
                    shown.put(((Bike) marker.getObject()).id,
                            marker.getPosition().latitude + "," + marker.getPosition().longitude);
                }
            }
        }
        return shown;
    }

    /** The server's answer for the bikes near the location stand-in's default fix. */
    private static Map<String, String> nearbyBikesOnServer() throws Exception {
        // The base URL comes from the bike.api.url system property; if it is unset the string
        // starts with "null" and new URL throws.
        URL url = new URL(System.getProperty("bike.api.url") + "/bikes?longitude=121.4737&latitude=31.2304&distance=0");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            Map<String, String> bikes = new TreeMap<>();
            for (Bike bike : new Gson().fromJson(reader, GetBikesResponse.class).results) {
                // Same "latitude,longitude" string format as the markers, so entries compare as
                // plain strings.
                bikes.put(bike.id, bike.latitude + "," + bike.longitude);
            }
            return bikes;
        }
    }
}
