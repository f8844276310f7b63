/*
 * Adapts BluetoothLock.unlock() to Observable.create: each subscription runs subscribeUnlock with
 * the captured lock and the new subscriber, so the connect-and-write sequence starts anew for
 * every subscriber.
 */
package com.renladex.bike;

import com.edog.ELibrary;

import rx.Observable;
import rx.Subscriber;

final class BluetoothLock$$Lambda$1 implements Observable.OnSubscribe {
    private final BluetoothLock lock;
    static {
        ELibrary.getLibrary().i1("ODc=");
    }
    private BluetoothLock$$Lambda$1(BluetoothLock lock) {
        this.lock = lock;
    }

    public static Observable.OnSubscribe lambdaFactory$(BluetoothLock lock) {
        return new BluetoothLock$$Lambda$1(lock);
    }

    @Override
    public void call(Object subscriber) {
        BluetoothLock.subscribeUnlock(lock, (Subscriber) subscriber);
    }
}
