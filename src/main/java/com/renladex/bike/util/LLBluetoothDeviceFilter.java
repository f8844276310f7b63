/*
 * Decides whether one scanned Bluetooth device passes an inclusive signal-strength window and, if
 * a lock code was set, whether its name yields that code. The setters return this so a filter can
 * be built in one chain before filter is called for each scan result.
 */
package com.renladex.bike.util;

import android.content.Context;
import android.text.TextUtils;

import com.renladex.bike.model.LLBluetoothDevice;

/**
 * 扫描蓝牙锁时的筛选条件: 信号强度范围, 以及 (可选) 指定的锁编码. 设置方法可以连着调用.
 */
public class LLBluetoothDeviceFilter {

    /**
     * 锁的蓝牙名以此开头, 之后第 3 位起是锁号.
     */
    private static final String LOCK_NAME_PREFIX = "GB";

    /**
     * Unset, null or empty means any lock passes.
     */
    private String lockCode;
    /**
     * Default bounds cover every int, so a filter with no window set accepts any signal strength.
     */
    private int maxRssi = Integer.MAX_VALUE;
    private int minRssi = Integer.MIN_VALUE;

    /**
     * The context parameter is accepted but not kept.
     */
    public LLBluetoothDeviceFilter(Context context) {
    }

    /**
     * @param lockCode 只要这把锁 (编码同 {@link LLBluetoothDevice#getLockCode(String)}), null 或空表示不限
     */
    public LLBluetoothDeviceFilter pointLockCode(String lockCode) {
        this.lockCode = lockCode;
        return this;
    }

    public LLBluetoothDeviceFilter maxRssi(int maxRssi) {
        this.maxRssi = maxRssi;
        return this;
    }

    public LLBluetoothDeviceFilter minRssi(int minRssi) {
        this.minRssi = minRssi;
        return this;
    }

    /**
     * @return 信号强度在 [minRssi, maxRssi] 内, 且指定了锁编码时是那把锁
     */
    public boolean filter(LLBluetoothDevice device) {
        // Both bounds are inclusive: with minRssi -70 and maxRssi -30, readings of -70 and -30
        // pass and -71 fails.
        if (device == null || device.rssi < minRssi || device.rssi > maxRssi) {
            return false;
        }
        if (TextUtils.isEmpty(lockCode)) {
            return true;
        }
        // Compared after trimming and ignoring case; a device whose code can't be read gives null,
        // which never matches.
        return lockCode.trim().equalsIgnoreCase(getLockCode(device));
    }

    private static String getLockCode(LLBluetoothDevice device) {
        if (device.device == null) {
            return null;
        }
        try {
            String name = device.device.getName();
            // Names that don't start with the prefix, or are shorter than three characters, give
            // no code.
            if (name == null || !name.startsWith(LOCK_NAME_PREFIX) || name.length() < 3) {
                return null;
            }
            // substring(3) drops the prefix and the character after it, so "GB_0012" passes "0012"
            // on to LLBluetoothDevice.getLockCode.
            return LLBluetoothDevice.getLockCode(name.substring(3)).trim();
        } catch (RuntimeException e) {
            // 没有蓝牙权限, 或蓝牙名里有锁号之外的字符.
            return null;
        }
    }
}
