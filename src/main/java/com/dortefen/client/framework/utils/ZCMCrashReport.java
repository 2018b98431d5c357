package com.dortefen.client.framework.utils;

import com.dortefen.client.core.logger.core.Logger;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Reports an error that the app caught to the crash service (Bugly), with a message beside it.
 */
public class ZCMCrashReport {

    private static final String TAG = "ZCMCrashReport";

    public static void report(Throwable throwable) {
        // Without a message the throwable is reported as it is.
        report(throwable, null);
    }

    public static void report(Throwable throwable, String message) {
        if (throwable == null) {
            return;
        }
        // Logged before reporting, so the log keeps the error even when the report fails.
        Logger.te(TAG, throwable.toString(), message == null ? "" : message);
        try {
            // With a message the throwable is wrapped, so the message travels with it as the outer
            // exception.
            CrashReport.postCatchedException(message == null ? throwable : new RuntimeException(message, throwable));
        } catch (Throwable e) {
            // the crash service is not started (e.g. before privacy consent): the log keeps it
            Logger.te(TAG, "not reported: " + e);
        }
    }
}
