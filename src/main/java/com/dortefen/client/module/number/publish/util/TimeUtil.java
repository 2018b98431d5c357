/*
 * Formats dates with the device's default locale: today as yyyy-MM-dd, and the two-digit month of
 * the day after today.
 */
package com.dortefen.client.module.number.publish.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 时间工具类
 */
public class TimeUtil {

    /**
     * 获取当前年月日时间
     */
    public static String getCurrentMonthAndDay() {
        String dataTime = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault()).format(System.currentTimeMillis());
        if (TextUtils.isEmpty(dataTime)) {
            return "";
        }
        return dataTime;
    }

    /**
     * 获取明天所在的月份
     */
    public static String getCurrentMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        // Because the date is moved one day forward first, on the last day of a month this returns
        // the following month's number.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String dataTime = sdf.format(calendar.getTime());
        if (TextUtils.isEmpty(dataTime)) {
            return "";
        }
        return dataTime;
    }
}
