/*
 * Parses an order's JSON into a PayPal approval link and wraps it in an Observable; the payment
 * itself starts only when someone subscribes, through PayPalPayOnSubscribe.
 */
package com.renladex.bike.pay;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.edog.ELibrary;
import com.google.gson.Gson;

import rx.Observable;

public class PayPalPay {
    static {
        ELibrary.getLibrary().i1("MTk4");
    }

    public static Observable<Alipay.PayResult> createObservable(@NonNull Activity activity, String orderInfo) {
        // Gson parses here, at creation, so malformed order JSON throws before any subscription.
        return Observable.create(new PayPalPayOnSubscribe(activity, new Gson().fromJson(orderInfo, PayPal.class)));
    }

    public static final class PayPal {

        public String ApprovalUrl;

    }
}
