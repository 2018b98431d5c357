/*
 * Logs in with a new password after a password reset, reusing the login flow of
 * TelVerifyLoginPresenter. bindData takes the mobile number and user id from the Bundle, and the
 * token code is kept empty. phoneSafeGuardLogin starts requestSafeLogin with the stored mobile and
 * new password. The request is built by safeVerifyLogin through RequestManager.loginWithSecretKey.
 * On success the result is recorded in UserCenter and two InternalDispatcher callbacks fire.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;

import com.dortefen.loginsdk.internal.InternalDispatcher;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.network.WuBaRequest;

/*
 * 实现类说明:高危密码重置时的登录
 */
public class PhoneSafeGuardLoginPresenter extends TelVerifyLoginPresenter {
    /**
     * Never changed in this class, so setResetPwdSuccess always receives true from here.
     */
    private boolean isAllowDestoryCallback = true;

    public PhoneSafeGuardLoginPresenter(Activity activity) {
        super(activity);
    }

    /**
     * 高危重置密码，登录完成后的监听
     *
     * @param uiAction 监听回调
     */
    public void addResetPwdSafeLoginAction(UIAction<Pair<Boolean, PassportCommonBean>> uiAction) {
        addSafeGuardLoginAction(uiAction);
    }

    @Override
    public void attach(Object view) {
        super.attach(view);
        // The token is cleared after the base attach, so any value set there is dropped.
        mTokenCode = "";
    }

    /**
     * 高危重置密码登录时，绑定传入的数据
     *
     * @param data 带回的用户id、手机号
     */
    @Override
    public void bindData(Bundle data) {
        super.bindData(data);
        if (null != data) {
            // These are read after super.bindData, so they replace any mobile or user id the base
            // set.
            mMobile = data.getString("mobile");
            // 获取高危返回的userid
            mUserId = data.getString("userid");
        }
    }

    @Override
    public void setTokenCode(String tokenCode) {
        // The argument is ignored; the token code stays empty.
        mTokenCode = "";
    }

    /**
     * 高危密码重置成功后登录
     *
     * @param password 高危密码重置成功后的新密码
     */
    public void phoneSafeGuardLogin(String password) {
        mPassword = password;
        // The third argument is always passed as empty from here.
        requestSafeLogin(mMobile, mPassword, "");
    }

    /**
     * 高危密码重置成功后,保存返回的数据，并且发出重置密码完成与重定向完成的通知
     */
    @Override
    protected void onRequestSuccess(Pair<Boolean, PassportCommonBean> result) {
        UserCenter.getUserInstance().setResetPwdSuccess(result.second, isAllowDestoryCallback);
        // Sent after the UserCenter update, with codes -4 then -13, both carrying the same bean.
        InternalDispatcher.notifyCallback(-4, true, "高危重置密码验证完成", result.second);
        InternalDispatcher.notifyCallback(-13, true, "重定向URL请求完成", result.second);
    }

    @Override
    protected WuBaRequest<PassportCommonBean> safeVerifyLogin(String mobile, String password, String tokenCode,
                                                              String tk, String source, RequestCallback<PassportCommonBean> callback) {
        // Adds the inherited image code, key and slider bean to the request; the request is
        // started here and the started request is returned to the caller.
        return RequestManager.loginWithSecretKey(source, mobile, password, tokenCode, tk, mImgVerifyCode, mImgVcodeKey, mSliderCodeReqBean, callback).start();
    }
}
