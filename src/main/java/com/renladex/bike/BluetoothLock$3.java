/*
 * Used by lock(callback, errorCallback) once init() has produced the lock's service. It subscribes
 * the caller's callbacks to the lock's notifications and returns the write of LOCKCOMMAND. The
 * outer observable emits the written bytes, while replies go to the callbacks.
 */
package com.renladex.bike;

import android.bluetooth.BluetoothGattService;

import com.renladex.bike.util.AESUtils;
import com.edog.ELibrary;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

class BluetoothLock$3 implements Func1<BluetoothGattService, Observable<byte[]>> {


    final BluetoothLock lock;
    final Action1 notifycationCallback;
    final Action1 notifycationErrorCallback;
    static {
        ELibrary.getLibrary().i1("OTk=");
    }
    BluetoothLock$3(BluetoothLock lock, Action1 notifycationCallback, Action1 notifycationErrorCallback) {
        this.lock = lock;
        this.notifycationCallback = notifycationCallback;
        this.notifycationErrorCallback = notifycationErrorCallback;
    }

    @Override
    public Observable<byte[]> call(BluetoothGattService bluetoothGattService) {
        // Listening starts before the write so the reply to the lock command is not missed.
        lock.notifycation().subscribe(notifycationCallback, notifycationErrorCallback);
        return lock.writeCharacteristic(lock.wCharacteristic, AESUtils.toBytes(BluetoothLock.LOCKCOMMAND));
    }
}
