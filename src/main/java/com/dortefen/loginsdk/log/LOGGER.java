/*
 * Static logging front end that writes every message to two places: a ChainedLogger that forwards
 * to WLog under the fixed tag LOGIN_SDK, and an optional external ILogger registered with
 * setLogger. The external copy is written only while IS_OUTPUT_ANDROID_LOG is true and a logger is
 * set, and its failures are caught and reported to the WLog side as errors. Messages are prefixed
 * as tag#info. Throwable overloads append the stack trace as text for WLog but give the external
 * logger the throwable itself. clearLog passes through to the external logger and uploadLog to
 * WLog.
 */
package com.dortefen.loginsdk.log;

import android.util.Log;

import com.dortefen.loginsdk.external.ILogger;

public class LOGGER {
    /**
     * Public and mutable; false by default, so setLogger alone produces no external output until
     * this is set true.
     */
    public static boolean IS_OUTPUT_ANDROID_LOG = false;
    public static final String TAG = "LOGIN_SDK";
    /**
     * Created with no delegate, so its output goes to WLog only.
     */
    private static ChainedLogger sWLog = new ChainedLogger(null);
    private static ILogger sLogger;

    /**
     * 打印debug等级log
     *
     * @param tagName 打印日志的type类别
     * @param info    日志详细信息
     */
    public static void d(String tagName, String info) {
        internalLog(tagName + "#" + info);
        sWLog.d(TAG, tagName + "#" + info);
    }

    /**
     * Each extra arg is followed by a bar and a tab: d("A","m","x","p","q") logs A#m|
     * x|\tp|\tq|\t, and with no args it logs A#m| x|\t. A null args array adds nothing, and
     * trimToSize does not change the text.
     */
    public static void d(String tagName, String methodName, String info, String... args) {
        StringBuilder stringBuilder = new StringBuilder();
        if (args == null) {
            stringBuilder.append("");
        } else {
            for (int i = 0; i < args.length; i++) {
                stringBuilder.append(args[i]).append("|\t");
            }
        }
        stringBuilder.trimToSize();
        internalLog(tagName + "#" + methodName + "| " + info + "|\t" + stringBuilder);
        sWLog.d(TAG, tagName + "#" + methodName + "| " + info + "|\t" + stringBuilder);
    }

    /**
     * 打印带throwable信息的debug等级log
     *
     * @param tagName   打印日志的type类别
     * @param info      单个日志的详细信息
     * @param throwable 日志的详细异常信息
     */
    public static void d(String tagName, String info, Throwable throwable) {
        sWLog.d(TAG, tagName + "#" + info + "\n" + Log.getStackTraceString(throwable));

        internalLog(tagName + "#" + info, throwable);
    }

    /**
     * 打印普通信息
     *
     * @param tagName 打印日志的type类别
     * @param info    需要打印日志的详细信息
     */
    @Deprecated
    public static void i(String tagName, String info) {
        internalLog(tagName + "#" + info);
        sWLog.i(TAG, tagName + "#" + info);
    }

    /**
     * 打印带有throwable信息的普通信息
     *
     * @param tagName   打印日志的type类别
     * @param info      需要打印的详细信息
     * @param throwable 日志的详细异常信息
     */
    @Deprecated
    public static void i(String tagName, String info, Throwable throwable) {
        internalLog(tagName + "#" + info, throwable);
        sWLog.i(TAG, tagName + "#" + info + "\n" + Log.getStackTraceString(throwable));
    }

    /**
     * 打印警告信息
     *
     * @param message 需要警告的详细信息
     */
    public static void w(String message) {
        internalLog(message);
        sWLog.w(TAG, message);
    }

    /**
     * 打印警告信息
     *
     * @param tagName 打印日志的type类别
     * @param message 需要警告的详细信息
     */
    public static void w(String tagName, String message) {
        internalLog(tagName + "#" + message);
        sWLog.w(TAG, tagName + "#" + message);
    }

    /**
     * 打印警告信息
     *
     * @param message   需要警告的详细信息
     * @param throwable 日志的异常信息
     */
    public static void w(String message, Throwable throwable) {
        internalLog(message, throwable);
        sWLog.w(TAG, message + "\n" + Log.getStackTraceString(throwable));
    }

    /**
     * 打印带throwable信息的警告信息
     *
     * @param tagName   打印日志的type类别
     * @param message   打印日志的详细信息
     * @param throwable 日志的异常信息
     */
    public static void w(String tagName, String message, Throwable throwable) {
        internalLog(tagName + "#" + message, throwable);
        sWLog.w(TAG, tagName + "#" + message + "\n" + Log.getStackTraceString(throwable));
    }

    /**
     * 打印错误信息
     *
     * @param tagName 打印日志的type类别
     * @param info    打印日志的详细信息
     */
    @Deprecated
    public static void e(String tagName, String info) {
        internalLog(tagName + "#" + info);
        sWLog.e(TAG, tagName + "#" + info);
    }

    /**
     * 打印错误信息
     *
     * @param tagName   打印日志的type类别
     * @param info      打印日志的详细信息
     * @param throwable 打印日志的详细异常信息
     */
    @Deprecated
    public static void e(String tagName, String info, Throwable throwable) {
        internalLog(tagName + "#" + info, throwable);
        sWLog.e(TAG, tagName + "#" + info + "\n" + Log.getStackTraceString(throwable));
    }

    public static void log(String log) {
        sWLog.i(TAG, log);
        internalLog(log);
    }

    /**
     * Only the text reaches WLog here; unlike the other throwable overloads no stack trace is
     * appended, and the throwable goes to the external logger alone.
     */
    public static void log(String log, Throwable throwable) {
        sWLog.i(TAG, log);
        internalLog(log, throwable);
    }

    /**
     * 内部接口，外部不应使用
     *
     * @param info 需要打印日志的详细信息
     */
    private static void internalLog(String info) {
        if (!needLog()) {
            return;
        }

        try {
            // needLog already ensured sLogger is set; any Throwable from the external logger, an
            // Error included, is logged to WLog and swallowed.
            sLogger.log(info);
        } catch (Throwable e) {
            sWLog.e(TAG, "internalLog log failed" + Log.getStackTraceString(e));
        }
    }

    /**
     * 内部接口，外部不应使用
     *
     * @param info      需要打印日志的详细信息
     * @param throwable 日志的详细异常信息
     */
    private static void internalLog(String info, Throwable throwable) {
        if (!needLog()) {
            return;
        }

        // This overload catches Exception only, so an Error from the external logger propagates to
        // the caller.
        try {
            sLogger.log(info, throwable);
        } catch (Exception e) {
            sWLog.e(TAG, "internalLog log failed execption :" + Log.getStackTraceString(e) + "Throwable +" + Log.getStackTraceString(throwable));
        }
    }

    /**
     * 设置自定义的外部logger
     */
    public static void setLogger(ILogger logger) {
        // logger must not be null, since setTag is called on it immediately; every external logger
        // gets the tag LOGIN_SDK.
        sLogger = logger;
        sLogger.setTag(TAG);
    }

    /**
     * 清空log接口
     */
    public static void clearLog() {
        // Does nothing unless the external logger also implements ClearableLogger, including when
        // none is set.
        if (sLogger instanceof ClearableLogger) {
            ((ClearableLogger) sLogger).clear();
        }
    }

    public static void uploadLog(String fromWhere) {
        if (sWLog != null) {
            sWLog.uploadLog(fromWhere);
        }
    }

    /**
     * 判断是否需要打印log，根据外部logger是否存在以及IS_OUTPUT_ANDROID_LOG而定；
     *
     * @return 如果需要输出log，返回true，否则返回false
     */
    private static boolean needLog() {
        return IS_OUTPUT_ANDROID_LOG && sLogger != null;
    }
}
