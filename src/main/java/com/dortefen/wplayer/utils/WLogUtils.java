/*
 * Sends each log call from the level methods d, e, i, v and w through log(), which forwards the
 * message to a logging class loaded by name through reflection when that class is present, and
 * also to LogProxy while sDebugLogEnable is set. Whether the reflective class exists is checked on
 * the first call and cached in sWlog (-1 not yet checked, 0 absent, 1 present), so later calls
 * skip the class lookup. The level is passed as a one-letter string that selects both the
 * reflective method name and the LogProxy method.
 */
package com.dortefen.wplayer.utils;

import com.dortefen.bangjob.permission.LogProxy;

import java.lang.reflect.InvocationTargetException;

public class WLogUtils {
    private static final String DEBUG = "d";
    private static final String ERROR = "e";
    private static final String INFO = "i";
    private static final String VERBOSE = "v";
    private static final String WARN = "w";
    private static final int WLOG_CATE = 10;
    private static final int WLOG_CATE_WLIVEPUSH = 8;
    private static final int WLOG_CATE_WMRTC = 7;
    private static final int WLOG_CATE_WPLAYER = 10;
    private static final int WLOG_CATE_WRTC = 6;
    private static final int WLOG_CATE_WVIDEOKIT = 9;
    private static final String WLOG_NAME = "com.dortefen.wblog.WLog";
    private static final int WLOG_STATUS_INVALID = 0;
    private static final int WLOG_STATUS_UNKOWN = -1;
    private static final int WLOG_STATUS_VALID = 1;
    private static boolean sDebugLogEnable = true;
    private static int sWlog = -1;

    /**
     * Class.forName returns a Class or throws, so a successful lookup always stores 1. A missing
     * class stores 0, so the lookup and its stack trace happen only once. Any other Throwable also
     * stores 0 before it is rethrown, so the next call returns false without retrying.
     */
    private static boolean containsWlog() {
        int status = sWlog;
        if (status != -1) {
            return status == 1;
        }
        try {
            sWlog = Class.forName(WLOG_NAME) != null ? 1 : 0;
            return sWlog == 1;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            sWlog = 0;
            return false;
        } catch (Throwable e) {
            sWlog = 0;
            throw e;
        }
    }

    public static void d(String tag, String msg) {
        log(DEBUG, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(ERROR, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(INFO, tag, msg);
    }

    /**
     * Both outputs can receive the same message: the reflective logger when present, and LogProxy
     * when the flag is set.
     */
    private static void log(String level, String tag, String msg) {
        if (containsWlog()) {
            wlog(level, tag, msg);
        }
        if (sDebugLogEnable) {
            systemLog(level, tag, msg);
        }
    }

    /**
     * A level letter matching none of the five branches is dropped without output.
     */
    private static void systemLog(String level, String tag, String msg) {
        if ("v".equals(level)) {
            LogProxy.v(tag, msg);
        } else if ("d".equals(level)) {
            LogProxy.d(tag, msg);
        } else if ("i".equals(level)) {
            LogProxy.i(tag, msg);
        } else if (WARN.equals(level)) {
            LogProxy.w(tag, msg);
        } else if (ERROR.equals(level)) {
            LogProxy.e(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        log(VERBOSE, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(WARN, tag, msg);
    }

    private static void wlog(String level, String tag, String msg) {
        try {
            // The reflective call binds the static method named by the level letter with signature
            // (String, int, String) and passes WLOG_CATE as the middle argument; any reflection
            // failure is printed and the message still reaches the system log.
            Class.forName(WLOG_NAME).getMethod(level, String.class, Integer.TYPE, String.class).invoke(null, tag, WLOG_CATE, msg);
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
