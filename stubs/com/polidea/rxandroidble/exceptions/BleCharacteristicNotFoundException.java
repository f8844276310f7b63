// Stand-in for RxAndroidBle (BLE library; the lock is a device): the device has no characteristic of this
// UUID.
package com.polidea.rxandroidble.exceptions;

import java.util.UUID;

public class BleCharacteristicNotFoundException extends BleException {
    public BleCharacteristicNotFoundException(UUID characteristicUUID) {
        super("BLE characteristic not found: " + characteristicUUID);
    }
}
