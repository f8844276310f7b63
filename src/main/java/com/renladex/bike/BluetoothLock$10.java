/*
 * Performs one timed BLE scan for bike locks, triggered by findDevice. Each scan result updates
 * the shared lock-code map through filterScanResult, and the scan stops after SCAN_SECONDS. The
 * map is then emitted once. The map is created per findDevice call and shared with the filter
 * lambda, so scan results accumulate there rather than in the collected list.
 */
package com.renladex.bike;

import com.renladex.bike.model.LLBluetoothDevice;
import com.renladex.bike.util.LLBluetoothDeviceFilter;
import com.edog.ELibrary;
import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleScanResult;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

final class BluetoothLock$10 implements Func1<Object, Observable<Map<String, LLBluetoothDevice>>> {

    /**
     * How long a scan looks for locks.
     */
    private static final long SCAN_SECONDS = 3;

    final RxBleClient rxBleClient;
    final Map bluetoothMap;
    final LLBluetoothDeviceFilter filter;
    static {
        ELibrary.getLibrary().i1("OTU=");
    }
    BluetoothLock$10(RxBleClient rxBleClient, Map bluetoothMap, LLBluetoothDeviceFilter filter) {
        this.rxBleClient = rxBleClient;
        this.bluetoothMap = bluetoothMap;
        this.filter = filter;
    }

    @Override
    public Observable<Map<String, LLBluetoothDevice>> call(Object o) {
        return rxBleClient.scanBleDevices()
                .filter(BluetoothLock$10$$Lambda$1.lambdaFactory$(bluetoothMap, filter))
                .take(SCAN_SECONDS, TimeUnit.SECONDS)
                .toList()
                .flatMap(new BluetoothLock$10$1(this));
    }

    // True only for a newly seen "GB" lock that passes the filter; known locks just get their rssi refreshed
    static Boolean filterScanResult(Map bluetoothMap, LLBluetoothDeviceFilter filter, RxBleScanResult rxBleScanResult) {
        Boolean isNewLock;
        if (rxBleScanResult.getBleDevice().getName() != null
                && rxBleScanResult.getBleDevice().getName().startsWith("GB")) {
            String code;
            try {
                // The first three characters of the name are dropped. For a name that is just
                // "GB", substring(3) throws, and the catch rejects that result instead of erroring
                // the whole scan.
                code = LLBluetoothDevice.getLockCode(rxBleScanResult.getBleDevice().getName().substring(3)).trim();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // A lock seen again only has its rssi replaced by the latest reading, so the map keeps
            // one entry per lock code. A device the filter rejected was never stored and is tested
            // again each time it is seen.
            if (bluetoothMap.containsKey(code)) {
                LLBluetoothDevice device = (LLBluetoothDevice) bluetoothMap.get(code);
                device.rssi = rxBleScanResult.getRssi();
                isNewLock = false;
            } else {
                // The device object is built before the filter check because the filter judges an
                // LLBluetoothDevice.
                LLBluetoothDevice device = new LLBluetoothDevice(rxBleScanResult.getRssi(),
                        rxBleScanResult.getBleDevice().getBluetoothDevice(), null);
                if (filter == null || filter.filter(device)) {
                    // With no filter every new device is taken.
                    bluetoothMap.put(code, device);
                    isNewLock = true;
                } else {
                    isNewLock = false;
                }
            }
        } else {
            isNewLock = false;
        }
        return isNewLock;
    }
}
