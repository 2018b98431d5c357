package com.dortefen.xxzl.xznet;

import java.util.concurrent.TimeUnit;

/**
 * The security SDK's HTTP client: makes calls for requests, with its timeouts (10 s each unless
 * the builder sets them).
 */
public class XZHttpClient {

    private final int connectTimeout;
    private final int readTimeout;

    public XZHttpClient() {
        // Same as new Builder().build(), so both timeouts are 10 s.
        this(new Builder());
    }

    private XZHttpClient(Builder builder) {
        // The values are copied, so later changes to the builder do not reach a client that is
        // already built.
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
    }

    public Call newCall(XZRequest request) {
        // Each call is new, and its execute reads this client's timeouts when it runs.
        return new Call(this, request);
    }

    int connectTimeoutMillis() {
        return connectTimeout;
    }

    int readTimeoutMillis() {
        return readTimeout;
    }

    public static class Builder {
        /**
         * Both timeouts are in milliseconds; 10000 is 10 s.
         */
        private int connectTimeout = 10000;
        private int readTimeout = 10000;

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            connectTimeout = (int) unit.toMillis(timeout);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            readTimeout = (int) unit.toMillis(timeout);
            return this;
        }

        /**
         * The body is written within the connection's own timeouts; this one is not kept.
         */
        public Builder writeTimeout(long timeout, TimeUnit unit) {
            return this;
        }

        /**
         * A call ends by its connect and read timeouts; this one is not kept.
         */
        public Builder callTimeout(long timeout, TimeUnit unit) {
            return this;
        }

        public XZHttpClient build() {
            return new XZHttpClient(this);
        }
    }
}
