package com.zenvelor.pusher.rtmp.util;

import android.util.Log;

/**
 * Log output of the live pusher. Each line carries the user info set for the current live
 * session; {@link #upload()} hands the lines kept since the last upload to the log as one block.
 */
public class LogUtils {
    /**
     * At most 500 lines wait for the next upload. The 501st line empties the buffer first, so the
     * older lines are dropped and never uploaded.
     */
    private static final int MAX_KEPT_LINES = 500;
    private static final StringBuilder kept = new StringBuilder();
    private static int keptLines;
    private static volatile String userInfo = "";

    public static void setUserInfo(String info) {
        userInfo = info == null ? "" : info;
    }

    public static void v(String tag, String msg) {
        Log.v(tag, line(tag, msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, line(tag, msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, line(tag, msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, line(tag, msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, line(tag, msg));
    }

    public static void upload() {
        String block;
        // The copy and the clear share the lock that line() appends under. A line is either in
        // this block or kept for the next one, never in both and never lost.
        synchronized (kept) {
            block = kept.toString();
            kept.setLength(0);
            keptLines = 0;
        }
        // With nothing kept since the last upload, nothing is logged.
        if (!block.isEmpty()) {
            Log.i("PusherLog", block);
        }
    }

    private static String line(String tag, String msg) {
        String text = "[" + userInfo + "] " + msg;
        synchronized (kept) {
            if (keptLines >= MAX_KEPT_LINES) {
                kept.setLength(0);
                keptLines = 0;
            }
            kept.append(tag).append(": ").append(text).append('\n');
            keptLines++;
        }
        return text;
    }
}
