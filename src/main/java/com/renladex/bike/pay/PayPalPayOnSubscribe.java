/*
 * Runs a PayPal payment as an Observable. On subscribe it stores the subscriber, registers an
 * activity lifecycle callback on the Application, and opens the approval URL in the in-app web
 * view over the paying activity. When that activity is resumed after having been paused, the
 * callback unregisters itself and calls onEvent. onEvent emits one PayResult built from null and
 * completes.
 */
package com.renladex.bike.pay;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.renladex.bike.event.PayPalEvent;
import com.renladex.bike.webplugin.WebViewActivity;
import com.renladex.bike.webplugin.WebViewIntentExtras;
import com.edog.ELibrary;

import rx.Observable;
import rx.Subscriber;

final class PayPalPayOnSubscribe implements Observable.OnSubscribe<Alipay.PayResult> {
    static {
        ELibrary.getLibrary().i1("MTk3");
    }

    /**
     * Set by call and read by onEvent, so onEvent must not run before call.
     */
    private Subscriber<? super Alipay.PayResult> subscriber;

    final Activity activity;
    final PayPalPay.PayPal payPal;

    PayPalPayOnSubscribe(Activity activity, PayPalPay.PayPal payPal) {

        this.activity = activity;
        this.payPal = payPal;
    }

    /**
     * The event's contents are not read; every ending produces the same result with no status.
     */
    public void onEvent(PayPalEvent event) {
        subscriber.onNext(new Alipay.PayResult(null));
        subscriber.onCompleted();
    }

    /**
     * Opens PayPal's approval page. The payment step ends when the paying screen shows again,
     * approved or not: only the server knows whether it was paid.
     */
    @Override
    public void call(Subscriber<? super Alipay.PayResult> subscriber) {
        this.subscriber = subscriber;
        Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Becomes true once the paying activity has been paused, for example when the web view
            // opens over it; without this flag, a resume before leaving would end the payment at
            // once.
            private boolean left;

            @Override
            public void onActivityPaused(Activity a) {
                // The |= keeps the flag set once it is true; pauses of other activities leave it
                // unchanged.
                left |= a == activity;
            }

            @Override
            public void onActivityResumed(Activity a) {
                if (left && a == activity) {
                    // Unregistered before emitting, so the callback fires once; later resumes of
                    // the same activity emit nothing more.
                    application.unregisterActivityLifecycleCallbacks(this);
                    onEvent(new PayPalEvent());
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        });
        // Launched after the callback is registered, so the pause that the web view causes is
        // seen.
        WebViewActivity.launchFrom(activity, WebViewIntentExtras.newInstance(payPal.ApprovalUrl, false));
    }
}
