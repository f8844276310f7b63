// Stand-in for RxAndroidBle (BLE library; the lock is a device): one simulated bike lock. The locks in
// reach are the BLE names listed in the system property bike.ble.locks (comma-separated, default none).
// Each lock carries the two UART-style GATT services of the app's lock models (service, write and notify
// characteristics as in the app's AppConstants) and answers the app's lock protocol (see BluetoothLock):
// a 16-byte command written to a write characteristic, AES-encrypted (ECB, no padding) with the lock's key
// and in plain byte 0 = 00 unlock or 01 lock and the rest zero, is answered on the notify characteristic of
// the same service with 02 00 (unlocked) or 01 00 (locked). Any other value, or a wrong key, gets no answer.
// Address and key are fixed per name (the name's SHA-1 and MD5); the server keeps them for its bikes.
package com.polidea.rxandroidble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class SimulatedLock {
    static final String LOCKS_PROPERTY = "bike.ble.locks";
    /** Signal strength every lock is seen with, in dBm: a lock right beside the phone. */
    static final int RSSI = -60;
    /** Per service: service UUID, write characteristic UUID, notify characteristic UUID. */
    private static final String[][] UART_SERVICES = {
            {"6e400001-b5a3-f393-e0a9-e50e24dcca9e", "6e400002-b5a3-f393-e0a9-e50e24dcca9e",
                    "6e400003-b5a3-f393-e0a9-e50e24dcca9e"},
            {"00001834-0000-1000-8000-00805f9b34fb", "00001836-0000-1000-8000-00805f9b34fb",
                    "00001835-0000-1000-8000-00805f9b34fb"}};
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int COMMAND_LENGTH = 16;
    private static final byte UNLOCK = 0x00;
    private static final byte LOCK = 0x01;
    private static final byte[] UNLOCK_SUCCESS = {0x02, 0x00};
    private static final byte[] LOCK_SUCCESS = {0x01, 0x00};
    private static final Map<String, SimulatedLock> KNOWN = new LinkedHashMap<>();

    final String name;
    final String macAddress;
    final RxBleDevice device;
    private final byte[] key;

    private SimulatedLock(String name) {
        this.name = name;
        this.macAddress = macAddressOf(name);
        this.key = digest("MD5", name);
        this.device = new RxBleDevice(this);
    }

    /** The locks named in the setting now, each the same object every time its name is listed. */
    static synchronized List<SimulatedLock> inReach() {
        List<SimulatedLock> locks = new ArrayList<>();
        for (String name : System.getProperty(LOCKS_PROPERTY, "").split(",")) {
            name = name.trim();
            if (!name.isEmpty()) {
                SimulatedLock lock = KNOWN.get(name);
                if (lock == null) {
                    lock = new SimulatedLock(name);
                    KNOWN.put(name, lock);
                }
                locks.add(lock);
            }
        }
        return locks;
    }

    /** A lock named in the setting now or before (inReach() adds the ones named now to KNOWN). */
    static synchronized SimulatedLock byMacAddress(String macAddress) {
        inReach();
        for (SimulatedLock lock : KNOWN.values()) {
            if (lock.macAddress.equalsIgnoreCase(macAddress)) {
                return lock;
            }
        }
        return null;
    }

    boolean isInReach() {
        return inReach().contains(this);
    }

    boolean advertises(UUID serviceUuid) {
        for (String[] service : UART_SERVICES) {
            if (UUID.fromString(service[0]).equals(serviceUuid)) {
                return true;
            }
        }
        return false;
    }

    /** A fresh copy of the lock's GATT table, as one service discovery finds it. */
    List<BluetoothGattService> gattServices() {
        List<BluetoothGattService> services = new ArrayList<>();
        for (String[] uuids : UART_SERVICES) {
            BluetoothGattService service = new BluetoothGattService(UUID.fromString(uuids[0]),
                    BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(uuids[1]),
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE));
            BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.fromString(uuids[2]),
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(notify);
            services.add(service);
        }
        return services;
    }

    /** The notify characteristic that answers writes to writeUuid, or null if writeUuid is not writable. */
    static UUID answerCharacteristic(UUID writeUuid) {
        for (String[] service : UART_SERVICES) {
            if (UUID.fromString(service[1]).equals(writeUuid)) {
                return UUID.fromString(service[2]);
            }
        }
        return null;
    }

    static boolean isNotifying(UUID uuid) {
        for (String[] service : UART_SERVICES) {
            if (UUID.fromString(service[2]).equals(uuid)) {
                return true;
            }
        }
        return false;
    }

    /** The lock's answer to a written command, or null when it does not know the command. */
    byte[] answer(byte[] written) {
        if (written == null || written.length != COMMAND_LENGTH) {
            return null;
        }
        byte[] command;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            command = cipher.doFinal(written);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        for (int i = 1; i < command.length; i++) {
            if (command[i] != 0) {
                return null;
            }
        }
        if (command[0] == UNLOCK) {
            return UNLOCK_SUCCESS.clone();
        } else if (command[0] == LOCK) {
            return LOCK_SUCCESS.clone();
        }
        return null;
    }

    /** A fixed address per name: the first six bytes of the name's SHA-1, as AA:BB:CC:DD:EE:FF. */
    private static String macAddressOf(String name) {
        StringBuilder mac = new StringBuilder();
        for (byte b : Arrays.copyOf(digest("SHA-1", name), 6)) {
            mac.append(mac.length() == 0 ? "" : ":").append(String.format("%02X", b));
        }
        return mac.toString();
    }

    /** The digest of the name: SHA-1 for the address, MD5 for the 16-byte key (the server's blueKey is its hex). */
    private static byte[] digest(String algorithm, String name) {
        try {
            return MessageDigest.getInstance(algorithm).digest(name.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
