// Stand-in for RxAndroidBle (BLE library; the lock is a device): the GATT operation a BleGattException
// happened in.
package com.polidea.rxandroidble.exceptions;

/**
 * Only five operation types exist here, while RxAndroidBle also has others, such as
 * CHARACTERISTIC_READ and DESCRIPTOR_READ.
 */
public class BleGattOperationType {
    public static final BleGattOperationType CONNECTION_STATE = new BleGattOperationType("CONNECTION_STATE");
    public static final BleGattOperationType SERVICE_DISCOVERY = new BleGattOperationType("SERVICE_DISCOVERY");
    public static final BleGattOperationType CHARACTERISTIC_WRITE = new BleGattOperationType("CHARACTERISTIC_WRITE");
    public static final BleGattOperationType CHARACTERISTIC_CHANGED = new BleGattOperationType("CHARACTERISTIC_CHANGED");
    public static final BleGattOperationType DESCRIPTOR_WRITE = new BleGattOperationType("DESCRIPTOR_WRITE");

    private final String description;

    private BleGattOperationType(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "BleGattOperation{" + description + "}";
    }
}
