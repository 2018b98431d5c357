/*
 * Static logging facade that fetches the ILogSupport from ServiceProvider anew on every call and
 * forwards the tag and message to it. When no implementation is returned, d, td and e drop the
 * message without logging or throwing. startReportService calls the backend directly.
 */
package com.dortefen.api.zp.trace;

import com.dortefen.wand.spi.android.ServiceProvider;

public class Logger {

    public static void d(String tag, String msg) {
        ILogSupport logSupport = ServiceProvider.getService(ILogSupport.class);
        if (logSupport != null) {
            logSupport.d(tag, msg);
        }
    }

    public static void td(String tag, String msg){
        ILogSupport logSupport = ServiceProvider.getService(ILogSupport.class);
        if (logSupport != null) {
            logSupport.td(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        ILogSupport logSupport = ServiceProvider.getService(ILogSupport.class);
        if (logSupport != null) {
            logSupport.e(tag, msg);
        }
    }

    public static void startReportService() {
        ILogSupport logSupport = ServiceProvider.getService(ILogSupport.class);
        logSupport.startService();
    }
}
