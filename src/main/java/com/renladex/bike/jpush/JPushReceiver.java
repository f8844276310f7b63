package com.renladex.bike.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.edog.ELibrary;
import com.google.gson.Gson;

/**
 * 用于接收推送消息
 */
public class JPushReceiver extends BroadcastReceiver {
    static {
        ELibrary.getLibrary().i1("MTQx");
    }

    public static final String ACTION_CLEAN_NOTIFICATIONS = "com.renladex.bike.CLEAN_NOTIFICATIONS";
    /**
     * Fixed id: a notification posted with it replaces the earlier one with the same id instead of
     * adding another.
     */
    private static final int NOTIFICATION_ID_ORDER = 1;
    /**
     * One Gson instance per receiver object, reused for every parse it does.
     */
    private final Gson gson = new Gson();

    private NotificationManager mNotificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    private void processOrderPush(String extra) {
    }

    private boolean isSpeedZeroOrder(String extra) {
        return false;
    }

    private void showNotification(Context context, String title, String content) {
    }

    private void clearNotification() {
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        return null;
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
