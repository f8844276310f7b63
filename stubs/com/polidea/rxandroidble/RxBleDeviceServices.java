// Stand-in for RxAndroidBle (BLE library; the lock is a device): the GATT services a discovery found.
package com.polidea.rxandroidble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.polidea.rxandroidble.exceptions.BleCharacteristicNotFoundException;
import com.polidea.rxandroidble.exceptions.BleServiceNotFoundException;

import java.util.List;
import java.util.UUID;

import rx.Observable;

/**
 * Lookups scan the services in list order and emit the first match at once, or fail with
 * BleServiceNotFoundException or BleCharacteristicNotFoundException.
 */
public class RxBleDeviceServices {
    private final List<BluetoothGattService> services;

    public RxBleDeviceServices(List<BluetoothGattService> services) {
        this.services = services;
    }

    public List<BluetoothGattService> getBluetoothGattServices() {
        return services;
    }

    public Observable<BluetoothGattService> getService(UUID serviceUuid) {
        for (BluetoothGattService service : services) {
            if (service.getUuid().equals(serviceUuid)) {
                return Observable.just(service);
            }
        }
        return Observable.error(new BleServiceNotFoundException(serviceUuid));
    }

    public Observable<BluetoothGattCharacteristic> getCharacteristic(UUID characteristicUuid) {
        for (BluetoothGattService service : services) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUuid);
            if (characteristic != null) {
                return Observable.just(characteristic);
            }
        }
        return Observable.error(new BleCharacteristicNotFoundException(characteristicUuid));
    }

    public Observable<BluetoothGattCharacteristic> getCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        return getService(serviceUuid).flatMap(service -> {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUuid);
            return characteristic != null ? Observable.just(characteristic)
                    : Observable.<BluetoothGattCharacteristic>error(new BleCharacteristicNotFoundException(characteristicUuid));
        });
    }
}
