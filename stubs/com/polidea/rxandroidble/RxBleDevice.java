// Stand-in for RxAndroidBle (BLE library; the lock is a device): a simulated lock as a BLE device. A
// connection is open while its Observable is subscribed; a lock out of reach fails it with
// BleDisconnectedException.
package com.polidea.rxandroidble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.polidea.rxandroidble.exceptions.BleDisconnectedException;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public class RxBleDevice {
    private final SimulatedLock lock;

    RxBleDevice(SimulatedLock lock) {
        this.lock = lock;
    }

    public String getName() {
        return lock.name;
    }

    public String getMacAddress() {
        return lock.macAddress;
    }

    /**
     * The adapter's device for this address. Under Robolectric the shadow device does not know the
     * advertised name, so it is handed the name the scan saw.
     */
    public BluetoothDevice getBluetoothDevice() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(lock.macAddress);
        try {
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow")
                    .getMethod("extract", Object.class).invoke(null, device);
            shadow.getClass().getMethod("setName", String.class).invoke(shadow, lock.name);
        } catch (ReflectiveOperationException | RuntimeException notRobolectric) {
            // On a device the system's scan cache gives the name.
        }
        return device;
    }

    public Observable<RxBleConnection> establishConnection(Context context, boolean autoConnect) {
        return establishConnection(autoConnect);
    }

    public Observable<RxBleConnection> establishConnection(boolean autoConnect) {
        return Observable.create(subscriber -> {
            if (!lock.isInReach()) {
                subscriber.onError(new BleDisconnectedException(lock.macAddress));
                return;
            }
            LockConnection connection = new LockConnection(lock);
            subscriber.add(Subscriptions.create(connection::disconnect));
            subscriber.onNext(connection);
        });
    }

    @Override
    public String toString() {
        return "RxBleDevice{" + lock.macAddress + " (" + lock.name + ")}";
    }
}
