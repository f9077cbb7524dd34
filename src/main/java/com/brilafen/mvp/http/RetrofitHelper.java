/*
 * Builds a Retrofit service for one base URL on a given OkHttpClient, with calls returning RxJava2
 * types.
 */
package com.brilafen.mvp.http;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitHelper {

    /**
     * Plain text answers go through the scalars converter, everything else through Gson.
     */
    public static <T> T createService(Class<T> service, String baseUrl, OkHttpClient client) {
        // Order matters here: Gson accepts any type, so if it came first it would take String
        // responses too.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
