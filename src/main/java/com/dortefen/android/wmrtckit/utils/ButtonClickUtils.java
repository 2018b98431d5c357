/*
 * Debounces clicks with shared static state: a click is a fast repeat only when it hits the same
 * view id within 500 ms of the last accepted click.
 */
package com.dortefen.android.wmrtckit.utils;

import android.os.SystemClock;

public class ButtonClickUtils {

    private static long lastClickTime;
    private static int lastClickViewId = -1;
    private static final int MIN_CLICK_DELTA_TIME = 500;

    /**
     * 判断是否快速点击
     */
    public static boolean isFastDoubleClick(int viewId) {
        long currentTime = SystemClock.uptimeMillis();
        long timeDelta = currentTime - lastClickTime;
        // A rejected click leaves lastClickTime unchanged, so with clicks at 1000, 1300 and 1600
        // ms only the one at 1300 returns true.
        if (lastClickViewId == viewId && timeDelta < MIN_CLICK_DELTA_TIME) {
            return true;
        }
        lastClickTime = currentTime;
        lastClickViewId = viewId;
        return false;
    }
}
