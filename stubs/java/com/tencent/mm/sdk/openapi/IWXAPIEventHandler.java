/*
 * Stand-in for IWXAPIEventHandler of the WeChat SDK (com.tencent.mm.sdk.openapi), which is not
 * served. A plain stand-in, not a rebuild.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
