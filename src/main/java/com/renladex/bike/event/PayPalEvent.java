package com.renladex.bike.event;

/**
 * Result of a PayPal approval page.
 */
public class PayPalEvent {
}
