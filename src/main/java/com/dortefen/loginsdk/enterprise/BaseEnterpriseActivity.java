/*
 * Confirms enterprise-account logins and reports their outcome, as the shared base of the
 * enterprise screens. onCreate reads the enterprise_login_process flag from the launching intent
 * and registers a login listener, which onDestroy removes. startLogin, handleResponse and
 * handleLoginFailure all pass their results to handleResult. handleResult reports to UserCenter in
 * the enterprise flow, or fires a login callback through Dispatcher2 in the personal flow, and
 * then closes the page. Subclasses supply the loading UI through IPageAction and decide what the
 * retry, cancel and back buttons of the shared error dialog do.
 */
package com.dortefen.loginsdk.enterprise;

import android.content.Intent;
import android.os.Bundle;

import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.activity.LoginBaseActivity;
import com.dortefen.loginsdk.alert.AlertBusiness;
import com.dortefen.loginsdk.alert.IDialogCallback;
import com.dortefen.loginsdk.storage.LoginBasicInfoManager;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.external.ILoginCallback;
import com.dortefen.loginsdk.external.LoginCallback;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.external.SimpleLoginCallback;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginBasicInfoBean;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.utils.ErrorCode;

/**
 * 企业登录页面基本弹框、关闭操作
 * 负责统一返回结果上报
 */
public abstract class BaseEnterpriseActivity extends LoginBaseActivity implements IPageAction {
    private static final String LOG_TAG = "BaseEnterpriseActivity";
    /**
     * Set in onCreate from the intent extra, and false when the extra is absent. It picks the
     * branch in handleResult and decides whether startLogin runs checkUserInfo.
     */
    protected boolean enterpriseLoginProcess = false;

    private final AlertBusiness alertBusiness = new AlertBusiness();

    /**
     * Reports one login outcome and then closes the page. The enterprise branch reads the bean's
     * code directly. The personal branch first replaces a null bean with a local login-exception
     * error.
     */
    protected void handleResult(PassportCommonBean responseBean) {
        if (enterpriseLoginProcess) {
            // 企业账号登录状态
            if (responseBean.getCode() == 4118) {
                // 4118 按成功处理
                responseBean.setCode(0);
            }
            if (responseBean.getCode() == 0) {
                // UserCenter gets the bean object itself, so a 4118 response reaches it carrying
                // code 0.
                UserCenter.getUserInstance().setJumpToOtherSuccess(responseBean);
            } else {
                UserCenter.getUserInstance().setJumpToOtherFail(responseBean);
            }
        } else {
            // 个人账号登录
            Request request = Dispatcher2.getRequest(getIntent());
            // The intent's request is reused only when its operate code is 47. Otherwise a new
            // operate-47 request is built, so the parsed LoginSDKBean always has a request to
            // refer to.
            if (request == null || request.getOperate() != 47) {
                request = new Request.Builder().setOperate(47).create();
            }
            if (responseBean == null) {
                responseBean = new PassportCommonBean();
                responseBean.setCode(ErrorCode.EC_LOCAL_LOGIN_EXCEPTION);
                responseBean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_LOGIN_EXCEPTION));
            }
            // Success here means code 0 exactly. The 4118 rewrite happens only in the enterprise
            // branch, so a 4118 bean in this branch is reported as a failure.
            Dispatcher2.notifyCallback(Dispatcher2.CALLBACK_TYPE_LOGIN, responseBean.getCode() == 0,
                    responseBean.getMsg(), LoginSDKBeanParser.getLoginSDKBean(responseBean, request));
        }
        // finish is skipped when the page is already finishing, for example after onBackPressed
        // has already called super.
        if (isAlive()) {
            finish();
        }
    }

    /**
     * Switches to the loading state, then logs in with the account token. In the personal flow a
     * successful result goes through checkUserInfo first, while failures go straight to
     * handleResult.
     */
    protected void startLogin(String loginToken) {
        onLoading();
        EnterpriseAccountManager.getInstance().login(loginToken, new ILoginCallback<PassportCommonBean>() {
            @Override
            public void onResult(PassportCommonBean responseBean) {
                if (enterpriseLoginProcess) {
                    handleResult(responseBean);
                } else {
                    if (responseBean.getCode() == 0) {
                        checkUserInfo(responseBean);
                    } else {
                        handleResult(responseBean);
                    }
                }
            }
        });
    }

    protected abstract void onCancelAction();

    protected abstract void onRetryAction();

    protected abstract void onBackAction();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            enterpriseLoginProcess = intent.getBooleanExtra("enterprise_login_process", false);
        }
        // onDestroy unregisters this same field instance, so register and unregister must keep
        // referring to one object.
        LoginClient.register(loginCallback);
    }

    // 注册监听，登录结束后关闭当前页面
    private final LoginCallback loginCallback = new SimpleLoginCallback() {

        @Override
        public void onLoginFinished(boolean isSuccess, String msg, LoginSDKBean result) {
            super.onLoginFinished(isSuccess, msg, result);
            LOGGER.d(LOG_TAG, "onLoginFinished , isSuccess = " + isSuccess);
            // Any finished login reported to LoginClient closes this page unless it is already
            // finishing.
            if (!isFinishing()) {
                finish();
            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginClient.unregister(loginCallback);
    }

    /**
     * Basic user info is fetched only when LoginSettings.debugMode is on. The fetched bean then
     * replaces the login bean in handleResult, and it is saved only if its code is 0.
     */
    protected void checkUserInfo(final PassportCommonBean commonBean) {
        if (LoginSettings.debugMode) {
            RequestManager.requestBasicInfo(new RequestCallback<LoginBasicInfoBean>() {

                @Override
                public void onSuccess(LoginBasicInfoBean basicInfo) {
                    LOGGER.d(LOG_TAG, "user info response returned");
                    if (basicInfo != null && basicInfo.getCode() == 0) {
                        LoginBasicInfoManager.getInstance().saveBasicInfo(basicInfo);
                    }
                    handleResult(basicInfo);
                }

                @Override
                public void onError(Exception e) {
                    // A failed fetch still reports the original login bean, so the login result is
                    // not lost.
                    LOGGER.d(LOG_TAG, "check getBasicInfo failed", e);
                    // 用户信息获取失败时，仍按登录结果回调
                    handleResult(commonBean);
                }
            }).start();
        } else {
            LOGGER.d(LOG_TAG, "handleAgreeJoin 不需要拉取用户信息 :");
            handleResult(commonBean);
        }
    }

    /**
     * A null response is reported as the code-101 failure built by handleLoginFailure.
     */
    protected void handleResponse(PassportCommonBean data) {
        if (data != null) {
            handleResult(data);
        } else {
            handleLoginFailure();
        }
    }

    /**
     * Builds a failure bean with code 101 and its mapped message, then reports it like any other
     * result.
     */
    protected void handleLoginFailure() {
        PassportCommonBean bean = new PassportCommonBean();
        bean.setCode(101);
        bean.setMsg(ErrorCode.getErrorMsg(101));
        handleResult(bean);
    }

    protected boolean isAlive() {
        if (isFinishing()) {
            LOGGER.d(LOG_TAG, "activity is finishing");
            return false;
        }
        return true;
    }


    /**
     * The dialog is shown only while the page is not finishing. Each button calls the matching
     * abstract hook, so each subclass decides whether retry reloads data or logs in again.
     */
    protected void showErrorDialog(String msg) {
        if (alertBusiness != null && isAlive()) {
            alertBusiness.showDialog(this, "提示", msg, "再试一次", "取消", new IDialogCallback() {

                @Override
                public void onPositiveBtnClick() {
                    onRetryAction();
                }

                @Override
                public void onNegativeBtnClick() {
                    onCancelAction();
                }

                @Override
                public void onBackClick() {
                    onBackAction();
                }
            });
        }
    }
}
