package com.renladex.bike.event;

/**
 * Wi-Fi was switched; wifiState is one of the WifiManager.WIFI_STATE_* values.
 */
public class WifiStateChangedEvent {
    public final int wifiState;

    public WifiStateChangedEvent(int wifiState) {
        this.wifiState = wifiState;
    }
}
