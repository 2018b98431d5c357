/*
 * Formats messages and hands them to ZLog under tags built from "ZCM_IM", with a placeholder text
 * when formatting fails or gives nothing.
 */
package com.dortefen.bangjob.common.im.utils;

import android.text.TextUtils;

import com.dortefen.zlog.ZLog;

public final class IMLog {
	private static final String BASE_TAG = "ZCM_IM";

	private IMLog() {
	}

	private static String getMessage(String format, Object[] args) {
		String msg = format;
		try {
			// Formatting runs only when there are arguments, so a format string passed alone goes
			// out as is, and a literal "%" in it is not read as a specifier.
			if (args != null && args.length > 0) {
				msg = String.format(format, args);
			}
		} catch (Exception e) {
			// A bad format or a mismatched argument list leaves msg null, which the check below
			// turns into the placeholder.
			e.printStackTrace();
			msg = null;
		}
		if (TextUtils.isEmpty(msg)) {
			msg = "msg empty!!!";
		}
		return msg;
	}

	private static String getTag(String moduleTag) {
		if (TextUtils.isEmpty(moduleTag)) {
			return BASE_TAG;
		} else {
			// For example, the module tag "Chat" gives "ZCM_IM(Chat)".
			return BASE_TAG + "(" + moduleTag + ")";
		}
	}

	public static void logE(String tag, String format) {
		ZLog.logE(getTag(tag), getMessage(format, null));
	}

	public static void logD(String tag, String format, Object... args) {
		ZLog.logD(getTag(tag), getMessage(format, args));
	}

	public static void logD(String tag, String format) {
		ZLog.logD(getTag(tag), getMessage(format, null));
	}

	public static void logV(Object object) {
		// logV and log do not use BASE_TAG; they log under the fixed tag "[BJ_IM]", and a null
		// object logs the text "null".
		String msg = "[BJ_IM]";
		ZLog.logV(msg, object == null ? "null" : object.toString());
	}

	public static void log(Object object) {
		String msg = "[BJ_IM]";
		ZLog.logD(msg, object == null ? "null" : object.toString());
	}
}
