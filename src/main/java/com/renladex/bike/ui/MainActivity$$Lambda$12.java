/*
 * Stateless Func1 mapping a Throwable to the static MainActivity.skipAdGroups. Because it captures
 * nothing, every lambdaFactory$ call returns the same instance.
 */
package com.renladex.bike.ui;

import rx.functions.Func1;

final class MainActivity$$Lambda$12 implements Func1 {
    private static final MainActivity$$Lambda$12 instance = new MainActivity$$Lambda$12();

    private MainActivity$$Lambda$12() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object object) {
        return MainActivity.skipAdGroups((Throwable)object);
    }
}
