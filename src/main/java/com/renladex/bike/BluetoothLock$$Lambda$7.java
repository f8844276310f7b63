/*
 * Error handler for the connection chain in subscribeUnlock: a failure while connecting or finding
 * the lock's service is passed to the unlock subscriber's onError.
 */
package com.renladex.bike;

import com.edog.ELibrary;

import rx.Subscriber;
import rx.functions.Action1;

final class BluetoothLock$$Lambda$7 implements Action1 {
    private final Subscriber subscriber;
    static {
        ELibrary.getLibrary().i1("OTI=");
    }
    private BluetoothLock$$Lambda$7(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static Action1 lambdaFactory$(Subscriber subscriber) {
        return new BluetoothLock$$Lambda$7(subscriber);
    }

    @Override
    public void call(Object obj) {
        subscriber.onError((Throwable) obj);
    }
}
