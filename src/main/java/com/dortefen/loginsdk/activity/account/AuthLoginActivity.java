/*
 * Runs a login or bind request through an external authorizing app and reports the outcome to the
 * SDK dispatcher. onCreate reads the Request from the launching intent, and on a fresh start
 * checkAuthRequest checks the network, the auth_app_source param and whether that source is
 * supported, ending early through notifyCallback or finishWithBean. mSimpleLoginEventCallback is
 * registered with InternalDispatcher in onCreate and removed in onDestroy. When the auth result
 * arrives there, the callback passes the auth code to ThirdManager as a login (operate 34) or a
 * bind (operate 38). authStatus and authSupported are shared between that callback and onResume,
 * and together decide when coming back to the foreground simply closes the page.
 */
package com.dortefen.loginsdk.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.LoginBaseActivity;
import com.dortefen.loginsdk.auth.AuthManager;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.internal.EmptyPassportCallback;
import com.dortefen.loginsdk.internal.InternalDispatcher;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.AuthInfoBean;
import com.dortefen.loginsdk.model.AuthSchemeBean;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.thirdapi.ThirdManager;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.utils.NetworkUtil;

/**
 * Logs in or binds an account through an authorizing app.
 */
public class AuthLoginActivity extends LoginBaseActivity implements View.OnClickListener {

    /**
     * Fully qualified class name, used as the tag for every LOGGER call here.
     */
    private final String TAG = AuthLoginActivity.class.getName();

    /**
     * Set in onCreate and dereferenced without a null check by the callback, checkAuthRequest,
     * onResume, onBackPressed and finishWithBean, so all of them depend on onCreate having run
     * first.
     */
    private Request mRequest;

    /**
     * -1 before the first onResume, 0 after it, and 1 once the auth callback has fired; onResume
     * closes the page only while this is 0.
     */
    private int authStatus = -1;

    /**
     * Becomes true only when checkAuthRequest passes every check. It stays false after a
     * recreation, because checkAuthRequest is skipped then.
     */
    private boolean authSupported = false;

    /**
     * Every branch ends the activity. Only a successful AuthInfoBean with code 0, operate 34 or
     * 38, a params bundle and a known scheme is handed to ThirdManager; every other case reports
     * failure through finishWithBean.
     */
    private EmptyPassportCallback mSimpleLoginEventCallback = new EmptyPassportCallback() {
        @Override
        public void onEventTypeMinus17(boolean isSuccess, String msg, PassportCommonBean passportCommonBean) {
            super.onEventTypeMinus17(isSuccess, msg, passportCommonBean);
            // Set before any branch so that a later onResume no longer sees 0 and does not close
            // the page a second time.
            authStatus = 1;
            if (isSuccess) {
                if (passportCommonBean instanceof AuthInfoBean) {
                    if (mRequest.getOperate() == 34 || mRequest.getOperate() == 38) {
                        Bundle bundle = mRequest.getParams();
                        if (bundle != null) {
                            //获取authApp标识
                            String authAppSource = bundle.getString("com.dortefen:loginsdk:auth_app_source");
                            // Looks up the scheme by the same source key that checkAuthRequest
                            // validated; null means no scheme is registered for it.
                            AuthSchemeBean authSchemeBean = AuthManager.getInstance().getAuthScheme(authAppSource);
                            if (authSchemeBean == null) {
                                finishWithBean(passportCommonBean);
                                LOGGER.d(TAG, "onReceiveAuthTokenFinished:authSchemeBean is null");
                            } else {
                                AuthInfoBean authInfoBean = (AuthInfoBean) passportCommonBean;
                                // Only code 0 forwards the auth code and the scheme's app id; any
                                // other code is reported as a failure with the bean unchanged.
                                if (authInfoBean.getCode() == 0) {
                                    if (mRequest.getOperate() == 34) {
                                        ThirdManager.getInstance().loginOrBindByAccountAccess("login", mRequest, authInfoBean.getAuthCode(), authSchemeBean.getAuthAppId(), null);
                                    } else if (mRequest.getOperate() == 38) {
                                        ThirdManager.getInstance().loginOrBindByAccountAccess("bind", mRequest, authInfoBean.getAuthCode(), authSchemeBean.getAuthAppId(), null);
                                    }
                                    // Plain finish, so no failure callback is sent from here; the
                                    // login or bind outcome is left to the ThirdManager call.
                                    finish();
                                } else {
                                    finishWithBean(passportCommonBean);
                                    LOGGER.d(TAG, "onReceiveAuthTokenFinished:bundle is null");
                                }
                            }
                        } else {
                            finishWithBean(passportCommonBean);
                            LOGGER.d(TAG, "onReceiveAuthTokenFinished:bundle is null");
                        }
                    } else {
                        finishWithBean(passportCommonBean);
                        LOGGER.d(TAG, "onReceiveAuthTokenFinished:getOperate is not AUTH_LOGIN");
                    }
                } else {
                    LOGGER.d(TAG, "onReceiveAuthTokenFinished:bean instanceof AuthInfoBean false");
                    finishWithBean(passportCommonBean);
                }
            } else {
                LOGGER.d(TAG, "onReceiveAuthTokenFinished:isSuccess is  false");
                finishWithBean(passportCommonBean);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the other steps because checkAuthRequest, the callback and onResume all use
        // it.
        mRequest = Dispatcher2.getRequest(getIntent());
        // Skipped on recreation, so the checks and their failure callbacks run at most once for
        // each launch.
        if (savedInstanceState == null) {
            checkAuthRequest();
        }
        // Registered even when checkAuthRequest has already finished the activity; onDestroy
        // removes it again.
        InternalDispatcher.addLoginEventListener(mSimpleLoginEventCallback);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Cancels with RESULT_CANCELED and the launching intent; unlike onBackPressed, it sends no
        // notifyLoginCancelled.
        if (viewId == R.id.title_left_btn) {
            setResult(RESULT_CANCELED, getIntent());
            finish();
        }
    }

    /**
     * The checks run in order: network, operate, params bundle, non-empty source, isSupportAuth,
     * then isSupportAuthForPackage. The first one that fails reports its error code and finishes.
     * For example, a non-empty source that isSupportAuth rejects yields
     * EC_LOCAL_SYSTEM_NOT_SUPPORT. An operate other than 34 or 38 passes through with no action
     * and leaves authSupported false.
     */
    private void checkAuthRequest() {
        // A missing network reports EC_FORBIDDEN_LOGIN through Dispatcher2 directly rather than
        // through finishWithBean, with the same effect: a failed login callback and then finish.
        if (!NetworkUtil.isNetworkAvailable()) {
            PassportCommonBean passportCommonBean = new PassportCommonBean();
            passportCommonBean.setCode(ErrorCode.EC_FORBIDDEN_LOGIN);
            passportCommonBean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_FORBIDDEN_LOGIN));
            Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN, false, passportCommonBean.getMsg(), LoginSDKBeanParser.getLoginSDKBean(passportCommonBean, mRequest));
            finish();
        } else {
            if (mRequest.getOperate() == 34 || mRequest.getOperate() == 38) {
                Bundle bundle = mRequest.getParams();
                if (bundle != null) {
                    //获取authApp标识
                    String authAppSource = bundle.getString("com.dortefen:loginsdk:auth_app_source");
                    if (!TextUtils.isEmpty(authAppSource)) {
                        if (AuthManager.getInstance().isSupportAuth(authAppSource)) {
                            // An exception from the package check is reported like an unsupported
                            // package, as EC_LOCAL_AUTH_FAILED.
                            try {
                                if (!AuthManager.getInstance().isSupportAuthForPackage(authAppSource)) {
                                    PassportCommonBean passportCommonBean = new PassportCommonBean();
                                    passportCommonBean.setCode(ErrorCode.EC_LOCAL_AUTH_FAILED);
                                    passportCommonBean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_AUTH_FAILED));
                                    Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN, false, passportCommonBean.getMsg(), LoginSDKBeanParser.getLoginSDKBean(passportCommonBean, mRequest));
                                    finish();
                                } else {
                                    // The only passing outcome; the page stays open and waits for
                                    // the auth callback.
                                    authSupported = true;
                                }
                            } catch (Exception e) {
                                LOGGER.d(TAG, "auth exception :" + e.getMessage());
                                PassportCommonBean passportCommonBean = new PassportCommonBean();
                                passportCommonBean.setCode(ErrorCode.EC_LOCAL_AUTH_FAILED);
                                passportCommonBean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_AUTH_FAILED));
                                finishWithBean(passportCommonBean);
                            }
                        } else {
                            LOGGER.d(TAG, "authAppSource is not support auth");
                            PassportCommonBean passportCommonBean = new PassportCommonBean();
                            passportCommonBean.setCode(ErrorCode.EC_LOCAL_SYSTEM_NOT_SUPPORT);
                            passportCommonBean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_SYSTEM_NOT_SUPPORT));
                            finishWithBean(passportCommonBean);
                        }
                    } else {
                        LOGGER.d(TAG, "authAppSource is null");
                        PassportCommonBean passportCommonBean = new PassportCommonBean();
                        passportCommonBean.setCode(ErrorCode.EC_CLIENT_PARAMS);
                        passportCommonBean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_CLIENT_PARAMS));
                        finishWithBean(passportCommonBean);
                    }
                } else {
                    LOGGER.d(TAG, "Bundle is null");
                    PassportCommonBean passportCommonBean = new PassportCommonBean();
                    passportCommonBean.setCode(ErrorCode.EC_CLIENT_PARAMS);
                    passportCommonBean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_CLIENT_PARAMS));
                    finishWithBean(passportCommonBean);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Trace for a fresh launch: the first onResume sees -1, does not close the page and sets
        // 0. A later onResume with no callback yet sees 0 and closes the page. Once the callback
        // has set 1, this check no longer closes anything.
        if ((mRequest.getOperate() == 34 ||
                mRequest.getOperate() == 38)
                && authSupported && authStatus == 0) {
            //如果是从外部授权页面返回，则直接关闭
            finish();
        }
        if (authStatus == -1) {
            //弹出授权页面后，初始为0
            authStatus = 0;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling and reports the cancellation together with the
        // request.
        Dispatcher2.notifyLoginCancelled("取消操作", mRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the callback so the dispatcher stops calling into this destroyed activity.
        InternalDispatcher.removeLoginEventListener(mSimpleLoginEventCallback);
    }


    /**
     * Always reports failure (false). A null bean is replaced with EC_LOCAL_AUTH_FAILED, and an
     * empty message is replaced with a fixed default text before notifying and finishing.
     */
    private void finishWithBean(PassportCommonBean passportCommonBean) {
        if (passportCommonBean == null) {
            LOGGER.d(TAG, "sendToTargetFailed:passportCommonBean is  null");
            passportCommonBean = new PassportCommonBean();
            passportCommonBean.setCode(ErrorCode.EC_LOCAL_AUTH_FAILED);
            passportCommonBean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_AUTH_FAILED));
        }
        String msg = passportCommonBean.getMsg();
        msg = TextUtils.isEmpty(msg) ? "登录失败" : msg;
        Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN, false, msg, LoginSDKBeanParser.getLoginSDKBean(passportCommonBean, mRequest));
        finish();
    }

}
