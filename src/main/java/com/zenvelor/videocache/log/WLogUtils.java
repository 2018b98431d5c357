/*
 * Sends log messages by level to the class named in WLOG_NAME, which is located at run time by
 * reflection. When sDebugLogEnable is set, it also sends them to LogProxy. Each level constant
 * doubles as the name of the static method called on that class, which receives the tag, the fixed
 * WLOG_CATE number and the message. Whether the class exists is looked up once and cached in
 * sWlog.
 */
package com.zenvelor.videocache.log;

import com.dortefen.bangjob.permission.LogProxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class WLogUtils {

    private static final String VERBOSE = "v";
    private static final String DEBUG = "d";
    private static final String INFO = "i";
    private static final String WARN = "w";
    private static final String ERROR = "e";

    /**
     * Public and mutable; it switches only the LogProxy copy, never the reflective one.
     */
    public static boolean sDebugLogEnable = false;

    private static final String WLOG_NAME = "com.dortefen.wblog.WLog";
    private static final int WLOG_STATUS_UNKOWN = -1;
    private static final int WLOG_STATUS_INVALID = 0;
    private static final int WLOG_STATUS_VALID = 1;
    /**
     * Starts as UNKOWN. containsWlog replaces it with VALID or INVALID on first use and nothing
     * resets it.
     */
    private static int sWlog = WLOG_STATUS_UNKOWN;

    private static final int WLOG_CATE_WRTC = 6;
    private static final int WLOG_CATE_WMRTC = 7;
    private static final int WLOG_CATE_WLIVEPUSH = 8;
    private static final int WLOG_CATE_WVIDEOKIT = 9;
    private static final int WLOG_CATE_WPLAYER = 10;
    /**
     * The value passed as the int argument of every reflective call.
     */
    private static final int WLOG_CATE = WLOG_CATE_WPLAYER;

    private static boolean containsWlog() {
        if (sWlog == WLOG_STATUS_UNKOWN) {
            Class wlogClass;
            try {
                wlogClass = Class.forName(WLOG_NAME);
                sWlog = wlogClass == null ? WLOG_STATUS_INVALID : WLOG_STATUS_VALID;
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

    /**
     * The two sinks are checked independently, so either, both or neither may run.
     */
    private static void log(String type, String tag, String msg) {
        if (containsWlog()) {
            wlog(type, tag, msg);
        }
        if (sDebugLogEnable) {
            systemLog(type, tag, msg);
        }
    }

    /**
     * 普通系统log
     **/
    private static void systemLog(String type, String tag, String msg) {
        // A type string matching no level writes nothing.
        if (VERBOSE.equals(type)) {
            LogProxy.v(tag, msg);
        } else if (DEBUG.equals(type)) {
            LogProxy.d(tag, msg);
        } else if (INFO.equals(type)) {
            LogProxy.i(tag, msg);
        } else if (WARN.equals(type)) {
            LogProxy.w(tag, msg);
        } else if (ERROR.equals(type)) {
            LogProxy.e(tag, msg);
        }
    }

    private static void wlog(String type, String tag, String msg) {
        final Class wlogClass;
        try {
            wlogClass = Class.forName(WLOG_NAME);
            // Looks up a public static method named by the level letter; ERROR, for example, gives
            // e(String, int, String). The class and method are resolved again on every call.
            final Method m_v = wlogClass.getMethod(type, String.class, int.class, String.class);
            m_v.invoke(null, tag, WLOG_CATE, msg);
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
