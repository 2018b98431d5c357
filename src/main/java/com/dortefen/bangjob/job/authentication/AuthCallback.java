package com.dortefen.bangjob.job.authentication;

/**
 * The end of a certification started by type: the SDK's result code and its status word
 * ("succeed", "cancel", "certifing" or "unknown").
 */
public interface AuthCallback {

    /**
     * status is one of the four words listed above.
     */
    void onResult(int code, String status);
}
