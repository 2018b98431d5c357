package com.dortefen.client.core.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of millisecond timestamps, in the device's time zone.
 */
public class DateUtil {
    /**
     * A fixed 24 hours.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    public static String getFormatTime(long time, String pattern) {
        // The fixed locale keeps digits independent of the device language. A new formatter per
        // call means no formatter is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static Date dayBegin(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // HOUR_OF_DAY rather than HOUR, so the result is midnight whatever the am/pm field holds.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static boolean isTheDay(long time, long day) {
        return dayBegin(new Date(time)).getTime() == dayBegin(new Date(day)).getTime();
    }

    public static boolean isToday(long time) {
        return isTheDay(time, System.currentTimeMillis());
    }

    /**
     * Whole days from the day of the first time to the day of the second.
     */
    public static int getDateifference(long from, long to) {
        // Rounding absorbs days of 23 or 25 hours at a daylight-saving change: 23/24 = 0.96 gives
        // 1. The result is negative when from is on a later day than to.
        return (int) Math.round((dayBegin(new Date(to)).getTime() - dayBegin(new Date(from)).getTime()) / (double) DAY);
    }

    /**
     * Yesterday as yyyyMMdd.
     */
    public static String getYesterdayDate() {
        return getFormatTime(System.currentTimeMillis() - DAY, "yyyyMMdd");
    }

    public static String formatDate(long time) {
        return getFormatTime(time, "yyyy-MM-dd HH:mm");
    }

    public static String formatYYMMDD(long time) {
        return getFormatTime(time, "yyyy-MM-dd");
    }

    public static String formatDateToDay(long time) {
        return getFormatTime(time, "yyyy-MM-dd");
    }

    public static String formatDayDate(long time) {
        return getFormatTime(time, "yyyyMMdd");
    }

    public static String formatDateToMMDD(long time) {
        return getFormatTime(time, "MM-dd");
    }

    /**
     * Today's time as HH:mm, yesterday as 昨天, this year's as MM-dd, older ones as yyyy-MM-dd.
     */
    public static String formatConversationDate(long time) {
        // Future times give negative days and fall through to the year checks.
        int days = getDateifference(time, System.currentTimeMillis());
        if (days == 0) {
            return getFormatTime(time, "HH:mm");
        }
        if (days == 1) {
            return "昨天";
        }
        if (getFormatTime(time, "yyyy").equals(getFormatTime(System.currentTimeMillis(), "yyyy"))) {
            return getFormatTime(time, "MM-dd");
        }
        return getFormatTime(time, "yyyy-MM-dd");
    }

    /**
     * As formatConversationDate, with the time of day after yesterday's and older dates.
     */
    public static String handleCustomerRecordTime(long time) {
        int days = getDateifference(time, System.currentTimeMillis());
        if (days == 0) {
            return getFormatTime(time, "HH:mm");
        }
        String hour = getFormatTime(time, "HH:mm");
        if (days == 1) {
            return "昨天 " + hour;
        }
        if (getFormatTime(time, "yyyy").equals(getFormatTime(System.currentTimeMillis(), "yyyy"))) {
            // The trailing space in the pattern separates the date from the time.
            return getFormatTime(time, "MM-dd ") + hour;
        }
        return getFormatTime(time, "yyyy-MM-dd ") + hour;
    }
}
