/*
 * Stand-in for the built request of the okhttputils library (com.zhy.http.okhttp), which is not
 * served. Written for this project: execute(callback) is all the app uses.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Request;

public class RequestCall {

    private final Request request;

    RequestCall(Request request) {
        this.request = request;
    }

    /** Sends the request with the shared client; the callback runs on the main thread. */
    public <T> void execute(Callback<T> callback) {
        OkHttpUtils.getInstance().execute(request, callback);
    }
}
