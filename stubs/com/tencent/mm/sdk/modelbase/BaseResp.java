// Stand-in for the WeChat SDK (share, payment): base of the answers the WeChat app sends back.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
}
