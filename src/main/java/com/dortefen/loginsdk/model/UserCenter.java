/*
 * Runs the SDK's login, registration, password-reset, basic-info and third-party bind requests
 * through one singleton. The singleton holds the current request type, the request status and the
 * pending request. Most public request methods first refuse a call while a request of a matching
 * type is in flight. They then cancel whatever else is running and start a RequestManager request
 * whose callback sets the type to Default and routes the answer. A success answer is saved as
 * login state; it may then open a guide page, go to the registered login or bind listeners at
 * once, or, in debug mode, wait for a basic-info fetch. Both listener sets are guarded by one
 * lock, and every dispatch loops over a copy.
 */
package com.dortefen.loginsdk.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dortefen.loginsdk.activity.account.JumpFunctionActivity;
import com.dortefen.loginsdk.storage.LoginBasicInfoManager;
import com.dortefen.loginsdk.storage.LoginInfoManager;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.database.UserDataCenter;
import com.dortefen.loginsdk.database.dao.remember.RememberAccountMgr;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.multitickets.MultiTicketsManager;
import com.dortefen.loginsdk.network.GlobalResponseHandler;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.report.ReportBuilder;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.utils.OfflineLogoutHelper;
import com.dortefen.loginsdk.utils.StringUtils2;
import com.dortefen.wblog.WLog;

import java.util.HashSet;
import java.util.Set;

/**
 * 用户信息管理类，处理各种各样的用户信息，如登陆请求等....
 */
public class UserCenter {
    public final static String TAG = "UserCenter";
    /**
     * Guards both listener sets. Registration, removal and every dispatch take this same lock, so
     * a dispatch sees a stable set, and a register call from another thread waits until the
     * dispatch ends and so misses that outcome.
     */
    private static final Object sLock = new Object();

    /**
     * 内部静态类，存放 UserCenter 的单例
     *
     */
    private static class InstanceHolder {
        /**
         * Built on first access to the holder class, which JVM class initialisation does once. The
         * constructor's field initialiser reads LoginSettings.appContext at that moment.
         */
        private static UserCenter INSTANCE = new UserCenter();
    }

    /**
     * Listeners for login outcomes. As a HashSet it keeps one entry for listeners that are equal,
     * so a listener registered twice is still called once per outcome.
     */
    private final Set<DoRequestListener> mLoginListenerList = new HashSet<DoRequestListener>();
    /**
     * Listeners for third-party bind outcomes and for bind-mode results of the user-info fetch.
     */
    private final Set<DoRequestListener> mBindListenerList = new HashSet<DoRequestListener>();

    // 当前请求类型
    private volatile LoginType mLoginType = LoginType.Ready;
    // 当前请求状态
    private volatile RequestStatus mRequestStatus = RequestStatus.Ready;

    /**
     * Platform tag of the last third-party flow: "sina", "qq", "weixin" or "accountAccess".
     * cancelCurrentLoginTask resets it to the empty string. It is null until that first runs, and
     * jumpToBindRegisterFragment passes it on as thirdlogintype.
     */
    private String mThirdPlat;
    /**
     * The one pending request. Each new request overwrites it, and cancelRequest cancels whatever
     * it holds, since nothing here sets it back to null.
     */
    private WuBaRequest request;
    /**
     * Read once from LoginSettings.appContext when the singleton is built and never reassigned in
     * this class. The app context must therefore exist before the first getUserInstance call, and
     * both jump methods use this value to start the activity.
     */
    private Context mContext = LoginSettings.appContext;

    /**
     * Login answer held while a guide page is open, for setJumpFillUserInfoSuccess and
     * setLoginGuideBiometric. The success callbacks and the debug-mode path clear it.
     */
    private PassportCommonBean currentLoginBean;

    private UserCenter() {
    }

    /**
     * 启动引导页，保存状态，成功则直接回调，失败则请求接口获取用户数据
     *
     * @param bean
     * @param loginOrBind
     */
    private void launchGuidePageAndCallback(PassportCommonBean bean, String loginOrBind) {
        // The login state is saved before any branch, so it is already stored even when a guide
        // page delays the listener callback.
        LoginInfoManager.getInstance().saveLoginState(bean);
        //显示引导页
        if (GlobalResponseHandler.launchGuidePage(bean)) {
            // Guide page shown: the listeners are not told yet. The bean waits here until a jump
            // method such as setJumpFillUserInfoSuccess reports the page's result.
            currentLoginBean = bean;
            //将数据清空，避免动态页面事件二次回调
            bean.setPreCallbackBean(null);
        } else if (LoginSettings.debugMode) {
            // Debug mode delays the callback until basic user info arrives. The pending request is
            // cancelled before getUserInfo replaces it, and debugMode (true in this branch) makes
            // a failed fetch log the user out.
            cancelRequest();
            currentLoginBean = null;
            getUserInfo(bean, LoginSettings.debugMode, loginOrBind);
        } else {
            // Any loginOrBind other than "login" in any letter case is handled as bind.
            if ("login".equalsIgnoreCase(loginOrBind)) {
                //登录状态下，如果没有等待后续页面，则直接回调登录成功
                callbackLoginSuccess(bean);
            } else {
                //绑定状态下，如果没有等待后续页面，则直接回调绑定成功
                callbackBindSuccess(bean);
            }
        }
    }

    /**
     * 登录成功后的回调
     *
     * @param bean
     */
    private void callbackLoginSuccess(PassportCommonBean bean) {
        // Cleared before dispatch, so a later setJumpFillUserInfoSuccess without a new guide page
        // builds a fresh bean instead of reusing this one.
        currentLoginBean = null;
        // Listeners run on the calling thread while sLock is held. Java monitors are reentrant, so
        // a listener may register or cancel itself inside the callback, and looping over the copy
        // keeps the iteration valid when it does.
        synchronized (sLock) {
            // An empty set is only logged; the outcome is then dropped, since nothing here keeps
            // it for listeners that register later.
            if (mLoginListenerList.size() == 0) {
                LOGGER.d(TAG, "callbackLoginSuccess: mListenerList == null || mListenerList.size() == 0");
            }
            Set<DoRequestListener> mListenerListCopy = new HashSet<DoRequestListener>(mLoginListenerList);
            for (DoRequestListener doRequestListener : mListenerListCopy) {
                doRequestListener.doRequestSuccess(bean);
            }
        }
    }

    /**
     * 绑定成功后的回调
     *
     * @param bean
     */
    private void callbackBindSuccess(PassportCommonBean bean) {
        // Same dispatch as callbackLoginSuccess, over the bind set; the held guide-page bean is
        // cleared here too.
        currentLoginBean = null;
        synchronized (sLock) {
            if (mBindListenerList.size() == 0) {
                LOGGER.d(TAG, "callbackBindSuccess: mListenerList == null || mListenerList.size() == 0");
            }
            Set<DoRequestListener> mListenerListCopy = new HashSet<DoRequestListener>(mBindListenerList);
            for (DoRequestListener doRequestListener : mListenerListCopy) {
                doRequestListener.doRequestSuccess(bean);
            }
        }
    }

    /**
     * 登录失败后的回调
     *
     * @param bean
     */
    private void doLoginFail(PassportCommonBean bean) {
        // Unlike the success callbacks, this leaves currentLoginBean as it is.
        synchronized (sLock) {
            if (mLoginListenerList.size() == 0) {
                LOGGER.d(TAG, "doLoginFail: mListenerList == null || mListenerList.size() == 0");
            }
            Set<DoRequestListener> mListenerListCopy = new HashSet<DoRequestListener>(mLoginListenerList);
            for (DoRequestListener doRequestListener : mListenerListCopy) {
                doRequestListener.doRequestWrong(bean);
            }
        }
    }

    /**
     * 绑定失败后的回调
     *
     * @param bean
     */
    private void doBindFail(PassportCommonBean bean) {
        // Sends a non-success answer to the bind listeners; bind-mode failures of the user-info
        // fetch also arrive here.
        synchronized (sLock) {
            if (mBindListenerList.size() == 0) {
                LOGGER.d(TAG, "doBindFail: mListenerList == null || mListenerList.size() == 0");
            }
            Set<DoRequestListener> mListenerListCopy = new HashSet<DoRequestListener>(mBindListenerList);
            for (DoRequestListener doRequestListener : mListenerListCopy) {
                doRequestListener.doRequestWrong(bean);
            }
        }
    }

    /**
     * 登录异常后回调
     *
     * @param e
     */
    private void doLoginException(Exception e) {
        // Listeners are told first and the exception is logged afterwards. A null exception is
        // still passed to the listeners but is not logged.
        synchronized (sLock) {
            if (mLoginListenerList.size() == 0) {
                LOGGER.d(TAG, "doLoginException: mListenerList == null || mListenerList.size() == 0");
            }
            Set<DoRequestListener> mListenerListCopy = new HashSet<DoRequestListener>(mLoginListenerList);
            for (DoRequestListener doRequestListener : mListenerListCopy) {
                doRequestListener.doRequestWithException(e);
            }
            if (e != null) {
                LOGGER.log("登录SDK异常日志描述", e);
            }
        }
    }

    /**
     * 绑定异常后回调
     *
     * @param e
     */
    private void doBindException(Exception e) {
        // Bind counterpart of doLoginException, reached from ThirdBindListener.onError.
        synchronized (sLock) {
            if (mBindListenerList.size() == 0) {
                LOGGER.d(TAG, "doBindException: mListenerList == null || mListenerList.size() == 0");
            }
            Set<DoRequestListener> mListenerListCopy = new HashSet<DoRequestListener>(mBindListenerList);
            for (DoRequestListener doRequestListener : mListenerListCopy) {
                doRequestListener.doRequestWithException(e);
            }
            if (e != null) {
                LOGGER.log("登录SDK异常日志描述", e);
            }
        }
    }

    /**
     * 得到UserCenter单例（配合内部类）
     * 返回 innerHolder的 INSTANCE
     *
     * @return INSTANCE
     */
    public static UserCenter getUserInstance() {
        // A missing context is only logged, and the instance is still returned. Because mContext
        // is read once at construction, this log repeats on every call if the context was unset
        // then.
        if (InstanceHolder.INSTANCE.mContext == null) {
            LOGGER.d(TAG, "没有初始化");
        }
        return InstanceHolder.INSTANCE;
    }

    /**
     * 注册登录请求的监听
     *
     * @param doRequestListener
     */
    public void registLoginRequestListener(DoRequestListener doRequestListener) {
        // Registration and dispatch share sLock, so a listener added from another thread during a
        // dispatch waits and is not called for that outcome.
        synchronized (sLock) {
            LOGGER.d(TAG, "registDoRequestListener :");
            if (doRequestListener != null) {
                LOGGER.d(TAG, doRequestListener.toString());
            }
            mLoginListenerList.add(doRequestListener);
        }
    }

    /**
     * 注册绑定请求的监听
     *
     * @param doRequestListener
     */
    public void registBindRequestListener(DoRequestListener doRequestListener) {
        // Kept apart from the login set, so a listener registered here hears only bind outcomes.
        synchronized (sLock) {
            LOGGER.d(TAG, "registDoRequestListener :");
            if (doRequestListener != null) {
                LOGGER.d(TAG, doRequestListener.toString());
            }
            mBindListenerList.add(doRequestListener);
        }
    }

    /**
     * 取消登陆监听
     *
     * @param requestListener 登陆监听
     */
    public void cancelDoRequestListener(DoRequestListener requestListener, String type) {
        // Removal goes by equals and hashCode, as HashSet does; removing a listener that was never
        // registered changes nothing.
        synchronized (sLock) {
            try {
                LOGGER.d(TAG, "cancelDoRequestListener :");
                if (requestListener != null) {
                    LOGGER.d(TAG, requestListener.toString());
                }
                // Only "login" in any letter case picks the login set. Any other type, null
                // included, removes from the bind set.
                if ("login".equalsIgnoreCase(type)) {
                    mLoginListenerList.remove(requestListener);
                } else {
                    mBindListenerList.remove(requestListener);
                }
            } catch (Exception e) {
                LOGGER.d(TAG, "cancelDoRequestListener:", e);
            }
        }
    }

    /**
     * 设置跳转登录，获取用户信息成功
     */
    public void setJumpToOtherSuccess(PassportCommonBean bean) {
        // Guide-page flow finished: the state returns to Ready before doLoginSuccess. That call
        // clears stored basic info, saves the bean again and may open another guide page or notify
        // the listeners.
        LOGGER.d(TAG, "setJumpToOtherSuccess");
        setRequestStatus(RequestStatus.Ready);
        setLoginType(LoginType.Ready);
        doLoginSuccess(bean);
    }

    /**
     * 设置跳转填写用户信息成功
     */
    public void setJumpFillUserInfoSuccess() {
        LOGGER.d(TAG, "setJumpToOtherSuccess");
        setRequestStatus(RequestStatus.Ready);
        setLoginType(LoginType.Ready);
        // The bean held by launchGuidePageAndCallback comes first. Without one, a minimal bean
        // with code 0 and the stored user id is built, so listeners still get a success.
        PassportCommonBean bean = currentLoginBean;
        if (bean == null) {
            bean = new PassportCommonBean();
            bean.setCode(0);
            bean.setUserId(LoginPrefs.getUserId());
        }
        doLoginSuccess(bean);
    }

    public void setLoginGuideBiometric(boolean isLoginGuideBiometric) {
        // Only a true flag is recorded, and only while a guide-page bean is held; false, or no
        // held bean, changes nothing. The extra object is created on demand, so the flag travels
        // with the bean, and getUserInfo copies it onto the fetched basic-info bean.
        if (currentLoginBean != null && isLoginGuideBiometric) {
            if (currentLoginBean.mLoginStatusExtra == null) {
                currentLoginBean.mLoginStatusExtra = new LoginStatusExtra();
            }
            currentLoginBean.mLoginStatusExtra.isLoginGuideBiometric = isLoginGuideBiometric;
        }
    }

    /**
     * 设置跳转登录，获取用户信息异常
     */
    public void setJumpToOtherException(Exception e) {
        // Listeners hear the exception before type and status are reset, the reverse of the order
        // in setJumpToOtherSuccess and setJumpToOtherFail.
        LOGGER.d(TAG, "setJumpToOtherException");
        doLoginException(e);
        setLoginType(LoginType.Ready);
        setRequestStatus(RequestStatus.Ready);
    }

    /**
     * 设置跳转登录，获取用户信息失败
     */
    public void setJumpToOtherFail(PassportCommonBean bean) {
        // State is reset first, then the failure goes to the login listeners only.
        LOGGER.d(TAG, "setJumpToOtherFail");
        setLoginType(LoginType.Ready);
        setRequestStatus(RequestStatus.Ready);
        doLoginFail(bean);
    }

    /**
     * 设置重置密码登录，获取用户信息成功
     */
    public void setResetPwdSuccess(PassportCommonBean bean) {
        // Defaults to notifying the listeners.
        setResetPwdSuccess(bean, true);
    }

    /**
     * 设置重置密码登录，获取用户信息成功
     *
     * @param needToNative 是否需要通知登录，注册等页面
     */
    public void setResetPwdSuccess(PassportCommonBean bean, boolean needToNative) {
        // With needToNative false, only type and status return to Ready; nothing is saved and no
        // listener is called.
        LOGGER.d(TAG, "setResetPwdSuccess");
        setRequestStatus(RequestStatus.Ready);
        setLoginType(LoginType.Ready);
        if (needToNative) {
            doLoginSuccess(bean);
        }
    }

    /**
     * 生物识别登录
     *
     * @param validationString 校验串
     * @param fingerType       识别类型
     */
    public void biometricLogin(String validationString, int fingerType) {
        // Repeated calls are dropped only while a biometric request is in flight. Its callback
        // sets the type to Default, which lifts this block even though a success leaves the status
        // at onRequest.
        if (mLoginType == LoginType.BiometricLogin
                && mRequestStatus == RequestStatus.onRequest) {
            LOGGER.d(TAG, "biometricLogin: 正在请求return出去等待监听");
            return;
        }
        // cancelCurrentLoginTask clears the third-party tag, cancels the pending request and sets
        // the type to Ready, so the type set next is the only one in force.
        cancelCurrentLoginTask();
        setLoginType(LoginType.BiometricLogin);
        setRequestStatus(RequestStatus.startRequest);
        cancelRequest();
        // Kept in the shared field so a later request method, cancelCurrentLoginTask or
        // cancelRequest can stop it.
        request = RequestManager.biometricLoginUrl(validationString, fingerType, new RequestCallback<PassportCommonBean>() {

            // Holds the same singleton, so the callback acts on this very instance.
            private UserCenter userCenter = getUserInstance();

            @Override
            public void onSuccess(PassportCommonBean bean) {
                // The type becomes Default before the answer is read, so once any answer has
                // arrived the guard above no longer blocks a new biometric request.
                userCenter.setLoginType(LoginType.Default);
                if (bean.isSucc()) {
                    try {
                        // The success description is recorded before doLoginSuccess; if saving
                        // throws, the catch reports the exception to the login listeners and
                        // overwrites the status.
                        userCenter.setRequestStatus(RequestStatus.onRequest, "生物指纹登录成功");
                        userCenter.doLoginSuccess(bean);
                    } catch (Exception e) {
                        userCenter.doLoginException(e);
                        userCenter.setRequestStatus(RequestStatus.loginFailWithRequestException, "在保存用户信息时，发生异常");
                    }
                } else {
                    userCenter.setLoginType(LoginType.Default);
                    userCenter.doLoginFail(bean);
                    userCenter.setRequestStatus(RequestStatus.loginFailWithRequestWrong, "生物指纹登录返回错误验证码");
                }
            }

            @Override
            public void onError(Exception e) {
                userCenter.doLoginException(e);
                userCenter.setRequestStatus(RequestStatus.loginFailWithRequestException, "生物指纹登录，请求回调发生异常");
                userCenter.setLoginType(LoginType.Default);
            }

        }).start();

        // Written after start() returns; together with the BiometricLogin type, this status arms
        // the guard at the top of the method.
        setRequestStatus(RequestStatus.onRequest);
    }

    /**
     * 使用58帐号登录
     *
     * @param username
     * @param password
     * @param codeString
     * @param codeSign
     */
    public void loginByWuba(String username, String password, String codeString, String
            codeSign, SliderCodeReqBean sliderCodeReqBean) {
        // Same guard pattern as biometricLogin, keyed on WubaLogin.
        if (mLoginType == LoginType.WubaLogin
                && mRequestStatus == RequestStatus.onRequest) {
            LOGGER.d(TAG, "loginByWuba: 正在请求return出去等待监听");
            return;
        }
        cancelCurrentLoginTask();
        setLoginType(LoginType.WubaLogin);
        setRequestStatus(RequestStatus.startRequest);
        LOGGER.d(TAG, "loginByWuba: start");
        // No separate cancelRequest here: cancelCurrentLoginTask above has already cancelled the
        // previous request.
        request = RequestManager.loginWithPassword(username, password, false, codeString, codeSign, sliderCodeReqBean, new RequestCallback<PassportCommonBean>() {
            private UserCenter userCenter = getUserInstance();

            @Override
            public void onSuccess(PassportCommonBean commonResponse) {
                userCenter.setLoginType(LoginType.Default);
                // On success, an exception thrown while saving reaches the login listeners as an
                // exception, and the status stays at the onRequest just set.
                if (commonResponse.isSucc()) {
                    try {
                        userCenter.setRequestStatus(RequestStatus.onRequest, "58账号登录请求成功");
                        userCenter.doLoginSuccess(commonResponse);
                    } catch (Exception e) {
                        userCenter.doLoginException(e);
                    }
                } else {
                    // The non-success answer is handed to the listeners whole, so they read the
                    // server's code and message from it.
                    userCenter.doLoginFail(commonResponse);
                    userCenter.setRequestStatus(RequestStatus.loginFailWithRequestWrong, "58账号登录请求发送成功并返回错误码");
                }
            }

            @Override
            public void onError(Exception e) {
                userCenter.doLoginException(e);
                userCenter.setRequestStatus(RequestStatus.loginFailWithRequestException, "58账号发起登录请求发生异常");
                userCenter.setLoginType(LoginType.Default);
            }
        }).start();

        setRequestStatus(RequestStatus.onRequest);
    }

    /**
     * Phone-gateway login. It follows the same guard, cancel and start sequence, with its callback
     * in GatewayLoginListener.
     */
    public void gatewayLogin(String mobile, String token, String sign, String signText, String imei, int id, SliderCodeReqBean sliderCodeReqBean) {
        if (mLoginType == LoginType.GatewayLogin && mRequestStatus == RequestStatus.onRequest) {
            LOGGER.d(TAG, "gatewayLogin: 正在请求return出去等待监听");
            return;
        }
        cancelCurrentLoginTask();
        setLoginType(LoginType.GatewayLogin);
        setRequestStatus(RequestStatus.startRequest);
        cancelRequest();//取消请求
        request = RequestManager.gatewayLogin(mobile, token, sign, signText, imei, id, sliderCodeReqBean, new GatewayLoginListener()).start();
        setRequestStatus(RequestStatus.onRequest);
    }

    /**
     * On a failed answer the listeners run before the type becomes Default, so a retry made from
     * inside doRequestWrong still finds the type GatewayLogin.
     */
    private static class GatewayLoginListener extends RequestCallback<PassportCommonBean> {
        private UserCenter userCenter = getUserInstance();

        @Override
        public void onSuccess(PassportCommonBean commonResponse) {
            if (commonResponse.isSucc()) {
                userCenter.setLoginType(LoginType.Default);
                userCenter.setRequestStatus(RequestStatus.onRequest, "手机免密登录登录成功");
                userCenter.doLoginSuccess(commonResponse);
            } else {
                userCenter.doLoginFail(commonResponse);
                userCenter.setRequestStatus(RequestStatus.loginFailWithRequestWrong, "手机验证码登录返回错误验证码");
                userCenter.setLoginType(LoginType.Default);
            }
        }

        @Override
        public void onError(Exception e) {
            userCenter.doLoginException(e);
            userCenter.setRequestStatus(RequestStatus.loginFailWithRequestException, "免密码登录，请求回调发生异常");
            userCenter.setLoginType(LoginType.Default);
        }
    }

    /**
     * Shared callback for QQ, Sina and WeChat login and for account access. A success sets the
     * status to Ready rather than onRequest, and every result goes to the login listeners.
     */
    private static class ThirdLoginRequestListener extends RequestCallback<PassportCommonBean> {
        private UserCenter userCenter = getUserInstance();

        @Override
        public void onSuccess(PassportCommonBean commonResponse) {
            if (commonResponse.isSucc()) {
                try {
                    userCenter.setLoginType(LoginType.Default);
                    userCenter.setRequestStatus(RequestStatus.Ready, "第三方登录请求成功");
                    userCenter.doLoginSuccess(commonResponse);
                } catch (Exception e) {
                    userCenter.doLoginException(e);
                    userCenter.setRequestStatus(RequestStatus.loginFailWithRequestException, "在保存用户信息时，发生异常");
                }
            } else {
                userCenter.setLoginType(LoginType.Default);
                userCenter.doLoginFail(commonResponse);
                userCenter.setRequestStatus(RequestStatus.loginFailWithRequestWrong, "第三方登录返回错误验证码");
            }
        }

        @Override
        public void onError(Exception e) {
            userCenter.doLoginException(e);
            userCenter.setRequestStatus(RequestStatus.loginFailWithRequestException, "第三方登录，请求回调发生异常");
            userCenter.setLoginType(LoginType.Default);
        }
    }

    /**
     * 获取基本用户信息
     */
    public boolean getBasicInfo() {
        // Returns false when a basic-info fetch is already in flight, and true once a new one has
        // started.
        if (mLoginType == LoginType.GetBasicInfo
                && mRequestStatus == RequestStatus.onRequest) {
            LOGGER.d(TAG, "getBasicInfo: 正在请求return出去等待监听");
            return false;
        }
        cancelCurrentLoginTask();
        setLoginType(LoginType.GetBasicInfo);
        setRequestStatus(RequestStatus.startRequest);
        // A null login bean means the fetch only saves basic info and dispatches
        // OPERATE_FETCH_USER_INFO, with no listener call. With false, a failed answer does not
        // call userLogout; only a code that ErrorCode says is not a usable ticket leads to the
        // offline logout helper.
        getUserInfo(null, false, "login");
        setRequestStatus(RequestStatus.onRequest);
        return true;
    }

    /**
     * 取消当前的登录状态
     */
    public void cancelCurrentLoginTask() {
        //取消第三方登录
        mThirdPlat = "";
        // A pending GetBasicInfo fetch is cancelled like any other request; this branch only adds
        // a log line.
        if (mLoginType == LoginType.GetBasicInfo) {
            LOGGER.d(TAG, "cancelCurrentLoginTask : 当前 mLoginType 是 GetBasicInfo,不取消removeGetbasicInfoListener");
        }
        cancelRequest();
        mLoginType.ordinal();
        LOGGER.d(TAG, "cancelCurrentLoginTask : loginType :" + mLoginType);
        // The type returns to Ready while the status is left alone; each caller sets the status
        // next.
        setLoginType(LoginType.Ready);
    }

    /**
     * 取消网络请求
     */
    public void cancelRequest() {
        // Cancels the last stored request whether or not it has finished; the field keeps its
        // reference afterwards.
        if (request != null) {
            LOGGER.d(TAG, "cancelLoginRequest: request is not null");
            request.cancel();
        } else {
            LOGGER.d(TAG, "cancelLoginRequest: request is  null");
        }
    }

    /**
     * 处理第三方登录或绑定,整合第三方的登录和绑定请求为一个
     *
     * @param loginOrBind login/bind
     * @param access_Token
     * @param expires_In
     * @param userId
     * @param userJson
     */
    public void sinaLoginOrBind(String loginOrBind, String access_Token, String expires_In, String userId, String userJson) {
        // Goes ahead unless a Sina bind, or any QQ or Sina login, is in flight. A pending Sina
        // login therefore also blocks a Sina bind and the reverse, and a pending QQ login blocks
        // both.
        if (((mLoginType != LoginType.SinaBind && mLoginType != LoginType.QQSINALogin) || mRequestStatus != RequestStatus.onRequest)) {
            cancelCurrentLoginTask();
            // Assigned directly, with the same effect as setRequestStatus.
            mRequestStatus = RequestStatus.startRequest;
            mThirdPlat = "sina";
            // A loginOrBind other than "login" or "bind" starts no request, yet the status below
            // still becomes onRequest, with the type left at Ready.
            if ("login".equalsIgnoreCase(loginOrBind)) {
                LOGGER.d(TAG, "sinaLogin");
                setLoginType(LoginType.QQSINALogin);
                request = RequestManager.requestSinaAuth(loginOrBind, access_Token, expires_In, userId,userJson,new ThirdLoginRequestListener()).start();
            } else if ("bind".equalsIgnoreCase(loginOrBind)) {
                LOGGER.d(TAG, "sinaBind");
                setLoginType(LoginType.SinaBind);
                request = RequestManager.requestSinaAuth(loginOrBind, access_Token, expires_In, userId,userJson, new ThirdBindListener()).start();
            }
            mRequestStatus = RequestStatus.onRequest;
        } else {
            LOGGER.d(TAG, "sinaLoginOrBind: 正在请求return出去等待监听");
        }
    }

    /**
     * 处理第三方QQ登录或绑定,整合第三方的登录和绑定请求为一个
     *
     * @param loginOrBind login/bind
     * @param accessToken access_Token
     * @param expiresIn   expires_In
     */
    public void qqLoginOrBind(String loginOrBind, String accessToken, String expiresIn) {
        // Only a pending QQ or Sina login blocks this call; a pending QQ bind is cancelled and
        // replaced.
        if (mLoginType == LoginType.QQSINALogin && mRequestStatus == RequestStatus.onRequest) {
            LOGGER.d(TAG, "qqLoginOrBind: 正在请求return出去等待监听");
            return;
        }
        cancelCurrentLoginTask();
        setRequestStatus(RequestStatus.startRequest);
        mThirdPlat = "qq";
        // loginOrBind is dereferenced here, so it must not be null, unlike the Sina and WeChat
        // variants, which compare from the literal.
        if (loginOrBind.equalsIgnoreCase("login")) {
            LOGGER.d(TAG, "qqLogin");
            setLoginType(LoginType.QQSINALogin);
            request = RequestManager.requestQqAuth(loginOrBind, accessToken, expiresIn, new ThirdLoginRequestListener()).start();
        } else if (loginOrBind.equalsIgnoreCase("bind")) {
            LOGGER.d(TAG, "QQBind");
            setLoginType(LoginType.QQBind);
            request = RequestManager.requestQqAuth(loginOrBind, accessToken, expiresIn, new ThirdBindListener()).start();
        }

        setRequestStatus(RequestStatus.onRequest);
    }

    /**
     * Bind listeners get a success through doThirdBindSuccess before the status becomes
     * bindSuccess, so inside that callback the status still reads as it was before this answer.
     */
    private static class ThirdBindListener extends RequestCallback<PassportCommonBean> {
        private UserCenter userCenter = getUserInstance();

        @Override
        public void onSuccess(PassportCommonBean commonResponse) {
            if (commonResponse.isSucc()) {
                userCenter.setLoginType(LoginType.Default);
                userCenter.doThirdBindSuccess(commonResponse);
                userCenter.setRequestStatus(RequestStatus.bindSuccess, "第三方绑定成功");
            } else {
                userCenter.doBindFail(commonResponse);
                userCenter.setRequestStatus(RequestStatus.bindFailed, "第三方绑定失败");
                userCenter.setLoginType(LoginType.Default);
            }
        }

        @Override
        public void onError(Exception e) {
            userCenter.doBindException(e);
            userCenter.setRequestStatus(RequestStatus.bindWithException, "第三方绑定异常");
            userCenter.setLoginType(LoginType.Default);
        }
    }


    /**
     * 处理第三方微信登录或绑定,整合第三方的登录和绑定请求为一个
     *
     * @param loginOrBind login/bind    判断是否有login字符串，如果有，则是登录，否则是绑定
     * @param code        微信授权码
     */
    public void wxLoginOrBind(String loginOrBind, String code, int requestType, int bindtype) {
        // Only a pending WeChat bind blocks this call; a pending WeChat login is cancelled and
        // replaced. requestType and bindtype are used only by the bind request.
        if (mLoginType == LoginType.WXBind && mRequestStatus == RequestStatus.onRequest) {
            LOGGER.d(TAG, "bindByWX: 正在请求return出去等待监听");
            return;
        }
        cancelCurrentLoginTask();
        setRequestStatus(RequestStatus.startRequest);
        mThirdPlat = "weixin";

        if ("login".equalsIgnoreCase(loginOrBind)) {
            LOGGER.d(TAG, "WXLogin");
            setLoginType(LoginType.WXLogin);
            request = RequestManager.requestWeixinLogin(code, new ThirdLoginRequestListener()).start();
        } else if ("bind".equalsIgnoreCase(loginOrBind)) {
            LOGGER.d(TAG, "WXBind");
            setLoginType(LoginType.WXBind);
            request = RequestManager.requestWeixinAuth(requestType, bindtype, code, new ThirdBindListener()).start();
        }

        setRequestStatus(RequestStatus.onRequest);
    }

    /**
     * 账号token接入
     */
    public void loginOrBindByAccountAccess(String loginOrBind, String userId, String token) {
        // The type is AuthLogin in both modes, and every answer goes through
        // ThirdLoginRequestListener, so even bind results reach the login listeners.
        if (mLoginType == LoginType.AuthLogin && mRequestStatus == RequestStatus.onRequest) {
            LOGGER.d(TAG, "loginOrBindByAccountAccess: 正在请求return出去等待监听");
            return;
        }
        cancelCurrentLoginTask();
        mThirdPlat = "accountAccess";
        setLoginType(LoginType.AuthLogin);
        setRequestStatus(RequestStatus.startRequest);
        LOGGER.d("loginOrBindByAccountAccess", "loginOrBindByAccountAccess");
        RequestCallback<PassportCommonBean> loginListener = new RequestCallback<PassportCommonBean>() {

            // The delegate handles state and listeners; this wrapper only adds a report
            // afterwards.
            RequestCallback<PassportCommonBean> delegate = new ThirdLoginRequestListener();

            @Override
            public void onSuccess(PassportCommonBean commonResponse) {
                delegate.onSuccess(commonResponse);
                // The report comes after the delegate and carries the server code; onError reports
                // -1 instead.
                report(commonResponse.getCode());
            }

            @Override
            public void onError(Exception e) {
                delegate.onError(e);
                report(-1);
            }

            private void report(int code) {
                // Report event 10188 with the code as text; for example, a server code of 0 is
                // sent as "0".
                ReportBuilder.create(10188L)
                        .withParam("code", String.valueOf(code))
                        .report();
            }
        };
        request = RequestManager.requestAccountAccess(loginOrBind, userId, token, loginListener).start();

        setRequestStatus(RequestStatus.onRequest);
    }

    /**
     * 使用短信验证码登录
     *
     * @param phone
     * @param vcode
     */
    public void loginByPhoneDynamic(String phone, String vcode, String countryCode, String countryCodeSign, String imei, String token, SliderCodeReqBean sliderCodeReqBean) {
        // Same guard pattern, keyed on PhoneLogin.
        if (mLoginType == LoginType.PhoneLogin
                && mRequestStatus == RequestStatus.onRequest) {
            LOGGER.d(TAG, "loginByPhoneDynamic: 正在请求return出去等待监听");
            return;
        }
        cancelCurrentLoginTask();
        setLoginType(LoginType.PhoneLogin);
        setRequestStatus(RequestStatus.startRequest);
        // Phone, code, country-code and slider data go to RequestManager.sendVerifyType. The
        // callback follows the biometric pattern: Default type first, then save or report.
        request = RequestManager.sendVerifyType(phone, vcode, countryCode, countryCodeSign, imei, token, sliderCodeReqBean, new RequestCallback<PassportCommonBean>() {
            private UserCenter userCenter = getUserInstance();

            @Override
            public void onSuccess(PassportCommonBean commonResponse) {
                userCenter.setLoginType(LoginType.Default);
                if (commonResponse.isSucc()) {
                    try {
                        userCenter.setRequestStatus(RequestStatus.onRequest, "手机验证码登录登录成功");
                        userCenter.doLoginSuccess(commonResponse);
                    } catch (Exception e) {
                        userCenter.doLoginException(e);
                        userCenter.setRequestStatus(RequestStatus.loginFailWithRequestException, "在保存用户信息时，发生异常");
                    }
                } else {
                    userCenter.setLoginType(LoginType.Default);
                    userCenter.doLoginFail(commonResponse);
                    userCenter.setRequestStatus(RequestStatus.loginFailWithRequestWrong, "手机验证码登录返回错误验证码");
                }
            }

            @Override
            public void onError(Exception e) {
                userCenter.doLoginException(e);
                userCenter.setRequestStatus(RequestStatus.loginFailWithRequestException, "手机验证码登录，请求回调发生异常");
                userCenter.setLoginType(LoginType.Default);
            }

        }).start();
        setRequestStatus(RequestStatus.onRequest);
    }

    /**
     * 使用手机注册
     *
     * @param password
     * @param phone
     * @param vcode
     */
    public void phoneRegister(String username, String password, String phone, String codeString, String
            codeSign, String vcode, String token, SliderCodeReqBean sliderCodeReqBean) {

        // Guarded on Register; the seven-argument overload enters here too.
        if (mLoginType == LoginType.Register && mRequestStatus == RequestStatus.onRequest) {
            LOGGER.d(TAG, "phoneRegister: 正在请求return出去等待监听");
            return;
        }
        cancelCurrentLoginTask();
        setLoginType(LoginType.Register);
        setRequestStatus(RequestStatus.startRequest);
        // A non-empty codeSign is sent as given, and null or empty sends null. For example, the
        // seven-argument overload passes "", so it always takes the second call.
        if (!TextUtils.isEmpty(codeSign)) {
            request = RequestManager.loginBySecret(username, password, phone, codeString, codeSign, vcode, token, sliderCodeReqBean, new PhoneRegisterListener()).start();
            return;
        }
        request = RequestManager.loginBySecret(username, password, phone, codeString, null, vcode, token, sliderCodeReqBean, new PhoneRegisterListener()).start();
        setRequestStatus(RequestStatus.onRequest);
    }

    /**
     * Success is handled as a login through doLoginSuccess, and failures go to the login
     * listeners. The status ends as endRequest on every path.
     */
    private static class PhoneRegisterListener extends RequestCallback<PassportCommonBean> {
        private UserCenter userCenter = getUserInstance();

        @Override
        public void onSuccess(PassportCommonBean commonResponse) {
            userCenter.setLoginType(LoginType.Default);
            if (commonResponse.isSucc()) {
                // endRequest is set before doLoginSuccess, so listeners already see it during the
                // callback.
                userCenter.setRequestStatus(RequestStatus.endRequest, "注册请求发送成功并清空IM列表");
                userCenter.doLoginSuccess(commonResponse);
            } else {
                userCenter.setRequestStatus(RequestStatus.endRequest);
                userCenter.doLoginFail(commonResponse);
            }
        }

        @Override
        public void onError(Exception e) {
            userCenter.doLoginException(e);
            userCenter.setLoginType(LoginType.Default);
            userCenter.setRequestStatus(RequestStatus.endRequest);
        }
    }

    /**
     * mail注册
     *
     * @param username
     * @param password
     * @param email    接收校验码的邮箱
     * @param token    电话或者邮箱验证码校验后获得的token
     */
    public void mailRegister(String username, String password, String email, String token, String codeSign, String codeString, String vcode, SliderCodeReqBean sliderCodeReqBean) {
        // Same guard pattern, keyed on MailRegister. The callback below matches
        // PhoneRegisterListener: endRequest on every path and login listeners for every result.
        if (mLoginType == LoginType.MailRegister
                && mRequestStatus == RequestStatus.onRequest) {
            LOGGER.d(TAG, "mailRegister: 正在请求return出去等待监听");
            return;
        }
        cancelCurrentLoginTask();
        setLoginType(LoginType.MailRegister);
        setRequestStatus(RequestStatus.startRequest);
        request = RequestManager.mailRegister(username, password, email, token, codeSign, codeString, vcode, sliderCodeReqBean, new RequestCallback<PassportCommonBean>() {
            private UserCenter userCenter = getUserInstance();

            @Override
            public void onSuccess(PassportCommonBean commonResponse) {
                userCenter.setLoginType(LoginType.Default);
                if (commonResponse.isSucc()) {
                    userCenter.setRequestStatus(RequestStatus.endRequest, "邮箱注册成功");
                    userCenter.doLoginSuccess(commonResponse);
                } else {
                    userCenter.setRequestStatus(RequestStatus.endRequest);
                    userCenter.doLoginFail(commonResponse);
                }
            }

            @Override
            public void onError(Exception e) {
                userCenter.doLoginException(e);
                userCenter.setLoginType(LoginType.Default);
                userCenter.setRequestStatus(RequestStatus.endRequest);
            }
        }).start();
        setRequestStatus(RequestStatus.onRequest);
    }

    /**
     * mail找回密码
     *
     * @param username
     * @param password
     * @param email
     * @param token
     */
    public void mailRetrievePwd(String username, String password, String email, String token, String codeSign, String codeString, SliderCodeReqBean sliderCodeReqBean) {
        // A successful mail reset also logs the user in through doLoginSuccess.
        if (mLoginType == LoginType.MailResetPwd
                && mRequestStatus == RequestStatus.onRequest) {
            LOGGER.d(TAG, "mailRetrievePwd: 正在请求return出去等待监听");
            return;
        }
        cancelCurrentLoginTask();
        setLoginType(LoginType.MailResetPwd);
        setRequestStatus(RequestStatus.startRequest);
        request = RequestManager.mailRetrievePwd(username, password, email, token, codeSign, codeString, sliderCodeReqBean, new RequestCallback<PassportCommonBean>() {
            private UserCenter userCenter = getUserInstance();

            @Override
            public void onSuccess(PassportCommonBean commonResponse) {
                userCenter.setLoginType(LoginType.Default);
                if (commonResponse.isSucc()) {
                    userCenter.setRequestStatus(RequestStatus.endRequest, "邮箱找回密码成功");
                    userCenter.doLoginSuccess(commonResponse);
                } else {
                    userCenter.setRequestStatus(RequestStatus.endRequest);
                    userCenter.doLoginFail(commonResponse);
                }
            }

            @Override
            public void onError(Exception e) {
                userCenter.doLoginException(e);
                userCenter.setLoginType(LoginType.Default);
                userCenter.setRequestStatus(RequestStatus.endRequest);
            }
        }).start();
        setRequestStatus(RequestStatus.onRequest);
    }

    /**
     * 使用手机注册（不带codeSign）
     *
     * @param password
     * @param phone
     * @param vcode
     */
    public void phoneRegister(String username, String password, String phone, String codeString, String vcode, String token, SliderCodeReqBean sliderCodeReqBean) {
        // Passes an empty codeSign, which the eight-argument method turns into null.
        phoneRegister(username, password, phone, codeString, "", vcode, token, sliderCodeReqBean);
    }

    /**
     * 使用手机找回密码
     *
     * @param password
     * @param phone
     * @param vcode
     */
    public void phoneResetPwd(String username, String password, String phone, String vcode, String token, String codeString, SliderCodeReqBean sliderCodeReqBean) {

        // Same guard pattern, keyed on ResetPwd.
        if (mLoginType == LoginType.ResetPwd && mRequestStatus == RequestStatus.onRequest) {
            LOGGER.d(TAG, "phoneResetPwd: 正在请求return出去等待监听");
            return;
        }
        cancelCurrentLoginTask();
        setLoginType(LoginType.ResetPwd);
        // Assigned directly, with the same effect as setRequestStatus.
        mRequestStatus = RequestStatus.startRequest;
        request = RequestManager.submitSecretLogin(username, password, phone, vcode, token, codeString, sliderCodeReqBean, new RequestCallback<PassportCommonBean>() {
            private UserCenter userCenter = getUserInstance();

            @Override
            public void onSuccess(PassportCommonBean commonResponse) {
                userCenter.setLoginType(LoginType.Default);
                if (commonResponse.isSucc()) {
                    // Only a success changes the status. A failed answer or an exception leaves it
                    // at onRequest while the type drops to Default.
                    userCenter.setRequestStatus(RequestStatus.onRequest, "修改密码成功并清空IM列表");
                    userCenter.doLoginSuccess(commonResponse);
                } else {
                    userCenter.doLoginFail(commonResponse);
                }
            }

            @Override
            public void onError(Exception e) {
                userCenter.doLoginException(e);
                userCenter.setLoginType(LoginType.Default);
            }
        }).start();
        mRequestStatus = RequestStatus.onRequest;
    }

    /**
     * 设置请求状态，同时对LOG类进行修改异常
     *
     * @param status
     * @param description
     */
    private void setRequestStatus(RequestStatus status, String description) {
        // The description is stored on the shared exception constant, not on status. Enum
        // constants are single objects, so this is one process-wide slot holding the latest
        // description. For example, setRequestStatus(bindFailed, "x") leaves bindFailed's own
        // description unset.
        setRequestStatus(status);
        RequestStatus.exception.setDescription(description);
        LOGGER.d("UserLogin", RequestStatus.exception.getDescription());
    }

    /**
     * 退出登录，清空登录信息,并不会退出第三方登录
     */
    public void userLogout() {
        // Clears stored login and basic info and resets the state, but leaves a pending request
        // running. No listener is called; only Dispatcher2 gets OPERATE_LOGOUT.
        LoginInfoManager.getInstance().clearLoginInfo();
        LoginBasicInfoManager.getInstance().clearUserInfo();
        setLoginType(LoginType.Ready);
        setRequestStatus(RequestStatus.Ready);
        Dispatcher2.notifyCallbackSimple(Dispatcher2.OPERATE_LOGOUT, true, "退出登录");
    }

    /**
     * 删除本地账号
     *
     * @param userId
     */
    public void offAccount(String userId) {
        // An empty userId falls back to the stored one.
        if (StringUtils2.isEmpty(userId)) {
            userId = LoginPrefs.getUserId();
        }
        // If no id is found either way, nothing is deleted, yet local storage is still cleared and
        // a success with code 0 is still dispatched.
        if (!StringUtils2.isEmpty(userId)) {
            LOGGER.log("删除本地账号成功！userId：" + userId);
            UserDataCenter.getInstance().deleteUserByUid(userId);
            RememberAccountMgr.saveAccount(userId, "");
        } else {
            LOGGER.log("删除本地账号失败");
        }
        // 清空本地存储
        LoginInfoManager.getInstance().clearLoginInfo();
        LoginBasicInfoManager.getInstance().clearUserInfo();
        PassportCommonBean commonResponse = new PassportCommonBean();
        commonResponse.setCode(0);
        commonResponse.setMsg("注销账号");
        Dispatcher2.notifyCallback(Dispatcher2.OPERATE_OFF_ACCOUNT, true, commonResponse.getMsg(), LoginSDKBeanParser.getLoginSDKBean(commonResponse, null));
    }

    /**
     * 跳转至填写手机号页面
     */
    public void jumpToBindRegisterFragment(String jumpType, String mobile, String token, String authToken) {
        // Starts JumpFunctionActivity from mContext with mobile, tokens and the current
        // third-party tag. The tag is empty if the last request method started was not a
        // third-party one.
        Intent intent = new Intent();
        intent.putExtra("function", jumpType);
        intent.putExtra("token", token);
        intent.putExtra("thirdlogintype", mThirdPlat);
        intent.setClass(mContext, JumpFunctionActivity.class);
        intent.setAction(JumpFunctionActivity.class.getName());
        intent.putExtra("authtoken", authToken);
        intent.putExtra("mobile", mobile);
        // NEW_TASK is needed to call startActivity from a context that is not an Activity;
        // EXCLUDE_FROM_RECENTS keeps the page out of the recent-tasks list.
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 跳转至其他需要用户填写的页面
     */
    public void jumpToOtherFragment(String mobile, String token, String userId, String function, String warnKey, String mobileCode, String thirdLoginType, String username) {
        // Same launch as jumpToBindRegisterFragment, except that the third-party type and user
        // fields come from the caller instead of mThirdPlat.
        Intent intent = new Intent();
        intent.putExtra("function", function);
        intent.putExtra("mobile", mobile);
        intent.putExtra("token", token);
        intent.putExtra("userid", userId);
        intent.putExtra("warnkey", warnKey);
        intent.putExtra("mobilecode", mobileCode);
        intent.putExtra("thirdlogintype", thirdLoginType);
        intent.putExtra("username", username);
        intent.setClass(mContext, JumpFunctionActivity.class);
        intent.setAction(JumpFunctionActivity.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * doRequest相关的监听
     *
     */
    public interface DoRequestListener {
        /**
         * Receives a success bean: the login answer itself or, after a debug-mode fetch, the
         * basic-info bean, which is a PassportCommonBean subtype.
         */
        void doRequestSuccess(PassportCommonBean commonResponse);

        /**
         * Receives an answer whose isSucc is false, carrying the server's code and message.
         */
        void doRequestWrong(PassportCommonBean commonResponse);

        /**
         * May get null, since setJumpToOtherException forwards whatever it is given.
         */
        void doRequestWithException(Exception e);
    }

    /**
     * 登录成功回调
     */
    private void doLoginSuccess(PassportCommonBean commonResponse) {
        // Stored basic info is cleared first, so none left from an earlier user survives into this
        // login.
        LoginBasicInfoManager.getInstance().clearUserInfo();
        launchGuidePageAndCallback(commonResponse, "login");
    }

    /**
     * 第三方绑定回调
     */
    public void doThirdBindSuccess(PassportCommonBean commonResponse) {
        // A bind success takes the same save and guide-page path as a login but ends at the bind
        // listeners.
        launchGuidePageAndCallback(commonResponse, "bind");
    }


    /**
     * 获取用户信息
     *
     * @param commonResponse
     * @param isLoginRelyOnUserInfo
     */
    private void getUserInfo(final PassportCommonBean commonResponse, final boolean isLoginRelyOnUserInfo, final String loginOrBind) {
        // Replaces the shared request field, so cancelCurrentLoginTask also cancels a pending
        // user-info fetch.
        request = RequestManager.requestBasicInfo(new RequestCallback<LoginBasicInfoBean>() {
            @Override
            public void onSuccess(LoginBasicInfoBean temp) {
                setLoginType(LoginType.Default);
                // Status and description come from the answer. For example, a success with code 0
                // gives loginSuccess and the code-0 text, while a failure with an unlisted code
                // gives loginFailWithRequestWrong and the default text.
                setRequestStatus(temp.isSucc() ? RequestStatus.loginSuccess : RequestStatus.loginFailWithRequestWrong, getMsg(temp.getCode()));
                if (temp.isSucc()) {
                    // The PPU ticket for the cookie domain and the brand's tickets are attached
                    // before saving, so both the saved info and the dispatched bean carry them.
                    temp.setPpu(MultiTicketsManager.getInstance().getTicket(LoginSettings.cookieDomain, "PPU"));
                    temp.setTicketArray(MultiTicketsManager.getInstance().getTicketsByBizPath(LoginSettings.brand));
                    // An answer without a user id takes the stored one.
                    if (StringUtils2.isEmpty(temp.getUserId())) {
                        temp.setUserId(LoginPrefs.getUserId());
                    }
                    // isreg and the status extra, including any biometric-guide flag, are copied
                    // from the login answer.
                    if (commonResponse != null) {
                        temp.setIsreg(commonResponse.getIsreg());
                        temp.mLoginStatusExtra = commonResponse.mLoginStatusExtra;
                    }
                    LoginBasicInfoManager.getInstance().saveBasicInfo(temp);
                    //保存登录态
                    LoginInfoManager.getInstance().setUserId(temp.getUserId());
                    WLog.saveUserInfo(temp.getUserId());
                } else {
                    LOGGER.d(TAG, "getUserInfo:onSuccess: false");
                    // userLogout also resets type and status to Ready, overwriting the failure
                    // status set just above.
                    if (isLoginRelyOnUserInfo) {
                        // 登录依赖用户信息时，获取用户信息失败直接退出
                        getUserInstance().userLogout();
                    } else {
                        // Otherwise a logout happens only for a code that ErrorCode does not count
                        // as a usable ticket, through OfflineLogoutHelper.
                        if (!ErrorCode.isTicketAvailable(temp.getCode())) {
                            OfflineLogoutHelper.logoutOnInvalidPpu(mContext, temp.getCode(), temp.getMsg());
                        }
                    }
                }
                // Listeners are called only for a fetch tied to a login or bind answer;
                // getBasicInfo passes null and relies on the dispatch below.
                if (commonResponse != null) {
                    if (temp.isSucc()) {
                        successLogic(temp, loginOrBind);
                    } else {
                        failedLogic(temp, loginOrBind);
                    }
                }
                // Dispatched for every answer, success or not, after any listener call.
                Dispatcher2.notifyCallback(Dispatcher2.OPERATE_FETCH_USER_INFO, temp.isSucc(), temp.getMsg(), LoginSDKBeanParser.getLoginSDKBean(temp, null));
            }

            @Override
            public void onError(Exception e) {
                setLoginType(LoginType.Default);
                LoginBasicInfoBean temp = new LoginBasicInfoBean();
                // ResultNullException gets the local-ticket code and message from ErrorCode, and
                // any other exception gets code -1. The status descriptions come from getMsg(40)
                // and getMsg(999).
                if (e instanceof WuBaRequest.ResultNullException) {
                    temp.setCode(ErrorCode.EC_LOCAL_TICKET_EXCEPTION);
                    temp.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_TICKET_EXCEPTION));
                    setRequestStatus(RequestStatus.loginFailWithRequestWrong, getMsg(40));
                } else {
                    temp.setCode(-1);
                    temp.setMsg(getMsg(-1));
                    setRequestStatus(RequestStatus.loginFailWithRequestWrong, getMsg(999));
                }
                // A request error logs the user out and tells the listeners only when login
                // depends on this call, as for a failed answer above.
                if (isLoginRelyOnUserInfo) {
                    userLogout();
                    failedLogic(temp, loginOrBind);
                }
                // Always dispatched as a failure, whatever isLoginRelyOnUserInfo is.
                Dispatcher2.notifyCallback(Dispatcher2.OPERATE_FETCH_USER_INFO, false, temp.getMsg(), LoginSDKBeanParser.getLoginSDKBean(temp, null));
            }

            // The mode string picks the set as in launchGuidePageAndCallback: "login" in any
            // letter case, otherwise bind.
            private void successLogic(LoginBasicInfoBean temp, String loginOrBind) {
                if ("login".equalsIgnoreCase(loginOrBind)) {
                    callbackLoginSuccess(temp);
                } else {
                    callbackBindSuccess(temp);
                }
            }

            private void failedLogic(LoginBasicInfoBean temp, String loginOrBind) {
                if ("login".equalsIgnoreCase(loginOrBind)) {
                    doLoginFail(temp);
                } else {
                    doBindFail(temp);
                }
            }


            // Maps 0, 40, -1 and 999 to fixed texts and any other code to the general failure
            // text. The success path passes server codes, while the error path passes 40, 999 and
            // -1 directly.
            private String getMsg(int code) {
                switch (code) {
                    case 0:
                        return "登录成功，获取用户信息成功";
                    case 40:
                        return "登录成功，获取PPU失败";
                    case -1:
                        return "获取用户信息时发生异常";
                    case 999:
                        return "登录成功，获取用户信息时发生异常";
                    default:
                        return "登录成功，获取用户信息失败";
                }
            }
        }).start();
    }

    /**
     * 设置当前登陆类型
     *
     * @param loginType
     */
    private void setLoginType(LoginType loginType) {
        // Every type change is logged, which leaves a trace of the request sequence.
        LOGGER.d(TAG, "setLoginType:" + loginType);
        this.mLoginType = loginType;
    }

    /**
     * 设置请求状态
     *
     * @param mRequestStatus
     */
    public void setRequestStatus(RequestStatus mRequestStatus) {
        // Public, so code outside this class can change the status that the request-method guards
        // read.
        this.mRequestStatus = mRequestStatus;
    }

    /**
     * 请求状态，exception 附带最近一次状态描述
     */
    public enum RequestStatus {
        Ready,
        startRequest,
        onRequest,
        endRequest,
        loginSuccess,
        loginFailWithRequestWrong,
        bindSuccess,
        bindFailed,
        bindWithException,
        loginFailWithRequestException,
        exception;

        /**
         * Mutable state on an enum constant, shared by everything that refers to that constant;
         * only exception's value is written here.
         */
        private String description;

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * 请求类型
     */
    public enum LoginType {
        /**
         * Cancel and reset paths set Ready, and request callbacks set Default. No guard checks
         * either value, so both let a new request of any kind start.
         */
        Ready,
        /**
         * 使用58账号登录
         */
        WubaLogin,
        /**
         * 使用手机号登录
         */
        PhoneLogin,
        /**
         * 手机网关登录
         */
        GatewayLogin,
        /**
         * QQ 或者 sina登录
         */
        QQSINALogin,

        WXLogin,
        /**
         * mail/手机 注册
         */
        Register,
        ResetPwd,
        QQBind,
        SinaBind,
        WXBind,

        GetBasicInfo,

        FingerVerify,
        FingerVerifyLogin,
        CancelFingerVerify,
        /**
         * Set by loginOrBindByAccountAccess in both login and bind mode.
         */
        AuthLogin,        //接入登录
        BiometricLogin,    //生物识别登录

        MailRegister,
        MailResetPwd,   // mail找回密码


        Default
    }

    /**
     * 第三方登录返回值，空代表无第三方登录
     */
    public String getThirdPlat() {
        // Null until cancelCurrentLoginTask first runs, which every request method that is not
        // refused does. After that it is the empty string unless a third-party method set its
        // platform after the cancel.
        return mThirdPlat;
    }
}
