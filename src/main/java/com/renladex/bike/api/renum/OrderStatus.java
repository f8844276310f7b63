package com.renladex.bike.api.renum;

import java.io.Serializable;

/**
 * Status of an order, as the server sends it: created and waiting for the bike, riding,
 * cancelled before the ride, and finished.
 */
public enum OrderStatus implements Serializable {
    Pending,
    Confirmed,
    Cancelled,
    Completed
}
