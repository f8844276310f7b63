package com.renladex.bike.event;

/**
 * The rider confirmed a daily rent.
 */
public class DailtRentConfirmEvent {
}
