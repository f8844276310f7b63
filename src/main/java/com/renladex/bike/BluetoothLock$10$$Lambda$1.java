/*
 * Scan filter used by BluetoothLock$10: each scan result goes, with the shared lock map and the
 * optional device filter, to filterScanResult. That method records the lock in the map as a side
 * effect and returns true only for a newly added lock, so this filter is where scanned locks are
 * collected.
 */
package com.renladex.bike;

import com.renladex.bike.util.LLBluetoothDeviceFilter;
import com.edog.ELibrary;
import com.polidea.rxandroidble.RxBleScanResult;

import java.util.Map;

import rx.functions.Func1;

final class BluetoothLock$10$$Lambda$1 implements Func1 {
    private final Map bluetoothMap;
    static {
        ELibrary.getLibrary().i1("OTM=");
    }
    private final LLBluetoothDeviceFilter filter;

    private BluetoothLock$10$$Lambda$1(Map bluetoothMap, LLBluetoothDeviceFilter filter) {
        this.bluetoothMap = bluetoothMap;
        this.filter = filter;
    }

    public static Func1 lambdaFactory$(Map bluetoothMap, LLBluetoothDeviceFilter filter) {
        return new BluetoothLock$10$$Lambda$1(bluetoothMap, filter);
    }

    @Override
    public Object call(Object obj) {
        return BluetoothLock$10.filterScanResult(bluetoothMap, filter, (RxBleScanResult) obj);
    }
}
