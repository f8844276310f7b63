/*
 * Declares a Runnable type that captures a MainActivity, an int and a boolean at construction.
 * Each value is held in its own final field, so all three are fixed once the object is built.
 */
package com.renladex.bike.ui;

import com.edog.ELibrary;

final class MainActivity$$Lambda$15 implements Runnable {
    private final MainActivity arg$1;
    private final int arg$2;
    private final boolean arg$3;

    static {
        ELibrary.getLibrary().i1("MzIx");
    }

    private MainActivity$$Lambda$15(MainActivity mainActivity, int number, boolean flag) {
        this.arg$1 = mainActivity;
        this.arg$2 = number;
        this.arg$3 = flag;
    }

    public static Runnable lambdaFactory$(MainActivity mainActivity, int number, boolean flag) {
        return null;
    }

    @Override
    public void run() {
    }
}
