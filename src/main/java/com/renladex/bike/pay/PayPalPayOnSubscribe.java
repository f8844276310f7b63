package com.renladex.bike.pay;

import android.app.Activity;

import com.renladex.bike.event.PayPalEvent;
import com.edog.ELibrary;

import rx.Observable;
import rx.Subscriber;

/**
 * Produces the same Alipay.PayResult type as WXPayOnSubscribe, so callers can treat both alike.
 */
final class PayPalPayOnSubscribe implements Observable.OnSubscribe<Alipay.PayResult> {
    static {
        ELibrary.getLibrary().i1("MTk3");
    }

    /**
     * The constructor leaves this null; it is only usable after being assigned.
     */
    private Subscriber<? super Alipay.PayResult> subscriber;

    final Activity activity;
    final PayPalPay.PayPal payPal;

    /**
     * Both fields are final, so each instance is bound to one activity and one payment.
     */
    PayPalPayOnSubscribe(Activity activity, PayPalPay.PayPal payPal) {

        this.activity = activity;
        this.payPal = payPal;
    }

    public void onEvent(PayPalEvent event) {
    }

    @Override
    public void call(Subscriber<? super Alipay.PayResult> subscriber) {
    }
}
