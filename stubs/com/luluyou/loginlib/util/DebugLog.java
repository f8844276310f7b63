// Stand-in for the sign-in library com.luluyou.loginlib: logcat logging tagged with the caller's class name.
package com.luluyou.loginlib.util;

import android.util.Log;

public class DebugLog {

    public static void v(String msg) {
        Log.v(tag(), String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(tag(), String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(tag(), String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(tag(), String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(tag(), String.valueOf(msg));
    }

    private static String tag() {
        String name = new Throwable().getStackTrace()[2].getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
