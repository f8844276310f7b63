/*
 * Runs once init() has found the lock's service during unlock(). It starts listening for the
 * lock's replies and then writes the unlock command. Replies reach the subscriber through
 * notification. The write's own echo is dropped, and only a write failure is passed to onError.
 */
package com.renladex.bike;

import android.bluetooth.BluetoothGattService;

import com.renladex.bike.util.AESUtils;
import com.edog.ELibrary;

import rx.Subscriber;
import rx.functions.Action1;

class BluetoothLock$1 implements Action1<BluetoothGattService> {
    final BluetoothLock lock;
    final Subscriber subscriber;
    static {
        ELibrary.getLibrary().i1("OTc=");
    }
    BluetoothLock$1(BluetoothLock lock, Subscriber subscriber) {
        this.lock = lock;
        this.subscriber = subscriber;
    }

    @Override
    public void call(BluetoothGattService bluetoothGattService) {
        // The notification is set up first, so the lock's reply to the command is heard.
        lock.notification(subscriber);
        lock.writeCharacteristic(lock.wCharacteristic, AESUtils.toBytes(BluetoothLock.UNLOCKCOMMAND))
                .subscribe(BluetoothLock::ignoreWriteResult, subscriber::onError);
    }
}
