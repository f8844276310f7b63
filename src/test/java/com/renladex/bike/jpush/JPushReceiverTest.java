/*
 * Drives the app's push handling through broadcasts and EventBus. Each test registers itself on
 * the default EventBus, so onEvent collects every OrderPushEvent posted while a broadcast is
 * handled. The second test binds the alias through MainApplication.setJPushMember. It then feeds
 * results straight to TagAliasResultCallback to count the retries kept in
 * SendNotificationIdService.sTryTime.
 */
package com.renladex.bike.jpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.luluyou.loginlib.event.SignedInEvent;
import com.luluyou.loginlib.model.response.SignInResponse;
import com.renladex.bike.MainApplication;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.event.OrderPushEvent;
import com.renladex.bike.model.push.OrderPush;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Push notices: a JPush message carrying an order push is posted and shown; the signed-in member
 * is bound as the push alias.
 */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    /**
     * Order data from the posted events, in arrival order; onEvent fills it, and EventBus finds
     * onEvent by its name and parameter type.
     */
    private final List<OrderPush.Data> pushes = new ArrayList<>();

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Idling after unregistering runs whatever the test left queued on the main looper, so
        // that work finishes within this test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void onEvent(OrderPushEvent event) {
        pushes.add(event.getOrderPushData());
    }

    @Test
    public void orderPushIsPostedAndShownAndOtherMessagesAreOnlyShown() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A message whose extra holds a data object with an id and a status is parsed into one
        // order push and is also shown with the given title and text.
        receive(message("订单通知", "您的骑行已开始", "{\"data\": {\"id\": \"1901\", \"status\": \"Confirmed\"}}"));
        assertEquals(1, pushes.size());
        assertEquals("1901", pushes.get(0).id);
        assertEquals(OrderStatus.Confirmed, pushes.get(0).status);
        // Id 1 is where the receiver shows its notice; later messages replace it rather than
        // adding more, as the size check of 1 shows.
        Notification shown = shadowOf(notifications).getNotification(1);
        assertEquals("订单通知", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("您的骑行已开始", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Neither an unparsable extra nor one without data posts an event, but both are still
        // shown; with no title, the shown title falls back to the app's default.
        receive(message(null, "季票上线", "not json"));
        receive(message(null, "季票上线", "{\"kind\": \"Notice\"}"));
        assertEquals(1, pushes.size());
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("共享单车", shadowOf(notifications).getNotification(1).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // The clean action removes every shown notification, leaving a size of 0.
        receive(new Intent(JPushReceiver.ACTION_CLEAN_NOTIFICATIONS));
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void signedInMemberIsBoundAsAliasAndTimeoutsAreRetriedThreeTimes() {
        SignInResponse.SignInResponseData signIn = new SignInResponse.SignInResponseData();
        signIn.memberId = 1901;
        // Signing in binds the member id as the alias; five seconds of looper time let any delayed
        // binding run before the saved alias is read back.
        MainApplication.getApplication().setJPushMember(new SignedInEvent(signIn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("1901", RuntimeEnvironment.getApplication()
                .getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getString("alias", null));

        int[] tries = {0};
        // The runnable counts each retry the callback asks for.
        TagAliasResultCallback callback = new TagAliasResultCallback(() -> tries[0]++);
        for (int i = 0; i < 4; i++) {
            // Four timeouts in a row give three retries: the fourth finds the limit reached and
            // gives up.
            callback.gotResult(SendNotificationIdService.JPUSH_ERROR_TIMEOUT, "1901", null);
        }
        assertEquals(3, tries[0]);
        // Given up: the next binding gets its tries again, and a success ends them.
        callback.gotResult(SendNotificationIdService.JPUSH_ERROR_TIMEOUT, "1901", null);
        // The timeout above raised tries from 3 to 4; this success adds no retry and leaves the
        // counter at zero.
        callback.gotResult(0, "1901", null);
        assertEquals(4, tries[0]);
        assertEquals(0, SendNotificationIdService.sTryTime);
    }

    private static Intent message(String title, String message, String extra) {
        return new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_TITLE, title)
                .putExtra(JPushInterface.EXTRA_MESSAGE, message)
                .putExtra(JPushInterface.EXTRA_EXTRA, extra);
    }

    /** As JPush delivers it: a broadcast to the receiver the manifest registers. */
    private static void receive(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // The broadcast only queues onReceive on the main looper, so idling is what runs the
        // receiver before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
