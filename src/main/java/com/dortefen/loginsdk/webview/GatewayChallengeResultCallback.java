/*
 * Handles the network reply to the challenge check. A successful bean passes its redirect URL,
 * with the original request, to JavaScriptInterface.handleChallengeRedirect; a failed bean or a
 * network error goes to reportError, which ends loading, shows a toast and answers the page with
 * -1.
 */
package com.dortefen.loginsdk.webview;

import android.text.TextUtils;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.network.NetworkCallback;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.utils.ToastUtils;

class GatewayChallengeResultCallback extends NetworkCallback<PassportCommonBean> {

    private final GatewayChallengeCallback callback;

    GatewayChallengeResultCallback(GatewayChallengeCallback callback) {
        this.callback = callback;
    }

    private void reportError(PassportCommonBean bean) {
        String msg = bean != null ? bean.getMsg() : "";
        // Covers both the null bean passed by onError and a bean whose message is empty, so the
        // page and toast get the local gateway-verify-failed text instead of nothing.
        if (TextUtils.isEmpty(msg)) {
            msg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_GATEWAY_VERIFY_FAILED);
        }
        LOGGER.d("JavaScriptInterface", msg);
        callback.jsInterface.onLoadFinished();
        ToastUtils.show(msg);
        callback.jsInterface.callBackH5(callback.request, -1, msg);
    }

    @Override
    public void onError(Exception exc) {
        reportError(null);
    }

    @Override
    public void onSuccess(PassportCommonBean passportCommonBean) {
        if (passportCommonBean.isSucc()) {
            callback.jsInterface.handleChallengeRedirect(callback.request, passportCommonBean.getDirectUrl());
        } else {
            reportError(passportCommonBean);
        }
    }
}
