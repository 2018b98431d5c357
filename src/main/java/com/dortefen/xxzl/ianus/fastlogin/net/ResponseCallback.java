/*
 * Gets each connection's final outcome; result is null when a request error is delivered.
 */
package com.dortefen.xxzl.ianus.fastlogin.net;

public interface ResponseCallback
{
    void onResponse(HttpConnection connection, HttpError error, Object result);
}
