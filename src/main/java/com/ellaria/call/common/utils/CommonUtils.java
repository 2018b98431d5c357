package com.ellaria.call.common.utils;

import java.util.Locale;

/**
 * Formatting for the meeting screen.
 */
public class CommonUtils {
    /**
     * Seconds as hours, minutes and seconds, e.g. 3725 gives "01:02:05".
     */
    public static String formatDateHMS(int seconds) {
        // Hours do not wrap at 24: 90000 gives "25:00:00". Negative seconds give minus signs.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
