/*
 * IntentService that runs an Alipay payment for an order string and passes the result to a
 * caller-supplied callback. startToPay stores the callback and, for Alipay, a PayTask bound to the
 * activity in static fields, then starts the service with payment and order extras. onHandleIntent
 * sends Alipay orders to aliPay, which calls payV2 on a new thread and wraps resultStatus and memo
 * in a PayResultEntity. Because both fields are static, a later startToPay replaces the callback
 * and task used by the next payment thread.
 */
package com.renladex.bike.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.renladex.bike.model.PayResultEntity;
import com.alipay.sdk.app.PayTask;
import com.edog.ELibrary;

import java.util.Map;

public class JsPayService extends IntentService {

    public final static String WX_PAYMENT = "Weixin";

    public interface IPayResultCallback {
        public void onPayResult(PayResultEntity payResult);
    }


    public final static String ALI_PAYMENT = "Alipay";

    private static PayTask alipay = null;
    private final String TAG = JsPayService.class.getSimpleName();
    private static IPayResultCallback sPayResultCallback;

    public JsPayService() {
        super("JsPayService");
    }

    public static void startToPay(Activity context, String payment, String order, IPayResultCallback iPayResultCallback) {
        sPayResultCallback = iPayResultCallback;
        Log.i("JsPayService", "startToPay");
        if (sPayResultCallback != null && payment.equals(ALI_PAYMENT)) {
            alipay = new PayTask(context);
        }
        Intent intent = new Intent(context, JsPayService.class);
        intent.putExtra("payment", payment);
        intent.putExtra("order", order);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String payment = intent.getStringExtra("payment");
            String order = intent.getStringExtra("order");
            if (ALI_PAYMENT.equals(payment)) {
                aliPay(order);
            }
        }
    }

    private void aliPay(final String payInfo) {
        Log.i(TAG, "pay==" + payInfo);
        if (payInfo != null) {
            final Runnable payRunnable = new Runnable() {

                static {
                    ELibrary.getLibrary().i1("MjM5");
                }

                @Override
                public void run() {
                    // payV2 waits for the payment flow to finish, which is why it runs on its own
                    // thread instead of the IntentService worker.
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    // The callback is invoked on this payment thread, not on the main thread.
                    sPayResultCallback.onPayResult(new PayResultEntity(ALI_PAYMENT, result.get("resultStatus"), result.get("memo")));
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }


    }
}
