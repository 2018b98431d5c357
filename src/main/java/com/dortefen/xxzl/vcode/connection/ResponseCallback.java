/*
 * Receives the final outcome of an HttpConnection, posted to the main thread.
 */
package com.dortefen.xxzl.vcode.connection;

import com.dortefen.xxzl.vcode.protocol.HttpError;

public interface ResponseCallback {

    public void onResult(HttpConnection connection, HttpError error, Object data);
}
