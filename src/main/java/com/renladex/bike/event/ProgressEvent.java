package com.renladex.bike.event;

/**
 * Progress of the update apk download, in percent (0 to 100).
 */
public class ProgressEvent {
    public final int progress;

    public ProgressEvent(int progress) {
        this.progress = progress;
    }
}
