/*
 * Single-method callback that receives a push error code and its message text.
 */
package com.dortefen.wbpush.receiver;

public interface ErrorListener {
    /**
     * push推送错误回调方法
     */
    void onError(int errorCode, String message);
}
