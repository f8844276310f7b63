package com.renladex.bike.event;

/**
 * Result of a PayPal approval page: resultStatus as in Alipay.PayResult, memo its message.
 */
public class PayPalEvent {
    public final String resultStatus;
    public final String memo;

    public PayPalEvent(String resultStatus, String memo) {
        this.resultStatus = resultStatus;
        this.memo = memo;
    }
}
