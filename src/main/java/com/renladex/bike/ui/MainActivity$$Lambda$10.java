/*
 * Func1 that passes each emitted VersionResponse to MainActivity.onVersionChecked and returns
 * whatever that method returns, so the activity decides the stream's next value.
 */
package com.renladex.bike.ui;

import com.edog.ELibrary;

import com.renladex.bike.api.volleyresponse.VersionResponse;

import rx.functions.Func1;

final class MainActivity$$Lambda$10 implements Func1 {
    private final MainActivity arg$1;

    static {
        ELibrary.getLibrary().i1("MzE4");
    }

    private MainActivity$$Lambda$10(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static Func1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$10(mainActivity);
    }

    @Override
    public Object call(Object object) {
        // The unchecked cast throws ClassCastException if the item is not a VersionResponse; a
        // null item passes through to onVersionChecked.
        return arg$1.onVersionChecked((VersionResponse) object);
    }
}
