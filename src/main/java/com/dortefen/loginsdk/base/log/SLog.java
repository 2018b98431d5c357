/*
 * Sends the SDK's debug logging to a logger the host injects; both d overloads forward their
 * arguments and discard the message while no bridge is set.
 */
package com.dortefen.loginsdk.base.log;

/**
 * 自定义logger
 *
 */
@SuppressWarnings("unused")
public class SLog {

    private static SLogBridge sLOGGER;

    public static void inject(SLogBridge bridge) {
        sLOGGER = bridge;
    }

    public static void d(String tag, String msg, Throwable throwable) {
        if (sLOGGER != null) {
            sLOGGER.d(tag, msg, throwable);
        }
    }

    public static void d(String tag, String msg) {
        if (sLOGGER != null) {
            sLOGGER.d(tag, msg);
        }
    }

    public interface SLogBridge {

        void d(String tag, String msg, Throwable throwable);

        void d(String tag, String msg);
    }
}
