package com.renladex.bike.pay;

import android.app.Activity;

import com.renladex.bike.event.WechatEvent;
import com.edog.ELibrary;

import rx.Observable;
import rx.Subscriber;

final class WXPayOnSubscribe implements Observable.OnSubscribe<Alipay.PayResult> {
    static {
        ELibrary.getLibrary().i1("MTk5");
    }

    /**
     * The constructor leaves this null; it is only usable after being assigned.
     */
    private Subscriber<? super Alipay.PayResult> subscriber;

    final String orderInfo;
    final Activity activity;

    /**
     * Argument order is (orderInfo, activity), the reverse of the PayPal variant's (activity,
     * payPal).
     */
    WXPayOnSubscribe(String orderInfo, Activity activity) {
        this.orderInfo = orderInfo;
        this.activity = activity;
    }

    public void onEvent(WechatEvent event) {
    }

    @Override
    public void call(Subscriber<? super Alipay.PayResult> subscriber) {
    }
}
