package com.dortefen.client.core.utils;

import android.content.Context;

import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * A duration in milliseconds as HH:mm:ss.
     */
    public static String getTimeString(long millis) {
        // A negative duration shows as 00:00:00. Hours do not wrap at 24: 90061000 ms gives
        // "25:01:01".
        long seconds = Math.max(0, millis / 1000);
        // Locale.CHINA keeps the digits ASCII.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * A duration in milliseconds as mm:ss.
     */
    public static String getVideoTime(long millis) {
        long seconds = Math.max(0, millis / 1000);
        // Minutes do not wrap at 60: 3725000 ms gives "62:05".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The start of the day that many days after today, plus the offset.
     */
    public static long computerNextDayTime(int days, long offsetOfDay) {
        // DAY is a long, so days * DAY cannot overflow int. Days count as a fixed 24 hours each.
        return DateUtil.dayBegin(new Date()).getTime() + days * DAY + offsetOfDay;
    }

    /**
     * The next day's 10 o'clock after the given time.
     */
    public static long computerScheduleTime(long time) {
        // The start of that day, plus 24 hours, plus 10 hours.
        return DateUtil.dayBegin(new Date(time)).getTime() + DAY + 10 * 60 * 60 * 1000L;
    }

    public static String getCurrentYearMonthDay(String prefix) {
        return prefix + DateUtil.getFormatTime(System.currentTimeMillis(), "yyyyMMdd");
    }

    public static String getCurrentMonthAndDay() {
        return DateUtil.getFormatTime(System.currentTimeMillis(), "MMdd");
    }

    /**
     * Keeps the time under the key in the preferences file of the given name.
     */
    public static void saveLocalDelayTime(Context context, long time, String key, String spName) {
        // apply() writes in the background; the value can be read back at once from the same
        // preferences.
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putLong(key, time).apply();
    }
}
