package com.dortefen.hrg.utils.log;

/**
 * The app's log writer, supplied through ServiceProvider; Logger hands every line to it.
 */
public interface ILog {
    /**
     * msg reaches the service exactly as the caller passed it, which may be null.
     */
    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
