/*
 * Stand-in for WXAPIFactory of the WeChat SDK (com.tencent.mm.sdk.openapi), which is not served. A
 * plain stand-in, not a rebuild: WeChat is not installed here, so nothing is sent; handleIntent reads
 * a response from the intent's extras ("errCode", and "code" for an auth code), the way WeChat
 * would hand one to WXEntryActivity.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new LocalWXAPI(appId);
    }

    private static class LocalWXAPI implements IWXAPI {

        private String appId;

        LocalWXAPI(String appId) {
            this.appId = appId;
        }

        /**
         * Always reports success and only keeps the id here, while the WeChat SDK's registerApp
         * reports whether registration with WeChat worked.
         */
        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        /**
         * Always false here, even on a device with WeChat, unlike the SDK, which reports whether
         * WeChat is installed.
         */
        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        /** WeChat is not installed, so the request goes nowhere. */
        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent.getExtras();
            if (extras == null || !extras.containsKey(BaseResp.EXTRA_ERR_CODE)) {
                return false;
            }
            handler.onResp(new SendAuth.Resp(extras));
            return true;
        }
    }
}
