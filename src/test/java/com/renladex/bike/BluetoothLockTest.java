/*
 * Checks the Bluetooth lock logic against the locks named in the bike.ble.locks system property,
 * which is set before each test and cleared after it. One test scans for locks and filters them by
 * name, signal window and lock code; one checks the inclusive RSSI cut; one merges found and newly
 * scanned lock codes into a server request and attaches the returned bikes. The last sends
 * commands encrypted with the right, a wrong and a malformed key and checks the answer, the
 * timeout and the key error.
 */
package com.renladex.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.polidea.rxandroidble.RxBleScanResult;
import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.renladex.bike.model.LLBluetoothDevice;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.util.AESUtils;
import com.renladex.bike.util.LLBluetoothDeviceFilter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.observers.TestSubscriber;

/**
 * The Bluetooth lock session against the BLE stand-in's locks: which scanned locks are taken, the
 * signal window, the look-up of their bikes, and the lock's answers to the commands.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothLockTest {
    /** The server's blueKey of bike 20012, whose lock is GB_0012 (lock code 2000042). */
    private static final String KEY = "d72e7c96111402f7a8a0c599d86012bf";

    /**
     * Robolectric's application serves as the Context for the filters and locks.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void locksInReach() {
        System.setProperty("bike.ble.locks", "GB_0012,XY_0001");
    }

    @After
    public void noLocks() {
        System.clearProperty("bike.ble.locks");
    }

    @Test
    public void scanTakesEachNewGbLockInTheFilterOnceAndRefreshesKnownOnes() {
        // take(2) assumes the scan lists the GB lock first and the other device second, which the
        // next two lines depend on.
        List<RxBleScanResult> seen = MainApplication.bleClient.scanBleDevices().take(2).toList().toBlocking().single();
        RxBleScanResult lock = seen.get(0);
        RxBleScanResult notALock = seen.get(1);
        LLBluetoothDeviceFilter window = new LLBluetoothDeviceFilter(context).maxRssi(-30).minRssi(-70);
        Map<String, LLBluetoothDevice> found = new HashMap<>();

        // filterScanResult returns true only when it adds a new lock to the map. A non-GB name,
        // -80 outside the -70 to -30 window, and a lock code other than the one asked for all
        // leave the map empty.
        assertFalse(BluetoothLock$10.filterScanResult(found, window, notALock));
        assertFalse(BluetoothLock$10.filterScanResult(found, window, new RxBleScanResult(lock.getBleDevice(), -80)));
        assertFalse(BluetoothLock$10.filterScanResult(found, new LLBluetoothDeviceFilter(context).pointLockCode("2000001"), lock));
        assertTrue(found.isEmpty());

        assertTrue(BluetoothLock$10.filterScanResult(found, window, lock));
        // A second sighting of a known lock returns false but updates its stored signal to -40.
        assertFalse(BluetoothLock$10.filterScanResult(found, window, new RxBleScanResult(lock.getBleDevice(), -40)));
        assertEquals(Collections.singleton("2000042"), found.keySet());
        assertEquals(-40, found.get("2000042").rssi);

        // With no filter, every GB lock found is taken.
        assertEquals(Collections.singleton("2000042"), BluetoothLock.findDevice(context, null).toBlocking().single().keySet());
    }

    @Test
    public void rssiWindowKeepsTheDevicesFromMinToMax() {
        // The device entries here carry only a signal value, with nothing else set, since only the
        // RSSI cut is under test.
        List<LLBluetoothDevice> devices = new ArrayList<>();
        for (int rssi : new int[] {-20, -30, -60, -90, -95}) {
            devices.add(new LLBluetoothDevice(rssi, null, null));
        }
        List<Integer> kept = new ArrayList<>();
        // Called with the max of -30 before the min of -90.
        for (LLBluetoothDevice device : BluetoothLock.removeUnStandard(devices, -30, -90)) {
            kept.add(device.rssi);
        }
        // Both ends are kept: -20 is above the max, -95 below the min, and the order of the rest
        // doesn't change.
        assertEquals(Arrays.asList(-30, -60, -90), kept);
    }

    @Test
    public void mergeAsksForEachLockCodeOnceAndMatchAttachesTheServersBikes() {
        Map<String, LLBluetoothDevice> devices = new LinkedHashMap<>();
        devices.put("A", new LLBluetoothDevice(-50, null, null));
        devices.put("B", new LLBluetoothDevice(-50, null, null));
        Map<String, LLBluetoothDevice> scanned = new LinkedHashMap<>();
        LLBluetoothDevice c = new LLBluetoothDevice(-60, null, null);
        scanned.put("B", new LLBluetoothDevice(-40, null, null));
        scanned.put("C", c);

        // A and B are already known and B is scanned again at -40, while C is new. The request
        // joins A, B and C in insertion order, B appears once, kind is 2, and B's signal is
        // refreshed.
        com.renladex.bike.model.request.Bike request = BluetoothLock.mergeLockCodes(devices, scanned);
        assertEquals("A,B,C", request.lockCodes);
        assertEquals(2, request.kind);
        assertEquals(-40, devices.get("B").rssi);

        GetBikesResponse response = new GetBikesResponse();
        response.data = new GetBikesResponse.Data();
        response.data.items = Arrays.asList(bike("C"), bike("Z"));
        // Only C comes back: A and B get no bike from the server, and the server's bike Z has no
        // scanned lock.
        List<LLBluetoothDevice> matched = BluetoothLock.matchBikes(devices, response);
        assertEquals(1, matched.size());
        // The same scanned object is returned with the server's bike attached, proving that
        // mergeLockCodes put C into devices itself rather than a copy.
        assertSame(c, matched.get(0));
        assertSame(response.data.items.get(0), c.bike);
    }

    @Test
    public void lockAnswersTheCommandsWrittenWithItsKeyOnly() {
        RxBleScanResult gb0012 = MainApplication.bleClient.scanBleDevices().toBlocking().first();
        // The device is built from the first scan result, its signal and its Android
        // BluetoothDevice, with no bike attached.
        LLBluetoothDevice device = new LLBluetoothDevice(gb0012.getRssi(), gb0012.getBleDevice().getBluetoothDevice(), null);

        // A new BluetoothLock is made for each command, and the first reply to unlock is expected
        // to be "0200".
        assertEquals("0200", AESUtils.toHex(answer(new BluetoothLock(context, device, MainApplication.bleClient, KEY).unlock())));

        TestSubscriber<byte[]> replies = new TestSubscriber<>();
        // The lock command delivers its reply through the given callbacks rather than through the
        // returned observable, so the test subscribes and waits up to two seconds for a single
        // value.
        new BluetoothLock(context, device, MainApplication.bleClient, KEY).lock(replies::onNext, replies::onError).subscribe();
        replies.awaitValueCount(1, 2, TimeUnit.SECONDS);
        assertEquals("0100", AESUtils.toHex(replies.getOnNextEvents().get(0)));

        // A 16-byte key that isn't the lock's gets no answer, so the one-second timeout fires.
        assertTrue(error(new BluetoothLock(context, device, MainApplication.bleClient, "00112233445566778899aabbccddeeff").unlock())
                instanceof TimeoutException);
        // A 4-byte key isn't a valid AES key length, so encryption fails with InvalidKeyException
        // before anything is sent.
        assertTrue(error(new BluetoothLock(context, device, MainApplication.bleClient, "0f1e2d3c").unlock())
                instanceof InvalidKeyException);
    }

    private static byte[] answer(Observable<byte[]> command) {
        // The first reply within two seconds, else the blocking call throws the timeout.
        return command.timeout(2, TimeUnit.SECONDS).toBlocking().first();
    }

    /**
     * The one-second timeout is shorter than the two-second wait, so a silent lock ends with a
     * TimeoutException; get(0) throws if the command ended without any error.
     */
    private static Throwable error(Observable<byte[]> command) {
        TestSubscriber<byte[]> subscriber = new TestSubscriber<>();
        command.timeout(1, TimeUnit.SECONDS).subscribe(subscriber);
        subscriber.awaitTerminalEvent(2, TimeUnit.SECONDS);
        return subscriber.getOnErrorEvents().get(0);
    }

    private static Bike bike(String lockCode) {
        // Only the lock code is set, since matchBikes pairs bikes with devices by that code alone.
        Bike bike = new Bike();
        bike.lockCode = lockCode;
        return bike;
    }
}
