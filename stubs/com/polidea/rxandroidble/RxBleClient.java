// Stand-in for RxAndroidBle (BLE library; the lock is a device): the client scans the simulated locks in
// reach (see SimulatedLock; none unless the setting bike.ble.locks names some). Like a radio scan it does
// not end: every lock in reach is seen again twice a second until the scan is unsubscribed.
package com.polidea.rxandroidble;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class RxBleClient {
    private static final long ADVERTISING_INTERVAL_MS = 500;

    private RxBleClient() {
    }

    public static RxBleClient create(Context context) {
        return new RxBleClient();
    }

    public RxBleDevice getBleDevice(String macAddress) {
        SimulatedLock lock = SimulatedLock.byMacAddress(macAddress);
        return lock == null ? null : lock.device;
    }

    /** filterServiceUUIDs: when given, only devices that advertise one of these services are seen. */
    public Observable<RxBleScanResult> scanBleDevices(UUID... filterServiceUUIDs) {
        return Observable.interval(0, ADVERTISING_INTERVAL_MS, TimeUnit.MILLISECONDS)
                .concatMap(tick -> Observable.from(seenLocks(filterServiceUUIDs)))
                .map(lock -> new RxBleScanResult(lock.device, SimulatedLock.RSSI));
    }

    private static List<SimulatedLock> seenLocks(UUID[] filterServiceUUIDs) {
        List<SimulatedLock> seen = new ArrayList<>();
        for (SimulatedLock lock : SimulatedLock.inReach()) {
            boolean matches = filterServiceUUIDs == null || filterServiceUUIDs.length == 0;
            for (int i = 0; !matches && i < filterServiceUUIDs.length; i++) {
                matches = lock.advertises(filterServiceUUIDs[i]);
            }
            if (matches) {
                seen.add(lock);
            }
        }
        return seen;
    }
}
