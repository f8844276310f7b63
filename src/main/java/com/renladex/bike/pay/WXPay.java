/*
 * Entry point for WeChat payments: createObservable wraps the raw order JSON in a
 * WXPayOnSubscribe, which parses it into OrderParams only when subscribed. OrderParams mirrors the
 * order's JSON fields one to one.
 */
package com.renladex.bike.pay;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.edog.ELibrary;
import com.google.gson.annotations.SerializedName;

import rx.Observable;

public class WXPay {
    static {
        ELibrary.getLibrary().i1("MjAw");
    }

    public static Observable<Alipay.PayResult> createObservable(@NonNull Activity activity, String orderInfo) {
        return Observable.create(new WXPayOnSubscribe(orderInfo, activity));
    }

    public static class OrderParams {

        public String appid;
        public String noncestr;
        /**
         * The JSON key "package" is a Java keyword, so SerializedName maps it onto this field.
         */
        @SerializedName("package") public String packagename;
        public String partnerid;
        public String prepayid;
        public String sign;
        public String timestamp;
    }
}
