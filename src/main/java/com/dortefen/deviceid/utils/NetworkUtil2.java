/*
 * Network helpers built on the app context from PackageUtils. They include a wrapper that turns
 * any openConnection failure into IOException, and connectivity and network-type queries gated on
 * ACCESS_NETWORK_STATE. There is also a lazily created shared cached thread pool and a VPN check
 * over the device's network interfaces. String results use sentinels: "-1" for missing permission,
 * "-2" for a thrown error and "-3" for no active network.
 */
package com.dortefen.deviceid.utils;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetworkUtil2 {

	public static URLConnection openConnection(URL url) throws IOException {
		if (url == null) {
			throw new IOException("url is null");
		}

		try {
			return url.openConnection();
		} catch (Throwable e) {
			// Wrapping the Throwable means callers only have to handle IOException.
			throw new IOException(e);
		}
	}

	public static boolean isNetworkAvailable() {
		Context context = PackageUtils.getAppContext();
		if (context == null) {
			// Without a context the check cannot run, so the network is assumed available.
			return true;
		}
		ConnectivityManager connManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connManager == null) {
			return false;
		}

		// 是否需要检测网络权限
		boolean hasPermission = PackageUtils
						.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE);
		if (hasPermission) {
			NetworkInfo info = connManager.getActiveNetworkInfo();
			if (info == null) {
				return false;
			}
			return info.isAvailable();
		} else {
			// Without the permission the active network is not queried, so availability is
			// assumed.
			return true;
		}
	}

	private static ExecutorService executor;

	public static ExecutorService getExecutor() {
		if (executor == null) {
			// Created on first use and then reused by every later caller.
			executor = Executors.newCachedThreadPool();
		}
		return executor;
	}

	public static String getNetworkTypeName() {
		Context context = PackageUtils.getAppContext();
		// 是否需要检测网络权限
		boolean hasPermission = PackageUtils
						.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE);
		if (!hasPermission) {
			return "-1";
		}

		ConnectivityManager connManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connManager == null) {
			return "-3";
		}

		try {
			NetworkInfo info = connManager.getActiveNetworkInfo();
			if (info == null) {
				return "-3";
			}
			return info.getTypeName();
		} catch (Throwable e) {
			return "-2";
		}
	}

	public static String isVpnUsed2() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			if (interfaces == null) {
				return "0";
			}
			for (NetworkInterface networkInterface : Collections.list(interfaces)) {
				// Interfaces that are down or have no addresses are skipped, so an idle tun0 does
				// not count.
				if (!networkInterface.isUp() || networkInterface.getInterfaceAddresses().size() == 0) {
					continue;
				}
				LogUtil.d("-----", "isVpnUsed() NetworkInterface Name: " + networkInterface.getName());
				// Only the names tun0 and ppp0 count. The first match returns "1" without scanning
				// the remaining interfaces.
				if ("tun0".equals(networkInterface.getName()) || "ppp0".equals(networkInterface.getName())) {
					return "1";
				}
			}
			return "0";
		}
		catch (Throwable e) {
			return "-2";
		}
	}
}
