// Stand-in for RxAndroidBle (BLE library; the lock is a device): one advertisement seen in a scan.
package com.polidea.rxandroidble;

public class RxBleScanResult {
    private final RxBleDevice bleDevice;
    private final int rssi;

    public RxBleScanResult(RxBleDevice bleDevice, int rssi) {
        this.bleDevice = bleDevice;
        this.rssi = rssi;
    }

    public RxBleDevice getBleDevice() {
        return bleDevice;
    }

    public int getRssi() {
        return rssi;
    }
}
