/*
 * Reuses TelVerifyLoginPresenter for a high-risk code check. The verify call goes through
 * loginWithSecretKey with the inherited image code, image code key and slider bean. On success the
 * bean is saved as the reset-password result, the activity's result becomes RESULT_OK with its own
 * intent, and InternalDispatcher is notified with code -5.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.util.Pair;

import com.dortefen.loginsdk.internal.InternalDispatcher;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.network.WuBaRequest;

public class SafeGuardLoginPresenter extends TelVerifyLoginPresenter {

    public SafeGuardLoginPresenter(Activity activity) {
        super(activity);
    }

    @Override
    protected void onRequestSuccess(Pair<Boolean, PassportCommonBean> response) {
        UserCenter userCenter = UserCenter.getUserInstance();
        userCenter.setResetPwdSuccess(response.second);
        getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
        InternalDispatcher.notifyCallback(-5, true, "验证码高危验证完成", response.second);
    }

    @Override
    protected WuBaRequest<PassportCommonBean> safeVerifyLogin(String pwd, String key, String imgVerifyCode, String vSign, String requestKey,
                                                              RequestCallback<PassportCommonBean> callback) {
        // start() is called before returning, so the caller receives a request that is already
        // running.
        return RequestManager.loginWithSecretKey(requestKey, pwd, key, imgVerifyCode, vSign, mImgVerifyCode, mImgVcodeKey, mSliderCodeReqBean, callback)
                .start();
    }

}
