/*
 * Binds the signed-in member's id as the JPush alias whenever a new registration id arrives. The
 * receiver starts the service with that id; onHandleIntent runs on the service's worker thread
 * and, when the id changes, schedules BindAliasTask on the main thread five seconds later.
 * TagAliasResultCallback shares sTryTime with this class to count timeout retries up to
 * MAX_RETRY_TIMES.
 */
package com.renladex.bike.jpush;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.renladex.bike.MainApplication;
import com.edog.ELibrary;

/**
 * 发送NotificationId
 */
public class SendNotificationIdService extends IntentService {
    /**
     * Result code that TagAliasResultCallback treats as a timeout and retries.
     */
    static final int JPUSH_ERROR_TIMEOUT = 6002;
    /**
     * Timeout retries in a row so far; the callback sets it back to 0 on any other result and once
     * the limit is reached.
     */
    public static int sTryTime = 0;
    static final int MAX_RETRY_TIMES = 3;

    private static final String EXTRA_NOTIFICATION_ID = "com.renladex.bike.Notification_ID";
    /**
     * Null until getsLatestNotificationID fills it from JPush.
     */
    private static String sLatestNotificationID = null; // 最近绑定的ID
    /**
     * Built on the main looper, so the delayed task runs on the main thread whichever thread calls
     * bindAlias.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static String getsLatestNotificationID() {
        // Read from JPush on the first call and cached for later ones.
        if (sLatestNotificationID == null) {
            sLatestNotificationID = JPushInterface.getRegistrationID(MainApplication.getApplication());
        }
        return sLatestNotificationID;
    }

    public static void bindAlias() {
        // Each call posts a new task and none is removed, so two calls within five seconds bind
        // twice.
        mHandler.postDelayed(new BindAliasTask(), 5000L);
    }

    private static void stopJPush() {
        JPushInterface.stopPush(MainApplication.getApplication());
    }

    private static void resumeJPush() {
        JPushInterface.resumePush(MainApplication.getApplication());
    }

    public static void startNotificationId(Context context, String id) {
        Intent intent = new Intent(context, SendNotificationIdService.class);
        intent.putExtra(EXTRA_NOTIFICATION_ID, id);
        // IntentService handles the queued intents one at a time on its worker thread.
        context.startService(intent);
    }

    public SendNotificationIdService() {
        super("SendNotificationIdService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String id = intent.getStringExtra(EXTRA_NOTIFICATION_ID);
            handleSendNotification(id);
        }
    }

    private void handleSendNotification(String id) {
        // Only a stored id that differs from the new one is replaced and triggers a rebind; an
        // equal id does nothing, and while nothing is stored the new id is not recorded.
        if (sLatestNotificationID != null && !sLatestNotificationID.equals(id)) {
            sLatestNotificationID = id;
            bindAlias();
        }
    }

    /**
     * 延迟执行的别名绑定任务
     */
    static class BindAliasTask implements Runnable {
        static {
            ELibrary.getLibrary().i1("MTQz");
        }

        /**
         * Binds the signed-in member's id as the alias; signed out, the empty alias unbinds.
         */
        @Override
        public void run() {
            String memberId = MainApplication.getApplication().getMemberId();
            // The callback keeps this task so a timeout can run the same binding again.
            JPushInterface.setAlias(MainApplication.getApplication(), memberId == null ? "" : memberId,
                    new TagAliasResultCallback(this));
        }
    }
}
