/*
 * Sends each log call at one of five levels through a single method. If an external logging class
 * named by WLOG_NAME can be loaded, the call is first forwarded to it by reflection. It is then
 * written to Android's Log while sDebugLogEnable is set. Whether that class exists is looked up
 * once and cached in sWlog, so later calls skip the lookup.
 */
package com.zenvelor.pushrequest.api;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * =======================================
 *
 * @ClassName: LogUtils
 * @Description: 日志打印工具
 * =======================================
 */
public class LogUtils {

    /**
     * These level keys select the Log method. They are also used as the method names looked up on
     * the external class, so they must match its static method names.
     */
    private static final String VERBOSE = "v";
    private static final String DEBUG = "d";
    private static final String INFO = "i";
    private static final String WARN = "w";
    private static final String ERROR = "e";

    private static final String WLOG_NAME = "com.dortefen.wblog.WLog";
    private static final int WLOG_CATE = 8;
    private static final int WLOG_CATE_WRTC = 6;
    private static final int WLOG_CATE_WMRTC = 7;
    private static final int WLOG_CATE_WLIVEPUSH = 8;
    private static final int WLOG_CATE_WVIDEOKIT = 9;
    private static final int WLOG_CATE_WPLAYER = 10;

    /**
     * Starts true and nothing in this class changes it, so system logging stays on.
     */
    private static boolean sDebugLogEnable = true;

    private static final int WLOG_STATUS_INVALID = 0;
    private static final int WLOG_STATUS_VALID = 1;
    private static final int WLOG_STATUS_UNKOWN = -1;
    /**
     * Three-state cache: UNKOWN until the first log call, then VALID or INVALID for the rest of
     * the process.
     */
    private static int sWlog = WLOG_STATUS_UNKOWN;

    public static void v(String tag, String msg) {
        log(VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        log(DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(ERROR, tag, msg);
    }

    private static void log(String level, String tag, String log) {
        // The two outputs are independent, so one message can go to both.
        if (containsWlog()) {
            wlog(level, tag, log);
        }

        if (sDebugLogEnable) {
            systemLog(level, tag, log);
        }
    }

    private static void systemLog(String level, String tag, String log) {
        // Any level string other than the five constants writes nothing.
        if (VERBOSE.equals(level)) {
            Log.v(tag, log);
        } else if (DEBUG.equals(level)) {
            Log.d(tag, log);
        } else if (INFO.equals(level)) {
            Log.i(tag, log);
        } else if (WARN.equals(level)) {
            Log.w(tag, log);
        } else if (ERROR.equals(level)) {
            Log.e(tag, log);
        }
    }

    private static boolean containsWlog() {
        // Not synchronized. Two threads making the first call together may both run the lookup,
        // which just repeats the same result.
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
            return sWlog == WLOG_STATUS_VALID;
        } else {
            return sWlog == WLOG_STATUS_VALID;
        }
    }

    private static void wlog(String level, String tag, String log) {
        try {
            // The class and method are looked up again on every call. The target must be a static
            // method taking (String, int, String), which receives the tag, WLOG_CATE and the
            // message.
            Method method = Class.forName(WLOG_NAME).
                    getMethod(level, String.class, int.class, String.class);

            method.invoke(null, tag, WLOG_CATE, log);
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
