// Stand-in for RxAndroidBle (BLE library; the lock is a device): the device has no service of this UUID.
package com.polidea.rxandroidble.exceptions;

import java.util.UUID;

public class BleServiceNotFoundException extends BleException {
    public BleServiceNotFoundException(UUID serviceUUID) {
        super("BLE service not found: " + serviceUUID);
    }
}
