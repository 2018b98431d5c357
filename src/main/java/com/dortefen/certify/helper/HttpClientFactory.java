package com.dortefen.certify.helper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The HTTP client of the certify SDK.
 */
public final class HttpClientFactory {

    private HttpClientFactory() {
    }

    /**
     * Each call builds a new client with its own connection pool and threads. Timeouts are in
     * seconds.
     */
    public static OkHttpClient create() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }
}
