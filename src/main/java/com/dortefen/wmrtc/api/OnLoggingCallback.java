package com.dortefen.wmrtc.api;

/**
 * 给客户端输出 RTC 的 logcat 日志。
 */

public interface OnLoggingCallback {

    /**
     * Receives RTC log lines with their tag.
     */
    void onLogCallBack(String tag, String msg);

}
