/*
 * Success handler for one characteristic write: it forwards the written bytes to the outer
 * subscriber and then completes it, so a caller of writeCharacteristic sees exactly one value per
 * write.
 */
package com.renladex.bike;

import com.edog.ELibrary;

import rx.Subscriber;
import rx.functions.Action1;

final class BluetoothLock$$Lambda$3 implements Action1 {
    private final Subscriber subscriber;
    static {
        ELibrary.getLibrary().i1("ODg=");
    }
    private BluetoothLock$$Lambda$3(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static Action1 lambdaFactory$(Subscriber subscriber) {
        return new BluetoothLock$$Lambda$3(subscriber);
    }

    @Override
    public void call(Object obj) {
        subscriber.onNext(obj);
        subscriber.onCompleted();
    }
}
