/*
 * Runs mail registration through UserCenter. doRegister saves the inputs, attaches
 * mMailRegisterListener and sends mailRegister. The listener reports the result to the UI action
 * stored under ACTION_KEY_REGISTER and to the Dispatcher2 login callback. When the server asks for
 * verification, the helper hooks resend doRegister with the saved fields plus either an image code
 * and token or a slider bean. onExit cancels the request and reports a cancelled login.
 */
package com.dortefen.loginsdk.login.mail;

import android.app.Activity;
import android.util.Pair;

import com.dortefen.loginsdk.activity.account.UserLoginBaseActivity;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.SliderCodeReqBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.utils.ErrorCode;

/**
 * 邮箱登录的api
 */
public class MailRegisterPresenter extends MailBasePresenter {

    /**
     * Key under which addRegisterAction stores the UI action and the listener fires it; both must
     * use the same value.
     */
    final int ACTION_KEY_REGISTER = 11;
    private static final String TAG = "MailRegisterPresenter";

    /**
     * These fields keep the last inputs so the verification hooks can resend the same
     * registration.
     */
    private String mMail;
    private String mPassword;
    private String mUserName;
    private String mVerifyCode;
    private String mVerifyCodeToken;
    private WuBaRequest<PassportCommonBean> requestTask;

    public MailRegisterPresenter(Activity activity) {
        super(activity);
    }

    @Override
    void onImageVerifyDialogRight(String imageCode, String token, Object obj) {
        doRegister(mMail, mPassword, mUserName, mVerifyCode, mVerifyCodeToken, imageCode, token, null);
    }

    @Override
    void onImageVerifyDialogLeft(Object obj) {
    }

    @Override
    void onSliderCodeFinished(int result, SliderCodeReqBean obj) {
        // Only result 1 leads to a resend, with empty image-code fields and the slider bean; any
        // other result is dropped.
        if (result == 1) {
            //滑动划块的检测结果
            doRegister(mMail, mPassword, mUserName, mVerifyCode, mVerifyCodeToken, "", "", obj);
        }
    }

    /**
     * 添加Register Action
     *
     * @param action
     */
    public void addRegisterAction(UIAction<Pair<Boolean, PassportCommonBean>> action) {
        addActionWith(ACTION_KEY_REGISTER, action);
    }

    /**
     * Public entry for a first attempt, sent with no image code and no slider data.
     */
    public void doRegister(String mail, String password, String userName, String verifyCode, String verifyToken) {
        doRegister(mail, password, userName, verifyCode, verifyToken, "", "", null);
    }

    private void doRegister(String mail, String password, String userName, String verifyCode, String verifyCodeToken, String imageCode, String imageCodeToken, SliderCodeReqBean obj) {
        // The old listener is removed before it is attached again, and it is attached before the
        // request goes out, so the response has somewhere to go.
        cancelRequest();
        UserCenter.getUserInstance().registLoginRequestListener(mMailRegisterListener);
        this.mMail = mail;
        this.mPassword = password;
        this.mUserName = userName;
        this.mVerifyCode = verifyCode;
        this.mVerifyCodeToken = verifyCodeToken;
        UserCenter.getUserInstance().mailRegister(mail, password, userName, verifyCode, verifyCodeToken, imageCode, imageCodeToken, obj);
    }

    private void cancelRequest() {
        UserCenter.getUserInstance().cancelDoRequestListener(mMailRegisterListener, "login");
    }

    @Override
    public void onExit() {
        // Picks the real request when the activity is valid, or else a mock of type 45, then
        // reports a cancellation with the register-failed message. For a UserLoginBaseActivity
        // this report is sent only when shouldInvokeCallback allows it.
        super.onExit();
        cancelRequest();

        Request loginReq = null;
        if (activityValid()) {
            loginReq = getLoginRequest();
        }
        if (loginReq == null) {
            loginReq = mockRequest(45);
        }
        String errorMsg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_REGISTER_FAILED);
        if (getActivity() instanceof UserLoginBaseActivity) {
            if (((UserLoginBaseActivity) getActivity()).shouldInvokeCallback()) {
                Dispatcher2.notifyLoginCancelled(errorMsg, loginReq);
            }
        } else {
            Dispatcher2.notifyLoginCancelled(errorMsg, loginReq);
        }
    }


    /**
     * Every branch returns early once the activity is gone; otherwise the listener detaches itself
     * before it notifies.
     */
    private UserCenter.DoRequestListener mMailRegisterListener = new UserCenter.DoRequestListener() {

        @Override
        public void doRequestSuccess(PassportCommonBean passportCommonBean) {
            if (getActivity() == null) {
                return;
            }

            LOGGER.d(TAG, "doRequestSuccess");
            UserCenter.getUserInstance().cancelDoRequestListener(mMailRegisterListener, "login");
            callActionWith(ACTION_KEY_REGISTER, new Pair<Boolean, PassportCommonBean>(true, passportCommonBean));//通知UI

            // Login type 45 is saved here and matches the 45 used for the mock requests.
            LoginPrefs.setLoginType(45);
            Request req = getLoginRequest();
            if (req == null) {
                req = mockRequest(45);
            }
            Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN, true, passportCommonBean.getMsg(), LoginSDKBeanParser.getLoginSDKBean(passportCommonBean, req));

        }

        @Override
        public void doRequestWrong(PassportCommonBean passportCommonBean) {
            if (getActivity() == null) {
                return;
            }

            //检测是否需要验证码,需要则显示框
            checkCode(passportCommonBean);

            UserCenter.getUserInstance().cancelDoRequestListener(mMailRegisterListener, "login");
            callActionWith(ACTION_KEY_REGISTER, new Pair<Boolean, PassportCommonBean>(false, passportCommonBean));//通知UI

            // regist wrong
            Request req = getLoginRequest();
            if (req == null) {
                req = mockRequest(45);
            }

            // A null bean falls back to the local login-exception message.
            Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN,
                    false,
                    passportCommonBean != null ? passportCommonBean.getMsg() : ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_LOGIN_EXCEPTION),
                    LoginSDKBeanParser.getLoginSDKBean(passportCommonBean, req));

            // The extra instant error is sent only when there is a bean, and its text joins the
            // message and the code.
            if (passportCommonBean != null) {
                Dispatcher2.notifyInstantError("登录失败：" + passportCommonBean.getMsg() + ",code:" + passportCommonBean.getCode(),
                        req);
            }

        }

        @Override
        public void doRequestWithException(Exception exception) {
            if (getActivity() == null) {
                return;
            }
            if (exception != null) {
                LOGGER.d(TAG, "doRequestWithException:" + exception.getMessage());
            }

            UserCenter.getUserInstance().cancelDoRequestListener(mMailRegisterListener, "login");
            String errMsg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_LOGIN_EXCEPTION);
            // Builds a bean with the local exception code, so the UI and the dispatcher get the
            // same shape as for a server failure.
            PassportCommonBean passportCommonBean = new PassportCommonBean();
            passportCommonBean.setCode(ErrorCode.EC_LOCAL_LOGIN_EXCEPTION);
            passportCommonBean.setMsg(errMsg);
            callActionWith(ACTION_KEY_REGISTER, new Pair<Boolean, PassportCommonBean>(false, passportCommonBean));//通知UI

            Request req = getLoginRequest();
            if (req == null) {
                req = mockRequest(45);
            }
            Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN, false, errMsg, LoginSDKBeanParser.getLoginSDKBean(passportCommonBean, req));
        }
    };
}
