/*
 * Static facade that forwards each call to one process-wide IQQAuth stored by inject. Until a
 * non-null instance is injected, getAuthInfo calls back with code 2 and a null bean, getAppId
 * returns null and isQQInstalled returns false, and each logs at debug level.
 */
package com.dortefen.loginsdk.thirdapi.qqauth;

import com.dortefen.loginsdk.log.LOGGER;

public class QQAuthClient {
    private static final String TAG = "QQAuth";
    private static IQQAuth sIQQAuth;

    /**
     * Replaces any earlier instance, and passing null puts the client back in the uninjected
     * state.
     */
    public static void inject(IQQAuth iQQAuth) {
        sIQQAuth = iQQAuth;
    }

    public static boolean isInject() {
        return sIQQAuth != null;
    }

    public static void getAuthInfo(IQQAuthCallback iQQAuthCallback) {
        if (isInject()) {
            sIQQAuth.getAuthInfo(iQQAuthCallback);
        } else {
            if (iQQAuthCallback != null) {
                iQQAuthCallback.onAuthFinished(2, "未初始化QQ模块", null);
            }
            LOGGER.d(TAG, "launchAuth:QQService is not initialized");
        }
    }

    public static String getAppId() {
        if (isInject()) {
            return sIQQAuth.getAppId();
        } else {
            LOGGER.d(TAG, "launchAuth:QQService is not initialized");
        }

        return null;
    }

    public static boolean isQQInstalled() {
        if (isInject()) {
            return sIQQAuth.isQQInstalled();
        } else {
            LOGGER.d(TAG, "launchAuth:QQService is not initialized");
        }
        return false;
    }
}
