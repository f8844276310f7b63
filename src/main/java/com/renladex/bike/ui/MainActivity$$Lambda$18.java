/*
 * Shared stateless Action1 that passes each BikeCommandResponse to the static
 * MainActivity.onLockCommandSent, so it needs no activity instance.
 */
package com.renladex.bike.ui;

import com.renladex.bike.api.volleyresponse.BikeCommandResponse;

import rx.functions.Action1;

final class MainActivity$$Lambda$18 implements Action1 {
    private static final MainActivity$$Lambda$18 instance = new MainActivity$$Lambda$18();

    private MainActivity$$Lambda$18() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object object) {
        // An item that is not a BikeCommandResponse fails the cast with ClassCastException.
        MainActivity.onLockCommandSent((BikeCommandResponse)object);
    }
}
