/*
 * Receives a result code and message; FaceHelper passes both to finishVerify.
 */
package com.dortefen.certify.helper;

public interface ResultCallback {
    void onResult(int result, String msg);
}
