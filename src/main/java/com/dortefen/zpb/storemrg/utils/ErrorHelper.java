package com.dortefen.zpb.storemrg.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.hrg.zrequest.exception.ServerApiException;
import com.dortefen.zpb.storemrg.ZPBStoreMrg;
import com.dortefen.zpb.storemrg.utils.toast.JobStoreToast;

/**
 * Shows why a store request failed: the server's message, or the network tip for anything else.
 */
public class ErrorHelper {

    public static final String DEFAULT_NET_ERROR_TIP = "网络不给力呀，请稍后再试~";

    public static void showErrorMsg(Throwable e) {
        String msg = DEFAULT_NET_ERROR_TIP;
        // Only a ServerApiException with a non-empty message shows its own text. Any other error,
        // or an empty message, shows the network tip.
        if (e instanceof ServerApiException && !TextUtils.isEmpty(e.getMessage())) {
            msg = e.getMessage();
        }
        Context context = ZPBStoreMrg.getInstance().getContext();
        // Before ZPBStoreMrg.init there is no context, so the error is not shown.
        if (context != null) {
            JobStoreToast.showFail(context, msg);
        }
    }
}
