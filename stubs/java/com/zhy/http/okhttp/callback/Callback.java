/*
 * Stand-in for Callback of the okhttputils library (com.zhy.http.okhttp), which is not served.
 * Written for this project from its callers. parseNetworkResponse runs on OkHttp's thread;
 * onError and onResponse run on the main thread.
 */
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response) throws IOException;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
