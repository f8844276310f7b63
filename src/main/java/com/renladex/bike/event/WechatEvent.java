package com.renladex.bike.event;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * WeChat's answer to a share or payment request; baseResp.errCode is 0 on success.
 */
public class WechatEvent {
    public final BaseResp baseResp;

    public WechatEvent(BaseResp baseResp) {
        this.baseResp = baseResp;
    }
}
