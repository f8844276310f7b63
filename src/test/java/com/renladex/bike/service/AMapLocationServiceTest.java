/*
 * Drives AMapLocationService through its static start helpers and checks both the fixes it posts
 * on EventBus and the track it uploads. The test signs in, pays the deposit and unlocks a bike
 * through TestSupport's API calls. Positions are set through the bike.location system property,
 * which the posted fixes then carry. Each static helper only queues an intent, which
 * runStartCommand delivers to the single service instance. bikeAt reads the bike back from the API
 * to see which point was uploaded, and looper time is advanced to reach each ten-second round.
 */
package com.renladex.bike.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.renladex.bike.TestSupport;
import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.renladex.bike.map.AMapLocationChangedEvent;
import com.renladex.bike.model.response.Bike;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The location service: fixes are posted, and while a bike is ridden its track goes up every ten
 * seconds until the upload is stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class AMapLocationServiceTest {

    /**
     * Every location event posted while the test is registered, in order; the counts below show
     * how many fixes the service asked for.
     */
    private final List<AMapLocationChangedEvent> fixes = new ArrayList<>();
    /**
     * One service instance is created per test and reused for every start command.
     */
    private ServiceController<AMapLocationService> service;
    private String session;

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Clears the position, so it cannot leak into other tests running in the same JVM.
        System.clearProperty("bike.location");
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void onEvent(AMapLocationChangedEvent event) {
        fixes.add(event);
    }

    @Test
    public void fixesArePostedAndTheRiddenBikesTrackGoesUpEveryTenSeconds() throws Exception {
        session = TestSupport.signInApp("13900190000");
        TestSupport.paid(session, "Foregift", "199");
        TestSupport.api("POST", "/bikeCommands", session, "{\"code\": \"Unlock\", \"bikeCode\": \"19001\", \"billingCode\": \"Time30\"}");
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(AMapLocationService.class).create();
        System.setProperty("bike.location", "31.2601,121.5001");
        // startLocation only queues an intent; runStartCommand delivers it, after which exactly
        // one fix has been posted.
        AMapLocationService.startLocation(app);
        runStartCommand();
        assertEquals(1, fixes.size());
        assertEquals(31.2601, fixes.get(0).aMapLocation.getLatitude(), 1e-9);

        // The first point at once (the last fix); each round asks for the next fix.
        AMapLocationService.startUploadTrack(app, 1901);
        // The new position is set just after the upload starts, yet the first track point still
        // carries the previous fix, 31.2601,121.5001.
        System.setProperty("bike.location", "31.2610,121.5010");
        runStartCommand();
        TestSupport.idleUntil("the first track point", () -> bikeAt(31.2601, 121.5001));
        // Starting the upload asked for one more fix, making two.
        assertEquals(2, fixes.size());
        // Nine seconds in, there is no new fix yet; the tenth second brings the third fix, whose
        // position the second track point then carries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(2, fixes.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, fixes.size());
        TestSupport.idleUntil("the second track point", () -> bikeAt(31.2610, 121.5010));

        AMapLocationService.stopUploadTrack(app);
        runStartCommand();
        // After the stop, a whole minute of looper time brings no further fix, so the count stays
        // at three.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(3, fixes.size());
    }

    /** The intent the app sent, run as the system runs it on the one service instance. */
    private void runStartCommand() {
        // getNextStartedService takes the intent the last static helper queued, and startCommand
        // runs onStartCommand with flags 0 and start id 1.
        service.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean bikeAt(double latitude, double longitude) {
        try {
            // Asks the API for bike 1901 and compares its stored position within 1e-9, because the
            // coordinates are doubles.
            Bike bike = new Gson().fromJson(TestSupport.api("GET", "/bikes?bikeId=1901", session, null), GetBikesResponse.class).results.get(0);
            return Math.abs(bike.latitude - latitude) < 1e-9 && Math.abs(bike.longitude - longitude) < 1e-9;
        } catch (Exception e) {
            // Wraps the API call's checked exceptions, so bikeAt can serve as a plain boolean
            // condition for idleUntil.
            throw new AssertionError(e);
        }
    }
}
