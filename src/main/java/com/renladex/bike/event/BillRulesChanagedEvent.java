package com.renladex.bike.event;

/**
 * The rental billing rules changed and should be read again.
 */
public class BillRulesChanagedEvent {
}
