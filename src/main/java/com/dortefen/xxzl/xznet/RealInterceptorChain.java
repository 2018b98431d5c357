/*
 * Runs one request through an ordered list of interceptors. Each chain object holds a position,
 * and proceedWith builds a copy at the next position and hands it to the interceptor at the
 * current one, which calls proceed on it to continue. The request, call, connection and three
 * timeouts pass down unchanged unless replaced through proceedWith or the with*Timeout copies.
 * When a connection is present, proceed calls are counted so that an interceptor calling proceed
 * more than once, or not at all, is reported.
 */
package com.dortefen.xxzl.xznet;

import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Interceptor chain链
 */
public final class RealInterceptorChain implements XZInterceptor.Chain {
    public final List<XZInterceptor> interceptors;
    public final XZConnection connection;
    /**
     * Position of the interceptor this chain runs next; a chain whose index equals the list size
     * has nothing left to run.
     */
    public final int index;
    public final XZRequest request;
    public final Call call;
    /**
     * Number of proceed calls made on this chain object, checked against one both here and by the
     * chain that created it.
     */
    public int calls;
    public final int connectTimeout;


    public final int readTimeout;

    public final int writeTimeout;

    public RealInterceptorChain(List<XZInterceptor> interceptors, XZConnection connection, int index,
                                XZRequest request, Call call, int connectTimeout, int readTimeout,
                                int writeTimeout) {
        this.interceptors = interceptors;
        this.connection = connection;
        this.index = index;
        this.request = request;
        this.call = call;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
    }

    @Override
    public Call call() {
        return call;
    }



    @Override
    public int connectTimeoutMillis() {
        return connectTimeout;
    }


    @Override
    public int readTimeoutMillis() {
        return readTimeout;
    }

    @Override
    public int writeTimeoutMillis() {
        return writeTimeout;
    }

    @Override
    public URLConnection connection() {
        return connection != null ? connection.urlConnection : null;
    }



    @Override
    public XZRequest request() {
        return request;
    }

    @Override
    public XZResponse proceed(XZRequest request) throws IOException {
        return proceedWith(request, connection);
    }

    /**
     * Example with three interceptors: the chain at index 0 builds a chain at index 1, runs
     * interceptors[0] with it, then checks and returns its response. A connection passed here is
     * used by every later chain.
     */
    public XZResponse proceedWith(XZRequest request, XZConnection connection) throws IOException {
        if (index >= interceptors.size()) {
            throw new AssertionError();
        }
        calls++;

        // A second proceed on the same chain names the interceptor at index - 1, because that
        // interceptor was handed this chain.
        if (this.connection != null && calls > 1) {
            throw new IllegalStateException("network interceptor " + interceptors.get(index - 1)
                    + " must call proceed() exactly once");
        }

        // Call the next interceptor in the chain.
        RealInterceptorChain next = new RealInterceptorChain(
                interceptors, connection, index + 1, request, call, connectTimeout, readTimeout,
                writeTimeout);
        XZInterceptor interceptor = interceptors.get(index);
        XZResponse response = interceptor.intercept(next);

        // Confirm that the next interceptor made its required call to proceed().  If it forgot, that's a
        // bug.
        if (connection != null && index + 1 < interceptors.size() && next.calls != 1) {
            // Not checked when next sits at the end of the list, since proceed there would already
            // fail the index check.
            throw new IllegalStateException("network interceptor " + interceptor
                    + " must call proceed() exactly once");
        }

        // Confirm that the intercepted response isn't null.
        if (response == null) {
            throw new NullPointerException("interceptor " + interceptor + " returned null");
        }

        // A null response and a response with a null body both stop the chain with an exception
        // naming the interceptor.
        if (response.body() == null) {
            throw new IllegalStateException(
                    "interceptor " + interceptor + " returned a response with no body");
        }

        return response;
    }

    @Override
    public XZInterceptor.Chain withConnectTimeout(int timeout, TimeUnit unit) {
        // Each with*Timeout leaves this chain untouched and returns a copy at the same index with
        // one timeout replaced by the checked millisecond value.
        int millis = TimeoutUtils.checkDuration("timeout", timeout, unit);
        return new RealInterceptorChain(interceptors, connection, index, request, call, millis, readTimeout, writeTimeout);
    }



    @Override
    public XZInterceptor.Chain withReadTimeout(int timeout, TimeUnit unit) {
        int millis = TimeoutUtils.checkDuration("timeout", timeout, unit);
        return new RealInterceptorChain(interceptors, connection, index, request, call, connectTimeout, millis, writeTimeout);
    }

    @Override
    public XZInterceptor.Chain withWriteTimeout(int timeout, TimeUnit unit) {
        int millis = TimeoutUtils.checkDuration("timeout", timeout, unit);
        return new RealInterceptorChain(interceptors, connection, index, request, call, connectTimeout, readTimeout, millis);
    }
}
