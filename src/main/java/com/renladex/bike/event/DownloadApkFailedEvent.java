package com.renladex.bike.event;

/**
 * Downloading the update apk failed; message is what the rider is shown.
 */
public class DownloadApkFailedEvent {
    public final String message;

    public DownloadApkFailedEvent(String message) {
        this.message = message;
    }
}
