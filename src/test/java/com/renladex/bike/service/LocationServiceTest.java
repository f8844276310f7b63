/*
 * Calls LocationService.handleTask directly, with GPS and network providers switched off in
 * Robolectric's LocationManager shadow, and captures the Location from the LocationUpdateEvent it
 * posts.
 */
package com.renladex.bike.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The platform location request: with no provider on, the default position is posted.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    /**
     * Set by onEvent; it stays null if no event arrives, which would make the final check throw a
     * NullPointerException.
     */
    private Location posted;

    public void onEvent(LocationService.LocationUpdateEvent event) {
        posted = event.location;
    }

    @Test
    public void noProviderOnPostsTheDefaultPosition() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // Registers only around the call and unregisters in finally, so a failing call does not
        // leave the test subscribed to the default bus.
        EventBus.getDefault().register(this);
        try {
            LocationService.handleTask(app);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The event arrives during handleTask, before unregistering, so posted is already set by
        // this point.
        assertEquals("31.214509,121.558057", posted.getLatitude() + "," + posted.getLongitude());
    }
}
