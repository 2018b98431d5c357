/*
 * Callback for the logger's own diagnostics: debug, warning and error lines keyed by tag, plus
 * coded events that can carry an int, a double and an object payload.
 */
package com.dortefen.zlog.abs;

public interface IZLogDebug {
    void onDebug(String tag, String msg);

    void onWarn(String tag, String msg);

    void onZLogError(String tag, String msg);

    void onZLogEvent(ZLogEvent event);

    class ZLogEvent {
        public static final int EVENT_LAST_LOG_FILES_SIZE = 100;
        /**
         * Package-private, so only code in this package can read the event code.
         */
        int code;
        public int arg1;
        public double arg2;
        public Object obj;

        public ZLogEvent(int code) {
            this.code = code;
        }
    }
}
