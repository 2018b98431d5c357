package com.dortefen.wchat.api.utils;

import com.dortefen.wchat.api.Define;

/**
 * Reports failures of the native IM library (a missing library, a native call that throws) to
 * the log and to the callback the client registers.
 */
public final class NativeUtils {
    /**
     * Sign reported for a failure while dispatching a native event.
     */
    public static final String errorType = "dispatchCallback";

    /**
     * Volatile so a callback set on one thread is seen by the thread that reports.
     */
    private static volatile Define.NativeMethodExceptionCallback exceptionCallback;

    private NativeUtils() {
    }

    public static void setNativeExceptionCallback(Define.NativeMethodExceptionCallback callback) {
        exceptionCallback = callback;
    }

    /**
     * The sign is the method where the throwable arose, e.g. the native method that could not be
     * linked.
     */
    public static void reportThrowable(Throwable t) {
        if (t == null) {
            return;
        }
        StackTraceElement[] trace = t.getStackTrace();
        // A throwable without a stack trace is signed with its class name instead, e.g.
        // UnsatisfiedLinkError.
        String sign = trace != null && trace.length > 0 ? trace[0].getMethodName() : t.getClass().getSimpleName();
        logTyped(sign, t.toString(), false);
    }

    public static void logThrowable(Throwable t) {
        reportThrowable(t);
    }

    /**
     * A failure with no known method; fatal marks one that a retry did not mend.
     */
    public static void reportError(String msg, boolean fatal) {
        logTyped("unknown", msg, fatal);
    }

    public static void logMessage(String msg, boolean fatal) {
        reportError(msg, fatal);
    }

    public static void logTyped(String sign, String msg, boolean fatal) {
        Logger2.log("NativeUtils", sign + ":" + msg);
        // Read once into a local so that a concurrent reset to null between the check and the call
        // cannot throw.
        Define.NativeMethodExceptionCallback callback = exceptionCallback;
        if (callback != null) {
            callback.onCatch(sign, msg, fatal);
        }
    }
}
