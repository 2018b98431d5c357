/*
 * Static logging facade that forwards every call to the replaceable impl sink. By default the
 * no-op sink drops messages, and stringify returns an empty string.
 */
package com.dortefen.xxzl.vcode.protocol;

/**
 * 日志输出的包装，默认不输出
 * 
 */
public class Log2 {

    protected interface LogSink {
        public String stringify(Object object);

        public void logException(Exception e);

        public void log(String tag, String message);
    }

    /**
     * Protected and non-final, so a subclass or code in this package can install a real sink;
     * calls made before that are discarded.
     */
    protected static LogSink impl = new NoOpLogSink();

    protected static class NoOpLogSink implements LogSink {
        @Override
        public String stringify(Object object) {
            return "";
        }

        @Override
        public void logException(Exception e) {
        }

        @Override
        public void log(String tag, String message) {
        }
    }

    public static String stringify(Object object) {
        return impl.stringify(object);
    }

    public static void logException(Exception e) {
        impl.logException(e);
    }

    public static void log(String tag, String message) {
        impl.log(tag, message);
    }
}
