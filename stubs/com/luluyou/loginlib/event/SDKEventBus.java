// Stand-in for the sign-in library com.luluyou.loginlib: the library's own event bus (sign-in and sign-out events).
package com.luluyou.loginlib.event;

import de.greenrobot.event.EventBus;

public class SDKEventBus {
    private static final EventBus BUS = new EventBus();

    public static EventBus getDefault() {
        return BUS;
    }
}
