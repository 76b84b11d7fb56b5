/*
 * Stand-in for SendAuth of the WeChat SDK (com.tencent.mm.sdk.modelmsg), which is not served. A
 * plain stand-in, not a rebuild. Resp reads the extras "errCode" (int) and "code" (String).
 */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {

        public static final String EXTRA_CODE = "code";

        public String code;

        public Resp(Bundle bundle) {
            errCode = bundle.getInt(EXTRA_ERR_CODE);
            code = bundle.getString(EXTRA_CODE);
        }
    }
}
