package com.dortefen.xxzl.xznet;

import java.util.concurrent.TimeUnit;

/**
 * Checks a timeout and gives it in milliseconds.
 */
final class TimeoutUtils {

    static int checkDuration(String name, long duration, TimeUnit unit) {
        if (duration < 0) {
            throw new IllegalArgumentException(name + " < 0");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        long millis = unit.toMillis(duration);
        // The result must fit an int: 25 days (2,160,000,000 ms) is too large.
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(name + " too large.");
        }
        // A positive duration that rounds down to 0 ms, such as 500 microseconds, is rejected
        // rather than turned into 0.
        if (millis == 0 && duration > 0) {
            throw new IllegalArgumentException(name + " too small.");
        }
        return (int) millis;
    }
}
