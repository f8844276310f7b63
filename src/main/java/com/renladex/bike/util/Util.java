package com.renladex.bike.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renladex.bike.model.response.AppSettings;

/**
 * 常用小工具.
 */
public class Util {

    /**
     * 打开拨号界面, 号码为服务器配置里的客服电话; 配置须已取到 (同 AppSettings.getAppSettings). 没有号码时什么也不做.
     */
    public static void callServiceTel(Context context) {
        final AppSettings.Data data = com.renladex.bike.settings.AppSettings.getInstance().getAppSettings();
        if (data == null || TextUtils.isEmpty(data.tel)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.tel.trim()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
