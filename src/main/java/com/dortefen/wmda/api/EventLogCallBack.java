package com.dortefen.wmda.api;

/**
 * Receives the SDK's own log output so the host app can route it; both overloads must be
 * implemented.
 */
public interface EventLogCallBack {
    /**
     * 事件日志
     * @param message
     */
    void onEventLog(String message);

    /**
     * 带异常信息的日志
     * @param message
     * @param throwable
     */
    void onEventLog(String message, Throwable throwable);
}
