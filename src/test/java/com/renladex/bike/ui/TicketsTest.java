/*
 * Robolectric tests of the season-ticket and ride-ticket screens, driven through TestSupport
 * against the server. Each test signs a member in, opens a screen with open() as the drawer would,
 * polls with idleUntil until the server's data is drawn, then taps through the UI and checks the
 * screens and, where liandou is spent, the member record on the server. One season-ticket test
 * buys with an empty balance and expects an error dialog that leads to recharge while nothing is
 * bought. The other pays 55 first, buys, sees the result screen, then follows the home drawer
 * through the ticket list to the state screen. The ride-ticket test checks that the unused and
 * used tabs each list one ticket.
 */
package com.renladex.bike.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renladex.bike.R;
import com.renladex.bike.TestSupport;
import com.renladex.bike.ui.user.wallet.LiandouRechargeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * Season tickets (bought with liandou) and ride tickets against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketsTest {

    @After
    public void drainLooper() {
        // Runs queued main-looper tasks so nothing carries over into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void seasonTicketWithoutLiandouIsNotBought() throws Exception {
        String session = TestSupport.signInApp("13900170001");
        SeasonTicketActivity activity = open(SeasonTicketActivity.class);
        GridView grid = activity.findViewById(R.id.gv_seasontick);
        TextView confirm = activity.findViewById(R.id.btn_confirm);
        // The grid fills only after the server answers; the later taps at positions 0 and 1 rely
        // on exactly two tickets.
        TestSupport.idleUntil("the tickets for sale", () -> grid.getCount() == 2);
        TestSupport.idleUntil("the balance", () -> "连豆余额：0".equals(text(activity, R.id.tv_balance)));
        assertEquals("骑行更优惠", text(activity, R.id.tv_time));
        // No ticket is chosen yet, so the confirm button starts disabled.
        assertFalse(confirm.isEnabled());

        // The tapped ticket is the one to buy, the only one drawn selected.
        grid.performItemClick(null, 0, 0);
        // Tapping position 0 and then 1 checks that the second tap moves the selection instead of
        // adding to it.
        grid.performItemClick(null, 1, 1);
        assertEquals("季卡", activity.curTick.name);
        // getView with a null convert view builds a fresh item view, so isSelected reflects the
        // adapter's own state for that position.
        assertTrue(grid.getAdapter().getView(1, null, grid).isSelected());
        assertFalse(grid.getAdapter().getView(0, null, grid).isSelected());
        confirm.performClick();

        // The failure text is searched for across the whole content view, polled until it appears.
        TestSupport.idleUntil("the failure", () -> TestSupport.texts(activity.findViewById(android.R.id.content)).contains("连豆余额不足"));
        // Null means the failed purchase started no activity, so the result screen was not opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The error dialog's recharge button opens the liandou recharge.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // trim drops the whitespace around the joined texts of the dialog's views.
        assertEquals("连豆余额不足, 请先充值 取消 去充值", TestSupport.texts(dialog).trim());
        ArrayList<View> recharge = new ArrayList<>();
        dialog.findViewsWithText(recharge, "去充值", View.FIND_VIEWS_WITH_TEXT);
        // The first view whose text matches the recharge label is the one clicked.
        recharge.get(0).performClick();
        assertEquals(LiandouRechargeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The member's seasonTicketCountDown on the server is still exactly zero, so the failed
        // purchase added no ticket time.
        assertEquals(0, TestSupport.api("GET", "/me", session, null).getAsJsonObject()
                .getAsJsonObject("data").get("seasonTicketCountDown").getAsDouble(), 0);
    }

    @Test
    public void seasonTicketBoughtShowsResultThenItsState() throws Exception {
        String session = TestSupport.signInApp("13900170002");
        // These 55 credits are what the screen shows as a balance of 55 liandou.
        TestSupport.paid(session, "Credit", "55");
        SeasonTicketActivity activity = open(SeasonTicketActivity.class);
        GridView grid = activity.findViewById(R.id.gv_seasontick);
        TestSupport.idleUntil("the tickets for sale", () -> grid.getCount() == 2);
        TestSupport.idleUntil("the balance", () -> "连豆余额：55".equals(text(activity, R.id.tv_balance)));
        grid.performItemClick(null, 0, 0);
        activity.findViewById(R.id.btn_confirm).performClick();

        BuySeasonTickReultActivity result = TestSupport.started(BuySeasonTickReultActivity.class);
        assertEquals("月卡购买成功", text(result, R.id.tv_result));
        // Worked numbers: the balance of 55 minus the 15 paid leaves the 40 liandou asserted next.
        assertEquals("本次共支付15.0元（含押金）", text(result, R.id.tv_buy_seasontick_tip));
        assertEquals("剩余连豆：40", text(result, R.id.tv_liandou));
        // The ticket screen finishes once the purchase result screen opens.
        assertTrue(activity.isFinishing());

        // The home drawer's entry, reading the time left, sends the holder to the ticket list; its button to the state screen.
        MainActivity main = TestSupport.startFromLauncher();
        // After the purchase the drawer entry shows the remaining-time label instead of the buy
        // label.
        TestSupport.idleUntil("the holder's entry", () -> "季票剩余".equals(text(main, R.id.tv_season_ticks)));
        main.findViewById(R.id.my_seasonticks).performClick();
        BuySeasonTicksActivity list = TestSupport.started(BuySeasonTicksActivity.class);
        TestSupport.idleUntil("the holder's button", () -> "已购月票，查询详情".equals(text(list, R.id.btn_buy_seasontick)));
        list.findViewById(R.id.btn_buy_seasontick).performClick();
        SeasonTickStateActivity state = TestSupport.started(SeasonTickStateActivity.class);
        assertEquals("季票剩余30天0小时", text(state, R.id.tv_time));
        // Only the prefix is checked because the expiry date depends on the day the test runs.
        assertTrue(text(state, R.id.tv_seasonTicketexpiry).startsWith("有效期至20"));
        // Destroys the home screen this test started so it does not outlive the test.
        new Instrumentation().callActivityOnDestroy(main);
    }

    @Test
    public void rideTicketsInUnusedAndUsedTabs() throws Exception {
        TestSupport.signInApp("13800000000");
        MyRideTicketActivity activity = open(MyRideTicketActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tlTitles);
        assertEquals("未使用", tabs.getTabAt(0).getText().toString());
        assertEquals("已使用", tabs.getTabAt(1).getText().toString());
        ViewPager pager = activity.findViewById(R.id.vpContent);
        // Waits until the pager has built both pages and the first list holds its one ticket.
        TestSupport.idleUntil("the tickets", () -> pager.getChildCount() == 2 && ((ListView) pager.getChildAt(0)).getCount() == 1);
        // Each list item is a string of the ticket name and its expiry date, joined by a comma.
        assertEquals("骑行券 1, 2030-12-31", ((ListView) pager.getChildAt(0)).getItemAtPosition(0));
        assertEquals("骑行券 2, 2030-06-30", ((ListView) pager.getChildAt(1)).getItemAtPosition(0));
    }

    /** The screen as the drawer and menus start it: its class alone, no extras. */
    private static <T extends Activity> T open(Class<T> type) {
        // The intent names only the class, with no extras; setup takes the activity through
        // create, start and resume.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static String text(Activity activity, int id) {
        // Assumes the view with this id is a TextView; any other view type fails the cast.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
