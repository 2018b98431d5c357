/*
 * Runs an account-and-password login and turns its outcome into a view action and an external
 * login callback. loginWithAccountPassword stores the credentials, registers mListener with the
 * UserCenter singleton and starts the request. mListener's three callbacks build a result bean and
 * a Request, then call action key 10 and Dispatcher2.notifyCallback. The verify helper's listener,
 * set in the constructor, either resends the stored credentials with the verification data or
 * raises the cancel action under key 11. detach and onExit unregister the listener, and onExit
 * also reports a cancelled login.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;

import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.activity.account.UserLoginBaseActivity;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.SliderCodeReqBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.utils.ErrorCode;

/**
 * 基于账号密码的登录逻辑控制类。
 *
 */
public class AccountLoginPresenter extends LoginRxBasePresenter {

    private final String TAG = "AccountLoginPresenter";

    /**
     * 验证弹框取消 回调Key
     */
    protected final int ACTION_KEY_IMAGE_CODE_ALERT_CANCELLED = 11;

    /**
     * Kept so that a retry from the verification dialog can resend the same credentials.
     */
    private String mUserName;

    private String mPassword;

    /**
     * Reset to false on each public login call; the callbacks notify the view and Dispatcher2 only
     * while it is false.
     */
    private boolean isAllowDestoryCallbak = false;


    /**
     * 登录request 回调监听事件
     */
    UserCenter.DoRequestListener mListener = new UserCenter.DoRequestListener() {

        // The listener is unregistered here and after an exception, and each login attempt
        // registers it again.
        @Override
        public void doRequestSuccess(PassportCommonBean bean) {
            // A success always stores login type 35: a missing request, or one with any other
            // operate such as 1, is replaced by mockRequest(35).
            Request request = getLoginRequest();
            if(request == null || request.getOperate() != 35) {
                request = mockRequest(35);
            }
            LoginPrefs.setLoginType(request.getOperate());
            UserCenter.getUserInstance().cancelDoRequestListener(mListener, "login");
            // The preference and this client log are written even when the activity is no longer
            // valid.
            LoginActionLog.writeClientLog(getActivity(), "loginaccount", "entersuc", LoginSettings.clientType);
            if (isAllowDestoryCallbak == false && activityValid()) {
                String msg = "";
                if (bean != null) {
                    msg = bean.getMsg();
                } else {
                    // A null bean falls back to the local success message, so the callback never
                    // gets an empty message for that reason.
                    msg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_ACCOUNT_LOGIN_SUCCESS);
                }
                // Key 10 carries the mapped login data to the view; key 11 is kept for the
                // verification-cancel action.
                callActionWith(10, mapLoginData(true, bean));
                Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN, true, msg,
                        LoginSDKBeanParser.getLoginSDKBean(bean, request));
            }
        }

        @Override
        public void doRequestWrong(PassportCommonBean bean) {
            // When the activity is gone, the failure is dropped entirely, including the code
            // check.
            if (!activityValid()) {
                return;
            }
            // checkCode runs on the failed response before any notification is sent.
            checkCode(bean);
            // Unlike the success path, an existing request is kept whatever its operate, and only
            // a null one is replaced by mockRequest(1).
            Request request = getLoginRequest();
            if(request == null) {
                request = mockRequest(1);
            }
            String msg = "";
            if (bean != null) {
                msg = bean.getMsg();
            } else {
                msg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_ACCOUNT_LOGIN_FAILED);
            }
            if (isAllowDestoryCallbak == false && activityValid()) {
                callActionWith(10, mapLoginData(false, bean));
                Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN, false, msg,
                        LoginSDKBeanParser.getLoginSDKBean(bean, request));
            }

            // This error notice is sent outside the isAllowDestoryCallbak check, but only when the
            // server returned a bean.
            if (bean != null) {
                Dispatcher2.notifyInstantError("登录失败：" + bean.getMsg() + ",code:" + bean.getCode(), request);
            }
        }

        @Override
        public void doRequestWithException(Exception exception) {
            if (!activityValid()) {
                return;
            }
            // An exception carries no server bean, so a local one is built with
            // EC_LOCAL_ACCOUNT_LOGIN_FAILED and its message. The view and the callback then get
            // the same shape as a server failure.
            PassportCommonBean bean = null;
            String msg = null;
            if (exception != null) {
                LOGGER.d(TAG, "doRequestWithException:" + exception.getMessage());
            }
            UserCenter.getUserInstance().cancelDoRequestListener(mListener, "login");
            msg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_ACCOUNT_LOGIN_FAILED);
            bean = new PassportCommonBean();
            bean.setCode(ErrorCode.EC_LOCAL_ACCOUNT_LOGIN_FAILED);
            bean.setMsg(msg);
            if (isAllowDestoryCallbak == false && activityValid()) {
                Request request = getLoginRequest();
                if(request == null) {
                    request = mockRequest(1);
                }
                callActionWith(10, mapLoginData(false, bean));
                Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN, false, msg,
                    LoginSDKBeanParser.getLoginSDKBean(bean, request));
            }
        }
    };

    public AccountLoginPresenter(Activity activity) {
        setActivity(activity);
        mLoginImageVerifyHelper.setOnBtnClickListener(new LoginImageVerifyHelper.OnBtnClickListener() {
            @Override
            public void onSliderResult(int authSuccess, SliderCodeReqBean sliderCodeReqBean) {
                // Only a slider result of 1 retries, with empty vcode and authReqId; any other
                // value ends in the cancel action.
                if (authSuccess == 1) {
                    loginWithAccountPassword(mUserName, mPassword, "", "", sliderCodeReqBean);
                } else {
                    // 弹窗验证提交失败取消登录
                    callActionWith(ACTION_KEY_IMAGE_CODE_ALERT_CANCELLED, "取消验证输入");
                }
            }

            @Override
            public void onImageCodeSubmit(String authCode, String authReqId, Object object) {
                // An image-code retry sends the code and its request id with no slider data.
                loginWithAccountPassword(mUserName, mPassword, authCode, authReqId, null);
            }

            @Override
            public void onCancel(Object object) {
                // 取消图形验证码
                callActionWith(ACTION_KEY_IMAGE_CODE_ALERT_CANCELLED, "取消验证输入");
            }

            @Override
            public void onBack2() {
                // 取消图形验证码
                callActionWith(ACTION_KEY_IMAGE_CODE_ALERT_CANCELLED, "取消验证输入");
            }
        });
    }

    /**
     * 新增 图形验证窗口 取消事件回调
     */
    public void addImageCodeCancelAction(UIAction<String> action) {
        // The registered action receives the fixed text "取消验证输入" from each cancel path.
        addActionWith(ACTION_KEY_IMAGE_CODE_ALERT_CANCELLED, action);
    }

    /**
     * 基于账号和密的登录，结果会返回到 mListener 中
     */
    public void loginWithAccountPassword(String userName, String pwd) {
        mUserName = userName;
        mPassword = pwd;
        // Only this public entry resets the flag; retries from the verification dialog go straight
        // to the private overload.
        isAllowDestoryCallbak = false;
        loginWithAccountPassword(userName, pwd, "", "", null);
    }

    private void loginWithAccountPassword(String userName, String pwd, String vcode, String authReqId, SliderCodeReqBean sliderCodeReqBean) {
        mUserName = userName;
        mPassword = pwd;
        // Registration happens on every attempt, including each verification retry.
        UserCenter.getUserInstance().registLoginRequestListener(mListener);
        UserCenter.getUserInstance().loginByWuba(userName, pwd, vcode, authReqId, sliderCodeReqBean);
    }

    @Override
    public void detach() {
        // Unregisters the listener without reporting anything, unlike onExit.
        super.detach();
        UserCenter.getUserInstance().cancelDoRequestListener(mListener, "login");
    }

    @Override
    public void onExit() {
        super.onExit();
        UserCenter.getUserInstance().cancelDoRequestListener(mListener, "login");
        Request request = null;
        // The current request is read only while the activity is valid; otherwise the cancel is
        // reported with mockRequest(1).
        if(activityValid())
            request = getLoginRequest();
        if(request == null) {
            request = mockRequest(1);
        }
        String msg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_ACCOUNT_LOGIN_CANCEL);

        // A UserLoginBaseActivity decides through shouldInvokeCallback whether the cancel is
        // reported; any other activity always reports it.
        if(getActivity() instanceof UserLoginBaseActivity) {
            if(((UserLoginBaseActivity) getActivity()).shouldInvokeCallback()) {
                Dispatcher2.notifyLoginCancelled(msg, request);
            }
        } else {
            Dispatcher2.notifyLoginCancelled(msg, request);
        }

    }
}
