package com.dortefen.loginsdk.external;

import com.dortefen.loginsdk.auth.bean.ResponseAuthBean;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;

import java.util.Map;

/**
 * 接口调用结果返回
 */
public interface LoginCallback {

    /**
     * Every method here except onTicketInvalidated is abstract, so an implementer must supply all
     * of them, deprecated ones included.
     */
    void onOffAccountFinished(boolean isSuccess, String msg);

    /**
     * joylogin登录
     *
     * @param isSuccess 是否成功
     * @param msg       失败原因以及失败回调
     * @param bean      登录数据模型
     */
    void onLoginFinished(boolean isSuccess, String msg, LoginSDKBean bean);

    /**
     * 58登录
     *
     * @param isSuccess 是否成功
     * @param msg       失败原因以及失败回调
     * @param bean      登录数据模型
     */
    @Deprecated
    void onLogin58Finished(boolean isSuccess, String msg, LoginSDKBean bean);

    /**
     * 第三方登录绑定
     *
     * @param isSuccess true为成功， false为失败
     * @param msg       错误时候的返回抽，或者tokeninvalid标识
     */
    void onThirdLoginBindFinished(boolean isSuccess, String msg);

    /**
     * 解绑第三方接口
     */
    void onUnbindThird(boolean isSuccess, String msg, LoginSDKBean bean);

    /**
     * 重新绑定手机接口
     *
     * @param isSuccess true为成功， false为失败
     * @param msg       错误时候的返回抽，或者tokeninvalid标识
     */
    void onBindPhoneFinished(boolean isSuccess, String msg);

    /**
     * 登出接口
     *
     * @param isSuccess true为成功， false为失败
     * @param msg       错误时候的返回抽，或者tokeninvalid标识
     */
    void onLogoutFinished(boolean isSuccess, String msg);

    /**
     * Oauth 授权回调接口
     *
     * @param isSuccess   true为成功， false为失败
     * @param msg         错误时候的返回抽，或者tokeninvalid标识
     * @param authLogResp 授权详情
     */
    void onAuthTokenFinished(boolean isSuccess, String msg, ResponseAuthBean authLogResp);

    /**
     * 获取短信验证码返回接口
     *
     * @param isSuccess true为成功， false为失败
     * @param msg       错误时候的返回抽，或者tokeninvalid标识
     * @param bean      可能获取需要用的验证码时，
     */
    void onSMSCodeSendFinished(boolean isSuccess, String msg, VerifyMsgBean bean);

    /**
     * 获取短信验证码返回接口，这里用来区分属于哪个页面
     *
     * @param isSuccess true为成功， false为失败
     * @param msg       错误时候的返回抽，或者tokeninvalid标识
     * @param ACTION    ACTION
     * @param phone     手机号
     */
    @Deprecated
    void onSMSCodeSendFinished(boolean isSuccess, String msg, int ACTION, String phone);

    /**
     * QQ登录返回获取token接口
     *
     * @param isSuccess true为成功， false为失败
     * @param msg       错误时候的返回抽，或者tokeninvalid标识
     */
    void onQQAuthCallback(boolean isSuccess, String msg);

    /**
     * 重置密码接口
     *
     * @param isSuccess true为成功， false为失败
     * @param msg       错误时候的返回抽，或者tokeninvalid标识
     */
    void onResetPasswordFinished(boolean isSuccess, String msg);

    /**
     * 微信授权结果回调
     */
    void onWXAuthUploaded(boolean isSuccess, String msg);

    /**
     * Carries a LoginSDKBean, unlike onAuthTokenFinished, which reports a ResponseAuthBean.
     */
    void onAuthFinished(boolean isSuccess, String msg, LoginSDKBean bean);

    /**
     * Only the outcome and message are passed; no bean comes with it.
     */
    void onFaceUploaded(boolean isSuccess, String msg);

    /**
     * Several callbacks come in two forms. onUnbindThird and onSocialAccountBound exist with and
     * without a LoginSDKBean. onSMSCodeSendFinished takes either a VerifyMsgBean or an action code
     * and phone. Each form is a separate method to implement.
     */
    void onFetchUserInfoFinished(boolean isSuccess, String msg, LoginSDKBean bean);

    /**
     * 解绑手机
     */
    @Deprecated
    void onUnBindPhoneFinished(boolean isSuccess, String msg);

    /**
     * 安全中心
     */
    void onBizFunctionFinished(boolean isSuccess, String msg, LoginSDKBean bean);

    /**
     * Deprecated but still abstract: implementations must keep a body, even an empty one, or they
     * will not compile.
     */
    @Deprecated
    void onFingerVerify(boolean isSuccess, String msg);

    /**
     * Same as onFingerVerify: deprecated, still required.
     */
    @Deprecated
    void onFingerCancelVerify(boolean isSuccess, String msg);

    /**
     * 帐号申诉
     */
    void onAccountAppealFinished(boolean isSuccess, String msg, LoginSDKBean bean);

    /**
     * checkppu返回
     */
    void onCheckPPUFinished(boolean isSuccess, String msg, LoginSDKBean bean);

    /**
     * 58二次换票回调
     */
    void onAjkSwapTicketFinished(boolean isSuccess,String msg, LoginSDKBean bean);

    /**
     * 网页关闭回调
     */
    void onWebPageCloseFinished(boolean isSuccess,String msg, LoginSDKBean bean);

    /**
     * 移除绑定成功回调
     */
    void onUnbindThird(boolean isSuccess, String msg);

    /**
     * 设置密码成功回调
     */
    void onWebSetPasswordFinished(boolean isSuccess,String msg);


    /**
     * 注册新用户返回监听
     */
    void onNewUserRegister(boolean isSuccess, String msg, LoginSDKBean bean);

    /**
     * 社交帐号成功绑定
     */
    void onSocialAccountBound(boolean isSuccess, String msg);

    /**
     * 瞬时错误日志
     * @param errorCode 错误码
     * @param log 日志内容
     * @param exception 异常
     * @param params 其他参数
     */
    void onInstantErrorLog(int errorCode, String log, Throwable exception, Map<String, Object> params);

    /**
     * 社交帐号成功绑定
     */
    void onSocialAccountBound(boolean isSuccess, String msg, LoginSDKBean bean);


    /**
     * The login ticket (PPU) is no longer valid, e.g. the account logged in elsewhere: the app
     * must log the user out. Both values may be null when the SDK finds it out by itself.
     */
    default void onTicketInvalidated(boolean ishelp, String loginPage, LoginSDKBean parseData) {
    }
}
