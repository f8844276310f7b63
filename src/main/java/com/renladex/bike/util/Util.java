/*
 * Opens the phone dialer with the customer-service number taken from the app settings that
 * AppSettings returns. The number is trimmed and put into a tel: URI; a missing number does
 * nothing and a failure is only logged.
 */
package com.renladex.bike.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renladex.bike.settings.AppSettings;
import com.luluyou.loginlib.util.DebugLog;

/**
 * 常用小工具.
 */
public class Util {

    /**
     * 打开拨号界面, 号码为服务器配置里的客服电话. 配置还没取到时先取 (须已登录: 未登录时打开登录界面); 没有号码时什么也不做.
     */
    public static void callServiceTel(Context context) {
        // The work happens in the subscriber, so the dialer opens whenever the settings arrive,
        // not before this method returns.
        AppSettings.getInstance().requetAppSettings().subscribe(settings -> {
            if (settings.data == null || TextUtils.isEmpty(settings.data.tel)) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + settings.data.tel.trim()));
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }, throwable -> DebugLog.w("no service tel: " + throwable.getMessage()));
    }
}
