package com.dortefen.wrtm.util;

import com.dortefen.bangjob.permission.LogProxy;

/**
 * The WRTM channel's log; WRTMEngine turns it on or off from WRTMConfiguration.getEnableLog().
 */
public class WrtmLog {
    /**
     * On until setEnable. Static, so setConfiguration on any engine sets it for all.
     */
    private static boolean sEnable = true;

    public static void setEnable(boolean enable) {
        sEnable = enable;
    }

    public static void log(String tag, String msg) {
        if (sEnable) {
            LogProxy.d(tag, msg);
        }
    }
}
