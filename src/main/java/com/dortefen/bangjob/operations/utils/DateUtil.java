package com.dortefen.bangjob.operations.utils;

/**
 * The date helpers of the operations code: those of the core DateUtil (isToday, formatDateToDay...)
 * and the current time.
 */
public class DateUtil extends com.dortefen.client.core.utils.DateUtil {

    /**
     * Wall-clock milliseconds since the epoch. The value jumps when the device clock is changed.
     */
    public static long getNowMills() {
        return System.currentTimeMillis();
    }
}
