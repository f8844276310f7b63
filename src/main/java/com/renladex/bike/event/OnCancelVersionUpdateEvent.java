package com.renladex.bike.event;

/**
 * The rider cancelled the version update.
 */
public class OnCancelVersionUpdateEvent {
}
