/*
 * Forwards each reply the lock sends on its notify characteristic to the subscriber given to
 * notification, without completing it, so replies keep arriving until that subscriber
 * unsubscribes.
 */
package com.renladex.bike;

import com.edog.ELibrary;

import rx.Subscriber;
import rx.functions.Action1;

class BluetoothLock$9 implements Action1<byte[]> {
    final BluetoothLock lock;
    final Subscriber subscriber;
    static {
        ELibrary.getLibrary().i1("MTAz");
    }
    BluetoothLock$9(BluetoothLock lock, Subscriber subscriber) {
        this.lock = lock;
        this.subscriber = subscriber;
    }

    @Override
    public void call(byte[] bytes) {
        subscriber.onNext(bytes);
    }
}
