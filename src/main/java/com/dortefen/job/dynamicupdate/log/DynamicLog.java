package com.dortefen.job.dynamicupdate.log;

/**
 * Where the dynamic pages' log goes (see utils.Logger, which hands each call to one).
 */
public interface DynamicLog {
    /**
     * Each method takes a tag and message as the system log does. The implementation decides where
     * they go.
     */
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void v(String tag, String msg, Throwable throwable);

    void d(String tag, String msg, Throwable throwable);

    void i(String tag, String msg, Throwable throwable);

    void w(String tag, String msg, Throwable throwable);

    /**
     * The only form without a message: the tag and throwable alone are logged.
     */
    void w(String tag, Throwable throwable);

    void e(String tag, String msg, Throwable throwable);
}
