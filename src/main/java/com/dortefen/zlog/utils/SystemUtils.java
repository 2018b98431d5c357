/*
 * Produces one line describing the device and OS build from android.os.Build fields, each wrapped
 * in brackets after its label.
 */
package com.dortefen.zlog.utils;

public final class SystemUtils {

	public static String getSysInfo() {
		StringBuilder sb = new StringBuilder();
		try {
			sb.append("VERSION.RELEASE:[" + android.os.Build.VERSION.RELEASE);
			sb.append("] VERSION.CODENAME:[" + android.os.Build.VERSION.CODENAME);
			sb.append("] VERSION.INCREMENTAL:[" + android.os.Build.VERSION.INCREMENTAL);
			sb.append("] BOARD:[" + android.os.Build.BOARD);
			sb.append("] DEVICE:[" + android.os.Build.DEVICE);
			sb.append("] DISPLAY:[" + android.os.Build.DISPLAY);
			sb.append("] FINGERPRINT:[" + android.os.Build.FINGERPRINT);
			sb.append("] HOST:[" + android.os.Build.HOST);
			sb.append("] MANUFACTURER:[" + android.os.Build.MANUFACTURER);
			sb.append("] MODEL:[" + android.os.Build.MODEL);
			sb.append("] PRODUCT:[" + android.os.Build.PRODUCT);
			sb.append("] TAGS:[" + android.os.Build.TAGS);
			sb.append("] TYPE:[" + android.os.Build.TYPE);
			sb.append("] USER:[" + android.os.Build.USER + "]");
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return sb.toString();
	}

}
