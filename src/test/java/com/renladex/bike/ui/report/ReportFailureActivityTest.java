/*
 * Drives the fault-report screen under Robolectric, from the map menu's entry through category
 * ticks, photo picking and sending, then reads back what the server stored from the member's
 * feedback list. start builds the screen and waits for the category grid, and tick opens a
 * category's floating layer and ticks one subcategory. layer finds that layer again as the scroll
 * content's last child, while dialogSays and feedbacks check the latest dialog and the server's
 * items. Each test signs in with its own mobile number, so each reads a feedback list of its own.
 */
package com.renladex.bike.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renladex.bike.R;
import com.renladex.bike.TestSupport;
import com.renladex.bike.ui.unlock.GetBikeCodeActivity;
import com.renladex.bike.ui.weight.ReportFailureFloatingLayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;

/**
 * A fault report as the map's menu starts it (no ride going on: no bike code, no can-billing confirmation),
 * against the stand-in server's seed categories (Lock: 11, 12; Body: 21, 22, 23).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportFailureActivityTest {

    /**
     * Runs every task still queued on the main looper, so work posted during a test, such as an
     * upload callback or a dialog, finishes here and not inside the next test.
     */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the main looper's clock by 100 ms and runs what falls due, which lets posted layout
     * passes and short delays complete; callers use it inside polling loops.
     */
    private static void layOut() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Builds and fully sets up the screen with the extras its callers pass; show_can_billing is
     * true only when a bike code is given, so start(null) matches the map menu's entry. It then
     * lays out and polls until the category grid has exactly two children, one per seed category,
     * so tick never clicks a child that is not there yet.
     */
    private static ReportFailureActivity start(String bikeCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportFailureActivity.class);
        intent.putExtra("bike_code", bikeCode);
        intent.putExtra("show_can_billing", bikeCode != null);
        ReportFailureActivity activity = Robolectric.buildActivity(ReportFailureActivity.class, intent).setup().get();
        ViewGroup grid = activity.findViewById(R.id.grid_view);
        TestSupport.idleUntil("the categories", () -> {
            layOut();
            return grid.getChildCount() == 2;
        });
        return activity;
    }

    /** Opens the category's layer and ticks its subcategory. */
    private static ReportFailureFloatingLayer tick(ReportFailureActivity activity, int category, int subcategory) {
        ((ViewGroup) activity.findViewById(R.id.grid_view)).getChildAt(category).performClick();
        // layer() reads the scroll content's last child, so a layout pass runs first for the layer
        // opened by the click to be in place.
        layOut();
        ReportFailureFloatingLayer layer = layer(activity);
        ((ViewGroup) layer.findViewById(R.id.grid_layout)).getChildAt(subcategory).performClick();
        // Callers use the returned layer to reach the photo row (layout_pick_pic) that belongs to
        // the ticked subcategory.
        return layer;
    }

    /**
     * Holds only while the floating layer is the content's last child; if anything else is last,
     * the cast throws ClassCastException.
     */
    private static ReportFailureFloatingLayer layer(ReportFailureActivity activity) {
        ViewGroup content = activity.findViewById(R.id.scroll_content);
        return (ReportFailureFloatingLayer) content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * True only when the latest dialog is still showing and the string resource's text appears
     * anywhere in its window. Some dialog must have been shown before: with none, getLatestDialog
     * returns null and this call throws.
     */
    private static boolean dialogSays(int text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, RuntimeEnvironment.getApplication().getString(text),
                View.FIND_VIEWS_WITH_TEXT);
        return dialog.isShowing() && !found.isEmpty();
    }

    /**
     * The session from signInApp decides whose feedbacks the server returns; the list is read from
     * data.items.
     */
    private static JsonArray feedbacks(String session) throws Exception {
        return TestSupport.api("GET", "/me/feedbacks", session, null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("items");
    }

    /**
     * Ticks one subcategory in each category but adds a photo only to the first, so exactly one
     * feedback is expected: the Lock item 11 with its photo, while the Body tick without a photo
     * is left out.
     */
    @Test
    public void onlyTickedSubcategoriesWithPhotosAreReported() throws Exception {
        String session = TestSupport.signInApp("13900150000");
        ReportFailureActivity activity = start(null);

        // The scan button starts GetBikeCodeActivity for a result with purpose 0; the test plays
        // that screen's answer by handing back bike_code 15001, which the report screen must then
        // show in tv_code.
        activity.findViewById(R.id.tv_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GetBikeCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(0, scan.intent.getIntExtra("bike_code_purpose", -1));
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("bike_code", "15001"));
        assertEquals("15001", ((TextView) activity.findViewById(R.id.tv_code)).getText().toString());

        // Lock: "无法开锁" ticked, with a photo; "无法锁车" not ticked.
        ViewGroup pictures = tick(activity, 0, 0).findViewById(R.id.layout_pick_pic);
        // The last child of the photo row is the add button; after one photo the row holds two
        // children, the photo and the button, and with the progress dialog gone that counts as the
        // upload done.
        pictures.getChildAt(pictures.getChildCount() - 1).performClick();
        TestSupport.takePicture(activity);
        TestSupport.idleUntil("the photo uploaded", () -> pictures.getChildCount() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        // Body: "刹车失灵" ticked, without a photo.
        tick(activity, 1, 0);
        ((TextView) activity.findViewById(R.id.et_label)).setText("锁打不开");
        activity.findViewById(R.id.btn_bottom).performClick();
        // Sending ends the activity, so the wait stops once isFinishing turns true, and only then
        // is the server queried.
        TestSupport.idleUntil("the report sent", activity::isFinishing);

        JsonArray items = feedbacks(session);
        assertEquals(1, items.size());
        JsonObject item = items.get(0).getAsJsonObject();
        // Lock's first subcategory is item 11 in the seed data, so this, together with the size of
        // 1, shows that only the photographed tick was sent.
        assertEquals("11", item.get("categoryItemId").getAsString());
        assertEquals("15001", item.get("bikeCode").getAsString());
        assertEquals("锁打不开", item.get("description").getAsString());
        assertEquals(1, item.getAsJsonArray("photoUrls").size());
        // The photo URL must point at the server's member files, not at the local file the camera
        // wrote.
        assertTrue(item.getAsJsonArray("photoUrls").get(0).getAsString().contains("/MemberFiles/"));
    }

    /**
     * Without a bike code, sending stops at the input-code dialog. With a code, it stops at the
     * choose-failure-and-photo dialog both with nothing ticked and after a tick without a photo,
     * and the server ends with no feedbacks.
     */
    @Test
    public void emptyRequiredFieldsSendNothing() throws Exception {
        String session = TestSupport.signInApp("13900150001");
        start(null).findViewById(R.id.btn_bottom).performClick();
        assertTrue(dialogSays(R.string.please_input_bikecode));

        // A ride going on gives the bike's code; nothing ticked, then a tick without a photo.
        ReportFailureActivity activity = start("15002");
        activity.findViewById(R.id.btn_bottom).performClick();
        assertTrue(dialogSays(R.string.please_choose_failure_and_photo));
        // Dismissed so that the next dialogSays succeeds only if the second click raises a dialog
        // of its own; otherwise the latest dialog stays this one and no longer shows.
        ShadowDialog.getLatestDialog().dismiss();
        tick(activity, 0, 0);
        activity.findViewById(R.id.btn_bottom).performClick();
        assertTrue(dialogSays(R.string.please_choose_failure_and_photo));
        assertEquals(0, feedbacks(session).size());
    }

    /**
     * The rebuilt screen must show the open Lock layer again, with no error dialog and without
     * doubling its subcategories, and the camera's result must still land in that layer and
     * upload.
     */
    @Test
    public void cameraResultReachesItsCategoryAfterTheScreenIsMadeAgain() throws Exception {
        TestSupport.signInApp("13900150002");
        ReportFailureActivity first = start("15003");
        ViewGroup firstPictures = tick(first, 0, 0).findViewById(R.id.layout_pick_pic);
        firstPictures.getChildAt(firstPictures.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(first).getNextStartedActivityForResult();

        // The system ends the screen while the camera is in front, then makes it again from its saved state.
        Bundle saved = new Bundle();
        // Saving through Instrumentation captures the state the system would keep; setup(saved)
        // then creates, starts and restores a fresh instance with the same intent.
        new Instrumentation().callActivityOnSaveInstanceState(first, saved);
        ReportFailureActivity activity = Robolectric.buildActivity(ReportFailureActivity.class, first.getIntent()).setup(saved).get();
        layOut();
        assertFalse(dialogSays(R.string.unknown_error));
        ReportFailureFloatingLayer layer = layer(activity);
        assertEquals(View.VISIBLE, layer.getVisibility());
        // Lock's two subcategories, once each.
        assertEquals(2, ((ViewGroup) layer.findViewById(R.id.grid_layout)).getChildCount());

        // The camera intent named its output file in EXTRA_OUTPUT; writing a 64x48 JPEG at that
        // path gives the rebuilt screen a real file to read, as the camera would have.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result goes to the new instance with the request code the first instance used, so
        // that code must still lead to Lock's layer after the rebuild.
        shadowOf(activity).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, new Intent());
        ViewGroup pictures = layer.findViewById(R.id.layout_pick_pic);
        TestSupport.idleUntil("the photo uploaded", () -> pictures.getChildCount() == 2 && !ShadowDialog.getLatestDialog().isShowing());
    }
}
