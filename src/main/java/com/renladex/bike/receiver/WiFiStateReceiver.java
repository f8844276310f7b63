package com.renladex.bike.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.edog.ELibrary;

public class WiFiStateReceiver extends BroadcastReceiver {

    static {
        ELibrary.getLibrary().i1("MjAx");
    }

    /**
     * Runs on the main thread and must return quickly, or the system reports an ANR.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
