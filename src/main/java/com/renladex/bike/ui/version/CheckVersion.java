/*
 * Two independent static helpers: one wipes the preferences file holding the user's answers to
 * update prompts, the other compares version strings part by part. Neither keeps state between
 * calls.
 */
package com.renladex.bike.ui.version;

import android.content.Context;
import android.text.TextUtils;

/**
 * 版本检查: 用户对更新提示的回应, 以及版本号的比较.
 */
public class CheckVersion {

    /**
     * 保存用户对更新提示的回应的文件.
     */
    private static final String SHARED_PREFS_FILE_NAME_USER_RESPONSE = "check_version_user_response";

    /**
     * 清除用户对更新提示的回应, 下次检查时重新提示.
     */
    public static void cleanUserRespose(Context context) {
        // clear removes every key in the file, and apply writes it in the background without
        // blocking the caller.
        context.getSharedPreferences(SHARED_PREFS_FILE_NAME_USER_RESPONSE, Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply();
    }

    /**
     * 按 "." 分段逐段比较, 数字段按数值比较, 末尾的 0 段不计: "2.4.1" 等于 "2.4.1.0" 和 "2.04.1", 不等于 "2.4.2".
     * 有一个为空时不相等.
     */
    public static boolean versionCodeEquals(String code, String version) {
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(version)) {
            return false;
        }
        String[] codeParts = code.trim().split("\\.");
        String[] versionParts = version.trim().split("\\.");
        int length = Math.max(codeParts.length, versionParts.length);
        for (int i = 0; i < length; i++) {
            String codePart = i < codeParts.length ? codeParts[i].trim() : "0";
            String versionPart = i < versionParts.length ? versionParts[i].trim() : "0";
            if (!partEquals(codePart, versionPart)) {
                return false;
            }
        }
        return true;
    }

    private static boolean partEquals(String a, String b) {
        try {
            return Long.parseLong(a) == Long.parseLong(b);
        } catch (NumberFormatException e) {
            // Parts that are not both whole numbers compare as text ignoring case, so "RC1" equals
            // "rc1".
            return a.equalsIgnoreCase(b);
        }
    }
}
