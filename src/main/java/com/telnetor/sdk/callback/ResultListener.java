package com.telnetor.sdk.callback;

import java.util.HashMap;

/**
 * Receives the outcome of a request.
 */
public interface ResultListener {
    /**
     * requestID is the id the request was sent with, so one listener can tell replies apart.
     */
    void onSuccess(String requestID, Object result, HashMap extra);

    void onFailure(String requestID, String errorCode, String errorMsg, HashMap extra);
}
