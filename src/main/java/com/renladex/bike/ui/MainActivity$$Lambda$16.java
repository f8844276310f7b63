/*
 * Action1 that tells a MainActivity.IRequestStationsListener its stations request has finished,
 * such as the listener MainActivity$$Lambda$17 provides.
 */
package com.renladex.bike.ui;

import com.edog.ELibrary;

import rx.functions.Action1;

final class MainActivity$$Lambda$16 implements Action1 {
    private final MainActivity.IRequestStationsListener arg$1;

    static {
        ELibrary.getLibrary().i1("MzIy");
    }

    private MainActivity$$Lambda$16(MainActivity.IRequestStationsListener iRequestStationsListener) {
        this.arg$1 = iRequestStationsListener;
    }

    public static Action1 lambdaFactory$(MainActivity.IRequestStationsListener iRequestStationsListener) {
        return new MainActivity$$Lambda$16(iRequestStationsListener);
    }

    /**
     * The emitted object is never read, so one instance can serve as both the success and the
     * error action. A null listener turns the call into a no-op.
     */
    @Override
    public void call(Object object) {
        // Failed or not, the caller hears that the request is over.
        if (arg$1 != null) {
            arg$1.onFinish();
        }
    }
}
