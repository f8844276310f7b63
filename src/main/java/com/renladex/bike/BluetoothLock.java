package com.renladex.bike;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.renladex.bike.model.LLBluetoothDevice;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.util.LLBluetoothDeviceFilter;
import com.edog.ELibrary;
import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class BluetoothLock {

    /**
     * Each command is 32 hex characters (16 bytes if parsed as hex); lock and unlock differ only
     * in the first byte, 01 versus 00.
     */
    private static final String LOCKCOMMAND = "01000000000000000000000000000000";
    private static final String UNLOCKCOMMAND = "00000000000000000000000000000000";
    /**
     * Four hex characters each; lock and unlock success differ only in the first byte, 01 versus
     * 02.
     */
    public static final String LOCKSUCCESS = "0100";
    public static final String UNLOCKSUCCESS = "0200";

    public LLBluetoothDevice device;

    private RxBleClient rxBleClient;
    private Context context;
    private String key;
    private RxBleConnection rxBleConnection;

    private BluetoothGattService bluetoothGattService;
    private BluetoothGattCharacteristic wCharacteristic;
    private BluetoothGattCharacteristic nCharacteristic;
    private Observable<byte[]> notifycationObservable;
    static {
        ELibrary.getLibrary().i1("MTA0");
    }
    /**
     * Only stores the four references; no Bluetooth work happens here.
     */
    public BluetoothLock(Context context,LLBluetoothDevice device, RxBleClient rxBleClient,String key) {
        this.device = device;
        this.rxBleClient = rxBleClient;
        this.context = context;
        this.key = key;
    }

    public Observable<byte[]> unlock() {
        return null;
    }

    /**
     * Both paths end at the same subscriber: the found service goes to BluetoothLock$1, and errors
     * from init go to the $$Lambda$7 wrapper.
     */
    static void subscribeUnlock(BluetoothLock lock, Subscriber subscriber) {
        Observable<BluetoothGattService> observable = lock.init();
        BluetoothLock$1 onServiceFound = new BluetoothLock$1(lock, subscriber);
        observable.subscribe(onServiceFound, BluetoothLock$$Lambda$7.lambdaFactory$(subscriber));
    }

    public Observable<byte[]> unlock(Action1<byte[]> notifycationCallback, Action1<Throwable> notifycationErrorCallback) {
        return null;
    }

    public Observable<byte[]> lock(Action1<byte[]> notifycationCallback, Action1<Throwable> notifycationErrorCallback) {
        return null;
    }



    private Observable<BluetoothGattService> init() {
        return null;
    }

    private Observable<byte[]> writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] command) {
        return null;
    }

    static void ignoreWriteResult(byte[] bytes) {

    }

    private void writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] command, Subscriber<? super byte[]> subscriber) {

    }

    private Observable<Observable<byte[]>> setupNotification(BluetoothGattCharacteristic characteristic) {
        return null;
    }
    private Observable<byte[]> notifycation() {
        return null;
    }


    private void notification(Subscriber<? super byte[]> subscriber) {

    }

    public static Observable<List<LLBluetoothDevice>> findBikeWithBluetooth(Context context, final LLBluetoothDeviceFilter filter, Bike lockCodeBike) {
        return null;
    }

    /**
     * Mutates bluetoothMap: an entry in lockCodeMap replaces one with the same key. The request
     * gets each key once, e.g. {A,B} merged with {B,C} yields [A,B,C] in the map's iteration
     * order.
     */
    static com.renladex.bike.model.request.Bike mergeLockCodes(Map bluetoothMap, Map lockCodeMap) {
        bluetoothMap.putAll(lockCodeMap);
        List<String> lockCodes = new ArrayList<>(bluetoothMap.keySet());
        return com.renladex.bike.model.request.Bike.instance(null, null, lockCodes, null, 2);
    }

    /**
     * Keeps server order and drops bikes that have no scanned device. An empty item list gives an
     * empty result. Two bikes sharing a lockCode add the same device twice, and the later bike
     * stays attached.
     */
    static List<LLBluetoothDevice> matchBikes(Map bluetoothMap, GetBikesResponse getBikesResponse) {
        List<LLBluetoothDevice> blueDevice = new ArrayList<>();
        for (Bike bike : getBikesResponse.data.items) {
            LLBluetoothDevice device = (LLBluetoothDevice) bluetoothMap.get(bike.lockCode);
            if (device != null) {
                // Mutates the scanned device in place, so the map's entry now carries its bike
                // too.
                device.bike = bike;
                blueDevice.add(device);
            }
        }
        return blueDevice;
    }

    public static List<LLBluetoothDevice> removeUnStandard(List<LLBluetoothDevice> unStandardList, int maxRssi, int minRssi) {
        return null;
    }

    public static Observable<Map<String, LLBluetoothDevice>> findDevice(Context context, final LLBluetoothDeviceFilter filter) {
        return null;
    }
}
