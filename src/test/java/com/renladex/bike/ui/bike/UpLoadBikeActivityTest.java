/*
 * Robolectric tests of the screen that uploads a parked bike's photo and comment, and of the
 * screen that shows a bike's parking photo, checked against the server's record of bike 14001.
 * ride() gives the signed-in member a deposit, unlocks and force-locks the bike through the API,
 * and returns the order id. launchForm hands that id to the upload screen, started from a bare
 * activity made by caller(). bike() reads the bike back from the server, so each test compares the
 * server's state before and after the UI acts. The first two tests use the same mobile number and
 * sign in again each time.
 */
package com.renladex.bike.ui.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renladex.bike.R;
import com.renladex.bike.TestSupport;
import com.renladex.bike.model.response.Bike;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The photo of the parked bike after a ride (as the finished trip starts it) and a bike's parking photo, on the
 * seed's bike 14001 against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class UpLoadBikeActivityTest {

    @After
    public void tearDown() {
        // Drains queued main-looper tasks so nothing leaks into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that starts the one tested (the finished trip, the map). */
    private static Activity caller() {
        // A plain activity built only to have something to start the tested screen from.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Bike bike(String session) throws Exception {
        // Looks the bike up by its code and takes the first item returned.
        JsonObject answer = TestSupport.api("GET", "/bikes?bikeCode=14001", session, null).getAsJsonObject();
        return new Gson().fromJson(answer.getAsJsonObject("data").getAsJsonArray("items").get(0), Bike.class);
    }

    /** A ride of the signed-in member (deposit paid) on bike 14001, ended where it stands; its order id. */
    private static String ride(String session) throws Exception {
        TestSupport.paid(session, "Foregift", "199");
        TestSupport.api("POST", "/bikeCommands", session, "{\"code\":\"Unlock\",\"bikeCode\":\"14001\"}");
        // The lock answer carries the order id that the upload screen is launched with.
        return TestSupport.api("POST", "/bikeCommands", session, "{\"code\":\"Lock\",\"bikeCode\":\"14001\",\"isForced\":true}")
                .getAsJsonObject().getAsJsonObject("data").get("orderId").getAsString();
    }

    @Test
    public void photoAndCommentBecomeTheBikesParkingPhoto() throws Exception {
        String session = TestSupport.signInApp("13900140000");
        // launchForm starts the screen from the caller; TestSupport.started then returns that
        // started activity.
        UpLoadBikeActivity.launchForm(caller(), ride(session));
        UpLoadBikeActivity activity = TestSupport.started(UpLoadBikeActivity.class);

        activity.findViewById(R.id.iv_take_photo).performClick();
        // Supplies the camera result; the submit button is enabled only once the photo has been
        // processed, so the test polls for it.
        TestSupport.takePicture(activity);
        TestSupport.idleUntil("the compressed photo", () -> activity.findViewById(R.id.btn_submit).isEnabled());
        // The comment is typed straight into the activity's etLable field.
        activity.etLable.setText("停在停车点旁边");
        activity.findViewById(R.id.btn_submit).performClick();
        // The screen finishes once the upload is answered, so finishing marks the upload as done.
        TestSupport.idleUntil("the upload", activity::isFinishing);

        Bike bike = bike(session);
        assertEquals("停在停车点旁边", bike.comments);
        // A 200 answer from the bike's photo URL shows the server stores and serves the uploaded
        // photo.
        assertEquals(200, ((HttpURLConnection) new URL(bike.photoUrl).openConnection()).getResponseCode());
    }

    @Test
    public void submitWithoutPhotoSendsNothing() throws Exception {
        String session = TestSupport.signInApp("13900140000");
        // Records the current photo id so the end of the test can show it is unchanged.
        String photoId = bike(session).photoId;
        UpLoadBikeActivity.launchForm(caller(), ride(session));
        UpLoadBikeActivity activity = TestSupport.started(UpLoadBikeActivity.class);

        assertFalse(activity.findViewById(R.id.btn_submit).isEnabled());
        // performClick calls the click listener even on a disabled view, so this reaches the
        // submit handler, which must refuse for want of a photo.
        activity.findViewById(R.id.btn_submit).performClick();
        // Idling lets the toast be posted before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.please_choose_pic), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The bike keeps its earlier photo id, so nothing was uploaded.
        assertEquals(photoId, bike(session).photoId);
    }

    @Test
    public void parkingPhotoShowsTheCommentAndIsLiked() throws Exception {
        String session = TestSupport.signInApp("13900140002");
        Bike bike = bike(session);
        // Starting from not liked, the later true can only come from this screen's like.
        assertFalse(bike.likedByMe);
        BikeParkingPhotoActivity.launchFrom(caller(), bike);
        BikeParkingPhotoActivity activity = TestSupport.started(BikeParkingPhotoActivity.class);
        assertEquals(bike.comments, ((TextView) activity.findViewById(R.id.tv_comment)).getText().toString());

        activity.findViewById(R.id.btn_like_parking_photo).performClick();
        // The like button turns disabled once the like is done, so the test polls for that before
        // asking the server.
        TestSupport.idleUntil("the like", () -> !activity.findViewById(R.id.btn_like_parking_photo).isEnabled());
        assertTrue(bike(session).likedByMe);
    }
}
