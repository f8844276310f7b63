/*
 * Drives one bike lock over BLE and finds nearby locks. Every lock or unlock first runs init(),
 * which connects, discovers services, and records the connection and the write and notify
 * characteristics on this object. writeCharacteristic and notification read those fields, so they
 * are only used after init() has got that far. Commands are converted to bytes and AES-encrypted
 * with the per-lock key before being written. The static methods scan for locks keyed by lock
 * code, ask the server which bikes carry those codes and attach each bike to its device.
 */
package com.renladex.bike;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.text.TextUtils;

import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.renladex.bike.model.LLBluetoothDevice;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.util.AESUtils;
import com.renladex.bike.util.LLBluetoothDeviceFilter;
import com.edog.ELibrary;
import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleConnection;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class BluetoothLock {

    /**
     * The two commands differ only in their first two characters; AESUtils.toBytes converts them
     * before they are encrypted.
     */
    static final String LOCKCOMMAND = "01000000000000000000000000000000";
    static final String UNLOCKCOMMAND = "00000000000000000000000000000000";
    public static final String LOCKSUCCESS = "0100";
    public static final String UNLOCKSUCCESS = "0200";

    public LLBluetoothDevice device;

    private RxBleClient rxBleClient;
    private Context context;
    /**
     * AES key for this lock; writeCharacteristic encrypts every command with it.
     */
    private String key;
    /**
     * Set by BluetoothLock$8 during init(); null until a connection has been made.
     */
    RxBleConnection rxBleConnection;

    private BluetoothGattService bluetoothGattService;
    /**
     * Filled in by BluetoothLock$5 from the matched service: wCharacteristic receives commands and
     * nCharacteristic carries the lock's replies.
     */
    BluetoothGattCharacteristic wCharacteristic;
    BluetoothGattCharacteristic nCharacteristic;
    private Observable<byte[]> notifycationObservable;
    static {
        ELibrary.getLibrary().i1("MTA0");
    }
    public BluetoothLock(Context context,LLBluetoothDevice device, RxBleClient rxBleClient,String key) {
        this.device = device;
        this.rxBleClient = rxBleClient;
        this.context = context;
        this.key = key;
    }

    /**
     * Nothing happens until subscription. Each subscriber triggers its own connect, notification
     * setup and write, and receives the lock's replies plus any error; no onCompleted is sent on
     * this path.
     */
    public Observable<byte[]> unlock() {
        return Observable.create(BluetoothLock$$Lambda$1.lambdaFactory$(this));
    }

    /**
     * The connection chain is subscribed inside the unlock observable's subscription, so its
     * errors reach the same subscriber through BluetoothLock$$Lambda$7.
     */
    static void subscribeUnlock(BluetoothLock lock, Subscriber subscriber) {
        Observable<BluetoothGattService> observable = lock.init();
        BluetoothLock$1 onServiceFound = new BluetoothLock$1(lock, subscriber);
        observable.subscribe(onServiceFound, BluetoothLock$$Lambda$7.lambdaFactory$(subscriber));
    }

    /**
     * Unlike unlock(), the lock's replies go to the given callbacks while the returned observable
     * emits the written bytes.
     */
    public Observable<byte[]> unlock(Action1<byte[]> notifycationCallback, Action1<Throwable> notifycationErrorCallback) {
        return init().flatMap(new BluetoothLock$2(this, notifycationCallback, notifycationErrorCallback));
    }

    /**
     * Same flow as the callback form of unlock, writing LOCKCOMMAND instead of UNLOCKCOMMAND.
     */
    public Observable<byte[]> lock(Action1<byte[]> notifycationCallback, Action1<Throwable> notifycationErrorCallback) {
        return init().flatMap(new BluetoothLock$3(this, notifycationCallback, notifycationErrorCallback));
    }



    /**
     * Connects to the device, discovers its services and takes the lock's service with its write
     * and notify characteristics.
     */
    private Observable<BluetoothGattService> init() {
        // Each subscription opens its own connection; autoConnect false connects directly to the
        // address taken from the scanned device.
        return rxBleClient.getBleDevice(device.device.getAddress()).establishConnection(context, false)
                .flatMap(new BluetoothLock$8(this))
                .flatMap(new BluetoothLock$6(this))
                .flatMap(new BluetoothLock$5(this));
    }

    /**
     * Emits what was written, once the lock took the command.
     */
    Observable<byte[]> writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] command) {
        // Each subscription performs a new write, and a failure to encrypt arrives as onError
        // rather than being thrown.
        return Observable.create(subscriber -> writeCharacteristic(characteristic, command, subscriber));
    }

    /**
     * Used where the written bytes are of no interest and only a write error matters.
     */
    static void ignoreWriteResult(byte[] bytes) {

    }

    /**
     * The command goes to the lock encrypted with its key; a key of the wrong length ends in
     * InvalidKeyException.
     */
    private void writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] command, Subscriber<? super byte[]> subscriber) {
        try {
            // On success the subscriber gets onNext then onCompleted from BluetoothLock$$Lambda$3;
            // a failed write reaches onError through BluetoothLock$$Lambda$4.
            rxBleConnection.writeCharacteristic(characteristic, AESUtils.encrypt(command, key))
                    .subscribe(BluetoothLock$$Lambda$3.lambdaFactory$(subscriber), BluetoothLock$$Lambda$4.lambdaFactory$(subscriber));
        } catch (GeneralSecurityException e) {
            subscriber.onError(e);
        }
    }

    /**
     * Emits one inner observable carrying the characteristic's notifications; notification
     * flattens it.
     */
    private Observable<Observable<byte[]>> setupNotification(BluetoothGattCharacteristic characteristic) {
        return rxBleConnection.setupNotification(characteristic);
    }
    Observable<byte[]> notifycation() {
        // Deferred form of notification: setup happens only when someone subscribes.
        return Observable.create((Observable.OnSubscribe<byte[]>) this::notification);
    }


    /**
     * The lock's replies on the notify characteristic go to the subscriber while it is subscribed.
     */
    void notification(Subscriber<? super byte[]> subscriber) {
        // Adding the inner subscription to the subscriber means that unsubscribing from the outer
        // observable also stops the notifications.
        subscriber.add(setupNotification(nCharacteristic).flatMap(replies -> replies)
                .subscribe(new BluetoothLock$9(this, subscriber), subscriber::onError));
    }

    /**
     * The locks found by findDevice, each with the server's bike of its lock code; locks the
     * server does not know are left out.
     */
    public static Observable<List<LLBluetoothDevice>> findBikeWithBluetooth(Context context, final LLBluetoothDeviceFilter filter, Bike lockCodeBike) {
        // One map is shared by the merge and match steps, so the lock codes sent to the server and
        // the lookup of returned bikes use the same devices.
        Map bluetoothMap = new HashMap();
        Observable bikes = findDevice(context, filter)
                .map(BluetoothLock$$Lambda$5.lambdaFactory$(bluetoothMap))
                .flatMap(new BluetoothLock$11(lockCodeBike, bluetoothMap));
        // For example, a scan finding locks A and B sends the codes "A,B"; if the server returns a
        // bike only for B, the result is a one-element list holding B's device with that bike.
        return bikes.map(BluetoothLock$$Lambda$6.lambdaFactory$(bluetoothMap));
    }

    static com.renladex.bike.model.request.Bike mergeLockCodes(Map bluetoothMap, Map lockCodeMap) {
        // Copies the scanned devices into the shared map so matchBikes can find them later; an
        // entry with the same code is overwritten.
        bluetoothMap.putAll(lockCodeMap);
        List<String> lockCodes = new ArrayList<>(bluetoothMap.keySet());
        // Lock codes are joined by commas in the map's iteration order, which HashMap does not
        // fix; an empty scan gives an empty string.
        return com.renladex.bike.model.request.Bike.instance(null, null, TextUtils.join(",", lockCodes), new ArrayList<String>(), 2);
    }

    static List<LLBluetoothDevice> matchBikes(Map bluetoothMap, GetBikesResponse getBikesResponse) {
        List<LLBluetoothDevice> blueDevice = new ArrayList<>();
        // A bike whose lock code was not scanned gets null from the map and is skipped; matched
        // devices are changed in place, so the objects in the map now carry their bike too.
        for (Bike bike : getBikesResponse.data.items) {
            LLBluetoothDevice device = (LLBluetoothDevice) bluetoothMap.get(bike.lockCode);
            if (device != null) {
                device.bike = bike;
                blueDevice.add(device);
            }
        }
        return blueDevice;
    }

    /**
     * The devices whose rssi lies within [minRssi, maxRssi].
     */
    public static List<LLBluetoothDevice> removeUnStandard(List<LLBluetoothDevice> unStandardList, int maxRssi, int minRssi) {
        List<LLBluetoothDevice> standard = new ArrayList<>();
        for (LLBluetoothDevice device : unStandardList) {
            // Both bounds are inclusive, and maxRssi comes before minRssi in the arguments: with
            // maxRssi -40 and minRssi -90, a device at -90 stays and one at -95 is dropped.
            if (device.rssi <= maxRssi && device.rssi >= minRssi) {
                standard.add(device);
            }
        }
        return standard;
    }

    /**
     * Scans for a while and emits the locks found, by lock code, once the scan ends.
     */
    public static Observable<Map<String, LLBluetoothDevice>> findDevice(Context context, final LLBluetoothDeviceFilter filter) {
        // A fresh map per call, so separate searches never share devices.
        Map<String, LLBluetoothDevice> bluetoothMap = new HashMap<>();
        // Observable.just(context) only triggers the scan; the scan itself uses the
        // application-wide MainApplication.bleClient, and the emitted context is not read.
        return Observable.just(context).flatMap(new BluetoothLock$10(MainApplication.bleClient, bluetoothMap, filter));
    }
}
