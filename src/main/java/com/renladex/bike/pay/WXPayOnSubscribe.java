/*
 * Carries out a WeChat payment for a subscriber. call parses the order JSON into a PayReq,
 * registers this object on the default EventBus and sends the request through the WeChat API. The
 * answer arrives in onEvent, which unregisters and passes the response's error code to finish.
 * finish emits a PayResult whose one-entry map holds that code as text under resultStatus, then
 * completes.
 */
package com.renladex.bike.pay;

import android.app.Activity;

import com.renladex.bike.event.WechatEvent;
import com.edog.ELibrary;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Collections;

import de.greenrobot.event.EventBus;

import rx.Observable;
import rx.Subscriber;

final class WXPayOnSubscribe implements Observable.OnSubscribe<Alipay.PayResult> {
    static {
        ELibrary.getLibrary().i1("MTk5");
    }

    /**
     * Stored by call for finish to use.
     */
    private Subscriber<? super Alipay.PayResult> subscriber;

    final String orderInfo;
    final Activity activity;

    WXPayOnSubscribe(String orderInfo, Activity activity) {
        this.orderInfo = orderInfo;
        this.activity = activity;
    }

    public void onEvent(WechatEvent event) {
        // Unregistered first, so a later WechatEvent cannot emit again after completion.
        EventBus.getDefault().unregister(this);
        // The error code becomes text, so for example 0 gives "0".
        finish(String.valueOf(event.baseResp.errCode));
    }

    /**
     * Hands the order to the WeChat app, whose answer comes back as a WechatEvent. When no WeChat
     * app takes the request, the payment ends at once unpaid.
     */
    @Override
    public void call(Subscriber<? super Alipay.PayResult> subscriber) {
        this.subscriber = subscriber;
        WXPay.OrderParams params = new Gson().fromJson(orderInfo, WXPay.OrderParams.class);
        PayReq req = new PayReq();
        req.appId = params.appid;
        req.partnerId = params.partnerid;
        req.prepayId = params.prepayid;
        req.packageValue = params.packagename;
        req.nonceStr = params.noncestr;
        req.timeStamp = params.timestamp;
        req.sign = params.sign;
        // Registered before sendReq, so the reply cannot arrive while nothing is listening.
        EventBus.getDefault().register(this);
        if (!WXAPIFactory.createWXAPI(activity, params.appid, true).sendReq(req)) {
            EventBus.getDefault().unregister(this);
            // A null resultStatus marks a request that was never handed over.
            finish(null);
        }
    }

    private void finish(String resultStatus) {
        // singletonMap accepts a null value, so finish(null) still yields a one-entry map.
        subscriber.onNext(new Alipay.PayResult(Collections.singletonMap("resultStatus", resultStatus)));
        subscriber.onCompleted();
    }
}
