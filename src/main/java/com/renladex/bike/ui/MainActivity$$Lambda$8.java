/*
 * Stateless interceptor that returns the result of the static
 * MainActivity.interceptForSignIn(view). Since it needs no activity, every lambdaFactory$ call
 * hands out one shared instance.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.renladex.bike.ui.home.InterceptOnClickListener;

final class MainActivity$$Lambda$8 implements InterceptOnClickListener.Interceptor {
    private static final MainActivity$$Lambda$8 instance = new MainActivity$$Lambda$8();

    private MainActivity$$Lambda$8() {
    }

    public static InterceptOnClickListener.Interceptor lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean intercept(View view) {
        return MainActivity.interceptForSignIn(view);
    }
}
