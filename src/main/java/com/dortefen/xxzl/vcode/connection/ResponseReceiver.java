/*
 * Collects a response body for HttpConnection, which calls reset, then write per chunk, then
 * finish, then start, before reading the result and error.
 */
package com.dortefen.xxzl.vcode.connection;

import com.dortefen.xxzl.vcode.protocol.HttpError;

public interface ResponseReceiver<T> {

    public void start();

    public void write(byte[] buffer, int length);

    public void finish();

    public T getResult();

    public HttpError getError();

    public void reset();

}
