package com.telnetor.sdk.utils;

import android.text.TextUtils;

/**
 * Texts for the WeChat SDK's error codes; the SDK's own text wins when it gives one.
 */
public class ErrorMessages {
    public static String getMessage(int errCode, String errStr) {
        // A non-empty SDK text is returned as is, whatever the code.
        if (!TextUtils.isEmpty(errStr)) return errStr;
        switch (errCode) {
            case 0:
                return "成功";
            case -2:
                return "用户取消";
            case -3:
                return "发送失败";
            case -4:
                return "授权被拒绝";
            case -5:
                return "微信不支持";
            // Any other code, including unknown ones, gets the general error text.
            default:
                return "一般错误";
        }
    }
}
