package com.dortefen.wchat.api.utils;

import com.dortefen.wblog.WLog;
import com.dortefen.wblog.log.LogTimeUtil;

/**
 * The chat SDK's own log: lines go to the WChat category of WLog, and an upload-log command
 * uploads that category's daily files.
 */
public final class Logger2 {
    private static final String TAG = "WChat";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private Logger2() {
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        WLog.i(tag, WLog.WLOG_CATE_WCHAT, msg);
    }

    /**
     * Binds the logged-in user to the log files.
     */
    public static void setLogUser(String userId, int userSource) {
        WLog.saveUserInfo(userId, String.valueOf(userSource));
    }

    /**
     * Uploads the WChat log of every day from startTime to endTime (milliseconds), both days
     * included. An end before the start uploads the start day only.
     */
    public static void uploadLog(long startTime, long endTime) {
        WLog.flush();
        String last = LogTimeUtil.formatDate(Math.max(startTime, endTime));
        String prev = null;
        for (long time = startTime; ; time += DAY_MS / 2) {
            String day = LogTimeUtil.formatDate(time);
            if (!day.equals(prev)) {
                WLog.uploadLog(WLog.WLOG_CATE_WCHAT, day);
                prev = day;
            }
            if (day.equals(last)) {
                break;
            }
        }
    }
}
