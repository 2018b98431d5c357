package com.dortefen.job.dynamicupdate.utils;

import android.os.SystemClock;

/**
 * Taps that come too fast after the last one are taken as a double click.
 */
public final class CalcUtils {

    private static final long MIN_INTERVAL = 500;

    private static long lastClickTime;

    private CalcUtils() {
    }

    /** True when this tap follows the last one by less than half a second. */
    public static synchronized boolean isFastDoubleClick() {
        // elapsedRealtime ignores wall-clock changes, so a clock adjustment cannot make a tap look
        // fast.
        long now = SystemClock.elapsedRealtime();
        // On the first call lastClickTime is 0. The tap then counts as fast only within half a
        // second of boot.
        boolean fast = now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    /** True when less than half a second has passed since the given time (milliseconds). */
    public static boolean isFastDoubleClick(long lastTime) {
        // This uses the wall clock. Math.abs makes a lastTime in the future count the same as one
        // in the past.
        return Math.abs(System.currentTimeMillis() - lastTime) < MIN_INTERVAL;
    }
}
