/*
 * Static holder that forwards sign-in calls to one injected IWeiboAuth. When nothing is injected,
 * authorize calls back at once with code 3 and an empty WeiboAuthInfoBean, isWeiboInstalled
 * returns false, and getAppId returns an empty string, whereas QQAuthClient returns null in that
 * case.
 */
package com.dortefen.loginsdk.thirdapi.weiboauth;

import com.dortefen.loginsdk.log.LOGGER;

public class WeiboSignInAuth {
    private static final String TAG = "WeiboSignInAuth";

    private static IWeiboAuth innerWeiboBridge;

    public static void inject(IWeiboAuth weiboApi) {
        WeiboSignInAuth.innerWeiboBridge = weiboApi;
    }

    public static boolean isInject() {
        return innerWeiboBridge != null;
    }

    /**
     * On the uninjected path the callback is invoked directly, so callers must pass a non-null
     * callback.
     */
    public static void authorize(IWeiboAuth.IWeiboAuthCalback iWeiboAuthCalback) {
        if (innerWeiboBridge != null) {
            innerWeiboBridge.authorize(iWeiboAuthCalback);
        } else {
            LOGGER.d(TAG, "WeiboSignInFuncBridgeImpl has not been initialized");
            iWeiboAuthCalback.onWeiBoAuthFinished(3, "未初始化微博模块", new WeiboAuthInfoBean());
        }
    }

    public static boolean isWeiboInstalled() {
        if (innerWeiboBridge != null) {
            return innerWeiboBridge.isWeiboInstalled();
        } else {
            LOGGER.d(TAG, "WeiboSignInFuncBridgeImpl 还未被初始化");
        }
        return false;
    }

    public static String getAppId() {
        if (isInject()) {
            return innerWeiboBridge.getAppId();
        }
        return "";
    }

}
