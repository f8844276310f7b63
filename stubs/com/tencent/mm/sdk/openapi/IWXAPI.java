// Stand-in for the WeChat SDK (share, payment): the handle through which the app talks to the WeChat app.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    /** True when the request was handed to the WeChat app. */
    boolean sendReq(BaseReq req);
}
