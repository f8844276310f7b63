package com.renladex.bike.cache;

/**
 * Small string cache kept in files under the app's cache directory; BluetoothBlackList holds one.
 */
public class ACache {
}
