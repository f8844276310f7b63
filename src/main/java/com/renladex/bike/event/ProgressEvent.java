package com.renladex.bike.event;

/**
 * Progress of the update apk download.
 */
public class ProgressEvent {
}
