/*
 * Turns a failed request into user feedback. A ServerApiException with code 302302 is dropped
 * silently; any other throwable, and a null one, shows the default network-error toast.
 */
package com.dortefen.jobb.position.share;

import com.dortefen.hrg.zrequest.exception.ServerApiException;
import com.dortefen.zpb.platform.api.toast.ZPToast;

/**
 * 描述：错误结果统一处理
 */
public class ErrorResultHelper {

    public static final String DEFAULT_NET_ERROR_TIP = "网络不给力呀，请稍后再试~";

    /**
     * 展示错误提示消息
     */
    public static void showErrorMsg(Throwable e) {
        // Only ServerApiException carries a code, so every other throwable skips this check and
        // falls through to the toast.
        if (e != null && (e instanceof ServerApiException)) {
            int code = ((ServerApiException) e).getCode();
            if (code == 302302) {
                return;
            }
        }
        ZPToast.showToast(DEFAULT_NET_ERROR_TIP);
    }

    public static void netErrorDefaultTip(Throwable e, String msg) {
        if (e != null && (e instanceof ServerApiException)) {
            int code = ((ServerApiException) e).getCode();
            if (code == 302302) {
                return;
            }
        }
        ZPToast.showToast(DEFAULT_NET_ERROR_TIP);
    }
}
