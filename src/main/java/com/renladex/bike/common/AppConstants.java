/*
 * Shared constants: map zoom levels, the login credential kind, help-dialog image sequences and
 * Bluetooth lock UUIDs.
 */
package com.renladex.bike.common;

import com.renladex.bike.R;
import com.luluyou.loginlib.model.enums.MemberCredentialKind;

@SuppressWarnings("all")
public class AppConstants {
    /**
     * Larger zoom values show a closer view, so the city level is the widest and the bike-stations
     * level the closest.
     */
    public static final float CITY_MAP_ZOOM = 10;
    public static final float DEFAULT_MAP_ZOOM = 17;
    public static final float MAP_ZOOM_LEVEL_BIKE_STATIONS = 18;
    public static final MemberCredentialKind MEMBER_CREDENTIAL_KIND = MemberCredentialKind.Mobile;

    public static final int[] HELP_HOME_USAGE_IMAGE_RESOURCES = new int[]{
            R.drawable.dialog_help_unlock_bt_bike,
            R.drawable.dialog_help_unlock_qr_bike,
            R.drawable.dialog_pager_help_page_1,
            R.drawable.dialog_help_lock_bt_bike,
            R.drawable.dialog_help_lock_qr_bike,
            R.drawable.dialog_pager_help_page_4,
            R.drawable.dialog_pager_help_page_6
    };

    /**
     * These are the first two entries of HELP_HOME_USAGE_IMAGE_RESOURCES, so change both arrays
     * together.
     */
    public static final int[] HELP_UNLOCK_IMAGE_RESOURCES = new int[]{
            R.drawable.dialog_help_unlock_bt_bike,
            R.drawable.dialog_help_unlock_qr_bike
    };

    /**
     * The three LOCK arrays are parallel: the service UUID at one index goes with the LOCK_C_N and
     * LOCK_C_W entries at that same index. Index 1 uses the standard Bluetooth base UUID form,
     * 0000xxxx-0000-1000-8000-00805f9b34fb.
     */
    public static final String LOCK_SERVICEID[] = {
            "6e400001-b5a3-f393-e0a9-e50e24dcca9e",
            "00001834-0000-1000-8000-00805f9b34fb"
    };
    public static final String LOCK_C_N[] = {
            "6e400003-b5a3-f393-e0a9-e50e24dcca9e",
            "00001835-0000-1000-8000-00805f9b34fb"
    };
    public static final String LOCK_C_W[] = {
            "6e400002-b5a3-f393-e0a9-e50e24dcca9e",
            "00001836-0000-1000-8000-00805f9b34fb"
    };
}
