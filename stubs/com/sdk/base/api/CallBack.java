package com.sdk.base.api;

/**
 * Stand-in for the carrier (China Unicom) one-click login SDK, which no registry serves: the
 * result callback of its login and authorisation calls.
 */
public interface CallBack<T> {

    void onSuccess(int ret, String timestamp, int reqCode, T result, String traceId);

    void onFailed(int ret, int errorCode, String errorMsg, String traceId);
}
