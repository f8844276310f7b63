package com.renladex.bike.ui;

import com.edog.ELibrary;

import rx.functions.Func1;

/**
 * Function bound to one MainActivity; the activity reference is fixed at construction.
 */
final class MainActivity$$Lambda$10 implements Func1 {
    private final MainActivity arg$1;

    static {
        // Runs once per class load, before the first instance is built.
        ELibrary.getLibrary().i1("MzE4");
    }

    private MainActivity$$Lambda$10(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static Func1 lambdaFactory$(MainActivity mainActivity) {
        return null;
    }

    @Override
    public Object call(Object object) {
        return null;
    }
}
