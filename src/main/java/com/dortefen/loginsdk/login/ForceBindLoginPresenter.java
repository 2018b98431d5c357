package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.os.Bundle;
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

/**
 * 强制绑定手机：登录时服务端要求先绑定手机号（给出 warnkey），用手机号和短信验证码完成绑定并登录。
 * A bind the server turns down also resets the page (clear-data action), so that the user starts
 * again with a new code.
 */
public class ForceBindLoginPresenter extends LoginRxBasePresenter {
    private static final String TAG = "ForceBindLoginPresenter";
    /**
     * Key 12 delivers every bind result. Key 13 asks the page to clear its input.
     */
    private final int ACTION_KEY_BIND_LOGIN = 12;
    private final int ACTION_KEY_CLEAR_DATA = 13;

    private String mWarnKey;
    private String mTokenCode;
    private String mMobile;
    private String mMobileCode;
    private WuBaRequest<PassportCommonBean> request;

    public ForceBindLoginPresenter(Activity activity) {
        setActivity(activity);
        mLoginImageVerifyHelper.setOnBtnClickListener(new LoginImageVerifyHelper.OnBtnClickListener() {
            @Override
            public void onImageCodeSubmit(String code, String vcodeKey, Object extraData) {
                // A submitted picture code resends the bind with the kept mobile number and SMS
                // code.
                forceBind(code, vcodeKey, null);
            }

            @Override
            public void onSliderResult(int result, SliderCodeReqBean bean) {
                // Only result 1 resends the bind; any other slider result leaves the page as it
                // is.
                if (result == 1) {
                    forceBind("", "", bean);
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

    public void addBindLoginAction(UIAction<Pair<Boolean, PassportCommonBean>> action) {
        addActionWith(ACTION_KEY_BIND_LOGIN, action);
    }

    public void addClearDataAction(UIAction<Pair<Boolean, PassportCommonBean>> action) {
        addActionWith(ACTION_KEY_CLEAR_DATA, action);
    }

    @Override
    public void bindData(Bundle bundle) {
        super.bindData(bundle);
        if (bundle != null) {
            mWarnKey = bundle.getString("warnkey");
        }
    }

    /** The token code of the SMS code just sent; it is kept so that a recreated page still has it. */
    public void setTokenCode(String tokenCode) {
        mTokenCode = tokenCode;
        // Saved under the TAG key. forceBind reads it back while the field is null, for example on
        // a recreated page.
        LoginInfoManager.getInstance().saveString(TAG, tokenCode);
    }

    public void forceBind(String mobile, String mobileCode) {
        mMobile = mobile;
        mMobileCode = mobileCode;
        // The first try sends empty captcha values and no slider bean.
        forceBind("", "", null);
    }

    private void forceBind(String imgCaptcha, String captchaKey, SliderCodeReqBean sliderCodeReqBean) {
        // Storage is read only while the field is null, so a token set during this run takes
        // precedence.
        if (mTokenCode == null) {
            mTokenCode = LoginInfoManager.getInstance().getStringOrEmpty(TAG);
        }
        // Only one bind request is in flight; an earlier one is cancelled before the new one
        // starts.
        cancelRequest();
        request = RequestManager.loginByMobile(mWarnKey, mTokenCode, mMobile, mMobileCode, imgCaptcha, captchaKey,
                sliderCodeReqBean, new RequestCallback<PassportCommonBean>() {
                    @Override
                    public void onSuccess(PassportCommonBean bean) {
                        Pair<Boolean, PassportCommonBean> result = checkCode(bean);
                        if (result.first) {
                            UserCenter.getUserInstance().setJumpToOtherSuccess(bean);
                        } else if (bean != null && !bean.isHandleAction()) {
                            callActionWith(ACTION_KEY_CLEAR_DATA, result);
                        }
                        callActionWith(ACTION_KEY_BIND_LOGIN, result);
                    }

                    @Override
                    public void onError(Exception e) {
                        LOGGER.d(TAG, "forceBind", e);
                        // A request error gives (false, null) and does not clear the page.
                        callActionWith(ACTION_KEY_BIND_LOGIN, new Pair<Boolean, PassportCommonBean>(false, null));
                    }
                }).start();
    }

    @Override
    protected Pair<Boolean, PassportCommonBean> checkCode(PassportCommonBean bean) {
        // A null answer maps to failure without the base checks. Otherwise only code 0 means
        // success.
        if (bean == null) {
            return mapResponse(false, null);
        }
        super.checkCode(bean);
        return mapResponse(bean.getCode() == 0, bean);
    }

    private void cancelRequest() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        // Leaving the page also cancels a pending bind request.
        cancelRequest();
    }
}
