package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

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
 * 网关(一键)登录：用运营商网关给出的 sessionId 和 data 登录，结果先交给页面的 action，再通知登录回调。
 * The login request has operate 33; a picture or slider check asked by the server resends it.
 */
public class GatewayLoginPresenter extends LoginRxBasePresenter {
    private static final String TAG = "GatewayLoginPresenter";
    private static final int OPERATE_GATEWAY_LOGIN = 33;
    private final int ACTION_KEY_GATEWAY_LOGIN = ACTION_KEY_LOGIN_FINISHED;

    private String sessionId;
    private String data;
    private int operatorType;
    private boolean isAllowDestoryCallbak = false;

    public GatewayLoginPresenter(Activity activity) {
        setActivity(activity);
        mLoginImageVerifyHelper.setOnBtnClickListener(new LoginImageVerifyHelper.OnBtnClickListener() {
            @Override
            public void onImageCodeSubmit(String verifyCode, String vcodeKey, Object extraData) {
                gatewayLogin(verifyCode, vcodeKey, null);
            }

            @Override
            public void onSliderResult(int result, SliderCodeReqBean bean) {
                if (result == 1) {
                    gatewayLogin("", "", bean);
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

    public void addGatewayLoginAction(UIAction<Pair<Boolean, PassportCommonBean>> action) {
        addActionWith(ACTION_KEY_GATEWAY_LOGIN, action);
    }

    public void gatewayLogin(String sessionId, String data, int operatorType) {
        this.sessionId = sessionId;
        this.data = data;
        this.operatorType = operatorType;
        this.isAllowDestoryCallbak = false;
        gatewayLogin("", "", null);
    }

    private void gatewayLogin(String imgCaptcha, String captchaKey, SliderCodeReqBean sliderCodeReqBean) {
        UserCenter.getUserInstance().registLoginRequestListener(mListener);
        UserCenter.getUserInstance().gatewayLogin(sessionId, data, LoginSettings.gatewayLoginAppId, imgCaptcha,
                captchaKey, operatorType, sliderCodeReqBean);
    }

    private Request loginRequest() {
        Request request = activityValid() ? getLoginRequest() : null;
        return request == null ? mockRequest(OPERATE_GATEWAY_LOGIN) : request;
    }

    private final UserCenter.DoRequestListener mListener = new UserCenter.DoRequestListener() {
        @Override
        public void doRequestSuccess(PassportCommonBean bean) {
            if (null == getActivity()) return;
            UserCenter.getUserInstance().cancelDoRequestListener(mListener, "login");
            Request request = loginRequest();
            LoginPrefs.setLoginType(request.getOperate());
            callActionWith(ACTION_KEY_GATEWAY_LOGIN, mapLoginData(true, bean));
            if (isAllowDestoryCallbak || !activityValid()) {
                return;
            }
            String msg = bean.getMsg();
            if (TextUtils.isEmpty(msg)) {
                msg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_DYNAMIC_LOGIN_SUCCESS);
            }
            Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN, true, msg, LoginSDKBeanParser.getLoginSDKBean(bean, request));
        }

        @Override
        public void doRequestWrong(PassportCommonBean bean) {
            if (null == getActivity()) return;
            if (null != bean && !bean.isProxyRegister()) {
                UserCenter.getUserInstance().cancelDoRequestListener(mListener, "login");
            }
            checkCode(bean);
            callActionWith(ACTION_KEY_GATEWAY_LOGIN, mapLoginData(false, bean));
            if (isAllowDestoryCallbak || !activityValid()) {
                return;
            }
            String msg = null != bean ? bean.getMsg() : ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_DYNAMIC_LOGIN_FAILED);
            Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN, false, msg, LoginSDKBeanParser.getLoginSDKBean(bean, loginRequest()));
        }

        @Override
        public void doRequestWithException(Exception e) {
            if (null == getActivity()) return;
            LOGGER.d(TAG, "doRequestWithException", e);
            UserCenter.getUserInstance().cancelDoRequestListener(mListener, "login");
            PassportCommonBean bean = new PassportCommonBean();
            String msg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_DYNAMIC_LOGIN_FAILED);
            bean.setCode(ErrorCode.EC_LOCAL_DYNAMIC_LOGIN_FAILED);
            bean.setMsg(msg);
            callActionWith(ACTION_KEY_GATEWAY_LOGIN, mapLoginData(false, bean));
            if (isAllowDestoryCallbak || !activityValid()) {
                return;
            }
            Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN, false, msg, LoginSDKBeanParser.getLoginSDKBean(null, loginRequest()));
        }
    };

    @Override
    public void onExit() {
        super.onExit();
        isAllowDestoryCallbak = true;
        UserCenter.getUserInstance().cancelDoRequestListener(mListener, "login");
        Request request = loginRequest();
        String errorMsg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_DYNAMIC_LOGIN_CANCEL);
        if (!(getActivity() instanceof UserLoginBaseActivity)
                || ((UserLoginBaseActivity) getActivity()).shouldInvokeCallback()) {
            Dispatcher2.notifyLoginCancelled(errorMsg, request);
        }
    }

    @Override
    public void detach() {
        super.detach();
        UserCenter.getUserInstance().cancelDoRequestListener(mListener, "login");
    }
}
