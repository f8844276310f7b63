// Stand-in for RxAndroidBle (BLE library; the lock is a device): base of its errors.
package com.polidea.rxandroidble.exceptions;

public class BleException extends RuntimeException {
    public BleException() {
    }

    public BleException(String message) {
        super(message);
    }
}
