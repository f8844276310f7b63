/*
 * Stateless Func1 that turns a Throwable into the value of the static
 * MainActivity.skipVersionCheck. Every lambdaFactory$ call hands out the one shared instance.
 */
package com.renladex.bike.ui;

import rx.functions.Func1;

final class MainActivity$$Lambda$11 implements Func1 {
    private static final MainActivity$$Lambda$11 instance = new MainActivity$$Lambda$11();

    private MainActivity$$Lambda$11() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object object) {
        return MainActivity.skipVersionCheck((Throwable)object);
    }
}
