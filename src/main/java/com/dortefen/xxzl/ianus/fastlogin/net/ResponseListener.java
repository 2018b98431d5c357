/*
 * Receives the response: onStart, onData for each chunk, onEnd, onSuccess, then getError and
 * getResult are read.
 */
package com.dortefen.xxzl.ianus.fastlogin.net;

public interface ResponseListener<T>
{
    HttpError getError();
    T getResult();
    void onData(byte[] buffer, int length);
    void onEnd();
    void onStart();
    void onSuccess();
}
