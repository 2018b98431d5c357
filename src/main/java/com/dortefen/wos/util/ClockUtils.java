package com.dortefen.wos.util;

/**
 * The clock that upload timings are measured with.
 */
public final class ClockUtils {

    private ClockUtils() {
    }

    public static long nowMillis() {
        // Wall-clock time, so a duration measured with it is off if the device clock is changed in
        // between.
        return System.currentTimeMillis();
    }
}
