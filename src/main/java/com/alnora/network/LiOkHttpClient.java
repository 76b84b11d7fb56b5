/*
 * Singleton access to the OkHttpClient held by OkHttpUtils. setOkHttpClientDefault builds a client
 * with a 52000 ms connect timeout and passes it to OkHttpUtils.getInstance, while getOkHttpClient
 * caches whatever client OkHttpUtils holds at its first call, so the default must be installed
 * before then for the cached client to carry that timeout.
 */
package com.alnora.network;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class LiOkHttpClient
{
    private static LiOkHttpClient liOkHttpClient;

    private static OkHttpClient okHttpClient;

    /**
     * 设置网络超时时间
     */
    public void setOkHttpClientDefault()
    {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(52000, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.getInstance(okHttpClient);
    }

    public OkHttpClient getOkHttpClient()
    {
        if (okHttpClient == null)
            okHttpClient = OkHttpUtils.getInstance().getOkHttpClient();

        return okHttpClient;
    }

    public static LiOkHttpClient getLiOkHttpClient()
    {
        if (liOkHttpClient == null)
        {
            synchronized (LiOkHttpClient.class)
            {
                if (liOkHttpClient == null)
                    liOkHttpClient = new LiOkHttpClient();
            }
        }

        return liOkHttpClient;
    }
}
