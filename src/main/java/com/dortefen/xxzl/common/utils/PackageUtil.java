package com.dortefen.xxzl.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 获取本地包信息
 */
public class PackageUtil {
	/**
	 * 检查是否有‘权限名’权限
	 * 
	 * @param ctx
	 *            context
	 * @param permName
	 *            权限名
	 * @return boolean
	 */
	public static boolean checkPermission(final Context ctx,
			final String permName) {
		// A null context counts as not granted instead of throwing.
		if (null == ctx) {
			return false;
		}

		boolean result = false;
		try {
			final PackageManager pm = ctx.getPackageManager();
			final String pkgName = getPackageName(ctx);
			if (PackageManager.PERMISSION_GRANTED == pm.checkPermission(
					permName, pkgName)) {
				result = true;
			}
		} catch (final Throwable e) {
		}

		return result;
	}

	/**
	 * 获取APP名字
	 * 
	 * @param ctx
	 *            上下文
	 * @return APP名字
	 */
	public static String getAppName(final Context ctx) {
		// Stays "" when the lookup fails or the package is not found.
		String name = "";
		try {
			final PackageManager packageManager = ctx.getPackageManager();
			final ApplicationInfo applicationInfo = packageManager
					.getApplicationInfo(PackageUtil.getPackageName(ctx), 0);
			final String temp = packageManager.getApplicationLabel(
					applicationInfo).toString();
			// toString() has already run, so a null label throws before this check and is caught
			// below.
			if (null != temp) {
				name = temp;
			}
		} catch (final Exception e) {
		}

		return name;
	}

	/**
	 * 获取APP名字
	 * 
	 * @param pm
	 *            包管理器
	 * @param applicationInfo
	 *            applicationInfo
	 * @return APP名字
	 */
	public static String getAppName(final PackageManager pm,
			final ApplicationInfo applicationInfo) {
		String name = "";
		if (null != pm && null != applicationInfo) {
			final CharSequence cs = pm.getApplicationLabel(applicationInfo);
			if (null != cs) {
				name = cs.toString();
			}
		}
		return name;
	}

	/**
	 * 获取本地包信息
	 * 
	 * @param ctx
	 *            context
	 * @param packageName
	 *            包名
	 * @return PackageInfo
	 */
	public static PackageInfo getPackageInfo(final Context ctx,
			final String packageName) {
		try {
			final PackageManager pm = ctx.getPackageManager();
			return pm.getPackageInfo(packageName, 0);
		} catch (final Exception exp) {
			// Returns null for an unknown package or any lookup error, so callers must check.
			return null;
		}
	}

	/**
	 * 获取本地包名
	 * 
	 * @param ctx
	 *            context
	 * @return 包名
	 */
	public static String getPackageName(final Context ctx) {
		final String pkgName = ctx.getPackageName();
		if (null == pkgName) {
			return "";
		}
		return pkgName;
	}

	/**
	 * 获取包名
	 * 
	 * @param pi
	 *            PackageInfo
	 * @return 包名
	 */
	public static String getPackageName(final PackageInfo pi) {
		final String pkgName = null != pi ? pi.packageName : null;
		if (null == pkgName) {
			return "";
		}
		return pkgName;
	}

	/**
	 * 获取本地包versionCode,比较版本时使用
	 * 
	 * @param ctx
	 *            context
	 * @return versionCode
	 */
	public static int getVersionCode(final Context ctx) {
		final PackageInfo pi = getPackageInfo(ctx, getPackageName(ctx));
		// 0 means the package info could not be read.
		return null != pi ? pi.versionCode : 0;
	}

	/**
	 * 获取versionCode
	 * 
	 * @param pi
	 *            PackageInfo
	 * @return versionCode, 比较版本时使用
	 */
	public static int getVersionCode(final PackageInfo pi) {
		return null != pi ? pi.versionCode : 0;
	}

	/**
	 * 获取本地包version,展示使用
	 * 
	 * @param ctx
	 *            context
	 * @return 本地包version
	 */
	public static String getVersionName(final Context ctx) {
		final PackageInfo pi = getPackageInfo(ctx, getPackageName(ctx));
		return getVersionName(pi);
	}

	/**
	 * 获取version
	 * 
	 * @param pi
	 *            PackageInfo
	 * @return version,展示使用
	 */
	public static String getVersionName(final PackageInfo pi) {
		if (null == pi) {
			return "";
		}

		final String version = pi.versionName;
		// An empty version name is treated like a missing one.
		if (null == version || 0 >= version.length()) {
			return "";
		}

		return version;
	}
}
