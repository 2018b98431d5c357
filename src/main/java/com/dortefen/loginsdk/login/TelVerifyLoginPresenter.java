/*
 * Drives the phone and verification-code login step that follows a quick login, including the
 * high-risk redirect. requestSafeLogin stores the mobile, code and password, cancels any pending
 * login request and sends a mobile login carrying the warn key, token code and any image or slider
 * captcha result. A code-0 reply with a direct URL triggers a second GET to that URL, and a code-0
 * reply to that GET marks login success and sets the activity result. Every completed outcome
 * reaches listeners under ACTION_KEY_SAFE_GUARD_LOGIN as a Pair of success flag and response. The
 * token code is stored per target class in LoginInfoManager and carried through saved instance
 * state.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.SliderCodeReqBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.storage.LoginInfoManager;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.utils.UrlUtils2;

/**
 * 快速登录下个页面，验证码登录，高危定向等
 */

public class TelVerifyLoginPresenter extends LoginRxBasePresenter {
    /**
     * 动作key:快速登录下个页面，得到的Pair<Boolean,PassportCommonBean>
     */
    protected final int ACTION_KEY_SAFE_GUARD_LOGIN = 11;
    protected String mMobile;
    protected String mUsername;
    protected String mVerifyNumber;
    protected String mPassword;
    /**
     * The image code and key and the slider bean below are used one at a time: the captcha
     * listener sets one kind and clears the other before retrying the login.
     */
    protected String mImgVerifyCode;
    protected String mImgVcodeKey;
    protected SliderCodeReqBean mSliderCodeReqBean;
    protected String mWarnKey;
    protected String mThirdLoginType;
    /**
     * Starts as "" so that attach sees it as empty and loads the stored value.
     */
    protected String mTokenCode = "";
    /**
     * Set from a code-0 response and otherwise only used in the code-2 log line.
     */
    protected String mUserId;
    private WuBaRequest request;

    public TelVerifyLoginPresenter(Activity activity) {
        setActivity(activity);
        // The captcha helper calls back here, and each accepted result replays requestSafeLogin
        // with the mobile, password and code kept from the previous call.
        mLoginImageVerifyHelper.setOnBtnClickListener(new LoginImageVerifyHelper.OnBtnClickListener() {
            @Override
            public void onImageCodeSubmit(String code, String key, Object extra) {
                mImgVerifyCode = code;
                mImgVcodeKey = key;
                mSliderCodeReqBean = null;
                requestSafeLogin(mMobile, mPassword, mVerifyNumber);
            }

            @Override
            public void onSliderResult(int result, SliderCodeReqBean extra) {
                // Only a slider result of 1 retries the login; any other value is ignored.
                if (result == 1) {
                    mImgVerifyCode = null;
                    mImgVcodeKey = null;
                    mSliderCodeReqBean = extra;
                    requestSafeLogin(mMobile, mPassword, mVerifyNumber);
                }
            }

            @Override
            public void onCancel(Object extra) {
            }

            @Override
            public void onBack2() {
            }
        });
    }

    /**
     * 注册高危登录监听
     *
     * @param action 监听
     */
    public void addSafeGuardLoginAction(UIAction<Pair<Boolean, PassportCommonBean>> action) {
        addActionWith(ACTION_KEY_SAFE_GUARD_LOGIN, action);
    }

    @Override
    public void attach(Object target) {
        super.attach(target);
        // Loads only when empty, so a token already set by setTokenCode or restored from state is
        // kept.
        if (TextUtils.isEmpty(mTokenCode)) {
            mTokenCode = LoginInfoManager.getInstance().getStringOrEmpty(mTarget.getClass().getSimpleName());
        }
    }

    @Override
    public void bindData(Bundle argumentData) {
        super.bindData(argumentData);
        if (argumentData != null) {
            // warnkey has no default and may be null; it is sent to the login request as is.
            mWarnKey = getArguments().getString("warnkey");
            mThirdLoginType = getArguments().getString("thirdlogintype", "");
            mUsername = getArguments().getString("username", "");
        }
    }

    public void setTokenCode(String tokenCode) {
        mTokenCode = tokenCode;
        // Saves under the target's simple class name, the same key attach reads, so mTarget must
        // already be set when this is called.
        LoginInfoManager.getInstance().saveString(mTarget.getClass().getSimpleName(), mTokenCode);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Saved under "tokencode", the key onViewStateRestored reads back.
            outState.putString("tokencode", mTokenCode);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key restores "" rather than null.
            mTokenCode = savedInstanceState.getString("tokencode", "");
        }
    }

    public void cancelRequest() {
        // Clears the field after cancelling so a second call does nothing.
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    public void requestSafeLogin(final String mobile, final String verifyCode) {
        // Passes an empty password for code-only login.
        requestSafeLogin(mobile, "", verifyCode);
    }

    /**
     * 请求回填手机号利用验证码登录
     */
    public void requestSafeLogin(final String mobile, final String password, final String verifyCode) {
        // Cancelling first means a captcha retry replaces any login request still in flight.
        cancelRequest();
        mMobile = mobile;
        mVerifyNumber = verifyCode;
        mPassword = password;
        request = safeVerifyLogin(mobile, verifyCode, mWarnKey, mTokenCode, mPassword, new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean passportCommonBean) {
                Pair<Boolean, PassportCommonBean> data = checkCode(passportCommonBean);
                // checkCode returns true only for code 0, so only a fully accepted login reaches
                // the redirect step.
                if (data.first && data.second != null) {
                    LOGGER.log("请求回填手机接口完成，结果:" + data.first + "|" + data.second.getCode() + "|" + data.second.getMsg());
                    String directUrl = data.second.getDirectUrl();
                    // A code-0 reply without a direct URL is passed to listeners unchanged, with
                    // no success bookkeeping.
                    if (!TextUtils.isEmpty(directUrl)) {
                        callSafeLoginAfterApi(directUrl);
                    } else {
                        LOGGER.w("请求高危定向URL接口失败!原因是定向URL为空");
                        callActionWith(ACTION_KEY_SAFE_GUARD_LOGIN, data);
                    }
                } else {
                    callActionWith(ACTION_KEY_SAFE_GUARD_LOGIN, data);
                }
            }

            @Override
            public void onError(Exception e) {
                LOGGER.w("请求回填手机接口失败!", e);
                callActionWith(ACTION_KEY_SAFE_GUARD_LOGIN, new Pair<>(false, (PassportCommonBean) null));
            }
        });
    }

    protected WuBaRequest<PassportCommonBean> safeVerifyLogin(String mobile, String verifyNumber, String waringKey, String tokenCode, String pwd, RequestCallback<PassportCommonBean> callback) {
        // Overridable hook that builds and starts the request; the captcha fields come from the
        // presenter state, not from the parameters.
        return RequestManager.loginByMobile(waringKey, tokenCode, mobile, verifyNumber, mImgVerifyCode, mImgVcodeKey, mSliderCodeReqBean, callback).start();
    }

    private void callSafeLoginAfterApi(String directUrl) {
        // The URL is processed by UrlUtils2 before the GET is sent.
        directUrl = UrlUtils2.processUrl(directUrl);
        RequestManager.sendSecureGetB(directUrl, new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean passportCommonBean) {
                Pair<Boolean, PassportCommonBean> data = checkCode(passportCommonBean);
                if (data.first && data.second != null) {
                    LOGGER.log("请求高危定向接口完成，结果:" + data.first + "|" + data.second.getCode() + "|" + data.second.getMsg());
                    // Success bookkeeping runs before listeners are told, so the activity result
                    // is already set when they react.
                    onRequestSuccess(data);
                }
                // Listeners get the checked pair in both the success and failure cases.
                callActionWith(ACTION_KEY_SAFE_GUARD_LOGIN, data);
            }

            @Override
            public void onError(Exception e) {
                LOGGER.w("请求高危定向接口失败!", e);
                callActionWith(ACTION_KEY_SAFE_GUARD_LOGIN, new Pair<>(false, (PassportCommonBean) null));
            }
        }).start();
    }

    @Override
    protected Pair<Boolean, PassportCommonBean> checkCode(PassportCommonBean passportCommonBean) {
        if (passportCommonBean != null) {
            // The base check runs only for a non-null bean; the response code then decides the
            // result here.
            super.checkCode(passportCommonBean);
            // Code 0 is the only success: it records the user id and, if present, the device id in
            // LoginPrefs.
            if (passportCommonBean.getCode() == 0) {
                mUserId = passportCommonBean.getUserId();
                String deviceId = passportCommonBean.getDeviceId();
                if (!TextUtils.isEmpty(deviceId)) {
                    LoginPrefs.setLoginDeviceId(deviceId);
                }
                return mapResponse(true, passportCommonBean);
            } else if (2 == passportCommonBean.getCode()) {
                String warnKey = passportCommonBean.getWarnkey();
                LOGGER.d("TelVerifyFragment", "mMobile = " + mMobile + ",mUserId = " + mUserId + ",warnkey = " + warnKey + ",mVerifyNumber = " + mVerifyNumber);
            }
        } else {
            // A null response yields a false pair with a null bean.
            LOGGER.w("请求回填手机接口失败！原因：PassportCommonBean = null");
        }
        return mapResponse(false, passportCommonBean);
    }

    @Override
    public void onExit() {
        super.onExit();
        // Clears the jump exception held by UserCenter when the page exits.
        UserCenter.getUserInstance().setJumpToOtherException(null);
    }

    /**
     * 登录成功
     */
    protected void onRequestSuccess(Pair<Boolean, PassportCommonBean> data) {
        // Hands the response to UserCenter and returns RESULT_OK with the activity's own intent.
        UserCenter.getUserInstance().setJumpToOtherSuccess(data.second);
        getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
    }
}
