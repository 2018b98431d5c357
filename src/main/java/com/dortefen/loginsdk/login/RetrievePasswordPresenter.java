/*
 * Resets a password by phone and verification code through UserCenter. The public retrievePassword
 * stores phone, password, code and token code, then sends a first attempt with no captcha. The
 * image-verify listener resends those stored values with either an image code or a slider bean.
 * Results come back through mDoRequestListener, which is registered before each attempt. While the
 * activity is usable, it reports to the UI action under key 16 and to Dispatcher2 as
 * OPERATE_RESET_PASSWORD. onExit unregisters the listener and sends a failure notice with error
 * -121, unless a UserLoginBaseActivity says callbacks should not run.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;

import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.activity.account.UserLoginBaseActivity;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.SliderCodeReqBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.storage.LoginBasicInfoManager;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.utils.ErrorCode;

public class RetrievePasswordPresenter extends LoginRxBasePresenter {

    /**
     * Tag for LOGGER.d messages in this presenter.
     */
    private final String TAG = "RetrievePasswordPresenter";
    private final int ACTION_KEY_RETRIEVE_PWD = 16;

    /**
     * These four fields hold the last public call's arguments so captcha retries can resend them
     * unchanged.
     */
    private String mPhone;
    private String mPassword;
    private String mVerifyNumber;
    private String mTokenCode;

    public RetrievePasswordPresenter(Activity activty) {
        super();
        setActivity(activty);
        // An image-code retry passes a null slider bean, and a slider retry passes empty image
        // code and key, so each attempt carries one captcha form.
        mLoginImageVerifyHelper.setOnBtnClickListener(new LoginImageVerifyHelper.OnBtnClickListener() {
            @Override
            public void onImageCodeSubmit(String code, String vcodeKey, Object extraData) {
                retrievePassword(mPhone, mPassword, mVerifyNumber, mTokenCode, code, vcodeKey, null);
            }

            @Override
            public void onSliderResult(int result, SliderCodeReqBean sliderCodeReqBean) {
                // Only result 1 triggers a retry; other slider results are dropped.
                if (result == 1) {
                    retrievePassword(mPhone, mPassword, mVerifyNumber, mTokenCode, "", "", sliderCodeReqBean);
                }
            }

            @Override
            public void onCancel(Object extraData) {

            }

            @Override
            public void onBack2() {
            }
        });
    }

    public void addRetrievePasswordAction(UIAction<Pair<Boolean, PassportCommonBean>> action) {
        addActionWith(ACTION_KEY_RETRIEVE_PWD, action);
    }

    /**
     * 重设密码 参数信息
     *
     * @param phone        手机号
     * @param password     新密码
     * @param verifyNumber 验证码
     * @param token_code   验证码签名值
     */
    public void retrievePassword(String phone, String password, String verifyNumber, String token_code) {
        mPhone = phone;
        mPassword = password;
        mVerifyNumber = verifyNumber;
        mTokenCode = token_code;
        // The first attempt goes out with empty image code and key and no slider bean.
        retrievePassword(phone, password, verifyNumber, token_code, "", "", null);
    }

    private void retrievePassword(String phone, String password, String verifyNumber, String token_code, String vCode, String vCodeKey, SliderCodeReqBean sliderCodeReqBean) {
        // Registered before every attempt, including captcha retries, and removed again with the
        // "login" tag by the listener or onExit.
        UserCenter.getUserInstance().registLoginRequestListener(mDoRequestListener);
        UserCenter.getUserInstance().phoneResetPwd(phone, password, verifyNumber, token_code, vCode, vCodeKey, sliderCodeReqBean);

    }

    private UserCenter.DoRequestListener mDoRequestListener = new UserCenter.DoRequestListener() {

        @Override
        public void doRequestSuccess(PassportCommonBean result) {

            // Outcomes arriving after the activity is invalid or finishing are only logged; on
            // this path the listener stays registered until onExit removes it.
            if (activityValid() && getActivity() != null && !getActivity().isFinishing()) {
                Request request = getLoginRequest();
                // The stored login request is used only when its operate is 20; otherwise
                // mockRequest(20) supplies one. That request sets the saved login type and builds
                // the callback bean.
                if (request == null || request.getOperate() != 20) {
                    request = mockRequest(20);
                }
                LoginPrefs.setLoginType(request.getOperate());
                callActionWith(ACTION_KEY_RETRIEVE_PWD, mapResponse(true, result));
                LoginActionLog.writeClientLog(getActivity(), "loginretrieve", "entersuc", LoginSettings.clientType);
                LOGGER.d(TAG, "doRequestSuccess");
                UserCenter.getUserInstance().cancelDoRequestListener(mDoRequestListener, "login");

                // 通知找回密码回调
                Dispatcher2.notifyCallback(Dispatcher2.OPERATE_RESET_PASSWORD,
                        true,
                        result.getMsg(),
                        LoginSDKBeanParser.getLoginSDKBean(result, request));

                // The login callback fires only if the request's bundle has
                // RetrievePasswordCallbackLogin set to true; a missing bundle or key means false.
                Bundle bundle = request.getParams();
                boolean shouldCallbackLogin = false;
                if (bundle != null) {
                    shouldCallbackLogin = bundle.getBoolean("RetrievePasswordCallbackLogin");
                }

                if (shouldCallbackLogin) {
                    Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN,
                            true,
                            result.getMsg(),
                            LoginSDKBeanParser.getLoginSDKBean(result, request));
                }
                // The token is cleared only after both notifications have been sent.
                LoginBasicInfoManager.getInstance().clearToken();
            } else {
                LOGGER.d(TAG, "doRequestSuccess:getActivity is not Valid ");
            }

        }

        @Override
        public void doRequestWrong(PassportCommonBean arg) {

            // Unlike the other two outcomes, this one unregisters before the activity check, so
            // the listener is removed even when the activity is gone.
            UserCenter.getUserInstance().cancelDoRequestListener(mDoRequestListener, "login");

            if (activityValid() && getActivity() != null && !getActivity().isFinishing()) {
                // Called only for the base class side effects; the UI action below is built
                // directly with false.
                checkCode(arg);
                // The UI action gets the raw arg, which may be null, before any substitute bean is
                // built.
                callActionWith(ACTION_KEY_RETRIEVE_PWD, mapResponse(false, arg));

                String message;
                PassportCommonBean result = arg;

                // A null reply is replaced by a bean with code -119 and its ErrorCode message, so
                // Dispatcher2 always gets a bean to parse.
                if (result != null) {
                    message = result.getMsg();
                } else {
                    int errorCode = -119;
                    message = ErrorCode.getErrorMsg(errorCode);

                    result = new PassportCommonBean();
                    result.setCode(errorCode);
                    result.setMsg(message);

                }


                Dispatcher2.notifyCallback(Dispatcher2.OPERATE_RESET_PASSWORD,
                        false,
                        message,
                        LoginSDKBeanParser.getLoginSDKBean(result, new Request.Builder()
                                .setOperate(20).create()));

            } else {
                LOGGER.d(TAG, "doRequestSuccess:doRequestWrong is not Valid ");
            }
        }

        @Override
        public void doRequestWithException(Exception e) {
            if (activityValid() && getActivity() != null && !getActivity().isFinishing()) {

                if (e != null) {
                    LOGGER.d(TAG, "doRequestWithException:" + e.getMessage());
                }
                UserCenter.getUserInstance().cancelDoRequestListener(mDoRequestListener, "login");

                PassportCommonBean result;

                // Every exception maps to the same -119 code and message; the exception's own
                // message is only logged.
                int errorCode = -119;
                String message = ErrorCode.getErrorMsg(errorCode);

                result = new PassportCommonBean();
                result.setCode(errorCode);
                result.setMsg(message);


                // The action receives false here with the bean carrying error -119; callback 7
                // also reports false.
                callActionWith(ACTION_KEY_RETRIEVE_PWD, mapResponse(false, result));
                LOGGER.d(TAG, "DoRequestListener doRequestWithException is called");
                Dispatcher2.notifyCallback(Dispatcher2.OPERATE_RESET_PASSWORD,
                        false,
                        message,
                        LoginSDKBeanParser.getLoginSDKBean(result, new Request.Builder()
                                .setOperate(20).create()));
            } else {
                LOGGER.d(TAG, "doRequestWithException:getActivity is not Valid ");
            }
        }
    };

    @Override
    public void onExit() {
        super.onExit();
        LOGGER.d(TAG, "onExit");
        UserCenter.getUserInstance().cancelDoRequestListener(mDoRequestListener, "login");
        Request request = null;
        if (activityValid()) {
            request = getLoginRequest();
        }

        if (request == null) {
            request = mockRequest(20);
        }

        // Exiting always counts as a reset-password failure with code -121 and its ErrorCode
        // message.
        int errorCode = -121;
        String message = ErrorCode.getErrorMsg(errorCode);
        // A UserLoginBaseActivity decides through shouldInvokeCallback; any other activity always
        // triggers the notification.
        if (getActivity() instanceof UserLoginBaseActivity) {
            if (((UserLoginBaseActivity) getActivity()).shouldInvokeCallback()) {
                Dispatcher2.notifyCallbackSimple(Dispatcher2.OPERATE_RESET_PASSWORD,
                        false,
                        message);
            }
        } else {
            Dispatcher2.notifyCallbackSimple(Dispatcher2.OPERATE_RESET_PASSWORD,
                    false,
                    message);
        }
    }
}
