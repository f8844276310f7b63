package com.renladex.bike.event;

/**
 * Downloading the update apk failed.
 */
public class DownloadApkFailedEvent {
}
