/*
 * Logging backend with d, td and e methods plus a service-start hook.
 */
package com.dortefen.api.zp.trace;

public interface ILogSupport {
    void d(String tag, String msg);

    void td(String tag, String msg);

    void e(String tag, String msg);

    void startService();
}
