/*
 * Hooks into login completion to tidy biometric state. registerLoginCallback adds a static
 * listener to LoginClient. On each successful login, doAfterLogin resets the first-open biometric
 * preference unless the login asked for the biometric guide. It then looks up the user's
 * login-scene biometric record and deletes it if one exists. Failed logins trigger nothing.
 */
package com.dortefen.loginsdk.internal;

import android.text.TextUtils;

import com.dortefen.loginsdk.database.UserDataCenter;
import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.SimpleLoginCallback;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.thirdapi.bioauth.BiometricConstants;

/**
 * 登录成功后处理生物识别相关数据
 */
public class AfterLoginBiometric {

    private static final String TAG = "AfterLoginLogic";

    public static void registerLoginCallback() {
        LoginClient.register(loginCallback);
    }

    /**
     * This is a single static instance, so every registerLoginCallback call passes the same object
     * to LoginClient.
     */
    private static SimpleLoginCallback loginCallback = new SimpleLoginCallback() {

        @Override
        public void onLoginFinished(boolean isSuccess, String from, LoginSDKBean loginSDKBean) {
            super.onLoginFinished(isSuccess, from, loginSDKBean);
            if (isSuccess) {
                doAfterLogin(loginSDKBean);
            }
        }
    };

    /**
     * 更新生物识别首次开启标记，并处理当前用户的生物识别记录
     */
    private static void doAfterLogin(LoginSDKBean loginSDKBean) {
        LOGGER.d(TAG, "doAfterLogin:update: FIRST_OPEN_BIOMETRIC_KEY");
        // The flag is cleared unless the login explicitly asked for the biometric guide; a null
        // loginSDKBean counts as not asking.
        if (loginSDKBean == null || loginSDKBean.getLoginStatusExtra() == null || !loginSDKBean.getLoginStatusExtra().isLoginGuideBiometric) {
            LoginPrefs.putBoolean("first_open_biometric", false);
        }

        if (loginSDKBean != null) {
            String userId = loginSDKBean.getUserId();
            LOGGER.d(TAG, "doAfterLogin:userId :" + userId);
            // With an empty or null user ID there is nothing to look up, and only the preference
            // step above takes effect.
            if (!TextUtils.isEmpty(userId)) {
                // The record is delivered through the ICallback rather than returned, so the
                // deletion happens in call, not before this method returns.
                UserDataCenter.getInstance().getUserBiometricByUid(userId, BiometricConstants.SCENE_LOGIN, new ICallback() {
                    @Override
                    public void call(Object o) {
                        // A null result passes through the cast and reaches the else branch.
                        onBiometricResult((UserBiometricBean) o);
                    }

                    public void onBiometricResult(UserBiometricBean result) {
                        if (result != null) {
                            LOGGER.d(TAG, "doAfterLogin:result is not null start update");
                            // An existing login-scene record for this user is deleted, not
                            // modified.
                            UserDataCenter.getInstance().deleteUserBiometric(result);
                        } else {
                            LOGGER.d(TAG, "doAfterLogin:result is null");
                        }
                    }
                });
            }
        }
    }
}
