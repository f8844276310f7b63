/*
 * Robolectric tests that drive the invite, activities centre, messages, phone-charging guide and
 * place search screens, then check what they show, which screens they start and what the server
 * holds afterwards. Most tests start MainActivity from the launcher, often with a member signed in
 * first, and build the next screen from the intent MainActivity recorded as started, so that
 * screen gets the extras the app passes. Server state is read through TestSupport.call against the
 * URL in the bike.system.url system property. The message test puts back what it changed.
 */
package com.renladex.bike.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.services.help.Tip;
import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.TestSupport;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.event.WechatEvent;
import com.renladex.bike.ui.user.MessageActivity;
import com.renladex.bike.webplugin.WebViewActivity;
import com.renladex.bike.webplugin.WebViewIntentExtras;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

/**
 * Invite and share, the activities centre, messages, the phone-charging guide and the place
 * search, each started as the app starts it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    @After
    public void tearDown() {
        // Runs the tasks still queued on the main looper once each test ends, so callbacks posted
        // during one test finish before the next starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void inviteShowsServerTipAndReportsShareResult() throws Exception {
        TestSupport.signInApp("13900180001");
        MainActivity main = TestSupport.startFromLauncher();
        // The invite screen is built only after the application holds the member's user info, so
        // it opens with a member already loaded.
        TestSupport.idleUntil("user info", () -> MainApplication.getApplication().getUserInfo() != null);
        // setup() takes the activity through create, start, resume and visible; the controller is
        // kept so the activity can be destroyed at the end.
        ActivityController<InviteActivity> controller =
                Robolectric.buildActivity(InviteActivity.class, new Intent(main, InviteActivity.class)).setup();
        InviteActivity invite = controller.get();
        TextView tip = invite.findViewById(R.id.tvInvitationTip);
        // The tip comes from the server after the screen opens, so the test checks only its fixed
        // opening words once it arrives.
        TestSupport.idleUntil("the invitation tip", () -> tip.getText().toString().startsWith("好友用你的邀请链接注册"));

        // The WeChat stand-in has no WeChat app: the request is not handed on.
        invite.findViewById(R.id.wechat).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // WeChat's answer to a share.
        EventBus.getDefault().post(new WechatEvent(new BaseResp() { }));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Destroying through the controller runs the activity's onDestroy before the test ends.
        controller.destroy();
    }

    @Test
    public void inviteUrlCarriesInviterAndEncodedNickName() {
        // Form encoding turns the space in the nickname into + and each Chinese character into its
        // UTF-8 bytes as %XX escapes; the inviter id goes in as given.
        assertEquals("https://m.bikeapp.example/bike/signUp.html?inviterId=7&nickName=%E9%AA%91%E8%A1%8C+1",
                ApiClient.getInviteUrl("7", "骑行 1"));
    }

    @Test
    public void activitiesCentrePagesUntilLastPageRefreshesAndOpensActivity() throws Exception {
        MainActivity main = TestSupport.startFromLauncher();
        // Under Robolectric, launchFrom only records the intent; the activity is then built from
        // that intent so it carries whatever extras launchFrom set.
        ActCenterActivity.launchFrom(main);
        Intent started = shadowOf(main).getNextStartedActivity();
        ActCenterActivity center = Robolectric.buildActivity(ActCenterActivity.class, started).setup().get();
        PullToRefreshListView pull = center.findViewById(R.id.ptrActCenter);
        ListView list = pull.getRefreshableView();
        // The seed has 11 activities: a first page of 10, then the footer.
        TestSupport.idleUntil("first page", () -> list.getCount() == 11);
        // For a footer, the list's adapter returns the footer view itself, so this is the live
        // TextView whose text the later asserts read as the paging state changes.
        TextView footer = (TextView) list.getAdapter().getView(10, null, list);
        assertEquals("点击加载更多", footer.getText().toString());

        footer.performClick();
        // The second page holds the one remaining activity: 10 rows + 1 row + footer = 12.
        TestSupport.idleUntil("second page", () -> list.getCount() == 12);
        assertEquals("没有更多了", footer.getText().toString());
        // A short page was the last: the footer asks no more.
        footer.performClick();
        // Idling runs anything the click posted, so an unchanged count of 12 shows no further page
        // was added.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, list.getCount());
        assertEquals("没有更多了", footer.getText().toString());

        // Back at the top, a pull down reloads the first page.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A 400-pixel downward drag, enough to trigger the refresh.
        pull(pull, 400);
        // The refresh replaces the list with page one, so the count drops from 12 back to 11 and
        // the footer offers more again.
        TestSupport.idleUntil("refreshed first page", () -> list.getCount() == 11);
        assertEquals("点击加载更多", footer.getText().toString());

        // Clicking position 1 must start WebViewActivity with the matching activity's page URL in
        // its serializable extras.
        list.performItemClick(null, 1, 1);
        Intent web = shadowOf(center).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewIntentExtras extras = (WebViewIntentExtras) web.getSerializableExtra(WebViewActivity.INTENT_KEY_WEB_VIEW_EXTRAS);
        assertEquals("https://m.bikeapp.example/bike/activity.html?id=2", extras.url);
    }

    @Test
    public void openingUnreadMessageMarksItReadOnServer() throws Exception {
        TestSupport.signInApp("13900180002");
        MainActivity main = TestSupport.startFromLauncher();
        main.findViewById(R.id.rl_message).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, started).setup().get();
        ListView list = messages.findViewById(R.id.lv_message);
        // The list is read only once the member's three messages have arrived.
        TestSupport.idleUntil("the messages", () -> list.getCount() == 3);
        int unread = 0;
        // Rows starting with ● are unread; the loop stops at the first such row and relies on at
        // least one of the three being unread.
        while (!list.getAdapter().getItem(unread).toString().startsWith("●")) {
            unread++;
        }
        // The lambda below needs an effectively final copy, since unread changes inside the loop.
        int position = unread;
        // The server id is taken at the same index as the row, so the screen's order must match
        // the order of the server's first page.
        String id = messagesOnServer().get(position).getAsJsonObject().get("id").getAsString();
        // Read before the tap so the server's total can be checked to drop by exactly one.
        int unreadBefore = unreadCount();
        // The finally block sends the reset even when the wait or the assertion fails.
        try {
            list.performItemClick(null, position, position);
            TestSupport.idleUntil("marked read", () -> !list.getAdapter().getItem(position).toString().startsWith("●"));
            assertEquals(unreadBefore - 1, unreadCount());
        } finally {
            // The server's messages are the same for every member: leave them as the seed has them.
            TestSupport.call("PUT", System.getProperty("bike.system.url") + "/Messages?id=" + id + "&isRead=false", null);
        }
    }

    @Test
    public void chargeMyPhoneGuideShowsItsTips() {
        // Needs no member and no server; the two tips are checked right after setup with no
        // idling.
        BatteryChargingForMobileActivity guide = Robolectric.buildActivity(BatteryChargingForMobileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BatteryChargingForMobileActivity.class)).setup().get();
        assertTrue(((TextView) guide.findViewById(R.id.tv_tip4)).getText().toString().contains("为手机充电"));
        assertTrue(((TextView) guide.findViewById(R.id.tv_tip5)).getText().toString().contains("停止供电"));
    }

    @Test
    public void pickedPlaceBecomesHomeStartPoint() throws Exception {
        MainActivity main = TestSupport.startFromLauncher();
        main.findViewById(R.id.et_end).performClick();
        // Tapping the destination field starts a screen for a result; the recorded IntentForResult
        // keeps its request code and intent so the result can be handed back.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MainActivity.REQUEST_CODE_SEARCHLOCATION, started.requestCode);
        SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class, started.intent).setup().get();

        ((EditText) search.findViewById(R.id.et_search)).setText("人民广场");
        RecyclerView places = search.findViewById(R.id.rv_location);
        // Setting the text starts the search; the test waits until the result list holds one
        // place.
        TestSupport.idleUntil("a place", () -> places.getAdapter().getItemCount() == 1);
        // Measuring and laying out by hand at 720 by 1000 pixels makes the RecyclerView bind its
        // first row, so the view holder for position 0 exists to be clicked.
        places.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        places.layout(0, 0, 720, 1000);
        places.findViewHolderForAdapterPosition(0).itemView.performClick();

        ShadowActivity shadow = shadowOf(search);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The search screen returns the picked Tip under extra_city together with RESULT_OK.
        Tip tip = shadow.getResultIntent().getParcelableExtra("extra_city");
        assertEquals("人民广场", tip.getName());
        // Hands that result to MainActivity with the original request intent, as if the search
        // screen had finished.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadow.getResultIntent());
        // With a tolerance of 1e-9 the start point must equal the Tip's coordinates up to double
        // rounding.
        assertEquals(tip.getPoint().getLatitude(), main.mWalkStartPoint.getLatLng().latitude, 1e-9);
        assertEquals(tip.getPoint().getLongitude(), main.mWalkStartPoint.getLatLng().longitude, 1e-9);
        AMap map = ((MapView) main.findViewById(R.id.map)).getMap();
        assertEquals(main.mWalkStartPoint.getLatLng(), map.getCameraPosition().target);
    }

    /**
     * The server's first page of messages; its items order is the one the message test maps list
     * positions to.
     */
    private static JsonArray messagesOnServer() throws Exception {
        return TestSupport.call("GET", System.getProperty("bike.system.url") + "/Messages?pageIndex=1", null)
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("items");
    }

    /**
     * The server's unread total, read from the unreadCount field of the stats response's data
     * object.
     */
    private static int unreadCount() throws Exception {
        return TestSupport.call("GET", System.getProperty("bike.system.url") + "/Messages/Stats?", null)
                .getAsJsonObject().getAsJsonObject("data").get("unreadCount").getAsInt();
    }

    /**
     * Fakes one drag: down at (100, 500), then a move and an up at y = 500 + distance, 50 ms apart
     * and sharing one down time; with 400 the finger goes from y 500 to 900. Idling afterwards
     * lets the refresh start.
     */
    private static void pull(PullToRefreshListView view, float distance) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 500 + distance, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 500 + distance, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
