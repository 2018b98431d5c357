package com.dortefen.hrg.zrequest.okhttp;

import okhttp3.OkHttpClient;

/**
 * Supplied by the app through ServiceProvider: the client that requests of a business use.
 */
public interface OkHttpFactory {
    /**
     * Asked on every request. A null result makes ZpBaseTask use a new default client.
     */
    OkHttpClient get(String businessTag);
}
