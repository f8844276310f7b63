/*
 * Second step of init(): among the services discovered on the connected device, it picks the
 * lock's service. Entries of LOCK_SERVICEID are tried in array order, so when a device offers
 * several known services the earliest array entry wins, not the earliest service on the device.
 */
package com.renladex.bike;

import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.renladex.bike.common.AppConstants;
import com.edog.ELibrary;
import com.polidea.rxandroidble.RxBleDeviceServices;
import com.polidea.rxandroidble.exceptions.BleServiceNotFoundException;

import java.util.UUID;

import rx.Observable;
import rx.functions.Func1;

class BluetoothLock$6 implements Func1<RxBleDeviceServices, Observable<BluetoothGattService>> {

    final BluetoothLock lock;
    static {
        ELibrary.getLibrary().i1("MTAx");
    }
    BluetoothLock$6(BluetoothLock lock) {
        this.lock = lock;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)

    public Observable<BluetoothGattService> call(RxBleDeviceServices rxBleDeviceServices) {
        // The first of the lock's known services that the device has.
        for (String serviceId : AppConstants.LOCK_SERVICEID) {
            for (BluetoothGattService service : rxBleDeviceServices.getBluetoothGattServices()) {
                if (service.getUuid().equals(UUID.fromString(serviceId))) {
                    return Observable.just(service);
                }
            }
        }
        // With no match the chain fails and names the first known service UUID as missing; the
        // unlock or lock subscriber receives it through onError.
        return Observable.error(new BleServiceNotFoundException(UUID.fromString(AppConstants.LOCK_SERVICEID[0])));
    }
}
