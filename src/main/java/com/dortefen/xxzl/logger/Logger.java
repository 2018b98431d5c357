package com.dortefen.xxzl.logger;

import android.text.TextUtils;
import android.util.Log;

/**
 * The security SDK's log: a tag and the message parts, joined with spaces, to the system log.
 */
public final class Logger {

    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * The parts are joined with single spaces, so i(tag, "a", "b") logs "a b".
     */
    public static void i(String tag, String... msgs) {
        Log.i(tag, TextUtils.join(" ", msgs));
    }

    /** args fill the message's %s places. */
    public static void e(String tag, String msg, Throwable t, Object... args) {
        // Without args the message is logged as it is, so a literal % in it is safe; with args it
        // is a format string.
        Log.e(tag, args == null || args.length == 0 ? msg : String.format(msg, args), t);
    }
}
