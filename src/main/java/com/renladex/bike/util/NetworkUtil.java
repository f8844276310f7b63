/*
 * Reports whether the WiFi radio is switched on, asking the system WifiManager through the
 * application context. Being connected to a network doesn't enter into it.
 */
package com.renladex.bike.util;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * 网络状态.
 */
public class NetworkUtil {

    /**
     * @return WiFi 是否打开 (不管是否已连上)
     */
    public static boolean isWifiEnabled(Context context) {
        // The application context is used, so an Activity passed in is not held by the system
        // service.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }
}
