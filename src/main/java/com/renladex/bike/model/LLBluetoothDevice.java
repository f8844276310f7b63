/*
 * Wraps a scanned Bluetooth device with its signal strength and a Bike, so it can be passed
 * through a Parcel, sorted and deduplicated. Parceling writes device, bike, then rssi, and the
 * protected constructor reads them back in that order. Equality and hashing use only the wrapped
 * device, and RssiComparator orders entries by rssi, highest first. The static getLockCode turns a
 * lock number string into a hex code and uses no instance state.
 */
package com.renladex.bike.model;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import com.renladex.bike.model.response.Bike;
import com.edog.ELibrary;

import java.util.Comparator;

public class LLBluetoothDevice implements Parcelable {
    /**
     * 64 characters, so every index from 0 to 63 fits in the six bits getLockCode writes for each
     * character.
     */
    private static String charTable = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ#$";
    public int rssi;
    public BluetoothDevice device;
    public Bike bike;

    /**
     * The reads must mirror the order in writeToParcel; swapping any two would assign data to the
     * wrong field.
     */
    protected LLBluetoothDevice(Parcel in) {
        device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        bike = in.readParcelable(Bike.class.getClassLoader());
        rssi = in.readInt();
    }

    public static final Creator<LLBluetoothDevice> CREATOR = new Creator<LLBluetoothDevice>() {
        static {
            ELibrary.getLibrary().i1("MTU4");
        }

        @Override
        public LLBluetoothDevice createFromParcel(Parcel in) {
            return new LLBluetoothDevice(in);
        }

        @Override
        public LLBluetoothDevice[] newArray(int size) {
            return new LLBluetoothDevice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        dest.writeParcelable(bike, flags);
        dest.writeInt(rssi);
    }

    public static class RssiComparator implements Comparator<LLBluetoothDevice>

    {
        static {
            ELibrary.getLibrary().i1("MTU5");
        }

        /**
         * A positive result puts rhs first: lhs -80 and rhs -50 give 30, so the -50 entry sorts
         * ahead.
         */
        @Override
        public int compare(LLBluetoothDevice lhs, LLBluetoothDevice rhs) {
            // Strongest signal first.
            return rhs.rssi - lhs.rssi;
        }
    }

    public LLBluetoothDevice(int rssi, BluetoothDevice device, Bike bike) {
        this.rssi = rssi;
        this.device = device;
        this.bike = bike;
    }

    /**
     * Equal when the devices are equal, whatever the rssi or bike; other types fall back to
     * identity; a null device here throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof LLBluetoothDevice) {
            LLBluetoothDevice ll = (LLBluetoothDevice) o;
            return device.equals(ll.device);
        }
        return super.equals(o);
    }

    /**
     * Hashes the device alone, so hashing stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return device.hashCode();
    }


    // Each character becomes a 6-bit index into charTable; the bit string is then read back as hex digits, prefixed with "2".
    public static final String getLockCode(String lockNo) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < lockNo.length(); i++) {
            String tempStr = lockNo.substring(i, i + 1);
            // A character outside charTable gives -1, whose binary form is 32 ones; parsing that
            // as decimal then throws NumberFormatException.
            int pos = charTable.indexOf(tempStr);
            String binaryStr = Integer.toBinaryString(pos);
            // The binary digits are parsed as a decimal number only to zero-pad them to six
            // places: index 10 gives "1010", which becomes "001010".
            binaryStr = String.format("%06d", Integer.parseInt(binaryStr));
            stringBuilder.append(binaryStr);
        }
        StringBuilder hexBuffer = new StringBuilder();
        String binaryStr = stringBuilder.toString();
        // Bits that do not fill a whole group of four are dropped. "A" (index 36, bits 100100)
        // yields only "9" and returns "29", "1a" (bits 000001001010) returns "204a", and an empty
        // input returns "2".
        int length = binaryStr.length() / 4;
        for (int i = 0; i < length; i++) {
            String tempBinary = binaryStr.substring(i * 4, i * 4 + 4);
            hexBuffer.append(Integer.toHexString(Integer.parseInt(tempBinary, 2)));
        }
        return "2" + hexBuffer.toString();
    }


}
