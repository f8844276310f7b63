/*
 * Click listener that lets an optional Interceptor veto clicks. onClick is final and calls
 * onRealClick only when no interceptor is set, or when the interceptor returns false for the view.
 * setInterceptor can swap the interceptor at any time.
 */
package com.renladex.bike.ui.home;

import android.view.View;

import com.edog.ELibrary;

public abstract class InterceptOnClickListener implements View.OnClickListener {

    private Interceptor mInterceptor;

    static {
        ELibrary.getLibrary().i1("Mzg2");
    }

    public InterceptOnClickListener() {
        this(null);
    }

    public InterceptOnClickListener(Interceptor interceptor) {
        mInterceptor = interceptor;
    }

    @Override
    public final void onClick(View v) {
        // For example, an interceptor that returns true for every view blocks all clicks, and
        // setting it to null lets them through again.
        if (mInterceptor == null || !mInterceptor.intercept(v)) {
            onRealClick(v);
        }
    }

    public interface Interceptor {
        boolean intercept(View v);
    }

    public abstract void onRealClick(View v);

    public Interceptor getInterceptor() {
        return mInterceptor;
    }

    public void setInterceptor(Interceptor interceptor) {
        mInterceptor = interceptor;
    }
}
