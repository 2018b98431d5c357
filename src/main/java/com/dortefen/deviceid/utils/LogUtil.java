/*
 * Routes debug and error logging through a Logger2 chosen once at class load. When
 * DeviceIdConfig.ENABLED is true it uses the logcat implementation; otherwise it uses a no-op one
 * that prints nothing and renders every object as an empty string. The static d, e and toLogString
 * methods all delegate to that shared logger.
 */
package com.dortefen.deviceid.utils;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dortefen.xxzl.deviceid.DeviceIdConfig;

public class LogUtil {

	protected interface Logger2 {

		void print(String tag, String message);

		void printError(Throwable e);

		String toLogString(Object obj);
	}

	protected static class AndroidLogger implements Logger2 {

		@Override
		public void print(String tag, String message) {
			Log.d(tag, message);
		}

		@Override
		public void printError(Throwable e) {
			Log.e("error", "error", e);
		}

		@Override
		public String toLogString(Object obj) {
			return describe(obj);
		}
	}

	protected static class NoOpLogger implements Logger2 {

		@Override
		public void print(String tag, String message) {

		}

		@Override
		public void printError(Throwable e) {

		}

		@Override
		public String toLogString(Object obj) {
			return "";
		}

	}

	public static String sTag = "ADSDK";

	/**
	 * Chosen during static initialisation, so a later change to DeviceIdConfig.ENABLED does not
	 * swap this logger.
	 */
	protected static Logger2 logger = DeviceIdConfig.ENABLED ? new AndroidLogger()
			: new NoOpLogger();

	public static void d(String tag, String message) {
		logger.print(tag, message);
	}

	/**
	 * Uses sTag, which any caller can reassign because it is public and non-final.
	 */
	public static void d(String message) {
		logger.print(sTag, message);
	}

	public static void e(Throwable e) {
		logger.printError(e);
	}

	public static void logObject(Object obj) {
		d(toLogString(obj));
	}

	public static String toLogString(Object value) {
		return logger.toLogString(value);
	}

	protected static String describe(Object value) {

		if (value == null) {
			return "<null object>";
		}

		// This is an exact class match, so Intent subclasses fall through to plain toString and
		// their extras are not listed.
		if (!value.getClass().equals(Intent.class)) {
			return value.toString();
		}

		Intent intent = (Intent) value;
		StringBuilder sb = new StringBuilder();
		sb.append(intent.toString());

		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			sb.append(" { ");
			// Each extra is written as "key:value, ", so the list ends with a trailing comma
			// before " } ". Null values print as "null".
			for (String key : bundle.keySet()) {
				Object b = bundle.get(key);
				sb.append(key);
				sb.append(":");
				sb.append(String.valueOf(b));
				sb.append(", ");
			}
			sb.append(" } ");
		}

		return sb.toString();
	}

}
