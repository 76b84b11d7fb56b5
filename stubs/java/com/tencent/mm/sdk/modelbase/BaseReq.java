/*
 * Stand-in for BaseReq of the WeChat SDK (com.tencent.mm.sdk.modelbase), which is not served. A
 * plain stand-in, not a rebuild.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
