/*
 * Stand-in for IUiListener of the QQ SDK (com.tencent.tauth), which is not served. A plain
 * stand-in, not a rebuild.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
