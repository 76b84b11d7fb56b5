/*
 * Stand-in for QQToken of the QQ SDK (com.tencent.connect.auth), which is not served. A plain
 * stand-in, not a rebuild: it holds what Tencent is told about the sign-in.
 */
package com.tencent.connect.auth;

public class QQToken {

    private final String appId;
    private String accessToken;
    private String expiresIn;
    private String openId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
