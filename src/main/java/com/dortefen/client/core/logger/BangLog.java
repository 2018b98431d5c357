package com.dortefen.client.core.logger;

import android.content.Context;

import java.io.File;

/**
 * Switch of the app's Logger: on in debug builds, off otherwise. Logging stays on until init is
 * called.
 */
public class BangLog {
    private static volatile boolean enabled = true;
    private static File logFile;

    public static void init(Context context, boolean debug) {
        enabled = debug;
        if (context != null) {
            logFile = new File(context.getCacheDir(), "bang_log.txt");
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static File getLogFile() {
        return logFile;
    }
}
