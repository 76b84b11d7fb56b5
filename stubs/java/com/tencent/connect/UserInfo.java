/*
 * Stand-in for UserInfo of the QQ SDK (com.tencent.connect), which is not served. A plain
 * stand-in, not a rebuild: without QQ there is no signed-in QQ user to describe.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    /** Reports an error at once: QQ is not on this device. */
    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-1, "未安装QQ", null));
    }
}
