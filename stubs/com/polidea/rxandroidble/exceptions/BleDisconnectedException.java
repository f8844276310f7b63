// Stand-in for RxAndroidBle (BLE library; the lock is a device): the device is out of reach or the
// connection was closed.
package com.polidea.rxandroidble.exceptions;

public class BleDisconnectedException extends BleException {
    public BleDisconnectedException(String macAddress) {
        super("Disconnected from " + macAddress);
    }
}
