/*
 * Stand-in for the GET request builder of the okhttputils library (com.zhy.http.okhttp), which is
 * not served. Written for this project: OkHttpUtils.get().url(u).build() is all the app uses.
 */
package com.zhy.http.okhttp;

import okhttp3.Request;

public class GetBuilder {

    private String url;

    GetBuilder() {
    }

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url).get().build());
    }
}
