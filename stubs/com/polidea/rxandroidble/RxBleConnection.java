// Stand-in for RxAndroidBle (BLE library; the lock is a device): an open GATT connection to a device.
package com.polidea.rxandroidble;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

import rx.Observable;

public interface RxBleConnection {
    Observable<RxBleDeviceServices> discoverServices();

    Observable<BluetoothGattCharacteristic> getCharacteristic(UUID characteristicUuid);

    /** Emits the written bytes once the device took them. */
    Observable<byte[]> writeCharacteristic(UUID characteristicUuid, byte[] data);

    Observable<byte[]> writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data);

    /** Emits one Observable of the characteristic's notifications, which flow while it is subscribed. */
    Observable<Observable<byte[]>> setupNotification(UUID characteristicUuid);

    Observable<Observable<byte[]>> setupNotification(BluetoothGattCharacteristic characteristic);
}
