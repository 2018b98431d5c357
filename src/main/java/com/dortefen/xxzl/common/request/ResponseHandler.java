/*
 * Callback that receives the finished connection, any error and the parsed result; the async flag
 * is set once at construction for its users.
 */
package com.dortefen.xxzl.common.request;

import com.dortefen.xxzl.common.net.http.HttpConnection;
import com.dortefen.xxzl.common.net.http.HttpError;

public abstract class ResponseHandler {

    protected boolean async = false;

    public ResponseHandler(boolean asyc) {
        this.async = asyc;
    }

    public abstract void handle(HttpConnection request,
                                HttpError response, Object result);
}
