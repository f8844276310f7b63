/*
 * Robolectric tests for the feedback form, its history list and the tip-off form, each run with a
 * member signed in. The feedback form is opened through FeedbackActivity.launchForm from a bare
 * Activity, and the screen that call started is taken from TestSupport.started. What was sent is
 * checked by reading back the server's records through TestSupport.reports. clickText finds a
 * control by its visible string, so the tests tap what a user would read.
 */
package com.renladex.bike.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renladex.bike.R;
import com.renladex.bike.TestSupport;
import com.renladex.bike.ui.weight.PickPictureLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Feedback (with a category, as a failed unlock would start it) and a tip-off, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the whole window for views showing the string resource's text and taps the first;
     * with no match, found.get(0) throws and the test fails.
     */
    private static void clickText(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void feedbackSendsTheChosenReasonAndText() throws Exception {
        TestSupport.signInApp("13900150002");
        // A plain Activity serves as the caller that launchForm starts the form from.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FeedbackActivity.launchForm(caller, null, FeedbackActivity.CATEGORYID_FAILURE, "Lock");
        FeedbackActivity activity = TestSupport.started(FeedbackActivity.class);
        RadioGroup reasons = activity.findViewById(R.id.rg_report_reason);
        // The Lock category's reasons come from the server, so the test waits for both radio
        // buttons before choosing the second.
        TestSupport.idleUntil("the Lock category's reasons", () -> reasons.getChildCount() == 2);
        reasons.getChildAt(1).performClick();

        // Opening the history from the form must start FeedbackHistoryActivity, and the form is
        // still used afterwards.
        clickText(activity, R.string.title_feedback_history);
        TestSupport.started(FeedbackHistoryActivity.class);

        activity.etLable.setText("锁车后还在计费");
        activity.findViewById(R.id.btn_report).performClick();
        // The form finishes itself after sending, so isFinishing marks the end of the request.
        TestSupport.idleUntil("the feedback sent", activity::isFinishing);
        JsonArray sent = TestSupport.reports("memberFeedbacks", null);
        // The newest report is the array's last element; its content is the chosen reason, a
        // newline, then the typed text.
        assertEquals("无法锁车\n锁车后还在计费", sent.get(sent.size() - 1).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void historyListsTheMembersFeedbacks() throws Exception {
        String session = TestSupport.signInApp("13900240001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FeedbackActivity.launchForm(caller, null, FeedbackActivity.CATEGORYID_FAILURE, "Lock");
        clickText(TestSupport.started(FeedbackActivity.class), R.string.title_feedback_history);
        FeedbackHistoryActivity none = TestSupport.started(FeedbackHistoryActivity.class);
        // A member who has sent nothing sees the empty text, trailing space included.
        assertEquals("暂无反馈记录 ", TestSupport.texts(none.findViewById(R.id.tv_empty)));

        // A failure report as the report screen sends it.
        TestSupport.api("POST", "/me/feedbacks", session, "[{\"bikeCode\":\"24001\",\"categoryItemId\":\"21\",\"description\":\"刹车失灵\"}]");
        // A second history screen is launched from the caller so the list is loaded again after
        // the POST.
        FeedbackHistoryActivity.launchFrom(caller);
        ListView list = TestSupport.started(FeedbackHistoryActivity.class).findViewById(R.id.list_view);
        TestSupport.idleUntil("the feedback", () -> list.getCount() == 1);
        // A row reads date and time, two spaces, the bike code, two spaces and the description;
        // the pattern pins that layout without fixing the time.
        assertTrue(list.getItemAtPosition(0).toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d  24001  刹车失灵"));
    }

    @Test
    public void tipOffSendsTextAndPhoto() throws Exception {
        String session = TestSupport.signInApp("13900150003");
        FeedbackRestrictionActivity activity = Robolectric.buildActivity(FeedbackRestrictionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackRestrictionActivity.class)).setup().get();
        PickPictureLayout pictures = activity.findViewById(R.id.layout_pick_pic);
        // Tapping the first child of the picture layout asks for a photo, and takePicture answers
        // it; the upload is complete once the layout holds one file path.
        pictures.getChildAt(0).performClick();
        TestSupport.takePicture(activity);
        TestSupport.idleUntil("the photo uploaded", () -> pictures.getFilePathList().size() == 1);

        activity.etLable.setText("有人私自给单车上锁");
        clickText(activity, R.string.submit);
        TestSupport.idleUntil("the tip-off sent", activity::isFinishing);
        JsonArray sent = TestSupport.reports("feedbackRestrictions", session);
        // The first tip-off recorded for this member carries the text and the photo URLs in its
        // body.
        JsonObject body = sent.get(0).getAsJsonObject().getAsJsonObject("body");
        assertEquals("有人私自给单车上锁", body.get("content").getAsString());
        assertEquals(1, body.getAsJsonArray("photoUrls").size());
        String photo = body.getAsJsonArray("photoUrls").get(0).getAsString();
        // A 200 response from the photo URL shows the uploaded file is served.
        assertEquals(200, ((HttpURLConnection) new URL(photo).openConnection()).getResponseCode());
    }
}
