/*
 * Builds log lines and sends them to LogProxy, and optionally to WLogUtils, once their level
 * reaches a global threshold. Every public v/d/i/w/e overload funnels into writeLogOrNot, which
 * checks the level first. createLogMsg then appends any throwable's stack traces and, unless
 * disabled, prefixes the thread id and the caller's position. The same finished text goes to both
 * sinks. The threshold and the prefix switch are static, so a change affects every caller.
 */
package com.zenvelor.videocache.log;

import android.util.Log;

import com.dortefen.bangjob.permission.LogProxy;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 日志记录工具类
 */
public final class LogUtil {

    public static final String LOG_MSG_EXCEPTION_SEPARATOR = " --> exception --->";
    private static final String LOG_MSG_SEPARATOR = ":";
    private static final String LOG_MSG_SEPARATOR_2 = ",";
    /**
     * Threshold below which calls are dropped; with the DEBUG default, verbose calls are dropped
     * until it is lowered.
     */
    private static LOG_LEVEL sLogLevelWrite = LOG_LEVEL.DEBUG;
    private static boolean sExtralInfoAppend = true;

    private static final String sPackageName = "com.dortefen.wbvideocache";
    private static final String sVrsionName = "4.4.0.4";


    /**
     * Throwable转化为字符串
     *
     * @param e throwable异常
     * @return 转化后的字符串
     */
    private static String changeThrowable2String(Throwable e) {
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        // The do-while prints the given throwable and then each cause in turn, each as its own
        // trace; callers pass only a non-null e.
        do {
            e.printStackTrace(pw);
            e = e.getCause();
        } while (e != null);
        pw.close();
        return writer.toString();
    }

    /**
     * 生成日志附加信息
     *
     * @return 附加信息
     */
    private static String createExtralLogMsg() {
        StringBuilder result = new StringBuilder();
        try {
            result.append("[");
            Thread currentThread = Thread.currentThread();
            result.append("tid(").append(currentThread.getId()).append(")");
            // Any exception from here on is swallowed, and the prefix built so far is kept.
            StackTraceElement element = getStackTraceElement(currentThread);

            result.append(LOG_MSG_SEPARATOR_2).append(element.getFileName())
                    .append(LOG_MSG_SEPARATOR).append(element.getMethodName())
                    .append(LOG_MSG_SEPARATOR).append(element.getLineNumber());

            result.append("] --> ");
        } catch (Exception ignore) { //针对获取线程异常情况,直接忽略
        }
        return result.toString();
    }

    /**
     * 生成日志内容
     *
     * @param msg 用户定义日志内容
     * @param e   异常
     * @return 日志内容
     */
    private static String createLogMsg(String msg, Throwable e) {
        // A null msg is written as "null".
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        if (e != null) {
            sb.append(LOG_MSG_EXCEPTION_SEPARATOR).append(changeThrowable2String(e));
        }
        if (!sExtralInfoAppend) {
            return sb.toString();
        }
        // The prefix goes in front of both the message and the exception text.
        return new StringBuilder(createExtralLogMsg()).append(sb).toString();
    }

    /**
     * Debug级别日志
     *
     * @param tag 日志标签
     * @param msg 日志内容
     */
    public static void d(String tag, String msg) {
        d(tag, msg, false);
    }

    public static void d(String tag, String msg, boolean writeToWlog) {
        writeLogOrNot(LOG_LEVEL.DEBUG, tag, msg, null, writeToWlog);
    }

    public static void e(String tag, String msg) {
        e(tag, msg, false);
    }

    public static void e(String tag, String msg, Throwable e) {
        e(tag, msg, e, false);
    }

    public static void e(String tag, String msg, Throwable e, boolean writeToWlog) {
        writeLogOrNot(LOG_LEVEL.ERROR, tag, msg, e, writeToWlog);
    }

    public static void e(String tag, String msg, boolean writeToWlog) {
        e(tag, msg, null, writeToWlog);
    }


    /**
     * 判断日志级别是否达到需要打印的级别
     *
     * @param l 日志级别
     * @return 级别>=设置的级别时返回true
     */
    private static boolean needWriteLog2Logcat(LOG_LEVEL l) {
        // Compares the numeric values. With threshold WARN (3), e (4) and w (3) pass and i (2) is
        // dropped. NONE (5) drops every level a caller can use.
        return l.getValue() >= sLogLevelWrite.getValue();
    }

    /**
     * Walks the frames from innermost outward and returns the first one that is not native and not
     * in Thread, Log or LogUtil, which is the code that called LogUtil. Returns null when no frame
     * qualifies.
     */
    private static StackTraceElement getStackTraceElement(Thread currentThread) {
        StackTraceElement[] stackTrace = currentThread.getStackTrace();
        StackTraceElement element = null;
        for (StackTraceElement stack : stackTrace) {
            if (!stack.isNativeMethod()
                    && !stack.getClassName().equals(Thread.class.getName())
                    && !stack.getClassName().equals(Log.class.getName())
                    && !stack.getClassName().equals(LogUtil.class.getName())) {
                element = stack;
                break;
            }
        }
        return element;
    }

    public static void i(String tag, String msg) {
        i(tag, msg, false);
    }

    public static void i(String tag, String msg, boolean writeToWlog) {
        writeLogOrNot(LOG_LEVEL.INFO, tag, msg, null, writeToWlog);
    }

    /**
     * 设置日志级别
     * 当设置等级时,表示等级>=指定等级的才会打印
     * 默认为debug
     *
     * @param l 日志级别
     */
    public static void setLogLevelWrite(LOG_LEVEL l) {
        sLogLevelWrite = l;
    }


    /**
     * 设置是否采集测试信息
     * 默认为true
     *
     * @param appendFlag 是否需要追加测试信息
     */
    public static void setExtralInfoAppend(boolean appendFlag) {
        sExtralInfoAppend = appendFlag;
    }


    /**
     * Verbose日志级别日志信息
     *
     * @param tag 标签
     * @param msg 日志消息
     */
    public static void v(String tag, String msg) {
        v(tag, msg, false);
    }

    public static void v(String tag, String msg, boolean writeToWlog) {
        writeLogOrNot(LOG_LEVEL.VERBOSE, tag, msg, null, writeToWlog);
    }

    public static void w(String tag, String msg) {
        w(tag, msg, false);
    }

    public static void w(String tag, String msg, Throwable e) {
        w(tag, msg, e, false);
    }

    public static void w(String tag, String msg, Throwable e, boolean writeToWlog) {
        writeLogOrNot(LOG_LEVEL.WARN, tag, msg, e, writeToWlog);
    }

    public static void w(String tag, String msg, boolean writeToWlog) {
        w(tag, msg, null, writeToWlog);
    }

    /**
     * 日志写到logcat
     *
     * @param l   日志级别
     * @param tag 标签
     * @param msg 日志信息
     */
    private static void writeLog2Logcat(LOG_LEVEL l, String tag, String msg) {
        // VERBOSE, and any level without its own case, falls through to the verbose call.
        switch (l) {
            case ERROR: {
                LogProxy.e(tag, msg);
                break;
            }
            case WARN: {
                LogProxy.w(tag, msg);
                break;
            }
            case INFO: {
                LogProxy.i(tag, msg);
                break;
            }
            case DEBUG: {
                LogProxy.d(tag, msg);
                break;
            }
            default: {
                LogProxy.v(tag, msg);
                break;
            }
        }
    }

    /**
     * Uses the same level mapping as writeLog2Logcat, but hands the text to WLogUtils, which
     * applies its own sink choices.
     */
    private static void writeLog2WLog(LOG_LEVEL l, String tag, String msg) {
        switch (l) {
            case ERROR: {
                WLogUtils.e(tag, msg);
                break;
            }
            case WARN: {
                WLogUtils.w(tag, msg);
                break;
            }
            case INFO: {
                WLogUtils.i(tag, msg);
                break;
            }
            case DEBUG: {
                WLogUtils.d(tag, msg);
                break;
            }
            default: {
                WLogUtils.v(tag, msg);
                break;
            }
        }
    }

    /**
     * 日志写到logcat,并按需写到wlog
     *
     * @param l   日志等级
     * @param tag 标签
     * @param msg 日志信息
     * @param e   异常日志信息(可选)
     */
    private static void writeLogOrNot(LOG_LEVEL l, String tag, String msg, Throwable e, boolean wLog) {
        // The WLog copy is written only inside this check, so a level below the threshold reaches
        // neither sink. The message text is built only after the level passes.
        if (needWriteLog2Logcat(l)) {
            String logMsg = createLogMsg(msg, e);
            writeLog2Logcat(l, tag, logMsg);
            if (wLog) {
                writeLog2WLog(l, tag, logMsg);
            }
        }
    }

    /**
     * 日志级别
     */
    public enum LOG_LEVEL {
        /**
         * The values set the order used by needWriteLog2Logcat. No public method logs at NONE, so
         * it serves only as a threshold.
         */
        VERBOSE(0), DEBUG(1), INFO(2), WARN(3), ERROR(4), NONE(5);

        private int value;

        LOG_LEVEL(int v) {
            value = v;
        }

        int getValue() {
            return value;
        }
    }
}
