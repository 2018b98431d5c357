/*
 * Sends each log call to up to two sinks. Every level wrapper funnels into log, which first
 * forwards the message by reflection to the same-named static method of the class named by
 * WLOG_NAME, if that class can be loaded. It then writes to LogProxy while sDebugLogEnable is set.
 * Whether the class exists is checked once and cached in sWlog.
 */
package com.dortefen.wplayer.statistics.util;

import com.dortefen.bangjob.permission.LogProxy;

import java.lang.reflect.InvocationTargetException;

public class WLogUtils {
    private static boolean sDebugLogEnable = true;
    /**
     * Starts at WLOG_STATUS_UNKOWN, so only the first containsWlog call does the class lookup and
     * every later call reuses the stored answer.
     */
    private static int sWlog = -1;

    private static final int WLOG_CATE_WPLAYER = 10;

    private static final int WLOG_CATE = WLOG_CATE_WPLAYER;

    private static final String WLOG_NAME = "com.dortefen.wblog.WLog";

    private static final int WLOG_STATUS_INVALID = 0;
    private static final int WLOG_STATUS_VALID = 1;
    private static final int WLOG_STATUS_UNKOWN = -1;

    /**
     * These strings are also the method names wlog looks up by reflection, so each must match a
     * static method of that name on the WLog class.
     */
    private static final String VERBOSE = "v";
    private static final String DEBUG = "d";
    private static final String INFO = "i";
    private static final String WARN = "w";
    private static final String ERROR = "e";

    public static void v(String tag, String message) {
        log(VERBOSE, tag, message);
    }

    public static void d(String tag, String message) {
        log(DEBUG, tag, message);
    }

    public static void i(String tag, String message) {
        log(INFO, tag, message);
    }

    public static void w(String tag, String message) {
        log(WARN, tag, message);
    }

    public static void e(String tag, String message) {
        log(ERROR, tag, message);
    }

    /**
     * The two checks are independent, so with the class present and debug logging on, one message
     * is written to both sinks.
     */
    private static void log(String level, String tag, String message) {
        if (containsWlog()) {
            wlog(level, tag, message);
        }

        if (sDebugLogEnable) {
            systemLog(level, tag, message);
        }
    }

    /**
     * A level outside the five constants matches no branch and is dropped without output.
     */
    private static void systemLog(String level, String tag, String message) {
        if (VERBOSE.equals(level)) {
            LogProxy.v(tag, message);
        } else if (DEBUG.equals(level)) {
            LogProxy.d(tag, message);
        } else if (INFO.equals(level)) {
            LogProxy.i(tag, message);
        } else if (WARN.equals(level)) {
            LogProxy.w(tag, message);
        } else if (ERROR.equals(level)) {
            LogProxy.e(tag, message);
        }
    }

    private static boolean containsWlog() {
        if (sWlog == WLOG_STATUS_UNKOWN) {
            try {
                sWlog = Class.forName(WLOG_NAME) == null ? WLOG_STATUS_INVALID : WLOG_STATUS_VALID;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                sWlog = WLOG_STATUS_INVALID;
            } catch (Throwable e) {
                sWlog = WLOG_STATUS_INVALID;
                throw e;
            }
        }

        return sWlog == WLOG_STATUS_VALID ? true : false;
    }

    /**
     * Invokes the static method named by level with parameters (String, int, String), passing the
     * tag, the fixed category WLOG_CATE (10) and the message; reflection failures are printed, not
     * propagated.
     */
    private static void wlog(String level, String tag, String message) {
        try {
            Class.forName(WLOG_NAME).getMethod(level, String.class, int.class, String.class).invoke(null, tag, WLOG_CATE, message);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
