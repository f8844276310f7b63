/*
 * Interceptor whose answer comes entirely from MainActivity.interceptForLiandouRecharge(view) on
 * the captured activity. Unlike MainActivity$$Lambda$2 and MainActivity$$Lambda$3, it does not
 * return a fixed true.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.renladex.bike.ui.home.InterceptOnClickListener;
import com.edog.ELibrary;

final class MainActivity$$Lambda$7 implements InterceptOnClickListener.Interceptor {
    private final MainActivity arg$1;

    static {
        ELibrary.getLibrary().i1("MzM1");
    }

    private MainActivity$$Lambda$7(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static InterceptOnClickListener.Interceptor lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$7(mainActivity);
    }

    @Override
    public boolean intercept(View view) {
        return arg$1.interceptForLiandouRecharge(view);
    }
}
