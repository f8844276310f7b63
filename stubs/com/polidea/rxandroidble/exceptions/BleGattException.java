// Stand-in for RxAndroidBle (BLE library; the lock is a device): a GATT operation failed with a status.
package com.polidea.rxandroidble.exceptions;

public class BleGattException extends BleException {
    private final int status;
    private final BleGattOperationType operationType;

    public BleGattException(int status, BleGattOperationType operationType) {
        super("GATT exception status " + status + " in " + operationType);
        this.status = status;
        this.operationType = operationType;
    }

    public int getStatus() {
        return status;
    }

    public BleGattOperationType getBleGattOperationType() {
        return operationType;
    }
}
