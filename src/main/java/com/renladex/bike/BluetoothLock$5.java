/*
 * Last step of init(): given the service chosen by BluetoothLock$6, it stores the write and notify
 * characteristics on the lock for later writes and notifications, then passes the service on
 * unchanged. The three AppConstants arrays are parallel, so the service at index i uses
 * LOCK_C_W[i] and LOCK_C_N[i].
 */
package com.renladex.bike;

import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.renladex.bike.common.AppConstants;
import com.edog.ELibrary;

import java.util.UUID;

import rx.Observable;
import rx.functions.Func1;

class BluetoothLock$5 implements Func1<BluetoothGattService, Observable<BluetoothGattService>> {

    final BluetoothLock lock;
    static {
        ELibrary.getLibrary().i1("MTAw");
    }
    BluetoothLock$5(BluetoothLock lock) {
        this.lock = lock;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public Observable<BluetoothGattService> call(BluetoothGattService bluetoothGattService) {
        // The characteristics of the same index as the service.
        for (int i = 0; i < AppConstants.LOCK_SERVICEID.length; i++) {
            // The service came from LOCK_SERVICEID through BluetoothLock$6, so one index matches;
            // if several entries hold the same UUID, the last one sets the fields.
            if (bluetoothGattService.getUuid().equals(UUID.fromString(AppConstants.LOCK_SERVICEID[i]))) {
                lock.wCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString(AppConstants.LOCK_C_W[i]));
                lock.nCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString(AppConstants.LOCK_C_N[i]));
            }
        }
        return Observable.just(bluetoothGattService);
    }
}
