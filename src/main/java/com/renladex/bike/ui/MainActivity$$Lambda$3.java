/*
 * Wraps a View.OnClickListener as an InterceptOnClickListener.Interceptor: intercept calls the
 * listener's onClick with the view and returns true. Its behaviour matches MainActivity$$Lambda$2.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.renladex.bike.ui.home.InterceptOnClickListener;
import com.edog.ELibrary;

final class MainActivity$$Lambda$3 implements InterceptOnClickListener.Interceptor {
    private final View.OnClickListener arg$1;

    static {
        ELibrary.getLibrary().i1("MzMx");
    }

    private MainActivity$$Lambda$3(View.OnClickListener onClickListener) {
        this.arg$1 = onClickListener;
    }

    public static InterceptOnClickListener.Interceptor lambdaFactory$(View.OnClickListener onClickListener) {
        return new MainActivity$$Lambda$3(onClickListener);
    }

    @Override
    public boolean intercept(View view) {
        arg$1.onClick(view);
        // True is returned only after onClick completes normally.
        return true;
    }
}
