package com.dortefen.wrtc.api;

import java.util.Map;

/**
 * Hands the call's log lines and its report events (see ReportUtils) to the app.
 */
public interface OnLoggingCallback {
    void onLogCallBack(String content);

    /**
     * Each report arrives as a new map, so the receiver may keep it.
     */
    void onLogEventCallBack(Map<String, String> eventMap);
}
