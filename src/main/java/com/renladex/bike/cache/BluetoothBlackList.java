/*
 * Wraps an ACache behind a private constructor, so callers can obtain it only through the static
 * get(Context); put and isExit each take a mac string.
 */
package com.renladex.bike.cache;

import android.content.Context;

import com.edog.ELibrary;

@SuppressWarnings("unused")
public class BluetoothBlackList {

    private ACache aCache;

    // class init hook into ELibrary
    static {
        ELibrary.getLibrary().i1("MTM1");
    }

    public static BluetoothBlackList get(Context context) {
        return null;
    }

    private BluetoothBlackList(ACache aCache) {
        this.aCache = aCache;
    }

    public void put(String mac) {
    }

    public boolean isExit(String mac) {
        return false;
    }
}
