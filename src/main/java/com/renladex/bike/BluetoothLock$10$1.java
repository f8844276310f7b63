/*
 * Runs after the timed scan has been gathered into a list. It ignores the list itself and emits,
 * as a single value, the shared bluetoothMap that filterScanResult filled during the scan.
 */
package com.renladex.bike;

import com.renladex.bike.model.LLBluetoothDevice;
import com.edog.ELibrary;
import com.polidea.rxandroidble.RxBleScanResult;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

class BluetoothLock$10$1 implements Func1<List<RxBleScanResult>, Observable<Map<String, LLBluetoothDevice>>> {

    final BluetoothLock$10 parent;
    static {
        ELibrary.getLibrary().i1("OTQ=");
    }
    BluetoothLock$10$1(BluetoothLock$10 parent) {
        this.parent = parent;
    }

    @Override
    public Observable<Map<String, LLBluetoothDevice>> call(List<RxBleScanResult> rxBleScanResults) {
        return Observable.just((Map<String, LLBluetoothDevice>) parent.bluetoothMap);
    }
}
