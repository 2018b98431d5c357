package com.dortefen.wmda.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.dortefen.wmda.util.LogUtil2;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * Helpers of the WMDA strategy: the strategy server address, digests, session ids, its log.
 */
public final class WmdaUtils {

    /** Address of the strategy (collection config) call; LogUtil2.setBaseUrl sets it. */
    public static volatile String CONF_URL;

    private WmdaUtils() {
    }

    public static void logD(String tag, String msg) {
        LogUtil2.debug(tag, msg);
    }

    public static void logE(String tag, String msg) {
        LogUtil2.error(tag, msg);
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A package without a versionName, or any lookup failure, gives "".
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Lower-case hex MD5 of the UTF-8 text, "" when it cannot be computed. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps each byte to 0..255, so (byte) -1 prints "ff", not a negative
                // value; a null text fails above and gives "".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String newSessionId() {
        // 32 hex characters with the dashes removed.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
