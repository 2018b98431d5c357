/*
 * Wraps android.util.Log behind the static debug switch; when it is off, every method skips
 * logging and returns 1.
 */
package com.dortefen.xxzl.common.utils;

import android.util.Log;

public class LogWritter {
	/* 全局变量 */
	// 是否打印debug日志开关，默认为true，外部可在使用前进行设置
	public static boolean debug = true;

	/**
	 * Both d overloads write at info level through Log.i, not at debug level.
	 */
	public static int d(String tag, String msg) {
		return debug ? Log.i(tag, msg) : 1;
	}

	public static int d(String tag, String msg, Throwable tr) {
		return debug ? Log.i(tag, msg, tr) : 1;
	}

	public static int e(String tag, String msg) {
		return debug ? Log.e(tag, msg) : 1;
	}

	public static int e(String tag, String msg, Throwable tr) {
		return debug ? Log.e(tag, msg, tr) : 1;
	}

	/**
	 * Logs the throwable with an empty message.
	 */
	public static int e(String tag, Throwable tr) {
		return debug ? Log.e(tag, "", tr) : 1;
	}

	public static int i(String tag, String msg) {
		return debug ? Log.i(tag, msg) : 1;
	}

	public static int i(String tag, String msg, Throwable tr) {
		return debug ? Log.i(tag, msg, tr) : 1;
	}

	public static int w(String tag, Throwable tr) {
		return debug ? Log.w(tag, tr) : 1;
	}


}
