package com.dortefen.xxzl.xznet;

import java.io.IOException;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

/**
 * A step that a request passes through on its way to the network, and its response on the way
 * back.
 */
public interface XZInterceptor {

    XZResponse intercept(Chain chain) throws IOException;

    interface Chain {
        XZRequest request();

        XZResponse proceed(XZRequest request) throws IOException;

        URLConnection connection();

        Call call();

        /**
         * Timeouts are read back in milliseconds, whatever unit they were set in.
         */
        int connectTimeoutMillis();

        Chain withConnectTimeout(int timeout, TimeUnit unit);

        int readTimeoutMillis();

        Chain withReadTimeout(int timeout, TimeUnit unit);

        int writeTimeoutMillis();

        Chain withWriteTimeout(int timeout, TimeUnit unit);
    }
}
