/*
 * Routes login SDK requests to internal screens and sends their results back to the app's
 * registered callbacks. dispatch checks the request, resets the remembered input account name, and
 * lets ThirdManager intercept the request first. Otherwise buildIntent maps the request's operate
 * code to an IntentBehavior factory and starts that Activity. Screens read the request back with
 * getRequest. When they finish, notifyCallback and the other notify methods walk LoginClient's
 * weak callback array and skip cleared entries. dismissLoadingUi closes the loading UI either at
 * once or after DismissTimer's delay.
 */
package com.dortefen.loginsdk.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.dortefen.loginsdk.auth.bean.ResponseAuthBean;
import com.dortefen.loginsdk.config.CommonConfig;
import com.dortefen.loginsdk.database.dao.remember.RememberAccountMgr;
import com.dortefen.loginsdk.external.LoginCallback;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.gateway.GatewayManager;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.report.LoginStatReporter;
import com.dortefen.loginsdk.report.ReportBuilder;
import com.dortefen.loginsdk.thirdapi.ThirdManager;
import com.dortefen.loginsdk.views.base.RequestLoadingView;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.ref.WeakReference;

/**
 * description  : 路由类.
 */
public class Dispatcher2 {


    private static final String TAG = "Dispatcher";


    /**
     * DismissTimer uses this as its total countdown. Its tick interval is also 1000 ms, so
     * onFinish runs once, about one second after start.
     */
    public static final long DISMISS_DELAY_MS = 1000L;

    /**
     * Source retention means this marker is dropped at compile time; nothing in this class reads
     * it.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE,
            ElementType.METHOD})
    public @interface DispatchHint {
    }


    /**
     * Callback type for login results; the OPERATE_* values below are also notifyCallback types.
     * buildIntent switches on request operate codes with their own numbering (there 1 opens the
     * login screen), so these constants are not used in that switch.
     */
    public static final int CALLBACK_TYPE_LOGIN = 0;//会回调onLogin58Finished、onLoginFinished两个方法
    /**
     * 登出
     */
    public static final int OPERATE_LOGOUT = 1;
    /**
     * 校验PPU
     */
    public static final int OPERATE_CHECK_PPU = 2;
    /**
     * 绑定手机
     */
    public static final int OPERATE_BIND_PHONE = 3;
    /**
     * 解绑手机
     */
    public static final int OPERATE_UNBIND_PHONE = 4;
    /**
     * 获取用户信息
     */
    public static final int OPERATE_FETCH_USER_INFO = 5;
    /**
     * 重置密码
     */
    public static final int OPERATE_RESET_PASSWORD = 7;
    /**
     * 社会化帐户绑定
     */
    public static final int OPERATE_SOCIAL_BOUND = 8;

    /**
     * notifyCallback calls nothing on the callbacks for this type, but it still sends the report.
     */
    public static final int OPERATE_NO_CALLBACK_9 = 9;

    /**
     * qq认证
     */
    public static final int OPERATE_QQ_AUTH = 10;

    /**
     * No case in notifyCallback matches this value, so it reaches the default branch, which only
     * logs.
     */
    public static final int OPERATE_UNMATCHED_11 = 11;

    /**
     * 人脸识别上传
     */
    @Deprecated
    public static final int OPERATE_FACE_UPLOAD = 12;

    /**
     * Like type 9, this type triggers no callback method but is still reported.
     */
    public static final int OPERATE_NO_CALLBACK_13 = 13;
    /**
     * Unmatched in notifyCallback, like 11, 18, 24, 25 and 28.
     */
    public static final int OPERATE_UNMATCHED_14 = 14;

    /**
     * 解绑第三方账号
     */
    public static final int OPERATE_UNBIND_THIRD = 15;

    /**
     * 刷新微信授权信息
     */
    public static final int OPERATE_WX_AUTH = 16;

    /**
     * 网页关闭
     */
    public static final int OPERATE_WEB_PAGE_CLOSE = 17;

    public static final int OPERATE_UNMATCHED_18 = 18;

    /**
     * 指纹取消验证
     */
    public static final int OPERATE_FINGER_CANCEL_VERIFY = 19;

    /**
     * 指纹登录
     */
    public static final int OPERATE_FINGER_VERIFY = 20;

    /**
     * 注销账户
     */
    public static final int OPERATE_OFF_ACCOUNT  = 21;

    /**
     * 网页设置/修改密码
     */
    public static final int OPERATE_WEB_SET_PASSWORD = 22;

    /**
     * 第三方账号绑定
     */
    public static final int OPERATE_THIRD_LOGIN_BIND = 23;

    public static final int OPERATE_UNMATCHED_24 = 24;
    public static final int OPERATE_UNMATCHED_25 = 25;

    /**
     * 获取登录票据
     */
    public static final int OPERATE_AJK_SWAP_TICKET = 26;
    /**
     * 读取登录态
     */
    public static final int OPERATE_AUTH = 27;

    public static final int OPERATE_UNMATCHED_28 = 28;

    /**
     * 业务功能
     */
    public static final int OPERATE_BIZ_FUNCTION = 29;

    /**
     * 账号申诉
     */
    public static final int OPERATE_ACCOUNT_APPEAL = 30;

    /**
     * 新用户注册
     */
    public static final int OPERATE_NEW_USER_REGISTER = 31;

    /**
     * 分发登录SDK内部的Activity，并允许在调用主体为Activity和Application时，进行不同的设置
     *
     * @param context 当context为Activity类型时，认为登录SDK的任务将在同一个Task中
     * @param request 指定待发起Activity的请求内容
     * @return 是否成功发起请求
     */
    public static boolean dispatch(Context context, Request request) {
        // A null request returns false before anything else happens, so the remembered account
        // name is left as it was.
        if (request == null) {
            LOGGER.d(TAG, "dispatcher -- invoke: request == null");
            return false;
        }
        if(context == null) {
            LOGGER.d(TAG, "Dispatcher#invoke,context is null");
            return false;
        }
        // Every operate code except 22 (the common web page in buildIntent) resets the account
        // name remembered from input. The 22 page keeps it.
        if(request.getOperate() != 22){
            RememberAccountMgr.setCurrInputAccountName("");
        }
        // When ThirdManager intercepts, it handles the request with a null second argument. The
        // request counts as launched without any Intent being built.
        if (ThirdManager.isIntercept(request)) {
            ThirdManager.getInstance().handleThirdRequest(request, null);
            return true;
        }
        // buildIntent returns null for any code it does not support; that null becomes a false
        // return below.
        Intent intent = buildIntent(context, request);
        LOGGER.d(TAG, "dispatcher -- invoke: requset = " + request.toString());
        if (null == intent) {
            LOGGER.d(TAG, "dispatcher -- invoke: intent == null ");
            return false;
        }
        // startActivity can throw, for example when no matching Activity is declared. That is
        // logged and turned into false.
        try {
            context.startActivity(intent);
            // The app config is refreshed only after the login screen (operate 1 in buildIntent)
            // has actually started.
            if (request.getOperate() == 1) {
                CommonConfig.fetchAppConfig();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LOGGER.d(TAG, "调起内部activity发生异常：", e);
            return false;
        }
    }

    /**
     * 根据Request请求生成目标Intent
     *
     * @param request 实际请求内容
     * @return 如果合法的请求数据(不是null, 或不被支持的Operate), 返回解析后的Intent对象
     */
    private static Intent buildIntent(Context context, Request request) {
        // Stays null for any case that does not assign it, which makes the method return null.
        Intent intent = null;
        // Maps the request's operate code to the screen factory. Some codes are listed only so
        // that they produce no intent.
        switch (request.getOperate()) {
            case 1:
                intent = IntentBehavior.createLoginIntent(context, request);
                break;
            case 2:
                intent = IntentBehavior.createRegisterIntent(context, request);
                break;
            case 3:
                intent = IntentBehavior.createBindIntent(context, request);
                break;
            case 5:
                intent = IntentBehavior.createUnbindIntent(context, request);
                break;
            case 12:
                intent = IntentBehavior.createSocialBindIntent(context, request);
                break;
            case 31:
                intent = IntentBehavior.createRetrievePasswordIntent(context, request);
                break;
            case 21:
                intent = IntentBehavior.createPhoneDynamicLoginIntent(context, request);
                break;
            case 22:
                intent = IntentBehavior.createCommonWebIntent(context, request);
                break;
            case 23:
                intent = IntentBehavior.createAccountListIntent(context, request);
                break;
            case 34:
            case 38:
                intent = IntentBehavior.createAuthLoginIntent(context, request);
                break;
            // Unknown codes log here and then fall through into the explicitly unsupported codes
            // below. Both groups leave the intent null and are logged again after the switch.
            default:
                LOGGER.d(TAG, "Request no supported yet:@" + request.toString());
            case 6:
            case 9:
            case 10:
            case 11:
            case 14:
            case 17:
            case 18:
            case 19:
            case 24:
            case 25:
                break;
            case 20:
                intent =
                        IntentBehavior.createBiometricLoginIntent(context, request);
                break;
            case 35:
                intent = IntentBehavior.createAccountIntent(context, request);
                break;
            case 37:
                intent = IntentBehavior.createServiceWebIntent(context, request);
                break;
            // Code 33 uses gateway login when GatewayManager allows it. Otherwise a new operate-21
            // Request carries the original params as extras, and the phone dynamic login screen
            // opens instead, just as a direct code 21 would.
            case 33:
                if (GatewayManager.canGatewayLogin()) {
                    intent = IntentBehavior.createGatewayLoginIntent(context, request);
                } else {
                    intent = IntentBehavior.createPhoneDynamicLoginIntent(context,
                            new Request.Builder().setOperate(21).setExtra(request.getParams()).create());
                }
                break;
            case 40:
                intent = IntentBehavior.createH5BizFunctionIntent(context, request);
                break;
            case 41:
                intent = IntentBehavior.createSupportWebIntent(context, request);
                break;
            // 登录困难
            case 42:
                intent = IntentBehavior.createLoginHelpWebIntent(context,request);
                break;
            case 44:
                intent = IntentBehavior.createOperateWebIntent(context,request);
                break;
        }
        if (null == intent) {
            LOGGER.d(TAG, "Request no supported yet:@" + request.toString());
            return null;
        }
        //非Activity的情况下需要加此标记
        if (!(context instanceof Activity)) {
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        }
        // Extra flags given by the caller are ORed in after the task flags, so they cannot be
        // wiped. A value of 0 means none.
        int flags = request.getParams().getInt("com.dortefen:loginsdk:flags", 0);
        if (flags != 0) {
            LOGGER.d(TAG, "flags: " + flags);
            intent.addFlags(flags);
        }
        return intent;
    }

    /**
     * Reads the "request" parcelable from a screen's Intent. A failed read, including a null
     * intent, is caught. If no request is found, a default operate-1 request takes its place, so
     * the caller always gets a non-null Request.
     */
    public static Request getRequest(Intent intent) {
        Request request = null;
        try {
            request = intent.getParcelableExtra("request");
        } catch (Exception e) {
            LOGGER.d(TAG, "get Request from intent failed,", e);
        }
        if (request == null) {
            LOGGER.d(TAG, "Illegal request found, create default request for safety");
            request = new Request.Builder().setOperate(1).create();
        }
        return request;
    }


    @Deprecated
    public static void notifyCallbackSimple(int type, boolean success, String msg) {
        notifyCallback(type, success, msg, null);
    }

    /**
     * Delivers a finished operation to every live registered callback, choosing the method by
     * type, then sends one report. Login results are first sent to LoginStatReporter and
     * InternalDispatcher even when no callbacks are registered.
     */
    public static void notifyCallback(int type, boolean success, String msg, LoginSDKBean bean) {
        LOGGER.d(TAG, "notifyCallback:type=" + type + ",success=" + success + ",msg=" + msg);
        if (type == CALLBACK_TYPE_LOGIN) {
            // The stat reporter gets the bean's request, or null when there is no bean.
            LoginStatReporter.onLoginResult(success, bean != null ? bean.getRequest() : null);
            // InternalDispatcher receives the login result without the bean.
            InternalDispatcher.notifyCallback(CALLBACK_TYPE_LOGIN, success, msg, null);
        }

        // LoginClient holds the callbacks as weak references, so a callback the app no longer
        // references may already be cleared.
        WeakReference<LoginCallback>[] registeredCallback = LoginClient.getRegisteredCallback();
        // With no callbacks registered, the method only logs: no callback runs and no report is
        // sent.
        if (null == registeredCallback || registeredCallback.length == 0) {
            LOGGER.d(TAG, "no registered call can be found, "
                    + "please make use you've registered SimpleLoginCallback before "
                    + "LoginClient.launch");
        } else {
            // LoginSettings.extras are merged into the bean's request params in place before any
            // callback sees them. Keys present in both take the extras' value.
            if (null != bean && null != bean.getRequest() && null != bean.getRequest()
                    .getParams()) {
                Bundle params = bean.getRequest().getParams();
                Bundle bundle = LoginSettings.extras;
                if (bundle != null) {
                    params.putAll(bundle);
                }
            }
            // Collects the class name of each live callback, each followed by a full-width comma,
            // for the report's "from" field.
            StringBuilder from = new StringBuilder();
            for (WeakReference<LoginCallback> callback : registeredCallback) {
                // Null slots and references whose callback has been collected are skipped without
                // error.
                if (null != callback && null != callback.get()) {
                    LoginCallback callback1 = callback.get();
                    from.append(callback1.getClass().getName()).append("，");
                    LOGGER.d(TAG, "notifyCallback:callback is " + callback1.toString());
                    switch (type) {
                        // A login result calls both methods on each callback, in this order.
                        case CALLBACK_TYPE_LOGIN:
                            callback1.onLogin58Finished(success, msg, bean);
                            callback1.onLoginFinished(success, msg, bean);
                            break;
                        case OPERATE_LOGOUT:
                            callback1.onLogoutFinished(success, msg);
                            break;
                        case OPERATE_CHECK_PPU:
                            callback1.onCheckPPUFinished(success, msg, bean);
                            break;
                        case OPERATE_BIND_PHONE:
                            callback1.onBindPhoneFinished(success, msg);
                            break;
                        case OPERATE_UNBIND_PHONE:
                            callback1.onUnBindPhoneFinished(success, msg);
                            break;
                        case OPERATE_FETCH_USER_INFO:
                            callback1.onFetchUserInfoFinished(success, msg, bean);
                            break;
                        case OPERATE_RESET_PASSWORD:
                            callback1.onResetPasswordFinished(success, msg);

                            break;
                        // Both overloads run, the second one also receiving the bean; unbinding a
                        // third-party account below works the same way.
                        case OPERATE_SOCIAL_BOUND:
                            callback1.onSocialAccountBound(success, msg);
                            callback1.onSocialAccountBound(success, msg, bean);
                            break;
                        // Types 9 and 13 deliberately call nothing.
                        case OPERATE_NO_CALLBACK_13:
                        case OPERATE_NO_CALLBACK_9:
                            break;
                        case OPERATE_QQ_AUTH:
                            callback1.onQQAuthCallback(success, msg);
                            break;
                        case OPERATE_FACE_UPLOAD:
                            callback1.onFaceUploaded(success, msg);
                            break;
                        case OPERATE_UNBIND_THIRD:
                            callback1.onUnbindThird(success, msg);
                            callback1.onUnbindThird(success, msg, bean);
                            break;
                        case OPERATE_WX_AUTH:
                            callback1.onWXAuthUploaded(success, msg);
                            break;
                        case OPERATE_FINGER_CANCEL_VERIFY:
                            callback1.onFingerCancelVerify(success, msg);
                            break;
                        case OPERATE_FINGER_VERIFY:
                            callback1.onFingerVerify(success, msg);
                            break;
                        case OPERATE_OFF_ACCOUNT:
                            callback1.onOffAccountFinished(success,msg);
                            break;
                        case OPERATE_WEB_SET_PASSWORD:
                            callback1.onWebSetPasswordFinished(success,msg);
                            break;
                        case OPERATE_THIRD_LOGIN_BIND:
                            callback1.onThirdLoginBindFinished(success,msg);
                            break;
                        case OPERATE_AUTH:
                            callback1.onAuthFinished(success,msg,bean);
                            break;
                        case OPERATE_AJK_SWAP_TICKET:
                            callback1.onAjkSwapTicketFinished(success,msg,bean);
                            break;
                        case OPERATE_WEB_PAGE_CLOSE:
                            callback1.onWebPageCloseFinished(success,msg,bean);
                            break;
                        case OPERATE_BIZ_FUNCTION:
                            callback1.onBizFunctionFinished(success,msg,bean);
                            break;
                        case OPERATE_ACCOUNT_APPEAL:
                            callback1.onAccountAppealFinished(success,msg,bean);
                            break;
                        case OPERATE_NEW_USER_REGISTER:
                            callback1.onNewUserRegister(success,msg,bean);
                            break;
                        // Types with no case, such as 11 or 14, only log this line for each
                        // callback.
                        default:
                            LOGGER.d(TAG, "notifyCallback：无法匹配");
                    }
                }
            }
            // Sent once per call, after the loop, whenever the callback array was non-empty, even
            // if every reference had been cleared. A null bean leaves code and uid as empty
            // strings.
            ReportBuilder.create(10239L)
                    .withParam("from", from.toString())
                    .withParam("method", type + "")
                    .withParam("msg", msg)
                    .withParam("code", bean == null ? "" : bean.getCode() + "")
                    .withParam("uid", bean == null ? "" : bean.getUserId())
                    .report();
        }
    }

    /**
     * Only the first loading view is used; further varargs entries are ignored, and with none a
     * null view is passed to LoginFinishJumper. The request must be non-null because its params
     * are read.
     */
    public static CountDownTimer dismissLoadingUi(Activity activity, LoginSDKBean bean,
                                                  Request request, RequestLoadingView... loadingView) {
        RequestLoadingView ui;
        if (loadingView.length > 0) {
            ui = loadingView[0];
        } else {
            ui = null;
        }
        LoginFinishJumper jumper =
                new LoginFinishJumper(activity, ui, request, bean);

        // When the request asks to wait before finishing, a DismissTimer is started and returned
        // so the caller can cancel it. Otherwise the jumper dismisses synchronously and null is
        // returned.
        if (request.getParams().getBoolean(
                "com.dortefen:loginsdk:is_is_wait_seconds_before_finish_ui", false)) {
            LOGGER.d(TAG, "dismiss ui after one second");
            CountDownTimer timer = new DismissTimer(jumper);
            timer.start();
            return timer;
        } else {
            jumper.dismiss();
        }
        return null;
    }

    /**
     * Builds the success bean from the request alone (null first argument), notifies it as a
     * successful login, and returns the same bean to the caller.
     */
    public static LoginSDKBean onLoginSuccess(Context context, String msg, Request request) {
        LOGGER.d(TAG, "login success:" + request.toString());
        LoginSDKBean loginSDKBean = LoginSDKBeanParser.getLoginSDKBean(null, request);
        notifyCallback(CALLBACK_TYPE_LOGIN, true, msg, loginSDKBean);
        return loginSDKBean;
    }

    /**
     * Only the log line depends on request being non-null; the cancelled bean is built from msg
     * and request either way.
     */
    public static void notifyLoginCancelled(String msg, Request request) {
        if (null != request) {
            LOGGER.d(TAG, "login cancelled:" + request.toString());
        }
        notifyCallback(CALLBACK_TYPE_LOGIN, false, msg,
                LoginSDKBeanParser.getLoginSDKBeanAsLoginCancelled(msg, request));
    }

    /**
     * The request must be non-null, because it is dereferenced both for logging and for its
     * operate code. Callbacks receive that code, msg, and two null arguments. Unlike
     * notifyCallback, nothing is reported.
     */
    public static void notifyInstantError(String msg, Request request) {
        LOGGER.d(TAG, "notify instantError:" + msg + "|" + request.toString(),
                null);
        WeakReference<LoginCallback>[] registeredCallback = LoginClient.getRegisteredCallback();
        if (null == registeredCallback || registeredCallback.length == 0) {
            LOGGER.d(TAG, "no registered call can be found, "
                    + "please make use you've registered SimpleLoginCallback before "
                    + "LoginClient.launch");
        } else {
            for (WeakReference<LoginCallback> callback : registeredCallback) {
                if (null != callback && null != callback.get()) {
                    callback.get().onInstantErrorLog(request.getOperate(), msg, null, null);
                }
            }
        }
    }

    /**
     * Same delivery loop as notifyCallback, without any report; the token id and phone are passed
     * through unchanged.
     */
    public static void notifySmsCodeSent(boolean success, String msg, int tokenId, String phone) {
        LOGGER.d(TAG, "notifySMSCodeSent:" + success + "|" + msg + "|" + phone);
        WeakReference<LoginCallback>[] registeredCallback = LoginClient.getRegisteredCallback();
        if (null == registeredCallback || registeredCallback.length == 0) {
            LOGGER.d(TAG, "no registered call can be found, "
                    + "please make use you've registered SimpleLoginCallback before "
                    + "LoginClient.launch");
        } else {
            for (WeakReference<LoginCallback> callback : registeredCallback) {
                if (null != callback && null != callback.get()) {
                    callback.get().onSMSCodeSendFinished(success, msg, tokenId, phone);
                }
            }
        }
    }

    public static void notifySmsCodeSentWithBean(boolean success, String msg, VerifyMsgBean verifyMsgBean) {
        // Only the token code is logged; the builder stays empty when the bean is null. The bean
        // itself, possibly null, is passed to callbacks as is.
        StringBuilder phone=new StringBuilder();
        if(verifyMsgBean!=null){
            phone.append(verifyMsgBean.getTokenCode());
        }
        LOGGER.d(TAG, "notifySMSCodeSent:" + success + "|" + msg + "|" +phone );
        WeakReference<LoginCallback>[] registeredCallback = LoginClient.getRegisteredCallback();
        if (null == registeredCallback || registeredCallback.length == 0) {
            LOGGER.d(TAG, "no registered call can be found, "
                    + "please make use you've registered SimpleLoginCallback before "
                    + "LoginClient.launch");
        } else {
            for (WeakReference<LoginCallback> callback : registeredCallback) {
                if (null != callback && null != callback.get()) {
                    callback.get().onSMSCodeSendFinished(success, msg, verifyMsgBean);
                }
            }
        }
    }

    public static void notifyAuthTokenFinished(boolean success, String msg, ResponseAuthBean bean) {
        // The log shows only the response code, or nothing for a null bean. Callbacks still get
        // the whole bean.
        StringBuilder code=new StringBuilder();
        if(bean!=null){
            code.append(bean.getCode());
        }
        LOGGER.d(TAG, "notifyAuthTokenFinished:" + success + "|" + msg + "|" +code );
        WeakReference<LoginCallback>[] registeredCallback = LoginClient.getRegisteredCallback();
        if (null == registeredCallback || registeredCallback.length == 0) {
            LOGGER.d(TAG, "no registered call can be found, "
                    + "please make use you've registered SimpleLoginCallback before "
                    + "LoginClient.launch");
        } else {
            for (WeakReference<LoginCallback> callback : registeredCallback) {
                if (null != callback && null != callback.get()) {
                    callback.get().onAuthTokenFinished(success, msg, bean);
                }
            }
        }
    }


    /**
     * A one-shot countdown that ignores ticks and calls the jumper's dismiss when it finishes.
     * Cancelling it before then means dismiss never runs.
     */
    private static class DismissTimer extends CountDownTimer {
        LoginFinishJumper loadingUi;

        public DismissTimer(LoginFinishJumper loadingUi) {
            // Total time and tick interval are both one second, so only the finish callback
            // matters.
            super(DISMISS_DELAY_MS, 1000L);
            this.loadingUi = loadingUi;
        }

        @Override
        public void onFinish() {
            loadingUi.dismiss();
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

}
