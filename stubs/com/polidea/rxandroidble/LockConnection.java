// Stand-in for RxAndroidBle (BLE library; the lock is a device): the connection to one simulated lock.
// A command written to the lock is answered, a moment later and on another thread as a radio does, on
// the notify characteristic; only notifications set up at that moment receive it.
package com.polidea.rxandroidble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.polidea.rxandroidble.exceptions.BleCharacteristicNotFoundException;
import com.polidea.rxandroidble.exceptions.BleDisconnectedException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * setupNotification writes no client configuration descriptor, unlike RxAndroidBle, which writes
 * it on the device to turn notifications on.
 */
final class LockConnection implements RxBleConnection {
    private static final long ANSWER_DELAY_MS = 30;
    private final SimulatedLock lock;
    private final List<BluetoothGattService> services;
    private final Map<UUID, Subject<byte[], byte[]>> notifications = new HashMap<>();
    private volatile boolean connected = true;

    LockConnection(SimulatedLock lock) {
        this.lock = lock;
        this.services = lock.gattServices();
    }

    /**
     * Open notification Observables are left without an error or a completion, unlike
     * RxAndroidBle, where a lost connection ends them with BleDisconnectedException.
     */
    void disconnect() {
        connected = false;
        synchronized (notifications) {
            notifications.clear();
        }
    }

    @Override
    public Observable<RxBleDeviceServices> discoverServices() {
        return whileConnected(() -> Observable.just(new RxBleDeviceServices(services)));
    }

    @Override
    public Observable<BluetoothGattCharacteristic> getCharacteristic(UUID characteristicUuid) {
        return discoverServices().flatMap(found -> found.getCharacteristic(characteristicUuid));
    }

    @Override
    public Observable<byte[]> writeCharacteristic(UUID characteristicUuid, byte[] data) {
        return getCharacteristic(characteristicUuid).flatMap(characteristic -> writeCharacteristic(characteristic, data));
    }

    @Override
    public Observable<byte[]> writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data) {
        // Writing to a characteristic the lock has but cannot write, such as a notify one, fails
        // here with BleCharacteristicNotFoundException, which RxAndroidBle raises only for a
        // characteristic the device lacks.
        return whileConnected(() -> {
            UUID answerUuid = SimulatedLock.answerCharacteristic(characteristic.getUuid());
            if (answerUuid == null) {
                return Observable.error(new BleCharacteristicNotFoundException(characteristic.getUuid()));
            }
            byte[] written = data.clone();
            characteristic.setValue(written);
            byte[] answer = lock.answer(written);
            if (answer != null) {
                Schedulers.computation().createWorker()
                        .schedule(() -> notify(answerUuid, answer), ANSWER_DELAY_MS, TimeUnit.MILLISECONDS);
            }
            return Observable.just(written);
        });
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(UUID characteristicUuid) {
        return whileConnected(() -> {
            if (!SimulatedLock.isNotifying(characteristicUuid)) {
                return Observable.error(new BleCharacteristicNotFoundException(characteristicUuid));
            }
            Subject<byte[], byte[]> subject;
            synchronized (notifications) {
                subject = notifications.get(characteristicUuid);
                if (subject == null) {
                    subject = PublishSubject.<byte[]>create().toSerialized();
                    notifications.put(characteristicUuid, subject);
                }
            }
            return Observable.<Observable<byte[]>>just(subject.asObservable()).concatWith(Observable.never());
        });
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(BluetoothGattCharacteristic characteristic) {
        return setupNotification(characteristic.getUuid());
    }

    private void notify(UUID characteristicUuid, byte[] value) {
        Subject<byte[], byte[]> subject;
        synchronized (notifications) {
            subject = notifications.get(characteristicUuid);
        }
        if (connected && subject != null) {
            for (BluetoothGattService service : services) {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUuid);
                if (characteristic != null) {
                    characteristic.setValue(value);
                }
            }
            subject.onNext(value);
        }
    }

    private <T> Observable<T> whileConnected(Func0<Observable<T>> operation) {
        return Observable.defer(() -> connected ? operation.call()
                : Observable.<T>error(new BleDisconnectedException(lock.macAddress)));
    }
}
