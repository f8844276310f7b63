/*
 * First step of init() after connecting: it stores the connection on the lock, because later
 * writes and notification setup go through lock.rxBleConnection, and then starts service
 * discovery.
 */
package com.renladex.bike;

import com.edog.ELibrary;
import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.RxBleDeviceServices;

import rx.Observable;
import rx.functions.Func1;

class BluetoothLock$8 implements Func1<RxBleConnection, Observable<RxBleDeviceServices>> {
    final BluetoothLock lock;
    static {
        ELibrary.getLibrary().i1("MTAy");
    }
    BluetoothLock$8(BluetoothLock lock) {
        this.lock = lock;
    }

    @Override
    public Observable<RxBleDeviceServices> call(RxBleConnection rxBleConnection) {
        lock.rxBleConnection = rxBleConnection;
        return rxBleConnection.discoverServices();
    }
}
