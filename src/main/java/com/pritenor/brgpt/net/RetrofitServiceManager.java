/*
 * Builds one Retrofit the first time getInstance is called and hands out service proxies from it,
 * so every service shares the same OkHttp client, header interceptor, Gson and call adapter.
 * getInstance has no locking; it only creates the instance when the field is null.
 */
package com.pritenor.brgpt.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritenor.brgpt.net.adapter.StringNullAdapter;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for every loader: the API base URL (or the system property brgpt.base.url), Gson
 * with StringNullAdapter for strings, RxJava2 calls, and the common header interceptor.
 */
public class RetrofitServiceManager {
    private static RetrofitServiceManager instance;

    public static RetrofitServiceManager getInstance() {
        if (instance == null) {
            instance = new RetrofitServiceManager();
        }
        return instance;
    }

    private Retrofit mRetrofit;

    private RetrofitServiceManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HttpCommonInterceptor.Builder().build())
                .build();
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(String.class, new StringNullAdapter())
                .create();
        // The base URL is read once, here in the constructor. Setting brgpt.base.url later changes
        // nothing until a new manager is built.
        mRetrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(System.getProperty("brgpt.base.url", ApiConfig.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Each call makes a new proxy for the interface, backed by the shared Retrofit.
     */
    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }
}
