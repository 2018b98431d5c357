/*
 * Implements every LoginCallback method with a body that only writes a line through LOGGER, so a
 * caller can subclass it and override just the events it cares about. Some methods log only their
 * own name; others also append the status flag and msg. No other argument, such as a user bean,
 * verification bean, auth bean, error location, throwable or params map, ever reaches the log.
 * Overloads of the same event log the same text, so the log does not show which overload fired.
 */
package com.dortefen.loginsdk.external;

import com.dortefen.loginsdk.auth.bean.ResponseAuthBean;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;

import java.util.Map;

public class SimpleLoginCallback implements LoginCallback {

    @Deprecated
    @Override
    public void onLogin58Finished(boolean status, String msg, LoginSDKBean user) {
        LOGGER.log("onLogin58Finished");
    }

    @Override
    public void onLoginFinished(boolean status, String msg, LoginSDKBean user) {
        LOGGER.log("onLoginFinished");
    }

    @Override
    public void onLogoutFinished(boolean status, String msg) {
        LOGGER.log("onLogoutFinished");
    }

    @Override
    public void onCheckPPUFinished(boolean status, String msg, LoginSDKBean user) {
        LOGGER.log("onCheckPPUFinished");
    }

    @Override
    public void onBindPhoneFinished(boolean status, String msg) {
        LOGGER.log("onBindPhoneFinished");
    }

    @Override
    public void onUnBindPhoneFinished(boolean status, String msg) {
        LOGGER.log("onUnBindPhoneFinished");
    }

    @Override
    public void onFetchUserInfoFinished(boolean status, String msg, LoginSDKBean user) {
        LOGGER.log("onFetchUserInfoFinished");
    }

    @Override
    public void onResetPasswordFinished(boolean status, String msg) {
        LOGGER.log("onResetPasswordFinished");
    }

    @Override
    public void onWebSetPasswordFinished(boolean status, String msg) {
        LOGGER.log("onWebSetPasswordFinished");
    }

    @Override
    public void onSocialAccountBound(boolean status, String msg) {
        LOGGER.log("onSocialAccountBound");
    }

    /**
     * Logs the same text as the two-argument overload, so log output cannot tell the two apart.
     */
    @Override
    public void onSocialAccountBound(boolean status, String msg, LoginSDKBean user) {
        LOGGER.log("onSocialAccountBound");
    }

    @Override
    public void onQQAuthCallback(boolean status, String msg) {
        LOGGER.log("onQQAuthCallback");
    }

    @Deprecated
    @Override
    public void onSMSCodeSendFinished(boolean status, String msg, int listener,
                                      String loginType) {
        LOGGER.log("onSMSCodeSendFinished");
    }
    @Override
    public void onSMSCodeSendFinished(boolean status, String msg, VerifyMsgBean verifyMsgBean) {
        // Logs the same text as the deprecated four-argument overload above, and verifyMsgBean is
        // not recorded.
        LOGGER.log("onSMSCodeSendFinished");
    }
    @Override
    public void onInstantErrorLog(int loglevel, String location, Throwable throwable,
                                  Map<String, Object> params) {
        // The level, location, throwable and params are all dropped, so overriding this is the
        // only way to see the error details.
        LOGGER.log("onInstantErrorLog");
    }

    @Override
    public void onFaceUploaded(boolean status, String msg) {
        LOGGER.log("onFaceUploaded");
    }

    @Override
    public void onUnbindThird(boolean status, String msg) {
        // From here on, most methods log status and msg; the LoginSDKBean in the three-argument
        // overload below is still not logged.
        LOGGER.log("onUnbindThird :" + status + " , msg : " + msg);
    }

    @Override
    public void onUnbindThird(boolean status, String msg, LoginSDKBean loginSDKBean) {
        LOGGER.log("onUnbindThird :" + status + " , msg : " + msg);
    }

    @Override
    public void onWXAuthUploaded(boolean status, String msg) {
        LOGGER.log("onWXAuthUploaded :" + status + " , msg : " + msg);
    }

    @Override
    public void onFingerVerify(boolean status, String msg) {
        LOGGER.log("onFingerVerify :" + status + " , msg : " + msg);
    }

    @Override
    public void onFingerCancelVerify(boolean status, String msg) {
        LOGGER.log("onFingerCancelVerify :" + status + "msg : " + msg);
    }

    @Override
    public void onOffAccountFinished(boolean status, String msg) {
        LOGGER.log("onOffAccountFinished :" + status + " , msg : " + msg);
    }

    @Override
    public void onThirdLoginBindFinished(boolean status, String msg) {
        LOGGER.log("onThirdLoginBindFinished :" + status + " , msg : " + msg);
    }

    @Override
    public void onAjkSwapTicketFinished(boolean status, String msg, LoginSDKBean loginSDKBean) {
        LOGGER.log("onAjkSwapTicketFinished :" + status + " , msg : " + msg);
    }

    @Override
    public void onAuthFinished(boolean status, String msg, LoginSDKBean loginSDKBean) {
        LOGGER.log("onAuthFinished :" + status + " , msg : " + msg);
    }

    @Override
    public void onAuthTokenFinished(boolean status, String msg, ResponseAuthBean authBean) {
        // authBean is not logged; only status and msg are.
        LOGGER.log("onAuthTokenFinished :" + status + " , msg : " + msg);
    }

    @Override
    public void onBizFunctionFinished(boolean status, String msg, LoginSDKBean loginSDKBean) {
        LOGGER.log("onBizFunctionFinished :" + status + " , msg : " + msg);
    }

    @Override
    public void onAccountAppealFinished(boolean b, String msg, LoginSDKBean loginSDKBean) {
        // Here the status flag is named b, but it is logged in the same position as status in the
        // neighbouring methods.
        LOGGER.log("onAccountAppealFinished :" + b + " , msg : " + msg);
    }

    @Override
    public void onWebPageCloseFinished(boolean status, String msg, LoginSDKBean loginSDKBean) {
        LOGGER.log("onWebPageCloseFinished :" + status + " , msg : " + msg);
    }

    @Override
    public void onNewUserRegister(boolean b, String msg, LoginSDKBean loginSDKBean) {
        // As with onAccountAppealFinished, b is the status flag, and loginSDKBean is not logged.
        LOGGER.log("onNewUserRegister :" + b + " , msg : " + msg);
    }
}
