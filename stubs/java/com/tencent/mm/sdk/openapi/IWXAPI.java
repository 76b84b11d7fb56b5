/*
 * Stand-in for IWXAPI of the WeChat SDK (com.tencent.mm.sdk.openapi), which is not served. A plain
 * stand-in, not a rebuild; WXAPIFactory makes the instances.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
