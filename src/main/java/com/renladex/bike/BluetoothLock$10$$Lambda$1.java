package com.renladex.bike;

import com.renladex.bike.util.LLBluetoothDeviceFilter;
import com.edog.ELibrary;
import com.polidea.rxandroidble.RxBleScanResult;

import java.util.Map;

import rx.functions.Func1;

final class BluetoothLock$10$$Lambda$1 implements Func1 {
    /**
     * Holds the same map and filter pair that filterScanResult takes, both shared by reference
     * with the creator.
     */
    private final Map bluetoothMap;
    static {
        ELibrary.getLibrary().i1("OTM=");
    }
    private final LLBluetoothDeviceFilter filter;

    private BluetoothLock$10$$Lambda$1(Map map, LLBluetoothDeviceFilter lLBluetoothDeviceFilter) {
        this.bluetoothMap = map;
        this.filter = lLBluetoothDeviceFilter;
    }

    public static Func1 lambdaFactory$(Map map, LLBluetoothDeviceFilter lLBluetoothDeviceFilter) {
        return new BluetoothLock$10$$Lambda$1(map, lLBluetoothDeviceFilter);
    }

    @Override
    public Object call(Object obj) {
        return BluetoothLock$10.filterScanResult(bluetoothMap, filter, (RxBleScanResult) obj);
    }
}
