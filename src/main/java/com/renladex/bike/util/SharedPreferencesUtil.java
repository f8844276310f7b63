/*
 * Reads and writes app flags and cached values in the private "appSettings" SharedPreferences
 * file. Boolean flags are written with commit, which writes synchronously and returns whether it
 * succeeded. City data and the ride order string are written with apply, which returns at once.
 * Doubles are stored as their raw long bits, since SharedPreferences has no double type.
 */
package com.renladex.bike.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    public static final String SHARED_PREFS_FILE_NAME_APP_SETTINGS = "appSettings";
    public static final String SHARED_PREFS_KEY_AD_ID_PREFIX = "id_";
    public static final String SHARED_PREFS_FILE_NAME_AD_SHOWN_COUNT = "ad_shown_count";
    public static final String SHARED_PREFS_KEY_AD_IS_FIRSTSTART = "firstStart";
    @Deprecated public static final String SHARED_PREFS_KEY_DO_NOT_SHOW_AGAIN_LOCK_BT_INTRO = "do_not_show_again_lock_bt_intro";
    @Deprecated public static final String SHARED_PREFS_KEY_DO_NOT_SHOW_AGAIN_LOCK_QR_INTRO = "do_not_show_again_lock_qr_intro";
    private static final String SHARED_PREFS_KEY_LAST_CITY_NAME = "shared_prefs_key_last_city_name";
    private static final String SHARED_PREFS_KEY_LAST_CITY_LONGITUDE = "shared_prefs_key_last_city_longitude";
    private static final String SHARED_PREFS_KEY_LAST_CITY_LATITUDE = "shared_prefs_key_last_city_latitude";
    private static final String SHARED_PREFS_KEY_RIDING_SPEED_ZERO_ORDER = "shared_prefs_key_riding_speed_zero_order";

    /**
     * Returns true until setHasUsedBluetton has stored false under the firstStart key, because a
     * missing key defaults to true.
     */
    public static boolean hasFirstUseBluetoothUnlock(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS_FILE_NAME_APP_SETTINGS, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SHARED_PREFS_KEY_AD_IS_FIRSTSTART, true);
    }

    /**
     * Stores false under the same key that hasFirstUseBluetoothUnlock reads. The return value is
     * commit's success flag.
     */
    public static boolean setHasUsedBluetton(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS_FILE_NAME_APP_SETTINGS, Context.MODE_PRIVATE);
        return  sharedPreferences.edit().putBoolean(SHARED_PREFS_KEY_AD_IS_FIRSTSTART, false).commit();
    }

    /**
     * Returns false when nothing has been stored for the Bluetooth intro flag.
     */
    @Deprecated
    public static boolean getDoNotShowAgainLockBtIntro(Context context){
        final SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS_FILE_NAME_APP_SETTINGS, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SHARED_PREFS_KEY_DO_NOT_SHOW_AGAIN_LOCK_BT_INTRO, false);
    }

    /**
     * Only ever stores true; no method here clears the Bluetooth intro flag again.
     */
    @Deprecated
    public static boolean putDoNotShowAgainLockBtIntro(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS_FILE_NAME_APP_SETTINGS, Context.MODE_PRIVATE);
        return sharedPreferences.edit().putBoolean(SHARED_PREFS_KEY_DO_NOT_SHOW_AGAIN_LOCK_BT_INTRO, true).commit();
    }

    /**
     * Returns false when nothing has been stored for the QR intro flag.
     */
    @Deprecated
    public static boolean getDoNotShowAgainLockQrIntro(Context context){
        final SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS_FILE_NAME_APP_SETTINGS, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SHARED_PREFS_KEY_DO_NOT_SHOW_AGAIN_LOCK_QR_INTRO, false);
    }

    /**
     * Only ever stores true; no method here clears the QR intro flag again.
     */
    @Deprecated
    public static boolean putDoNotShowAgainLockQrIntro(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS_FILE_NAME_APP_SETTINGS, Context.MODE_PRIVATE);
        return sharedPreferences.edit().putBoolean(SHARED_PREFS_KEY_DO_NOT_SHOW_AGAIN_LOCK_QR_INTRO, true).commit();
    }

    /**
     * apply writes asynchronously, so a read right after this already sees the new value in
     * memory, but the disk write may still be pending.
     */
    public static void saveLastCityName(Context context, String cityName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS_FILE_NAME_APP_SETTINGS, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(SHARED_PREFS_KEY_LAST_CITY_NAME, cityName).apply();
    }

    public static void saveLastCityLongitude(Context context, double cityLongitude) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS_FILE_NAME_APP_SETTINGS, Context.MODE_PRIVATE);
        // doubleToLongBits keeps the exact value, and getLastCityLongitude reverses it with
        // longBitsToDouble.
        sharedPreferences.edit().putLong(SHARED_PREFS_KEY_LAST_CITY_LONGITUDE, Double.doubleToLongBits(cityLongitude)).apply();
    }

    /**
     * Stored the same way as the longitude, as raw long bits.
     */
    public static void saveLastCityLatitude(Context context, double cityLatitude) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS_FILE_NAME_APP_SETTINGS, Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong(SHARED_PREFS_KEY_LAST_CITY_LATITUDE, Double.doubleToLongBits(cityLatitude)).apply();
    }

    /**
     * Returns an empty string when no city name has been saved.
     */
    public static String getLastCityName(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS_FILE_NAME_APP_SETTINGS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(SHARED_PREFS_KEY_LAST_CITY_NAME, "");
    }

    /**
     * The default long 0 decodes to 0.0, so a never-saved longitude reads as 0.0.
     */
    public static double getLastCityLongitude(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS_FILE_NAME_APP_SETTINGS, Context.MODE_PRIVATE);
        long temp = sharedPreferences.getLong(SHARED_PREFS_KEY_LAST_CITY_LONGITUDE, 0);
        return Double.longBitsToDouble(temp);
    }

    /**
     * Decoded like the longitude; a never-saved latitude also reads as 0.0.
     */
    public static double getLastCityLatitude(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS_FILE_NAME_APP_SETTINGS, Context.MODE_PRIVATE);
        long temp = sharedPreferences.getLong(SHARED_PREFS_KEY_LAST_CITY_LATITUDE, 0);
        return Double.longBitsToDouble(temp);
    }

    /**
     * Written with apply, like the city values.
     */
    public static void saveRideSpeedZeroOrder(Context context, String order) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS_FILE_NAME_APP_SETTINGS, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(SHARED_PREFS_KEY_RIDING_SPEED_ZERO_ORDER, order).apply();
    }

    /**
     * Returns an empty string when nothing has been saved.
     */
    public static String getRideSpeedZeroOrder(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS_FILE_NAME_APP_SETTINGS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(SHARED_PREFS_KEY_RIDING_SPEED_ZERO_ORDER, "");
    }
}
