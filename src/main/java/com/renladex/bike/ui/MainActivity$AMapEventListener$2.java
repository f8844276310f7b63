/*
 * Action1 for a failed reverse-geocode lookup. It only writes a warning through DebugLog, whose
 * text ends with the throwable's string form.
 */
package com.renladex.bike.ui;

import com.edog.ELibrary;
import com.luluyou.loginlib.util.DebugLog;

import rx.functions.Action1;

class MainActivity$AMapEventListener$2
implements Action1<Throwable> {
    final MainActivity.AMapEventListener listener;

    static {
        ELibrary.getLibrary().i1("Mzkx");
    }

    MainActivity$AMapEventListener$2(MainActivity.AMapEventListener aMapEventListener) {
        this.listener = aMapEventListener;
    }

    @Override
    public void call(Throwable throwable) {
        // Without an address the map stays as it is.
        DebugLog.w("regeocode failed: " + throwable);
    }
}
