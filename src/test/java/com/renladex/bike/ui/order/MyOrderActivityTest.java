/*
 * Exercises the order list, the order detail and the trip page against the server. makeOrders
 * seeds the server once for the shared member. start opens the list screen. layOut lets posted
 * layout work run. scrollToEnd and touch stand in for the user's gestures. Order data lives on the
 * server, not in the test instance, so the seeding checks the existing count before adding orders.
 */
package com.renladex.bike.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.renladex.bike.R;
import com.renladex.bike.TestSupport;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.ui.bike.RouteDetailActivity;
import com.renladex.bike.ui.bike.SingleBikeOrderView;
import com.renladex.bike.ui.dialog.ShareDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

/**
 * My orders (as the drawer opens it), the order detail and the trip page, against the stand-in server. The
 * orders are member 13900140000's on the seed's bike 14001.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    /**
     * Two tests use this member. Seeding is skipped once it holds 12 or more orders, so the tests
     * can run in either order.
     */
    private static final String MOBILE = "13900140000";

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Once: the deposit paid, eleven cancelled reservations and a ride ended away from a station (invalid
     * parking); the number of the member's orders.
     */
    static int makeOrders(String session) throws Exception {
        int count = TestSupport.api("GET", "/me/orders", session, null).getAsJsonObject()
                .getAsJsonObject("data").get("count").getAsInt();
        // Skipping here keeps a second run from adding another 12. From 0 the member gets 12
        // orders, within the first test's range of 11 to 20; seeding twice would give 24 and fail
        // that assertion.
        if (count >= 12) {
            return count;
        }
        TestSupport.paid(session, "Foregift", "199");
        // Eleven reservations, each created and then cancelled.
        for (int i = 0; i < 11; i++) {
            JsonObject order = TestSupport.api("POST", "/me/orders", session, "{\"bikeCode\":\"14001\"}")
                    .getAsJsonObject().getAsJsonObject("data");
            TestSupport.api("PUT", "/me/orders", session, "{\"orderId\":\"" + order.get("id") + "\",\"status\":\"Cancelled\"}");
        }
        // Unlocking and then force-locking leaves the twelfth order, a finished ride. It is ended
        // with isForced and no position given.
        TestSupport.api("POST", "/bikeCommands", session, "{\"code\":\"Unlock\",\"bikeCode\":\"14001\"}");
        TestSupport.api("POST", "/bikeCommands", session, "{\"code\":\"Lock\",\"bikeCode\":\"14001\",\"isForced\":true}");
        // The new count is computed here rather than read back from the server.
        return count + 12;
    }

    private static MyOrderActivity start() {
        return Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class)).setup().get();
    }

    private static void layOut() {
        // This runs the main-looper tasks due within 100 ms of simulated time, such as posted
        // layout passes, before views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The user scrolls to the end of the list and stops. */
    private static void scrollToEnd(XRecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layOut();
        // scrollToPosition delivers no scroll state, so the idle state the list reacts to when
        // deciding whether to load more is fed in by hand.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // The down and up times are the same instant, at x 10 and the given y, with no meta keys.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    @Test
    public void ordersLoadPageByPageUntilTheServersCountAndPullReloads() throws Exception {
        int count = makeOrders(TestSupport.signInApp(MOBILE));
        // With 11 to 20 orders the list needs exactly two pages of 10. For 12 orders that is 10
        // and then 2.
        assertTrue(count > 10 && count <= 20);

        MyOrderActivity activity = start();
        XRecyclerView list = activity.mXRecyclerView;
        TestSupport.idleUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
        int[] loadMores = {0};
        // The activity's own listener is wrapped so that each load-more is counted and still
        // forwarded.
        MyOrderActivityLoadingListener listener = new MyOrderActivityLoadingListener(activity);
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }

            @Override
            public void onLoadMore() {
                loadMores[0]++;
                listener.onLoadMore();
            }
        });
        scrollToEnd(list);
        TestSupport.idleUntil("the second page", () -> list.getAdapter().getItemCount() == count);
        // All of the server's count is loaded: the end of the list asks for no more.
        scrollToEnd(list);
        // The second scroll to the end must not ask again once every order on the server is shown.
        assertEquals(1, loadMores[0]);

        list.scrollToPosition(0);
        layOut();
        // A press at y 10 released at y 400, with the list at its top, is the pull-down that
        // reloads. The reload fetches only the first page, so the count returns to 10.
        touch(list, MotionEvent.ACTION_DOWN, 10);
        touch(list, MotionEvent.ACTION_UP, 400);
        TestSupport.idleUntil("the first page again", () -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void noOrdersShowTheEmptyView() throws Exception {
        TestSupport.signInApp("13900140001");
        XRecyclerView list = start().mXRecyclerView;
        // The empty view is a sibling of the list, so it is looked up through the list's parent.
        View empty = ((View) list.getParent()).findViewById(R.id.empty_view);
        TestSupport.idleUntil("the empty view", () -> empty.getVisibility() == View.VISIBLE && list.getVisibility() == View.GONE);
    }

    @Test
    public void rideOpensItsDetailThenTheTripPageToShare() throws Exception {
        String session = TestSupport.signInApp(MOBILE);
        makeOrders(session);
        // This reads the completed rides with their trips. The first one is the forced-lock ride
        // that makeOrders left.
        JsonObject ride = TestSupport.api("GET", "/me/orders?status=Completed&includes=trips", session, null)
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject();
        String tripId = ride.getAsJsonArray("trips").get(0).getAsJsonObject().get("id").getAsString();

        // The home screen fetched the settings at start (the service number shows in the detail).
        boolean[] fetched = {false};
        AppSettings.getInstance().requetAppSettings(true).subscribe(settings -> fetched[0] = true);
        TestSupport.idleUntil("the settings", () -> fetched[0]);
        XRecyclerView list = start().mXRecyclerView;
        TestSupport.idleUntil("the orders", () -> list.getAdapter().getItemCount() > 0);
        // Without this layout pass, findViewHolderForAdapterPosition returns null for position 0.
        layOut();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        OrderDetailActivity detailActivity = TestSupport.started(OrderDetailActivity.class);
        assertEquals("14001", ((TextView) detailActivity.findViewById(R.id.tv_bikeno)).getText().toString());
        assertEquals("400-000-0000", ((TextView) detailActivity.findViewById(R.id.tv_tel)).getText().toString());
        assertTrue(((TextView) detailActivity.findViewById(R.id.tv_order_no)).getText().toString().endsWith(ride.get("id").getAsString()));
        // The ride's bill alone, a single ride: the parking fine is paid on its own, no bill of the order.
        LinearLayout bills = detailActivity.findViewById(R.id.ll_content);
        assertEquals(1, bills.getChildCount());
        assertTrue(bills.getChildAt(0) instanceof SingleBikeOrderView);

        detailActivity.findViewById(R.id.tv_tripdetail).performClick();
        RouteDetailActivity route = TestSupport.started(RouteDetailActivity.class);
        assertTrue(shadowOf((WebView) route.findViewById(R.id.web_view)).getLastLoadedUrl().contains("trip.html?id=" + tripId));

        ArrayList<View> share = new ArrayList<>();
        route.navigationBar.findViewsWithText(share, route.getString(R.string.share_trip), View.FIND_VIEWS_WITH_TEXT);
        share.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShareDialog dialog = (ShareDialog) route.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        dialog.getView().findViewById(R.id.wechat).performClick();
        TestSupport.idleUntil("the trip shared", () -> {
            try {
                // The helper throws checked exceptions, which the condition lambda cannot, so a
                // failure is rethrown as an AssertionError.
                return TestSupport.reports("sharedTrips", session).toString().contains("\"id\":\"" + tripId + "\"");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
