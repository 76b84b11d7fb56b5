/*
 * Stand-in for OkHttpUtils of the okhttputils library (com.zhy.http.okhttp), which is not served.
 * Written for this project from its callers: only the members the app uses. Requests run through
 * OkHttp 3.14.9 and results are delivered on the main thread.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

    private static volatile OkHttpUtils instance;

    private final OkHttpClient okHttpClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    /**
     * The first call creates the shared instance with the given client (a default client when
     * null); later calls return that instance and ignore their argument.
     */
    public static OkHttpUtils getInstance(OkHttpClient okHttpClient) {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils(okHttpClient != null ? okHttpClient : new OkHttpClient());
                }
            }
        }
        return instance;
    }

    public static OkHttpUtils getInstance() {
        return getInstance(null);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** Runs the request in the background and hands the outcome to the callback on the main thread. */
    <T> void execute(Request request, final Callback<T> callback) {
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(call, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        IOException e = new IOException("request failed, response code: " + response.code());
                        mainHandler.post(() -> callback.onError(call, e));
                        return;
                    }
                    T result = callback.parseNetworkResponse(response);
                    mainHandler.post(() -> callback.onResponse(result));
                } catch (Exception e) {
                    mainHandler.post(() -> callback.onError(call, e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
