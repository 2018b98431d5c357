package com.dortefen.wmda.analysis.util;

import android.util.Log;

/**
 * The analysis SDK's console log.
 */
public final class AnalysisLogger {

    /**
     * Every SDK log line carries this tag, so filtering on it shows them all.
     */
    private static final String TAG = "DataAnalysis";

    private AnalysisLogger() {
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
