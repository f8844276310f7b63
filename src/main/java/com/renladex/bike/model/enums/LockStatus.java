package com.renladex.bike.model.enums;

import java.io.Serializable;

/**
 * State of a bike's lock, as the server reports it and as the app sends it after a Bluetooth
 * unlock.
 */
public enum LockStatus implements Serializable {
    Open,
    Opening,
    Locked,
    Locking
}
