// Stand-in for the Alipay SDK (payment): there is no Alipay app or server, so no payment is ever made:
// an order ends as cancelled by the user (resultStatus 6001), an empty order as failed (4000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String RESULT_CANCELLED = "6001";
    private static final String RESULT_FAILED = "4000";

    public PayTask(Activity activity) {
    }

    /** The answer map has the keys resultStatus, result and memo, like the SDK's. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        boolean noOrder = orderInfo == null || orderInfo.isEmpty();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", noOrder ? RESULT_FAILED : RESULT_CANCELLED);
        result.put("result", "");
        result.put("memo", noOrder ? "订单支付失败" : "用户中途取消");
        return result;
    }
}
