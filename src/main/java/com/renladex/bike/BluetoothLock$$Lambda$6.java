/*
 * Final step of findBikeWithBluetooth: it passes the server's bike response and the shared
 * bluetoothMap to matchBikes, which pairs each returned bike with the scanned device of the same
 * lock code.
 */
package com.renladex.bike;

import com.edog.ELibrary;

import com.renladex.bike.api.volleyresponse.GetBikesResponse;

import java.util.Map;

import rx.functions.Func1;

final class BluetoothLock$$Lambda$6 implements Func1 {
    private final Map bluetoothMap;
    static {
        ELibrary.getLibrary().i1("OTE=");
    }
    private BluetoothLock$$Lambda$6(Map bluetoothMap) {
        this.bluetoothMap = bluetoothMap;
    }

    public static Func1 lambdaFactory$(Map bluetoothMap) {
        return new BluetoothLock$$Lambda$6(bluetoothMap);
    }

    @Override
    public Object call(Object obj) {
        return BluetoothLock.matchBikes(bluetoothMap, (GetBikesResponse) obj);
    }
}
