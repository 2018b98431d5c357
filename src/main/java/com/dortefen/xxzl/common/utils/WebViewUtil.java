/*
 * Throttles repeated actions using one shared timestamp.
 */
package com.dortefen.xxzl.common.utils;

public class WebViewUtil {
    private static    long lastClickTime = 0;
    private static final int SPACE_TIME  = 5000;

    //距上次调用超过SPACE_TIME毫秒时返回true
    public static synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick = false;
        // The gap must be strictly over 5000 ms. Every call resets lastClickTime, so calls under 5
        // s apart keep returning false. The first call returns true.
        if (currentTime - lastClickTime > SPACE_TIME) {
            isAllowClick = true;
        }
        lastClickTime = currentTime;
        return isAllowClick;
    }
}
