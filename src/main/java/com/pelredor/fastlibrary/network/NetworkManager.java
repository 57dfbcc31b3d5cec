/*
 * Lazily builds one Retrofit, with an OkHttp client carrying a TokenInterceptor, Gson conversion
 * and RxJava 2 call adapters, and shares it through getInstance.
 */
package com.pelredor.fastlibrary.network;

import com.pelredor.fastlibrary.FastApp;
import com.pelredor.fastlibrary.network.Interceptor.TokenInterceptor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 全局唯一的 Retrofit，地址取 FastApp.getBaseUrl()
 */
public class NetworkManager {

    private static NetworkManager instance;
    private Retrofit retrofit;

    /**
     * synchronized keeps two threads from building separate instances on first use.
     */
    public static synchronized NetworkManager getInstance() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }

    private NetworkManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .build();
        // FastApp.getBaseUrl() is read only once, when the first getInstance runs, so it must be
        // set before then. Retrofit also requires the base URL to end in a slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(FastApp.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
