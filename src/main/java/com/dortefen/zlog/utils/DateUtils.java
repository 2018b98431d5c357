/*
 * Builds and compares local-time date strings and numbers of the form yyyyMMddHHmmss,
 * yyyyMMddHHmmssSSS and yyyyMMdd. The numeric values are produced by formatting the current time
 * and parsing the digits as a long. The day helpers drop the last six digits to reduce a time
 * value to its day. The hour helpers count whole hours between millisecond instants.
 */
package com.dortefen.zlog.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

	/**
	 * Every formatter is shared static state; SimpleDateFormat is not thread-safe, so every use
	 * synchronizes on the formatter it uses.
	 */
	private static final SimpleDateFormat FORMAT_CUR_TIME = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

	private static final SimpleDateFormat FORMAT_CUR_TIME_MS = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());

	private static final SimpleDateFormat FORMAT_CUR_DAY = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

	public static long getCurTime() {
		long curTime;
		try {
			// The 14 digits fit easily in a long; -1 is returned if parsing fails.
			curTime = Long.parseLong(getCurTimeStr());
		} catch (Exception e) {
			e.printStackTrace();
			curTime = -1;
		}
		return curTime;
	}

	public static String getCurTimeMsStr() {
		synchronized (FORMAT_CUR_TIME_MS) {
			return FORMAT_CUR_TIME_MS.format(new Date());
		}
	}

	public static String getCurTimeStr() {
		synchronized (FORMAT_CUR_TIME) {
			return FORMAT_CUR_TIME.format(new Date());
		}
	}

	public static String getTodayStr() {
		synchronized (FORMAT_CUR_DAY) {
			return FORMAT_CUR_DAY.format(new Date());
		}
	}

	public static long getToday() {
		long curDay;
		try {
			curDay = Long.parseLong(getTodayStr());
		} catch (Exception e) {
			e.printStackTrace();
			curDay = -1;
		}
		return curDay;
	}

	public static String formatDayStr(long time) {
		// Integer division by 1000000 removes the six HHmmss digits of a yyyyMMddHHmmss value,
		// leaving yyyyMMdd.
		long day = time / 1000000;
		return day + "";
	}

	public static long formatDay(long time) {
		long day = time / 1000000;
		return day;
	}

	public static boolean isToday(long day) {
		long d = day / 1000000;
		return TextUtils.equals(DateUtils.getTodayStr(), d + "");
	}

	/**
	 * Parses a yyyyMMdd string as local midnight of that day and returns the whole hours from then
	 * to now. Returns null for an empty or unparseable string.
	 */
	public static Integer countDateHours(String dateStr) {
		if (TextUtils.isEmpty(dateStr))
			return null;

		long logDate;
		try {
			synchronized (DateUtils.FORMAT_CUR_DAY) {
				logDate = DateUtils.FORMAT_CUR_DAY.parse(dateStr).getTime();
			}
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
		return countTimeMillisHours(logDate, System.currentTimeMillis());
	}

	public static int countTimeMillisHours(long startTimeMillis, long endTimeMillis) {
		if (startTimeMillis < 0 || endTimeMillis <= 0)
			return 0;

		if (endTimeMillis <= startTimeMillis)
			return 0;

		// The result is truncated: a difference of 7,200,000 ms gives 2, and 3,599,999 ms gives 0.
		return (int) ((endTimeMillis - startTimeMillis) / (1000 * 60 * 60));
	}
}
