/*
 * Maps the lock-code map emitted by findDevice into a server request by calling mergeLockCodes
 * with the bluetoothMap captured at creation. That call also copies the scanned devices into the
 * captured map.
 */
package com.renladex.bike;

import com.edog.ELibrary;

import java.util.Map;

import rx.functions.Func1;

final class BluetoothLock$$Lambda$5 implements Func1 {
    private final Map bluetoothMap;
    static {
        ELibrary.getLibrary().i1("OTA=");
    }
    private BluetoothLock$$Lambda$5(Map bluetoothMap) {
        this.bluetoothMap = bluetoothMap;
    }

    public static Func1 lambdaFactory$(Map bluetoothMap) {
        return new BluetoothLock$$Lambda$5(bluetoothMap);
    }

    @Override
    public Object call(Object obj) {
        return BluetoothLock.mergeLockCodes(bluetoothMap, (Map) obj);
    }
}
