package com.telnetor.sdk.net;

/**
 * Connection settings of a request, in seconds.
 */
public class RequestConfig {
    public int connectTimeout = 15;
    public int readTimeout = 30;

    /**
     * Returns the same object, so fields set later still change it.
     */
    public RequestConfig build() {
        return this;
    }
}
