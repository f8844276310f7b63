/*
 * Checks that the station screen's Wi-Fi hint tracks the system's Wi-Fi state broadcasts. The test
 * fetches stations from the app's API through TestSupport and opens BikeStationActivity the way a
 * caller does, through launchFrom. It then builds the screen from the intent that call started.
 * switchWifi sends WIFI_STATE_CHANGED_ACTION and idles the main looper, so the receiver runs
 * before each visibility check.
 */
package com.renladex.bike.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.renladex.bike.R;
import com.renladex.bike.TestSupport;
import com.renladex.bike.api.volleyresponse.BikeStationsResponse;
import com.renladex.bike.ui.station.BikeStationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Wi-Fi state: the system's broadcast reaches the station screen, whose hint to switch Wi-Fi on
 * (for locking over Bluetooth) follows it.
 */
@RunWith(RobolectricTestRunner.class)
public class WiFiStateReceiverTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stationScreenHintFollowsTheWifiState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The station list comes from an API call, so the screen starts with data shaped as the
        // server returns it.
        BikeStationsResponse stations = new Gson().fromJson(
                TestSupport.api("GET", "/bikestations?latitude=31.2304&longitude=121.4737", null, null), BikeStationsResponse.class);
        // launchFrom needs some Activity to start from; a bare Activity is enough, and the intent
        // it starts is read back on the next line.
        BikeStationActivity.launchFrom(Robolectric.buildActivity(Activity.class).setup().get(), new ArrayList<>(stations.results));
        // getNextStartedActivity hands over the intent launchFrom built, so the screen gets the
        // station extras a caller would pass.
        BikeStationActivity screen = Robolectric.buildActivity(BikeStationActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View hint = screen.findViewById(R.id.open_wifi);

        // Disabled shows the hint, and enabled hides it with GONE, so it takes no layout space.
        switchWifi(WifiManager.WIFI_STATE_DISABLED);
        assertEquals(View.VISIBLE, hint.getVisibility());
        switchWifi(WifiManager.WIFI_STATE_ENABLED);
        assertEquals(View.GONE, hint.getVisibility());
    }

    private static void switchWifi(int state) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, state));
        // The broadcast stays queued until the looper idles, so the visibility can be checked only
        // after this.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
