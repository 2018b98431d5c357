// Helper of the push SDK (wbpush): a log line builder.
package com.dortefen.wbpush.logger;

public class LogMessageBuilder {

    private final StringBuilder builder;

    private LogMessageBuilder(String start) {
        builder = new StringBuilder(start);
    }

    public static LogMessageBuilder start(String text) {
        return new LogMessageBuilder(text);
    }

    public LogMessageBuilder append(String text) {
        builder.append(text);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
