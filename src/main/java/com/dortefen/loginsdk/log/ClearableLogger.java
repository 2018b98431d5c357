package com.dortefen.loginsdk.log;

/**
 * description: 可清空的log持久化接口（外部）
 */
public interface ClearableLogger {

    /**
     * Implemented by an external logger that keeps logs, so that LOGGER.clearLog can clear them.
     */
    void clear();//清除log的接口

}
