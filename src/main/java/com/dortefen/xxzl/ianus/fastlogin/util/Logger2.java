/*
 * Static logging front end that forwards every call to one replaceable LogSink. The default
 * NoopLogSink drops messages and formats every object as an empty string, so nothing is logged
 * unless this package assigns another sink.
 */
package com.dortefen.xxzl.ianus.fastlogin.util;

public class Logger2 {

    /**
     * logInfo and logError use this tag, while logTagged uses the tag its caller supplies.
     */
    public static String TAG = "ADSDK";
    protected static LogSink sink = new NoopLogSink();

    public static String stringify(Object object) {
        return sink.format(object);
    }

    public static void logError(Exception e) {
        sink.logException(TAG, e);
    }

    public static void logInfo(String s) {
        sink.logMessage(TAG, s);
    }

    public static void logTagged(String tag, String s) {
        sink.logMessage(tag, s);
    }

    /**
     * The abstract methods are package-private, so a working sink has to be declared in this
     * package.
     */
    protected abstract static class LogSink {
        abstract String format(Object o);

        abstract void logMessage(String tag, String message);

        abstract void logException(String tag, Exception exception);
    }

    protected static class NoopLogSink extends LogSink {
        @Override
        public String format(Object object) {
            return "";
        }

        @Override
        void logMessage(String tag, String message) {

        }

        @Override
        void logException(String tag, Exception exception) {

        }
    }
}
