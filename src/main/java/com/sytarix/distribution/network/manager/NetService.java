/*
 * Binds NetApi to two hosts, a main server and a drp server, through Retrofit instances that share
 * one OkHttp client, Gson converter and RxJava call adapter held in static fields. Callers use
 * getNetApi or getDrpNetApi; both expose every NetApi method, so the accessor picked decides which
 * server a call reaches.
 */
package com.sytarix.distribution.network.manager;

import com.sytarix.distribution.network.api.NetApi;
import com.alnora.network.LiOkHttpClient;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetService {

    private static final String baseUrl = "https://appserver.example/";
    /**
     * Both base URLs end in a slash, which Retrofit requires; a relative path such as
     * user/login.html then resolves under the /u/ segment of this host.
     */
    private static final String baseDrpUrl = "https://drp-appserver.example/u/";

    private static NetApi netApi;
    private static NetApi drpNetApi;
    /**
     * Captured once when the class loads, and every Retrofit instance built here uses this same
     * reference.
     */
    private static OkHttpClient okHttpClient = LiOkHttpClient.getLiOkHttpClient().getOkHttpClient();
    private static Converter.Factory gsonConverterFactory = GsonConverterFactory.create();
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();

    private NetService() {
    }

    private static Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();
    }

    private static Retrofit getDrpRetrofit() {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseDrpUrl)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();
    }

    public static NetApi getNetApi() {
        if (netApi != getRetrofit().create(NetApi.class)) {
            netApi = getRetrofit().create(NetApi.class);
        }
        return netApi;
    }

    public static NetApi getDrpNetApi() {
        // Keeps its own field, so the drp host's client never replaces the one getNetApi returns.
        if (drpNetApi != getDrpRetrofit().create(NetApi.class)) {
            drpNetApi = getDrpRetrofit().create(NetApi.class);
        }
        return drpNetApi;
    }
}
