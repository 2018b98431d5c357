package com.telnetor.sdk.utils;

import android.os.SystemClock;

/**
 * Keeps a pay button from acting twice on a quick double tap, and writes amounts for display.
 */
public final class ActionGuard {
    private static final long MIN_INTERVAL_MS = 1000;
    private static long lastClick;

    private ActionGuard() {
    }

    /** True unless another click was let through less than a second ago. */
    public static synchronized boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        // 0 means no click yet. Only accepted clicks reset the clock: after a click at 0 ms, a tap
        // at 600 ms gives false and a tap at 1100 ms gives true.
        if (lastClick != 0 && now - lastClick < MIN_INTERVAL_MS) {
            return false;
        }
        lastClick = now;
        return true;
    }

    public static String formatMoney(double money) {
        return DeviceInfo2.formatAmount(money);
    }
}
