/*
 * Confirms a password for a login started from a caller-supplied token and warn key. ressurePwd
 * sends the token, password, any image code or slider result, and the warn key. A success code
 * with a non-empty redirect URL triggers a second secure GET to that URL. A success there is
 * stored in UserCenter. Each completed path ends by calling the UI action under
 * ACTION_KEY_RESSURE_PWD. bindData must run before ressurePwd so the token and key are set, and
 * captcha callbacks resend the last stored password.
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
import com.dortefen.loginsdk.utils.UrlUtils2;

public class RessurePasswordPresenter extends LoginRxBasePresenter {

    // 用户调用登录sdk的时候传入的token
    private String mToken;
    /**
     * Holds whichever request was started last, the confirm call or its redirect follow-up, so
     * cancelRequest can stop it.
     */
    private WuBaRequest request;
    //用户调用登录sdk的时候传入的风控密钥
    private String mWarnKey;

    /**
     * Both requests report to this single key; the registered action receives a Pair of success
     * flag and bean.
     */
    protected final int ACTION_KEY_RESSURE_PWD = 11;
    //图形验证码的key
    private String mVcodekey;
    //图形验证码
    private String mVcode;
    //请求确认密码需要
    private String mPassword;

    /**
     * Set when a slider check passes and reset to null when an image code is submitted, so those
     * two paths never send each other's slider data.
     */
    private SliderCodeReqBean mSliderCodeReqBean;

    public RessurePasswordPresenter(Activity activity) {
        super();
        // setActivity here also installs the captcha listener, after the base class setup in
        // super.setActivity.
        setActivity(activity);
    }

    public void addRessurePwdAction(UIAction<Pair<Boolean, PassportCommonBean>> ressurePwdAction) {
        addActionWith(ACTION_KEY_RESSURE_PWD, ressurePwdAction);
    }

    @Override
    public void bindData(Bundle bundle) {
        super.bindData(bundle);
        if (bundle != null) {
            // If the bundle is null, both fields keep their previous values, which start as null,
            // and are sent that way.
            mToken = bundle.getString("token");
            mWarnKey = bundle.getString("warnkey");
        }

    }

    @Override
    public void setActivity(Activity activity) {
        super.setActivity(activity);

        // Both retry callbacks resend mPassword, so they depend on ressurePwd having stored a
        // password first.
        mLoginImageVerifyHelper.setOnBtnClickListener(new LoginImageVerifyHelper.OnBtnClickListener() {
            @Override
            public void onImageCodeSubmit(String code, String vcodeKey, Object extraData) {
                mVcode = code;
                mVcodekey = vcodeKey;
                mSliderCodeReqBean = null;
                ressurePwd(mPassword);
            }

            @Override
            public void onSliderResult(int result, SliderCodeReqBean sliderCodeReqBean) {
                // Only result 1 triggers a retry; any other slider result is dropped without
                // notifying the UI.
                if (result == 1) {
                    mSliderCodeReqBean = sliderCodeReqBean;
                    ressurePwd(mPassword);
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

    /**
     * 请求确认密码接口
     */
    public void ressurePwd(String password) {
        // Stored so a later captcha callback can repeat the request with the same password.
        mPassword = password;
        // Cancelling before starting keeps at most one confirm request in flight.
        cancelRequest();
        request = RequestManager.loginWithToken(mToken, mPassword, mVcode, mVcodekey, mWarnKey,mSliderCodeReqBean, new RequestCallback<PassportCommonBean>() {
            @Override
            public void onSuccess(PassportCommonBean passportCommonBean) {
                Pair<Boolean, PassportCommonBean> response = checkCode(passportCommonBean);
                // first is true only for code 0 (see checkCode), and the redirect URL is read from
                // the bean.
                if (response.first && response.second != null) {
                    final String directUrl = response.second.getDirectUrl();
                    if (!TextUtils.isEmpty(directUrl))
                        handleSafeLoginAfterApi(directUrl);
                    else {
                        LOGGER.w("请求确认密码接口定向URL接口失败!原因是定向URL为空");
                        // A code-0 reply with no redirect URL is sent to the UI as a failure that
                        // still carries the bean.
                        callActionWith(ACTION_KEY_RESSURE_PWD, mapResponse(false, response.second));
                    }
                } else {
                    callActionWith(ACTION_KEY_RESSURE_PWD, response);
                }
            }

            @Override
            public void onError(Exception e) {
                LOGGER.w("请求确认密码接口失败!", e);
                callActionWith(ACTION_KEY_RESSURE_PWD, new Pair<Boolean, PassportCommonBean>(false, null));
            }
        }).start();
    }

    /**
     * 登录后调用服务端的定向URL
     */
    private void handleSafeLoginAfterApi(String url) {

        // Overwrites request without cancelling, so the confirm request's reference is replaced by
        // this follow-up.
        request = RequestManager.sendSecureGetB(UrlUtils2.buildUrl(url), new RequestCallback<PassportCommonBean>() {

            @Override
            public void onSuccess(PassportCommonBean passportCommonBean) {
                Pair<Boolean, PassportCommonBean> response = checkCode(passportCommonBean);
                if (response != null && response.first && response.second != null) {
                    LOGGER.log("请求确认密码定向接口完成，结果:" + response.first + "|" + response.second.getCode() + "|" + response.second.getMsg());
                    onRequestSuccess(response);
                }
                // The UI action gets the response on both success and failure; UserCenter is
                // updated only on success.
                callActionWith(ACTION_KEY_RESSURE_PWD, response);
            }

            @Override
            public void onError(Exception e) {
                LOGGER.w("请求确认密码定向接口失败!", e);
                callActionWith(ACTION_KEY_RESSURE_PWD, new Pair<Boolean, PassportCommonBean>(false, null));
            }
        }).start();
    }

    /**
     * 检查code
     */
    @Override
    protected Pair<Boolean, PassportCommonBean> checkCode(PassportCommonBean bean) {
        // Success means a non-null bean with code 0; a null bean maps to (false, null). The base
        // checkCode runs for its side effects only, and its return value is ignored.
        boolean isSuccess = false;
        if (bean != null) {
            super.checkCode(bean);
            int code = bean.getCode();
            if ((code == 0)) {
                isSuccess = true;
            }
        } else {
            isSuccess = false;
            LOGGER.w("请求确认密码接口失败！原因：PassportCommonBean = null");
        }
        return mapResponse(isSuccess, bean);
    }

    private void onRequestSuccess(Pair<Boolean, PassportCommonBean> response) {
        UserCenter.getUserInstance().setJumpToOtherSuccess(response.second);
    }


    private void cancelRequest() {
        if (request != null) {
            request.cancel();
            // Clearing the reference makes repeated calls, such as one from onExit after a
            // finished request, do nothing.
            request = null;
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        // Stops any pending request before clearing the exception cache in UserCenter.
        cancelRequest();
        //清空异常缓存
        UserCenter.getUserInstance().setJumpToOtherException(null);
    }
}
