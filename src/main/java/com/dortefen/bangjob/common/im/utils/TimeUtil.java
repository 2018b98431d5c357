/*
 * String helpers for time: elapsed seconds as clock text, dates from the device clock, and the
 * difference between two numbers.
 */
package com.dortefen.bangjob.common.im.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtil {

    /**
     * Under an hour the result is "mm:ss", so 75 gives "01:15". From one hour on it is "hh:mm:ss",
     * so 3725 gives "01:02:05". Hours above 99 print in full, so 360000 gives "100:00:00".
     */
    public static String secondsToChatTime(int seconds) {
        String res = "";
        int sec = seconds % 60;
        // min starts as the total number of minutes; once hour is taken out it keeps only the
        // remainder, so 3725 seconds shows min as 2.
        int min = seconds / 60;
        int hour = min / 60;
        min = min % 60;
        // Only under an hour is the hour field left out; each branch below pads a single-digit
        // field with a leading "0".
        if (hour == 0) {
            if (min < 10) {
                if (sec < 10) {
                    res = "0" + min + ":0" + sec;
                } else {
                    res = "0" + min + ":" + sec;
                }
            } else {
                if (sec < 10) {
                    res = min + ":0" + sec;
                } else {
                    res = min + ":" + sec;
                }
            }
        } else {
            if (hour < 10) {
                if (min < 10) {
                    if (sec < 10) {
                        res = "0" + hour + ":0" + min + ":0" + sec;
                    } else {
                        res = "0" + hour + ":0" + min + ":" + sec;
                    }
                } else {
                    if (sec < 10) {
                        res = "0" + hour + ":" + min + ":0" + sec;
                    } else {
                        res = "0" + hour + ":" + min + ":" + sec;
                    }
                }
            } else {
                if (min < 10) {
                    if (sec < 10) {
                        res = hour + ":0" + min + ":0" + sec;
                    } else {
                        res = hour + ":0" + min + ":" + sec;
                    }
                } else {
                    if (sec < 10) {
                        res = hour + ":" + min + ":0" + sec;
                    } else {
                        res = hour + ":" + min + ":" + sec;
                    }
                }
            }
        }
        return res;
    }

    public static String getCurrentMonthAndDay() {
        // The pattern "MM" formats only the two-digit month.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        int days = 1;
        // One day is added before formatting, so the result is tomorrow's month; on December 31 it
        // returns "01".
        calendar.add(Calendar.DAY_OF_MONTH, days);
        String result = simpleDateFormat.format(calendar.getTime());
        return TextUtils.isEmpty(result) ? "" : result;
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentYearMonthAndDay() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
    }

    public static String getCurrentMonth() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        int days = 1;
        // Same as getCurrentMonthAndDay: one day is added before formatting, so this returns the
        // two-digit month of tomorrow.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        String result = simpleDateFormat.format(calendar.getTime());
        return TextUtils.isEmpty(result) ? "" : result;
    }

    public static String diffTime(long startTime, long endTime) {
        // Returns endTime minus startTime as decimal text with no unit change, so 1000 and 1500
        // give "500"; the result is negative when the start is later than the end.
        return String.valueOf(endTime - startTime);
    }
}
