/*
 * Handles broadcasts from the JPush SDK and the app's own clean-notifications action. Each
 * onReceive first stores the NotificationManager in a field, then dispatches by action: a
 * registration id goes to SendNotificationIdService, custom messages and received notifications
 * may carry an order push that is parsed with Gson and posted on EventBus, an opened notification
 * brings the app to the front, and the clean action cancels the order notification. Custom
 * messages are also shown as the app's own notification, the one that clean action removes.
 */
package com.renladex.bike.jpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.event.OrderPushEvent;
import com.renladex.bike.model.push.OrderPush;
import com.renladex.bike.ui.MainActivity;
import com.edog.ELibrary;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.luluyou.loginlib.util.DebugLog;

import de.greenrobot.event.EventBus;

/**
 * 用于接收推送消息
 */
public class JPushReceiver extends BroadcastReceiver {
    static {
        ELibrary.getLibrary().i1("MTQx");
    }

    /**
     * Custom action this receiver matches to cancel the order notification.
     */
    public static final String ACTION_CLEAN_NOTIFICATIONS = "com.renladex.bike.CLEAN_NOTIFICATIONS";
    /**
     * clearNotification cancels by this same id.
     */
    private static final int NOTIFICATION_ID_ORDER = 1;
    private static final String CHANNEL_ID_ORDER = "order";
    /**
     * One Gson per receiver instance, reused for each order push it parses.
     */
    private final Gson gson = new Gson();

    /**
     * Set at the start of each onReceive; showNotification and clearNotification read it, so they
     * only work after that assignment.
     */
    private NotificationManager mNotificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String action = intent.getAction();
        // printBundle accepts a null bundle, so the log line is written even without extras.
        DebugLog.d("[JPushReceiver] " + action + ", extras: " + printBundle(bundle));
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
            // The service compares the new registration id with the stored one and decides whether
            // to bind the alias again.
            SendNotificationIdService.startNotificationId(context, bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            processCustomMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            // JPush shows these itself.
            processOrderPush(bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            // Opening a notification does not parse its extras; it only brings the app to the
            // front.
            MainApplication.getApplication().bringAppToForeground();
        } else if (ACTION_CLEAN_NOTIFICATIONS.equals(action)) {
            clearNotification();
        }
    }

    /**
     * The extra is an OrderPush in JSON; one with data goes out as OrderPushEvent, anything else is
     * only logged.
     */
    private void processOrderPush(String extra) {
        // A null or empty extra posts nothing.
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        try {
            OrderPush orderPush = gson.fromJson(extra, OrderPush.class);
            // A parse that yields no object, or an object without data, posts nothing.
            if (orderPush != null && orderPush.data != null) {
                EventBus.getDefault().post(new OrderPushEvent(orderPush.data));
            }
        } catch (JsonParseException e) {
            // Malformed JSON ends up here, since Gson's syntax errors are JsonParseException
            // subclasses; nothing is posted.
            DebugLog.w("not an order push: " + extra);
        }
    }

    private boolean isSpeedZeroOrder(String extra) {
        return false;
    }

    /**
     * Shown under NOTIFICATION_ID_ORDER, so a new notice replaces the last one; a tap opens the home
     * screen.
     */
    private void showNotification(Context context, String title, String content) {
        // Channels only exist from API 26, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID_ORDER,
                    context.getString(R.string.notification_channel_order), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notice;
        // FLAG_IMMUTABLE keeps its intent from being changed by whoever fires it.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID_ORDER)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title)
                .setContentText(content)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        mNotificationManager.notify(NOTIFICATION_ID_ORDER, notification);
    }

    private void clearNotification() {
        // The notification is removed by id, so whichever order notice is showing goes away.
        mNotificationManager.cancel(NOTIFICATION_ID_ORDER);
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Each extra goes on its own line as key and value; a null bundle gives an empty string.
        StringBuilder sb = new StringBuilder();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * A custom message is not shown by JPush: its extra may carry an order push, and the app shows
     * the message as its own notification.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        // The order push is posted before the notification is built, so subscribers get the event
        // first.
        processOrderPush(bundle.getString(JPushInterface.EXTRA_EXTRA));
        showNotification(context, bundle.getString(JPushInterface.EXTRA_TITLE), bundle.getString(JPushInterface.EXTRA_MESSAGE));
    }
}
