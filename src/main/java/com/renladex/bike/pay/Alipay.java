package com.renladex.bike.pay;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Alipay payment as an Observable. PayTask blocks until the payment ends, so it runs on the io
 * scheduler; the result is emitted once and the stream completes.
 */
public class Alipay {

    public static Observable<PayResult> createObservable(@NonNull final Activity activity, final String orderInfo) {
        return Observable.fromCallable(() -> new PayResult(new PayTask(activity).payV2(orderInfo, true)))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Result of one payment, the shared result type of every payment provider.
     */
    public static class PayResult {
        private String resultStatus;
        private String result;
        private String memo;

        /**
         * Reads the keys resultStatus, result and memo of the map PayTask answers; a missing key
         * stays null.
         */
        public PayResult(Map<String, String> rawResult) {
            if (rawResult != null) {
                resultStatus = rawResult.get("resultStatus");
                result = rawResult.get("result");
                memo = rawResult.get("memo");
            }
        }
    }
}
