/*
 * Turns raw values into short display strings for community lists. Timestamps become a time, a
 * weekday or a date depending on their age, counts above 9999 are shown in units of 万, and a name
 * and job are clipped and joined into one label. The timestamp branches compare against local
 * midnight today and January 1 of this year, both rebuilt from Calendar.getInstance() on every
 * call, so results follow the device clock and time zone.
 */
package com.dortefen.client.module.boss.community.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CommunityDataUtils {
    /**
     * Equals 86,400,000 ms.
     */
    public static final long MILLIS_DAY = 24 * 60 * 60 * 1000L;   //一天的时间数

    /**
     * Equals 518,400,000 ms; dateFormat uses it as the width of the weekday window.
     */
    public static final long MILLIS_6DAY = 6 * 24 * 60 * 60 * 1000L;   //6天的时间数

    /**
     * 格式化显示时间
     *
     * @param time 毫秒值
     */
    public static String dateFormat(long time) {
        // Branches run from newest to oldest. With midnight today at T, a time of T minus 3 days
        // shows the weekday name, while T minus 7 days falls through to month-day if it is still
        // in this year.
        long today = getTodayTimeMillis();
        String showMsg;
        // 当天的显示 18:20
        if (time >= today) {
            showMsg = dateFormat(time, "HH:mm");
        } else if ((today - time) <= MILLIS_6DAY) {//6天之内的显示 一二三 这种格式
            showMsg = dateFormat(time, "EE");
        } else if (time >= getThisYearTimeMillis()) {
            // 本年的显示 02-14
            showMsg = dateFormat(time, "MM-dd");
        } else {
            // 本年之前的显示 2017-04-22
            showMsg = dateFormat(time, "yyyy-MM-dd");
        }
        return showMsg;
    }

    private static long getTodayTimeMillis() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        // clear() resets hour, minute, second and millisecond, so setting only the date fields
        // again yields local midnight.
        cal.clear();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DATE, day);
        return cal.getTimeInMillis();
    }

    public static long getThisYearTimeMillis() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // After clear(), setting only YEAR leaves January 1 at 00:00 local time.
        cal.clear();
        cal.set(Calendar.YEAR, year);
        return cal.getTimeInMillis();
    }

    public static String dateFormat(long time, String format) {
        try {
            // Formats with the default locale; an invalid pattern throws inside the try and
            // produces an empty string.
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            return formatter.format(new Date(time));
        } catch (Exception ne) {
        }
        return "";
    }

    public static String countFormat(int count, String defCount) {
        String formatCount;
        if (count == 10000) {
            formatCount = "1万";
        } else if (count > 10000) {
            // For example, 12345 becomes 1.2345 and prints as "1.2万". The exact value 10000 is
            // handled above so it reads "1万" rather than "1.0万".
            float f = count / 10000f;
            formatCount = String.format("%.1f万", f);
        } else if (count > 0) {
            formatCount = String.valueOf(count);
        } else {
            // Zero and negative counts show the fallback text the caller supplies.
            formatCount = defCount;
        }
        return formatCount;
    }


    public static String getUserNamAndIdentify(String name, String job) {
        // The name is clipped to 5 characters and the job to 4, so "ABCDEFG" with "Manager" gives
        // "ABCDE·Mana". An empty job returns the clipped name alone.
        String userName = TextUtils.isEmpty(name) ? "未填写" : name;
        userName = userName.length() > 5 ? userName.substring(0, 5) : userName;

        if (TextUtils.isEmpty(job)){
            return userName;
        }

        String userJob = job.length() > 4 ? job.substring(0, 4) : job;
        return userName+"·"+userJob;
    }
}
