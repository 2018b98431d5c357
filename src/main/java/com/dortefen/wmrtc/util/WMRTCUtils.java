package com.dortefen.wmrtc.util;

import android.os.Build;

import java.util.UUID;

/**
 * The room server's addresses (set with WMRTC.configServerWithSocketURL), request transaction ids
 * and device details.
 */
public class WMRTCUtils {
    /**
     * Both stay null until configServerWithSocketURL has been called.
     */
    private static String sSocketUrl;
    private static String sTurnUrl;

    public static void configServerWithSocketURL(String socketURL, String turnURL) {
        sSocketUrl = socketURL;
        sTurnUrl = turnURL;
    }

    /** The websocket address that a client joins a room through. */
    public static String getConnectRoomUrl() {
        return sSocketUrl;
    }

    /** The HTTP address that gives the TURN servers of a room. */
    public static String getRequestTurnUrl() {
        return sTurnUrl;
    }

    public static String generateTransaction() {
        // A random UUID without its four dashes: 36 characters become 32 hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getOSVersion() {
        // The user-visible release string, not the SDK level.
        return Build.VERSION.RELEASE;
    }

    public static void logDeviceInfo(String tag) {
        // Written only while debug logging is on.
        WLogUtils.d(tag, "Android SDK: " + Build.VERSION.SDK_INT + ", Release: " + Build.VERSION.RELEASE
                + ", Brand: " + Build.BRAND + ", Device: " + Build.DEVICE + ", Model: " + Build.MODEL
                + ", Product: " + Build.PRODUCT);
    }
}
