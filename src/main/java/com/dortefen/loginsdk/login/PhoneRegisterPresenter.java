/*
 * Registers a new account from a phone number, SMS code, password and token. The result goes to a
 * UI action keyed 11 and to Dispatcher2 login callbacks. registerWhiteListUser saves the inputs,
 * re-registers mPhoneRegisterListener and calls UserCenter.phoneRegister. The image helper
 * listener saves an image code or slider bean and repeats that call with the saved inputs. Each
 * result handler unregisters the listener. A successful result is also kept in mRegisterBean, so
 * returning from the fill-profile screen can report success again with it. onExit unregisters the
 * listener and reports a cancellation.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;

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

public class PhoneRegisterPresenter extends LoginRxBasePresenter {

    /**
     * Request code 0x65 (101), the only code that onActivityResult acts on.
     */
    public static final int REQUEST_CODE_FILL_PROFILE = 0x65;

    final String TAG = "PhoneRegisterPresenter";

    private String phone;
    private String smsCode;
    private String password;
    private String tokenCode;
    private String username;
    /**
     * Set only by the image helper and never cleared here, so once filled they are sent with every
     * later phoneRegister call from this presenter.
     */
    private String verifyCode, vcodeKey;
    private SliderCodeReqBean sliderCodeReqBean;
    /**
     * Last success bean, read by onActivityResult; it stays null until a registration succeeds.
     */
    private PassportCommonBean mRegisterBean;

    /**
     * Key under which addRegisterAction stores the UI action, and under which every handler posts
     * its Pair of success flag and bean.
     */
    final int ACTION_KEY_REGISTER = 11;

    public PhoneRegisterPresenter(Activity activity) {
        setActivity(activity);
        setImageHelpListener();
    }

    /**
     * 绑定的是图形验证码，所以需要设置该监听
     */
    private void setImageHelpListener() {
        mLoginImageVerifyHelper.setOnBtnClickListener(new LoginImageVerifyHelper.OnBtnClickListener() {
            @Override
            public void onImageCodeSubmit(String verifyCode, String vcodeKey, Object ai) {
                // The outer fields are written through the class name because the parameters
                // shadow them.
                PhoneRegisterPresenter.this.verifyCode = verifyCode;
                PhoneRegisterPresenter.this.vcodeKey = vcodeKey;
                registerWhiteListUser(phone, smsCode, password, tokenCode, username);
            }

            @Override
            public void onBack2() {
            }

            @Override
            public void onCancel(Object ai) {
            }

            @Override
            public void onSliderResult(int result, SliderCodeReqBean bean) {
                // Only a slider result of 1 stores the bean and retries; other results do nothing.
                if (result == 1) {
                    PhoneRegisterPresenter.this.sliderCodeReqBean = bean;
                    registerWhiteListUser(phone, smsCode, password, tokenCode, username);
                }
            }
        });
    }

    public void addRegisterAction(UIAction<Pair<Boolean, PassportCommonBean>> registerAction) {
        addActionWith(ACTION_KEY_REGISTER, registerAction);
    }

    public void register(String phone, String smsCode, String password, String tokenCode) {
        // A plain registration passes an empty username down the same path as a white-list
        // registration.
        registerWhiteListUser(phone, smsCode, password, tokenCode, "");
    }

    public void registerWhiteListUser(String phone, String smsCode, String password, String tokenCode, String username) {
        this.phone = phone;
        this.smsCode = smsCode;
        this.password = password;
        this.tokenCode = tokenCode;
        this.username = username;

        // Drops any earlier registration of the listener before adding it again.
        cancelRequest();
        UserCenter.getUserInstance().registLoginRequestListener(mPhoneRegisterListener);
        UserCenter.getUserInstance().phoneRegister(phone, smsCode, password, tokenCode, username, verifyCode, vcodeKey, sliderCodeReqBean);
    }

    UserCenter.DoRequestListener mPhoneRegisterListener = new UserCenter.DoRequestListener() {
        @Override
        public void doRequestSuccess(PassportCommonBean bean) {
            if (null == getActivity()) return;
            // Kept so that onActivityResult can repeat the success callback with this bean.
            mRegisterBean = bean;
            LoginActionLog.writeClientLog(getActivity(), "loginregister", "entersuc", LoginSettings.clientType);
            LOGGER.d(TAG, "doRequestSuccess");
            UserCenter.getUserInstance().cancelDoRequestListener(mPhoneRegisterListener, "login");

            callActionWith(ACTION_KEY_REGISTER, new Pair<Boolean, PassportCommonBean>(true, bean));

            // Login type 2 is stored on success no matter what the request's operate is. The mock
            // request here also uses 2, while the failure paths mock with 1.
            LoginPrefs.setLoginType(2);

            Request loginRequest = getLoginRequest();
            if (null == loginRequest) {
                loginRequest = mockRequest(2);
            }

            // The server message is passed as it is, with no fallback if it is empty.
            Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN, true, bean.getMsg(), LoginSDKBeanParser.getLoginSDKBean(bean, loginRequest));
        }

        @Override
        public void doRequestWrong(PassportCommonBean bean) {
            if (null == getActivity()) return;
            // checkCode runs before the listener is unregistered and before the UI action is
            // called.
            checkCode(bean);

            UserCenter.getUserInstance().cancelDoRequestListener(mPhoneRegisterListener, "login");
            callActionWith(ACTION_KEY_REGISTER, new Pair<Boolean, PassportCommonBean>(false, bean));

            Request loginRequest = getLoginRequest();
            if (null == loginRequest) {
                loginRequest = mockRequest(1);
            }
            // A null bean gives the local login-exception text. The instant-error notice below is
            // sent only with a non-null bean and is built from its message and code.
            String msg = bean != null ? bean.getMsg() : ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_LOGIN_EXCEPTION);
            Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN, false, msg, LoginSDKBeanParser.getLoginSDKBean(bean, loginRequest));
            if (bean != null) {
                Dispatcher2.notifyInstantError("登录失败：" + bean.getMsg() + ",code:" + bean.getCode(), loginRequest);
            }
        }

        @Override
        public void doRequestWithException(Exception e) {
            if (null == getActivity()) return;
            if (null != e) {
                LOGGER.d(TAG, "doRequestWithException:" + e.getMessage());
            }

            UserCenter.getUserInstance().cancelDoRequestListener(mPhoneRegisterListener, "login");
            String msg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_LOGIN_EXCEPTION);
            // The exception becomes a bean holding the local login-exception code and text. This
            // bean feeds both the UI action and the Dispatcher2 callback, and no instant-error
            // notice is sent on this path.
            PassportCommonBean bean = new PassportCommonBean();
            bean.setCode(ErrorCode.EC_LOCAL_LOGIN_EXCEPTION);
            bean.setMsg(msg);
            callActionWith(ACTION_KEY_REGISTER, new Pair<Boolean, PassportCommonBean>(false, bean));

            Request loginRequest = getLoginRequest();
            if (null == loginRequest) {
                loginRequest = mockRequest(1);
            }
            Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN, false, msg, LoginSDKBeanParser.getLoginSDKBean(bean, loginRequest));
        }
    };

    /**
     * Only unregisters the listener; it runs before each new request and on exit.
     */
    private void cancelRequest() {
        UserCenter.getUserInstance().cancelDoRequestListener(mPhoneRegisterListener, "login");
    }

    @Override
    public void onExit() {
        super.onExit();
        cancelRequest();
        // getLoginRequest is read only while the activity is valid; otherwise mockRequest(2) is
        // used.
        Request loginRequest = activityValid() ? getLoginRequest() : null;
        if (loginRequest == null) {
            loginRequest = mockRequest(2);
        }
        // The cancellation is reported with the register-failed text.
        String errorMsg = com.dortefen.loginsdk.utils.ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_REGISTER_FAILED);
        // A UserLoginBaseActivity decides through shouldInvokeCallback; any other activity,
        // including a null one, is always notified.
        if (getActivity() instanceof UserLoginBaseActivity) {
            boolean invokeCallback = ((UserLoginBaseActivity) getActivity()).shouldInvokeCallback();
            if (invokeCallback) {
                Dispatcher2.notifyLoginCancelled(errorMsg, loginRequest);
            }
        } else {
            Dispatcher2.notifyLoginCancelled(errorMsg, loginRequest);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are ignored, so the success callback fires whatever the profile
        // screen returned.
        switch (requestCode) {
            case REQUEST_CODE_FILL_PROFILE:
                Request loginRequest = activityValid() ? getLoginRequest() : null;
                if (loginRequest == null) {
                    loginRequest = mockRequest(2);
                }
                // Without a stored bean, the local register-success text is used and a null bean
                // goes to the parser.
                String msg = mRegisterBean != null ? mRegisterBean.getMsg() : ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_REGISTER_SUCCESS);
                Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN, true, msg, LoginSDKBeanParser.getLoginSDKBean(mRegisterBean, loginRequest));
                break;
            default:
                break;
        }
    }
}
