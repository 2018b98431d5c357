/*
 * Builds the Intents that open the SDK's login, account, binding and web screens, each carrying a
 * Request under the extra key "request". Most builders pass the caller's Request through
 * unchanged. The web builders replace it with a new Request holding a URL from ApiUrls and, in
 * several cases, the caller's operate value. createLoginIntent picks one of four login screens
 * from the saved login type, biometric readiness and gateway availability.
 * createH5BizFunctionIntent checks bundle parameters and reports failures through Dispatcher2
 * instead of returning an Intent.
 */
package com.dortefen.loginsdk.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dortefen.loginsdk.activity.account.AuthLoginActivity;
import com.dortefen.loginsdk.activity.account.PhoneDynamicLoginActivity;
import com.dortefen.loginsdk.activity.account.PhoneRetrievePasswordActivity;
import com.dortefen.loginsdk.activity.account.SocialBindActivity;
import com.dortefen.loginsdk.activity.account.UserAccountFragmentActivity;
import com.dortefen.loginsdk.activity.account.UserAccountListActivity;
import com.dortefen.loginsdk.activity.account.UserCommonWebActivity;
import com.dortefen.loginsdk.activity.account.gatewaylogin.GatewayLoginActivity;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.biometric.BiometricPresenter;
import com.dortefen.loginsdk.biometric.login.BiometricLoginActivity;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.gateway.GatewayManager;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.network.ApiUrls;
import com.dortefen.loginsdk.utils.ErrorCode;

public class IntentBehavior {
    
    private static final String TAG = "IntentBehavior";
    
    /**
     * Opens UserAccountFragmentActivity without a "tag" extra; createRegisterIntent uses the same
     * activity and adds tag "register" to tell the two apart.
     */
    public static Intent createAccountIntent(Context context, Request request) {
        Intent intent = new Intent(context, UserAccountFragmentActivity.class);
        intent.putExtra("request", request);
        return intent;
    }
    
    public static Intent createRegisterIntent(Context context, Request request) {
        Intent intent = new Intent(context, UserAccountFragmentActivity.class);
        intent.putExtra("request", request);
        intent.putExtra("tag", "register");
        return intent;
    }
    
    /**
     * The incoming request is not used: a new one with operate 3, the bind URL and a fixed title
     * replaces it, so extras from the caller do not reach the web page. The "BIND" extra holds
     * "bind" here and "unbind" in createUnbindIntent.
     */
    public static Intent createBindIntent(Context context, Request request) {
        Intent intent = new Intent(context, UserCommonWebActivity.class);
        String url = ApiUrls.getBindMobileUiUrl();
        intent.putExtra("BIND", "bind");
        request = new Request.Builder().setOperate(3).setJumpLoginUrl(url).setJumpLoginTitle("绑定").create();
        intent.putExtra("request", request);
        return intent;
    }
    
    public static Intent createUnbindIntent(Context context, Request request) {
        Intent intent = new Intent(context, UserCommonWebActivity.class);
        intent.putExtra("BIND", "unbind");
        String url = ApiUrls.getEnvirCheckChangeBindUrl();
        
        // Same pattern as the bind case, with operate 5 and the change-bind URL.
        request = new Request.Builder().setOperate(5).setJumpLoginUrl(url).setJumpLoginTitle("换绑").create();
        intent.putExtra("request", request);
        return intent;
    }
    
    @Deprecated
    public static Intent createSocialBindIntent(Context context, Request request) {
        Intent intent = new Intent(context, SocialBindActivity.class);
        intent.putExtra("request", request);
        return intent;
    }
    
    public static Intent createRetrievePasswordIntent(Context context, Request request) {
        Intent intent = new Intent(context, PhoneRetrievePasswordActivity.class);
        intent.putExtra("request", request);
        return intent;
    }
    
    public static Intent createPhoneDynamicLoginIntent(Context context, Request request) {
        Intent intent = new Intent(context, PhoneDynamicLoginActivity.class);
        intent.putExtra("request", request);
        return intent;
    }
    
    public static Intent createCommonWebIntent(Context context, Request request) {
        Intent intent = new Intent(context, UserCommonWebActivity.class);
        intent.putExtra("request", request);
        return intent;
    }
    
    public static Intent createAccountListIntent(Context context, Request request) {
        Intent intent = new Intent(context, UserAccountListActivity.class);
        intent.putExtra("request", request);
        return intent;
    }
    
    public static Intent createAuthLoginIntent(Context context, Request request) {
        Intent intent = new Intent(context, AuthLoginActivity.class);
        intent.putExtra("request", request);
        return intent;
    }
    
    /**
     * Reads request.getOperate(), so request must be non-null; only the operate value survives
     * into the new request, and other fields such as params or title are dropped.
     */
    public static Intent createOperateWebIntent(Context context, Request request) {
        Intent intent = new Intent(context, UserCommonWebActivity.class);
        String url = ApiUrls.getSecUnsubscribeUrl();
        request = new Request.Builder().setOperate(request.getOperate()).setJumpLoginUrl(url)
                .create();
        intent.putExtra("request", request);
        return intent;
    }
    
    /**
     * Returns null on both failure paths, after notifying OPERATE_BIZ_FUNCTION with success false,
     * so callers must check the result before starting an activity.
     */
    public static Intent createH5BizFunctionIntent(Context context, Request request) {
        if (!LoginClient.isLogin()) {
            PassportCommonBean commonBean = new PassportCommonBean();
            commonBean.setCode(ErrorCode.EC_LOCAL_NO_LOGIN_STATE);
            String msg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_NO_LOGIN_STATE);
            commonBean.setMsg(msg);
            Dispatcher2
                    .notifyCallback(Dispatcher2.OPERATE_BIZ_FUNCTION,
                            false,
                            msg,
                            LoginSDKBeanParser
                                    .getLoginSDKBean(
                                            commonBean,
                                            request));
            return null;
        }
        Intent intent;
        // The params bundle is read directly, so the request must carry one.
        Bundle bundle = request.getParams();
        String fid = bundle.getString("com.dortefen:loginsdk:function_id");
        String entrance = bundle.getString("com.dortefen:loginsdk:entrance_id");
        boolean isLegal = true;
        String errmsg = "参数 fid 非法";
        String[] bizCodeSet = null;
        if (TextUtils.isEmpty(fid)) {
            isLegal = false;
            LOGGER.d(TAG, "getH5BizFunctionIntent: fid is null or empty");
        } else {
            // fid must split into exactly two parts. "a-b" gives ["a","b"] and passes. "a-b-c"
            // gives three parts and fails, and "a-" gives ["a"] because split drops trailing empty
            // strings, so it also fails. "-b" gives ["","b"] and passes with an empty first part.
            bizCodeSet = fid.split("-");
            if (bizCodeSet == null || bizCodeSet.length != 2) {
                isLegal = false;
                LOGGER.d(TAG, "getH5BizFunctionIntent: fid:" + fid);
            }
        }
        // Checked even when fid has already failed, so each missing or bad parameter gets its own
        // log line.
        if (TextUtils.isEmpty(entrance)) {
            isLegal = false;
            LOGGER.d(TAG, "getH5BizFunctionIntent: entranceId is null or empty");
        }

        if (isLegal) {
            // The format receives the first fid part, the full fid and the entrance id in that
            // order; for fid "a-b" and entrance "e" the arguments are "a", "a-b", "e".
            String url = String.format(ApiUrls.getBootpageUrl(),
                    bizCodeSet[0], fid, entrance);

            intent = new Intent(context, UserCommonWebActivity.class);
            request = new Request.Builder().setOperate(request.getOperate())
                    .setJumpLoginUrl(url).create();
            intent.putExtra("request", request);
            return intent;
        } else {
            // The failure bean carries EC_LOCAL_PARMAS_ERROR and is wrapped together with the
            // original request before being reported.
            PassportCommonBean commonBean = new PassportCommonBean();
            commonBean.setCode(ErrorCode.EC_LOCAL_PARMAS_ERROR);
            if (TextUtils.isEmpty(errmsg)) {
                errmsg = ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_PARMAS_ERROR);
            }
            commonBean.setMsg(errmsg);
            Dispatcher2
                    .notifyCallback(Dispatcher2.OPERATE_BIZ_FUNCTION,
                            false,
                            errmsg,
                            LoginSDKBeanParser
                                    .getLoginSDKBean(
                                            commonBean,
                                            request));
        }
        return null;
    }

    public static Intent createGatewayLoginIntent(Context context, Request request) {
        Intent intent = new Intent(context, GatewayLoginActivity.class);
        intent.putExtra("request", request);
        return intent;
    }

    /**
     * createServiceWebIntent, createLoginHelpWebIntent and createSupportWebIntent differ only in
     * the ApiUrls getter, and each keeps just the caller's operate.
     */
    public static Intent createServiceWebIntent(Context context, Request request) {
        Intent intent = new Intent(context, UserCommonWebActivity.class);
        String url = ApiUrls.getEnvirCheckModifyPwdUrl();
        request = new Request.Builder().setJumpLoginUrl(url).setOperate(request.getOperate()).create();
        intent.putExtra("request", request);
        return intent;
    }

    public static Intent createLoginHelpWebIntent(Context context, Request request) {
        Intent intent = new Intent(context, UserCommonWebActivity.class);
        String url = ApiUrls.getComplainUrl();
        request = new Request.Builder().setJumpLoginUrl(url).setOperate(request.getOperate()).create();
        intent.putExtra("request", request);
        return intent;
    }

    public static Intent createSupportWebIntent(Context context, Request request) {
        Intent intent = new Intent(context, UserCommonWebActivity.class);
        String url = ApiUrls.getUserCenterUrl();
        request = new Request.Builder().setJumpLoginUrl(url).setOperate(request.getOperate()).create();
        intent.putExtra("request", request);
        return intent;
    }

    public static Intent createBiometricLoginIntent(Context context, Request request) {
        Intent intent = new Intent(context, BiometricLoginActivity.class);
        intent.putExtra("request", request);
        return intent;
    }

    /**
     * Checks run in priority order and the first match wins: biometric, then saved type 35 or 20,
     * then gateway, then phone dynamic login as the fallback. One builder carries the original
     * params into whichever branch is taken, and only the operate value differs.
     */
    public static Intent createLoginIntent(Context context, Request request) {
        Intent intent;
        Bundle params = request.getParams();
        Request.Builder builder = new Request.Builder().setExtra(params);
        //指纹登录判断
        int loginType = LoginPrefs.getLoginType();
        if (isBiometricLogin(loginType)) {
            request = builder.setOperate(44).create();
            intent = IntentBehavior.createBiometricLoginIntent(context, request);
        } else if (loginType == 35 || loginType == 20) {
            request = builder.setOperate(35).create();
            intent = IntentBehavior.createAccountIntent(context, request);
        } else if (GatewayManager.canGatewayLogin()) {
            request = builder.setOperate(33).create();
            intent = IntentBehavior.createGatewayLoginIntent(context, request);
        } else {
            request = builder.setOperate(21).create();
            intent = IntentBehavior.createPhoneDynamicLoginIntent(context, request);
        }
        return intent;
    }

    /**
     * 判断是否为指纹登录
     */
    private static boolean isBiometricLogin(int loginType) {
        //判断手机指纹和指纹开启状态
        if (!BiometricPresenter.canDoBiometric().first) {
            // The first element of the pair from canDoBiometric gates everything else; when it is
            // false, no preference is read.
            LOGGER.d(TAG, "isBiometricLogin: result.first false");
            return false;
        }

        // Requires a nonzero biometric enablement count; with a zero count, biometric login is
        // never chosen, even when the saved login type is 44.
        if (LoginPrefs.getOpenBiometricCount() == 0) {
            LOGGER.d(TAG, "isBiometricLogin: biometriccount < 0");
            return false;
        }

        //指纹是默认登录
        if (loginType == 44) {
            return true;
        }

        //否则由首次开启指纹的标记决定
        boolean firstOpenBiometric = LoginPrefs.getBoolean("first_open_biometric", false);
        // Reached when biometrics are usable and enabled but the saved type is not 44; the
        // first_open_biometric flag, false by default, then decides.
        return firstOpenBiometric;
    }
}
