/*
 * Runs a login with a phone number and SMS code for one activity, and passes the outcome to a UI
 * action and to Dispatcher2 login callbacks. The public loginWithPhone stores the inputs,
 * registers mListener with UserCenter and sends the request. The image helper listener resends the
 * same stored inputs with an image code, or with the bean from a passed slider check. Each result
 * handler unregisters the listener (proxy-register errors excepted), updates UI action 10 and
 * reports through Dispatcher2 unless the screen has exited. onExit and detach unregister the
 * listener, and onExit also reports a cancellation.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.text.TextUtils;

import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.activity.account.UserLoginBaseActivity;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.SliderCodeReqBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.utils.ErrorCode;

public class PhoneLoginPresenter extends LoginRxBasePresenter {

    /**
     * Inputs of the last public login call, kept so an image-code or slider retry can resend them;
     * the private overload reads verifyType straight from this field.
     */
    private String tokenCode;
    private String phone;
    private String phoneCode;
    private String verifyType;
    /**
     * Set by onExit and cleared by each public login call. While it is true, no handler sends the
     * Dispatcher2 login callback; the success and exception handlers still update UI action 10,
     * but the error handler skips that too.
     */
    private boolean isAllowDestoryCallbak = false;

    private final String TAG = "PhoneLoginPresenter";

    public PhoneLoginPresenter(Activity activity) {
        setActivity(activity);
        setImageHelpListener();
    }

    /**
     * 绑定的是图形验证码，所以需要设置该监听
     */
    private void setImageHelpListener() {
        // Retries reuse the stored phone, code and token, and unlike the public entry they leave
        // isAllowDestoryCallbak as it is.
        mLoginImageVerifyHelper.setOnBtnClickListener(new LoginImageVerifyHelper.OnBtnClickListener() {
            @Override
            public void onImageCodeSubmit(String verifyCode, String vcodeKey, Object ai) {
                loginWithPhone(phone, phoneCode, tokenCode, verifyCode, vcodeKey, null);
            }

            @Override
            public void onBack2() {
            }

            @Override
            public void onCancel(Object ai) {
            }

            @Override
            public void onSliderResult(int result, SliderCodeReqBean bean) {
                // Only a slider result of 1 triggers a retry, sent with empty image-code fields
                // plus the slider bean; other results are ignored.
                if (result == 1) {
                    loginWithPhone(phone, phoneCode, tokenCode, "", "", bean);
                }
            }
        });
    }

    /**
     * Public entry: records the inputs for later retries, clears the exit flag, and sends a first
     * request with no image code or slider data.
     */
    public void loginWithPhone(String phone, String phoneCode, String tokenCode, String verifyType) {
        this.phone = phone;
        this.phoneCode = phoneCode;
        this.tokenCode = tokenCode;
        this.verifyType = verifyType;
        this.isAllowDestoryCallbak = false;
        loginWithPhone(phone, phoneCode, tokenCode, "", "", null);
    }

    private void loginWithPhone(String phone, String phoneCode, String tokenCode, String imgVerifyCode, String vcodeKey, SliderCodeReqBean sliderCodeReqBean) {
        // The listener is registered before the request is sent, so the result can reach
        // mListener.
        UserCenter.getUserInstance().registLoginRequestListener(mListener);
        UserCenter.getUserInstance().loginByPhoneDynamic(verifyType, phone, phoneCode, tokenCode, imgVerifyCode, vcodeKey, sliderCodeReqBean);
    }

    UserCenter.DoRequestListener mListener = new UserCenter.DoRequestListener() {
        @Override
        public void doRequestSuccess(PassportCommonBean bean) {
            if (null == getActivity()) return;
            Request loginRequest = getLoginRequest();
            // A missing request, or one whose operate is not 21, is replaced by mockRequest(21),
            // and the login type saved next comes from that request.
            if (null == loginRequest || loginRequest.getOperate() != 21) {
                loginRequest = mockRequest(21);
            }

            LoginPrefs.setLoginType(loginRequest.getOperate());

            LoginActionLog.writeClientLog(getActivity(), "loginmobile", "entersuc", LoginSettings.clientType);
            LOGGER.d(TAG, "doRequestSuccess");
            UserCenter.getUserInstance().cancelDoRequestListener(mListener, "login");

            callActionWith(10, mapLoginData(true, bean));

            // Stops here after onExit or once the activity is no longer valid; UI action 10 has
            // already been given the result.
            if (isAllowDestoryCallbak || !activityValid()) {
                return;
            }
            String msg = bean.getMsg();
            // A blank server message falls back to the local dynamic-login success text.
            if (TextUtils.isEmpty(msg)) {
                msg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_DYNAMIC_LOGIN_SUCCESS);
            }
            Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN, true, msg, LoginSDKBeanParser.getLoginSDKBean(bean, loginRequest));
        }

        @Override
        public void doRequestWrong(PassportCommonBean bean) {
            //如果是登录步骤如果已经退出了就不要继续用户响应了
            if (null == getActivity()) return;
            // The listener stays registered when the bean is null, is flagged as a proxy register,
            // or carries the proxy-register code; any other error unregisters it.
            if (null != bean && !bean.isProxyRegister() && bean.getCode() != ErrorCode.EC_LOCAL_ZCM_PROXY_REGISTER) {
                UserCenter.getUserInstance().cancelDoRequestListener(mListener, "login");
            }

            checkCode(bean);

            if (isAllowDestoryCallbak || !activityValid()) {
                return;
            }

            Request loginRequest = getLoginRequest();
            if (null == loginRequest) {
                loginRequest = mockRequest(21);
            }

            // A null bean gives the local dynamic-login failure text; otherwise the server message
            // is used even if it is empty.
            String msg = null != bean ? bean.getMsg() : ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_DYNAMIC_LOGIN_FAILED);
            callActionWith(10, mapLoginData(false, bean));

            Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN, false, msg, LoginSDKBeanParser.getLoginSDKBean(bean, loginRequest));
        }

        @Override
        public void doRequestWithException(Exception e) {
            if (null == getActivity()) return;
            if (null != e) {
                LOGGER.d(TAG, "doRequestWithException:" + e.getMessage());
            }

            UserCenter.getUserInstance().cancelDoRequestListener(mListener, "login");
            // The exception becomes a bean holding the local failure code and text for UI action
            // 10, while the Dispatcher2 callback below receives a null bean instead.
            PassportCommonBean bean = new PassportCommonBean();
            String msg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_DYNAMIC_LOGIN_FAILED);
            bean.setCode(ErrorCode.EC_LOCAL_DYNAMIC_LOGIN_FAILED);
            bean.setMsg(msg);
            callActionWith(10, mapLoginData(false, bean));

            if (isAllowDestoryCallbak || !activityValid()) {
                return;
            }
            Request loginRequest = getLoginRequest();
            if (null == loginRequest) {
                loginRequest = mockRequest(21);
            }

            Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN, false, msg, LoginSDKBeanParser.getLoginSDKBean(null, loginRequest));
        }
    };

    /**
     * Unregisters mListener under the "login" tag, the same call that the result handlers make.
     */
    public void cancelRequest() {
        UserCenter.getUserInstance().cancelDoRequestListener(mListener, "login");
    }

    @Override
    public void onExit() {
        super.onExit();
        // The flag is set before unregistering, so a handler that still runs skips its Dispatcher2
        // callback.
        isAllowDestoryCallbak = true;
        LOGGER.d(TAG, "onExit");
        UserCenter.getUserInstance().cancelDoRequestListener(mListener, "login");

        // getLoginRequest is read only while the activity is valid; otherwise mockRequest(21) is
        // used.
        Request loginRequest = activityValid() ? getLoginRequest() : null;
        if (loginRequest == null) {
            loginRequest = mockRequest(21);
        }
        String errorMsg = com.dortefen.loginsdk.utils.ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_DYNAMIC_LOGIN_CANCEL);

        // A UserLoginBaseActivity can hold back the cancellation notice through
        // shouldInvokeCallback. Any other activity, including a null one, always sends it.
        if (getActivity() instanceof UserLoginBaseActivity) {
            boolean invokeCallback = ((UserLoginBaseActivity) getActivity()).shouldInvokeCallback();
            if (invokeCallback) {
                Dispatcher2.notifyLoginCancelled(errorMsg, loginRequest);
            }
        } else {
            Dispatcher2.notifyLoginCancelled(errorMsg, loginRequest);
        }
    }

    @Override
    public void detach() {
        super.detach();
        // The listener is unregistered after the base detach has run.
        UserCenter.getUserInstance().cancelDoRequestListener(mListener, "login");
    }
}
