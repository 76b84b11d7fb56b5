/*
 * Stand-in for BaseResp of the WeChat SDK (com.tencent.mm.sdk.modelbase), which is not served. A
 * plain stand-in, not a rebuild. A response arrives as intent extras; EXTRA_ERR_CODE carries
 * errCode.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public static final String EXTRA_ERR_CODE = "errCode";

    public int errCode;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
