/*
 * Checks that bringing the app to the foreground starts nothing while a screen is resumed, and
 * relaunches that screen once it has been paused and stopped.
 */
package com.renladex.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renladex.bike.ui.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's foreground state, kept from the activity lifecycle.
 */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @After
    public void tearDown() {
        // Runs whatever the test left queued on the main looper, so it cannot spill into the next
        // test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bringAppToForegroundRelaunchesTopActivityOnlyFromBackground() {
        MainApplication app = MainApplication.getApplication();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The flag is expected to be set as soon as the welcome screen is up.
        assertTrue(app.isShouldCheckOrderAtMain());

        app.bringAppToForeground();
        // Nothing is started while the welcome screen is still resumed.
        assertNull(shadowOf(app).getNextStartedActivity());

        welcome.pause().stop();
        app.bringAppToForeground();
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(welcome.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
