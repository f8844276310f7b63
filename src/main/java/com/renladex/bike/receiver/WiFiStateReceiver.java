/*
 * Relays Wi-Fi state broadcasts to the default EventBus as a WifiStateChangedEvent that carries
 * the WifiManager state constant; a broadcast without the extra posts WIFI_STATE_UNKNOWN.
 */
package com.renladex.bike.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.renladex.bike.event.WifiStateChangedEvent;
import com.edog.ELibrary;

import de.greenrobot.event.EventBus;

public class WiFiStateReceiver extends BroadcastReceiver {

    static {
        ELibrary.getLibrary().i1("MjAx");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Registered for WIFI_STATE_CHANGED alone.
        EventBus.getDefault().post(new WifiStateChangedEvent(
                intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)));
    }
}
