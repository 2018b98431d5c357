/*
 * Static entry point for login and account operations, which routes each call to one of three
 * kinds of handler. Login-style calls go to a LoginController, looked up in cachedHandlers by an
 * identity key derived from the given Activity or Context. Ticket, profile, gateway, auth,
 * biometric and log queries go straight to singleton managers. Request-based flows pass through
 * configRequest, which fills display defaults into the request bundle before Dispatcher2
 * dispatches it. Listener registration keeps LoginCallback objects weakly in a list guarded by
 * sLock, and notifyTicketInvalidated fans events out to them. The remaining shared state is
 * static: the lazily built auth presenter and the protocol handler used for custom protocol
 * strings.
 */
package com.dortefen.loginsdk.external;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.dortefen.loginsdk.activity.account.UploadUserInfoController;
import com.dortefen.loginsdk.activity.account.UserCommonWebActivity;
import com.dortefen.loginsdk.activity.account.ValidatePPUTask;
import com.dortefen.loginsdk.auth.AuthManager;
import com.dortefen.loginsdk.auth.bean.ResponseAuthBean;
import com.dortefen.loginsdk.database.UserDataCenter;
import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.internal.EventCenter;
import com.dortefen.loginsdk.internal.LoginController;
import com.dortefen.loginsdk.internal.gateway.GatewayManager;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.AuthPresenter;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.GatewayInfoBean;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.NameAvatarResponse;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.TicketBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.model.multitickets.MultiTicketsManager;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.network.fingerprint.FingerPrintHolder;
import com.dortefen.loginsdk.qr.IQRCallback;
import com.dortefen.loginsdk.qr.ProtocolHandler;
import com.dortefen.loginsdk.qr.QRProtocolHandler;
import com.dortefen.loginsdk.report.LoginReport;
import com.dortefen.loginsdk.report.LoginStatReporter;
import com.dortefen.loginsdk.report.ReportBuilder;
import com.dortefen.loginsdk.storage.LoginBasicInfoManager;
import com.dortefen.loginsdk.storage.LoginInfoManager;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.utils.ContentChecker;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.utils.NetworkUtil;
import com.dortefen.loginsdk.utils.StringUtils2;
import com.dortefen.uc.RsaCryptService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能：使用框架对应功能类。一般而言，直接使用本类即可。
 * 除本类外的功能类，属于内部类，不应在外部类中直接引用。
 * 本类对外提供登录、用户信息同步等服务。
 */
public class LoginClient {

    /**
     * Receives the GatewayInfoBean produced by a gateway prefetch, fetch or info lookup;
     * checkMobile's implementation treats a null bean as a possible result and still continues.
     */
    public interface IGatewayCallBack {
        void onGatewayCallBack(GatewayInfoBean gatewayInfoBean);
    }

    /**
     * The constructor is private and every member is static, so the class is used only through its
     * static methods and never instantiated.
     */
    private LoginClient(){};

    /**
     * Monitor for every read and write of the callbacks list in register, unregister,
     * notifyTicketInvalidated and getRegisteredCallback.
     */
    static final Object sLock = new Object();

    /**
     * Listeners are held through WeakReference, so registering does not keep a callback object
     * alive; readers here skip entries whose referent is already gone instead of pruning them.
     */
    static List<WeakReference<LoginCallback>> callbacks = new ArrayList<WeakReference<LoginCallback>>();
    /**
     * Maps identityKey(activity or context) to a weakly held controller, so one Activity reuses
     * one LoginController across calls; obtainForActivity and obtainForContext replace an entry
     * whose controller was collected or reports isValid() false.
     */
    static Map<String, WeakReference<LoginController>> cachedHandlers = new HashMap<String, WeakReference<LoginController>>();

    /**
     * Handler consulted by isSupportProtocol and handleProtocol; both methods check it for null
     * before use.
     */
    private static ProtocolHandler protocolHandler = new QRProtocolHandler();

     private static String TAG = LoginClient.class.getSimpleName();
    /**
     * 注册LoginCallBack，LoginCallBack将收到登录事件或其他事件的回调。
     *
     * @param call 注册的登录回调
     */
    public static void register(LoginCallback call) {
        LOGGER.d(TAG, "register:"+call);
        // A null listener is ignored silently rather than stored as an empty reference.
        if (call == null) {
            return;
        }
        synchronized (sLock) {
            // Duplicates are detected by reference identity (==), not equals, so registering the
            // same object twice leaves exactly one entry.
            for (WeakReference<LoginCallback> wf : callbacks) {
                if (wf != null && wf.get() == call) {
                    // already registered
                    return;
                }
            }
            // Only new listeners reach this point; they are appended, so the list keeps
            // registration order.
            WeakReference<LoginCallback> callback = new WeakReference<LoginCallback>(call);
            callbacks.add(callback);
            LOGGER.log("register with new call:" + call.toString());
        }
    }

    /**
     * Tells every registered callback that the login ticket is no longer valid.
     */
    public static void notifyTicketInvalidated() {
        // Live listeners are copied into a local list under the lock and invoked after it is
        // released, so a listener that calls register or unregister from inside
        // onTicketInvalidated does not modify the ArrayList while it is being iterated.
        List<LoginCallback> calls = new ArrayList<LoginCallback>();
        synchronized (sLock) {
            for (WeakReference<LoginCallback> wf : callbacks) {
                if (wf != null && wf.get() != null) {
                    calls.add(wf.get());
                }
            }
        }
        for (LoginCallback call : calls) {
            // Every listener receives the same arguments: false and two nulls, with no extra
            // details about the invalidation.
            call.onTicketInvalidated(false, null, null);
        }
    }

    /**
     * 注销前期注册的LoginCallBack，注销后LoginCallBack不再接收登录事件或其他事件的回调。
     *
     * @param call 注册的登录回调
     */
    public static void unregister(LoginCallback call) {
        LOGGER.d(TAG, "unregister:"+call);
        if (call == null) {
            return;
        }
        synchronized (sLock) {
            // Finds the stored reference that wraps this exact object; if none matches, nothing is
            // removed and no error is raised.
            WeakReference<LoginCallback> callback = null;
            for (WeakReference<LoginCallback> wf : callbacks) {
                if (wf != null && wf.get() == call) {
                    callback = wf;
                    break;
                }
            }
            // Removal is by the found WeakReference instance, so only the entry that wrapped this
            // call is dropped and other listeners keep their positions.
            if (callback != null && callbacks.contains(callback)) {
                LOGGER.log("remove registered call:" + call.toString());
                callbacks.remove(callback);
            }
        }
    }

    /**
     * 处理登录请求。
     * 执行由Request表示的登录请求。
     * @param context 执行请求时使用的上下文
     * @param request 登录请求
     */
    public static void launch(Context context, Request request) {
        // The request must be non-null, because getParams() is read on the next line; its bundle
        // becomes the global LoginSettings.extras before any other step.
        LOGGER.d(TAG, "launch, context:"+context+ "request"+request);
        LoginSettings.extras = request.getParams();
        // Statistics and request configuration run before dispatch, so the start event is recorded
        // even when Dispatcher2 later rejects the request.
        LoginStatReporter.onLoginStart(request);
        // Mutates the request's own bundle in place, so Dispatcher2 sees the resolved social and
        // biometric flags rather than the caller's raw values.
        configRequest(request);
        // A false result from dispatch means no handler accepted the request; the caller then gets
        // a login-type failure through Dispatcher2's callback channel instead of an exception.
        if (Dispatcher2.dispatch(context, request)) {
            LOGGER.log("start handle request:" + request.toString());
        } else {
            // Failure bean carrying the unsupported-service message; it is converted with the
            // original request so the callback can relate the failure to that request.
            PassportCommonBean b = new PassportCommonBean();
            b.setMsg("服务不支持");
            Dispatcher2.notifyCallback(
                    Dispatcher2.CALLBACK_TYPE_LOGIN,
                    false,
                    "服务不支持",
                    LoginSDKBeanParser.getLoginSDKBean(b, request));
            LOGGER.log("Request not supported!!");
        }
    }

    /**
     * Resolves two display flags in the request bundle, using -1 from getInt as the marker for an
     * absent key. Example: operate 21 with no social key gives social 0 and biometric 0; operate 1
     * with neither key gives social 1 and biometric 1; any other operate gives social 1 and
     * biometric 0. A value the caller supplied, other than -1, is kept as given.
     */
    private static void configRequest(Request request) {
        LOGGER.d(TAG, "configRequest, request:"+request);
        Bundle bundle = request.getParams();
        int isShowSocial = bundle.getInt("com.dortefen:loginsdk:is_social_entrance_enable", -1);
        // This initial 0 is always overwritten by the bundle read below; the real default is
        // picked from the operate code only when that read returns -1.
        int isShowBiometric = 0;
        if (isShowSocial == -1) { //未赋值前
            if (request.getOperate() == 21) {
                isShowSocial = 0;
            } else {
                isShowSocial = 1;
            }
        }
        isShowBiometric = bundle.getInt("com.dortefen:loginsdk:is_show_biometric_login", -1);
        if (isShowBiometric == -1) {
            if (request.getOperate() == 1) {
                isShowBiometric = 1;
            } else {
                isShowBiometric = 0;
            }
        }
        // Both resolved values are written back, so downstream readers find explicit values even
        // when the caller never set them.
        bundle.putInt("com.dortefen:loginsdk:is_show_biometric_login", isShowBiometric);
        bundle.putInt("com.dortefen:loginsdk:is_social_entrance_enable", isShowSocial);
        // The special-tip string is written only when LoginSettings.channel is non-empty;
        // otherwise any value the caller already put under that key stays unchanged.
        if(!TextUtils.isEmpty(LoginSettings.channel)){
            bundle.putString("com.dortefen:loginsdk:special_tip", LoginSettings.channel);
        }
    }

    /**
     * 处理某些类型的登录请求。
     * 执行业务默认配置的登录请求。
     * @param context 执行请求时使用的上下文
     * @param requestType 登录请求类型
     */
    public static void launch(Context context, int requestType) {
        // The generated request carries only the operate code, so configRequest applies its
        // per-operate defaults to an otherwise empty bundle.
        launch(context, createDefaultRequest(requestType));
    }

    /**
     * Returns the cached controller only when the map entry exists, its referent is still
     * reachable and it reports isValid(); otherwise it builds a new controller for this Activity
     * and overwrites the entry.
     */
    private static LoginController obtainForActivity(Activity activity) {
        LOGGER.d(TAG, "obtain, activity:"+activity);
        String id = identityKey(activity);
        WeakReference<LoginController> wf = cachedHandlers.get(id);
        if (wf != null && wf.get() != null && wf.get().isValid()) {
            return wf.get();
        }
        LoginController handler = new LoginController(activity);
        cachedHandlers.put(id, new WeakReference<LoginController>(handler));
        return handler;
    }

    /**
     * 获取与上下文对应的 LoginController，已缓存且有效时直接复用。
     */
    private static LoginController obtainForContext(Context context) {
        // Same lookup as obtainForActivity, but a miss builds the controller through its Context
        // constructor; both methods share one map and one key scheme.
        LOGGER.d(TAG, "obtain, context:"+context);
        String id = identityKey(context);
        WeakReference<LoginController> wf = cachedHandlers.get(id);
        if (wf != null && wf.get() != null && wf.get().isValid()) {
            return wf.get();
        }
        LoginController handler = new LoginController(context);
        cachedHandlers.put(id, new WeakReference<LoginController>(handler));
        return handler;
    }

    /**
     * Key format is class name, "@", then hex hashCode; for example a class a.B whose hashCode is
     * 26 yields "a.B@1a". The object must be non-null, and two objects with the same class and
     * hashCode map to the same key.
     */
    private static String identityKey(Object object) {
        return object.getClass().getName() + "@"
                + Integer.toHexString(object.hashCode());
    }

    /**
     * 请求登录用的手机验证码；手机号校验失败返回false
     *
     * @param activity 当前上下文context
     * @param phone    手机号码
     */
    public static boolean requestPhoneCodeForLogin(Activity activity, String phone) {
        LOGGER.d(TAG, "requestPhoneCodeForLogin, activity:"+activity+"phone"+phone);
        // Validation happens before any controller is created, so an invalid number returns false
        // without touching cachedHandlers.
        if (!ContentChecker.isPhoneValid(activity, phone)) {
            return false;
        }
        // A true return only means the request was handed to the controller; the outcome of
        // sending the code is not reflected in the return value.
        obtainForActivity(activity).requestPhoneCode(phone);
        return true;
    }


    /**
     * 请求指定类型的手机验证码；手机号校验失败返回false
     *
     * @param activity 当前上下文context
     * @param phone    手机号码
     */
    public static boolean requestPhoneCodeForLogin(Activity activity, String phone, String type) {
        LOGGER.d(TAG, "requestPhoneCodeForLogin, activity:"+activity+"phone"+phone+"codeType"+type);
        if (!ContentChecker.isPhoneValid(activity, phone)) {
            return false;
        }
        // Same flow as the two-argument overload, with the code type string passed through to the
        // controller unchanged.
        obtainForActivity(activity).requestPhoneCode(phone, type);
        return true;
    }

    /**
     * 用户通过手机号验证码登录
     *
     * @param activity           当前上下文context
     * @param phone:             手机号码
     * @param phoneCode:         手机验证码
     * @param tokenKey:token密钥
     */
    public static boolean requestLoginWithPhone(Activity activity,
                                                String phone, String phoneCode, String tokenKey) {
        LOGGER.d(TAG, "requestLoginWithPhone, activity:"+activity+"phone"+phone+"phoneCode"+phoneCode+"tokenCode"+tokenKey);
        // Phone number and SMS code are checked together; the token key is not validated here and
        // is forwarded as given.
        if (!ContentChecker.isPhoneAndSMSCodeValid(activity, phone,
                phoneCode)) {
            return false;
        }
        obtainForActivity(activity).loginWithPhone(phone, phoneCode, tokenKey);
        return true;
    }

    /**
     * 通过账号密码登录；参数校验失败返回false
     *
     * @param activity 当前上下文
     * @param username 用户账号
     * @param psw      用户登录密码
     */
    public static boolean requestLoginWithAccountPassword(Activity activity,
                                                          String username, String psw) {
        LOGGER.d(TAG, "requestLoginWithAccountPassword, activity:"+activity+"userName:"+username);
        // Both fields are checked in one call; a false return means the controller was never
        // obtained and no login started.
        if (!ContentChecker.isUserNameAndPasswordValid(activity, username, psw)) {
            return false;
        }
        obtainForActivity(activity).loginWithAccountPassword(username, psw);
        return true;
    }

    /**
     * 找回密码；参数校验失败返回false
     *
     * @param activity    当前上下文
     * @param username    手机号
     * @param password    新密码
     * @param smsCode     验证码
     * @param tokenKey    token密钥
     */
    public static boolean retrievePassword(Activity activity, String username, String password, String smsCode, String tokenKey) {
        // The new password is left out of this log line, while phone, SMS code and token key are
        // written.
        LOGGER.d(TAG, "retrievePassword, " +
                        "activity" + activity + " " +
                        "phone:" + username + " " +
                        "verifyNumber" + smsCode + " " +
                        "tokenCode" + tokenKey
        );
        // Checks run in a fixed order: phone plus SMS code, then password strength, then whether
        // the password contains Chinese characters; the first failure returns false and skips the
        // later checks.
        if (!ContentChecker.isPhoneAndSMSCodeValid(activity, username, smsCode)) {
            return false;
        }
        if (ContentChecker.isPasswordTooSimple(activity, password)) {
            return false;
        }
        if (ContentChecker.checkIsStrContainCHI(activity, password)) {
            return false;
        }
        // The same identity-keyed controller used for login handles the reset, so a reset and a
        // login from one Activity share a controller.
        obtainForActivity(activity).retrievePassword(username, password, smsCode, tokenKey);
        return true;
    }

    /**
     * 网关免密登录。
     * @param gatewaySessionId 网关会话id
     * @param gatewayData 网关数据
     * @param operator  运营商编码
     */
    public static boolean gatewayLogin(Activity activity,
                                       String gatewaySessionId,
                                       String gatewayData,
                                       int operator) {
        // There is no local validation on this path: session id, data and operator code are
        // forwarded unchecked, and the method returns true in every case.
        LOGGER.d(TAG, "gatewayLogin, activity:"+activity
                +"gatewaySessionId:"+gatewaySessionId
                +"gatewayData:"+gatewayData
                +"operatorCode:"+operator);
        obtainForActivity(activity).gatewayLogin(gatewaySessionId,
                gatewayData, operator);
        return true;
    }

    /**
     * 执行ajk交换ticket请求
     */
    public static boolean requestAjkSwapTicket(Context context,
                                               String ajkMemberId,
                                               String ajkMemberToken,
                                               String ajkImei,
                                               String ajkMacId,
                                               String ajkAppName,
                                               String ajkCv) {
        // The member token is left out of this log line; all other identifiers are logged.
        LOGGER.d(TAG, "requestAJKSwapTicket, " +
                "context"+context+" " +
                "ajkMemberId:"+ajkMemberId+" " +
                "ajkImei:"+ajkImei+" " +
                "ajkMacId:"+ajkMacId+" " +
                "ajkAppName:"+ajkAppName+" " +
                "ajkCv:"+ajkCv);
        // Context-based lookup is used here because the method takes a Context; the method returns
        // true whatever the controller does.
        obtainForContext(context).requestAjkSwapTicket(ajkMemberId, ajkMemberToken, ajkImei, ajkMacId, ajkAppName, ajkCv);
        return true;
    }

    /**
     * Single shared UI action. When the presenter reports a result, it detaches the presenter and
     * clears the static field, so the next requestAuth builds a fresh presenter for the Activity
     * passed then.
     */
    private static UIAction authUiAction = new UIAction<Pair<Boolean, PassportCommonBean>>() {

        @Override
        public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> data) {
            // Runs on each UI update delivered to this action and assumes authPresenter is still
            // set when the update arrives.
            authPresenter.detach();
            authPresenter = null;
        }
    };
    /**
     * Created lazily by requestAuth and reset to null by authUiAction; while it is set, later
     * calls reuse it along with the Activity it was first built with.
     */
    private static AuthPresenter authPresenter;

    public static boolean requestAuth(Activity activity, String authSource) {
        LOGGER.d(TAG, "requestAuth, activity:" + activity + "authSource:" + authSource);
        // A presenter is built only when none exists, so repeated calls before a result arrives do
        // not create a second presenter.
        if (authPresenter == null) {
            authPresenter = new AuthPresenter(activity);
            // The same action object is registered twice, as the presenter's view and as its
            // request-auth action, so either path ends in the detach above.
            authPresenter.attach(authUiAction);
            authPresenter.addRequestAuthAction(authUiAction);
        }
        // Returns true whenever the presenter accepts the call; the auth result is reported only
        // through the presenter.
        authPresenter.requestAuth(authSource);
        return true;
    }

    /** The SaaS login of the app's companies (accounts list, login, tickets). */
    public static com.dortefen.loginsdk.saas.service.ISaasService getSaasService() {
        // Every caller receives the same singleton instance.
        return com.dortefen.loginsdk.saas.service.SaasServiceImpl.INSTANCE;
    }

    public static boolean isSupportAuth(String authPkgName) {
        LOGGER.d(TAG, "isSupportAuth, authAppName:" + authPkgName);
        // Pure pass-through to the AuthManager singleton; the four auth methods here add only a
        // log line.
        return AuthManager.getInstance().isSupportAuth(authPkgName);
    }

    public static void handleRequestAuthData(String encryptData) {
        LOGGER.d(TAG, "handleRequestAuthData, requestEncryptData:" + encryptData);
        AuthManager.getInstance().handleRequestAuthData(encryptData);
    }

    public static void handleResponseAuthData(String encryptData) {
        LOGGER.d(TAG, "handleResponseAuthData, responseEncryptData" + encryptData);
        AuthManager.getInstance().handleResponseAuthData(encryptData);
    }

    public static void callbackAuthTokenFinished(ResponseAuthBean authTokenBean) {
        LOGGER.d(TAG, "callbackAuthTokenFinished, authTokenBean:" + authTokenBean);
        AuthManager.getInstance().callbackAuthTokenFinished(authTokenBean);
    }

    /**
     * 请求解绑
     *
     * @param unbindType 请求类型
     */
    @Deprecated
    public static void requestThirdUnbind(Context context, int unbindType) {
        LOGGER.d(TAG, "requestThirdUnbind ," +
                "context" + context + " " +
                "type:" + unbindType);
        // The unbind type is used directly as the operate code of a default request, so it follows
        // the same launch and configRequest path as any other operate.
        launch(context, unbindType);
    }

    /**
     * 取消非 UI 请求。
     *
     * @param activity 要取消非 UI 请求的上下文
     */
    public static void cancelNonUIRequests(Activity activity) {
        // Cancellation covers only this Activity's cached controller; controllers cached for other
        // keys keep running.
        LOGGER.d(TAG, "cancelNonUIRequests, activity:" + activity);
        String id = identityKey(activity);
        WeakReference<LoginController> wf = cachedHandlers.get(id);
        // release() is called only if the controller is still reachable, but the map entry is
        // removed in every case, so the next call for this Activity builds a new controller.
        if (wf != null && wf.get() != null) {
            wf.get().release();
        }
        cachedHandlers.remove(id);
    }

    private static Request createDefaultRequest(int requestType) {
        LOGGER.d(TAG, "requestWithDefaultConfiguration, type:" + requestType);
        // Builds a Request with only the operate code set; all params stay empty until
        // configRequest fills them.
        return new Request.Builder().setOperate(requestType).create();
    }

    /**
     * @deprecated 已弃用，请使用 {@link LoginClient#doSetFinanceAdOperate(String)} 代替
     */
    @Deprecated
    public static void doSetFinanceAdOperate(Context context, String userId) {
        doSetFinanceAdOperate(userId);
    }

    public static void doSetFinanceAdOperate(String userId) {
        LOGGER.d(TAG, "doSetFinanceAdOperate" + userId);
        // The given id is stored through setRememberUserPhone; nothing else happens here.
        LoginBasicInfoManager.getInstance().setRememberUserPhone(userId);
    }

    /**
     * 退出登录
     */
    @Deprecated
    public static void logoutAccount(Context context) {
        // The Context argument is ignored; the call behaves exactly like the no-argument
        // logoutAccount.
        logoutAccount();
    }

    /**
     * 退出登录操作
     */
    public static void logoutAccount() {
        LOGGER.log("send request to logoutAccount");
        // Tickets are gathered for an empty bizPath on the API host before userLogout runs, so the
        // map holds the values present before local logout. Tickets with the same name overwrite
        // each other, and the last one wins.
        List<TicketBean> list = MultiTicketsManager.getInstance().getBizPathTicketWithoutSyncCookies("", LoginSettings.getApiHost());
        Map<String, String> ticketMap = new HashMap<>();
        if (list != null && !list.isEmpty()) {
            for (TicketBean ticketBean : list) {
                ticketMap.put(ticketBean.getName(), ticketBean.getValue());
            }
        } else if (!TextUtils.isEmpty(LoginSettings.brand) && LoginSettings.brand.equalsIgnoreCase("58")) {
            String ticket = LoginPrefs.getPpu();
            if (!TextUtils.isEmpty(ticket))
                ticketMap.put("PPU", ticket);
        }
        // Local logout happens first, then the server request is started with the captured
        // tickets, then a gateway prefetch is started.
        UserCenter.getUserInstance().userLogout();
        RequestManager.sendJsonBack(ticketMap).start();
        GatewayManager.startPrefetch();
    }

    /**
     * 同步退出登录状态
     *
     * @deprecated 已弃用，请使用 {@link LoginClient#doLogoutOperate()} 代替
     */
    @Deprecated
    public static void doLogoutOperate(Context context) {
        doLogoutOperate();
    }

    /**
     * 同步退出登录状态
     */
    public static void doLogoutOperate() {
        LOGGER.log("send request to logout");
        // Only the local logout runs; unlike logoutAccount, no tickets are sent and no gateway
        // prefetch starts.
        UserCenter.getUserInstance().userLogout();
    }

    /**
     * 校验登录状态
     *
     * @param isSwitchAccount 是否切换账户
     */
    public static void checkPPU(boolean isSwitchAccount) {
        LOGGER.d(TAG, "checkPPU, isSwitchAccount:" + isSwitchAccount);
        // The switch-account flag is passed to ValidatePPUTask unchanged.
        ValidatePPUTask.checkPPU(isSwitchAccount);
    }

    /**
     * 是否已经登录
     *
     * @return true：已登录，false，没有登录
     * @deprecated 你可以直接使用 {@link LoginClient#isLogin()}
     */
    @Deprecated
    public static boolean isLogin(Context context) {
        return isLogin();
    }

    /**
     * 是否已经登录
     *
     * @return true：已登录，false，没有登录
     */
    public static boolean isLogin() {
        // Reads the login flag stored in LoginInfoManager; no network request is made.
        boolean isLogin = LoginInfoManager.getInstance().isLogin();
        LOGGER.d(TAG, "isLogin" + isLogin);
        return isLogin;
    }

    /**
     * 校验登录状态
     *
     * @return true：已登录，false，没有登录
     * @deprecated 你应该使用 {@link LoginClient#doValidateLoginStatusOperate()}
     */
    @Deprecated
    public static boolean doValidateLoginStatusOperate(Context context) {
        return doValidateLoginStatusOperate();
    }

    /**
     * 校验登录状态
     *
     * @return true：已登录，false，没有登录
     */
    public static boolean doValidateLoginStatusOperate() {
        LOGGER.d(TAG, "doValidateLoginStatusOperate");
        // Reads the same local flag as isLogin; nothing is sent to a server despite the method
        // name.
        return LoginInfoManager.getInstance().isLogin();
    }

    /**
     * 请求用户信息更新
     *
     * @deprecated 已弃用，请使用 {@link LoginClient#requestUserInfo()} 代替
     */
    @Deprecated
    public static void requestUserInfo(Context context) {
        requestUserInfo();
    }

    /**
     * 请求用户信息更新
     */
    public static void requestUserInfo() {
        LOGGER.d(TAG, "requestUserInfo");
        // Starts the basic-info refresh through UserCenter; the method returns immediately and
        // exposes no result to the caller.
        UserCenter.getUserInstance().getBasicInfo();
    }

    /**
     * 请求服务端更新用户信息
     *
     * @deprecated 已弃用，请使用 {@link LoginClient#doGetBasicInfoOperate()} 代替
     */
    @Deprecated
    public static void doGetBasicInfoOperate(Context context) {
        doGetBasicInfoOperate();
    }

    /**
     * 请求服务端更新用户信息
     */
    public static void doGetBasicInfoOperate() {
        LOGGER.d(TAG, "doGetBasicInfoOperate");
        // Same call as requestUserInfo, so the two methods are interchangeable.
        UserCenter.getUserInstance().getBasicInfo();
    }

    /**
     * 获得PPU
     *
     * @deprecated 已弃用，请使用 {@link LoginClient#getPPU(String)} 代替
     */
    @Deprecated
    public static String getPPU(Context context, String domain) {
        return getPPU(domain);
    }

    /**
     * 获得PPU
     *
     * @param domain 域名
     */
    public static String getPPU(String domain) {
        // Shorthand for getTicket(domain, "PPU") on MultiTicketsManager.
        String ppu = MultiTicketsManager.getInstance().getTicket(domain, "PPU");
        LOGGER.d(TAG, "getPPU, domain:" + domain);
        return ppu;
    }

    /**
     * @param domain  指定域名的ticket
     * @deprecated 已弃用，请使用 {@link LoginClient#getTicket(String)} 代替
     */
    @Deprecated
    public static String getTicket(Context context, String domain) {
        return getTicket(domain);
    }

    /**
     * 获取指定域名的ticket
     *
     * @param domain 指定域名的ticket
     */
    public static String getTicket(String domain) {
        // Looks up by domain alone; the two-argument getTicket selects a named ticket within the
        // domain.
        String ppu = MultiTicketsManager.getInstance().getTicket(domain);
        LOGGER.d(TAG, "getTicket, domain" + domain);
        return ppu;
    }

    /**
     * @deprecated 已弃用，请使用 {@link LoginClient#getTicket(String, String)} 代替
     */
    @Deprecated
    public static String getTicket(Context context, String domain, String name) {
        return getTicket(domain, name);
    }

    /**
     * 通过域名和key获取指定ticket
     */
    public static String getTicket(String domain, String name) {
        // Returns MultiTicketsManager's value for this domain and name, and only logs the
        // arguments.
        String ppu = MultiTicketsManager.getInstance().getTicket(domain, name);
        LOGGER.d(TAG, "getTicket, domain:" + domain + " key:" + name);
        return ppu;
    }

    /**
     * @deprecated 已弃用，请使用 {@link LoginClient#getBizPathTicket(String)} 代替
     */
    @Deprecated
    public static List<TicketBean> getBizPathTicket(Context context, String path) {
        return getBizPathTicket(path);
    }

    /**
     * 获取bizpath映射的所有ticket
     */
    public static List<TicketBean> getBizPathTicket(String path) {
        LOGGER.d(TAG, "getBizPathTicket, bizPath:" + path);
        // Returns every ticket mapped to the bizPath, with no domain filter.
        return MultiTicketsManager.getInstance().getTicketsByBizPath(path);
    }

    /**
     * @deprecated 已弃用，请使用 {@link LoginClient#getBizPathTicket(String, String)} 代替
     */
    @Deprecated
    public static List<TicketBean> getBizPathTicket(Context context, String path, String domain) {
        return getBizPathTicket(path, domain);
    }

    /**
     * 获取bizpath映射的指定域名所有ticket
     */
    public static List<TicketBean> getBizPathTicket(String path, String domain) {
        LOGGER.d(TAG, "getBizPathTicket, bizPath:" + path + " domain:" + domain);
        // Narrows the bizPath tickets to a single domain.
        return MultiTicketsManager.getInstance().getBizPathTicket(path, domain);
    }

    /**
     * @deprecated 已弃用，请使用 {@link LoginClient#getBizPathTicket(String, String, String)} 代替
     */
    @Deprecated
    public static String getBizPathTicket(Context context, String path, String domain, String name) {
        return getBizPathTicket(path, domain, name);
    }

    /**
     * 获取bizpath映射编码为key的ticket
     */
    public static String getBizPathTicket(String path, String domain, String name) {
        // Narrows further to a single named ticket and returns its string value.
        String tickets = MultiTicketsManager.getInstance().getBizPathTicket(path, domain, name);
        LOGGER.d(TAG, "getBizPathTicket, bizPath:" + path + " domain:" + domain + " key:" + name);
        return tickets;
    }

    /**
     * @deprecated 已弃用，请使用 {@link LoginClient#refreshCookieTickets()} 代替
     */
    @Deprecated
    public static void refreshCookieTickets(Context context) {
        refreshCookieTickets();
    }

    /**
     * 异步将ticket刷新到Cookie
     */
    public static void refreshCookieTickets() {
        LOGGER.d(TAG, "refreshCookieTickets");
        // Starts the cookie update on MultiTicketsManager and returns without waiting for it.
        MultiTicketsManager.getInstance().asyncUpdateTickets2Cookie();
    }

    /**
     * 获取设备指纹
     */
    public static String getFingerPoint() {
        // The raw fingerprint is encrypted with RsaCryptService before it is returned, so both
        // callers and the log see only the encrypted form.
        String fp = RsaCryptService.encryptString(FingerPrintHolder.getFingerPoint());
        LOGGER.d(TAG, "getFingerPoint："+fp);
        return fp;
    }

    /**
     * @deprecated 已弃用，请使用 {@link LoginClient#getUserID()} 代替
     */
    @Deprecated
    public static String getUserID(Context context) {
        return getUserID();
    }

    /**
     * 获得UserID
     */
    public static String getUserID() {
        // Read from LoginInfoManager, whereas profile fields such as name, nickname and phone come
        // from LoginBasicInfoManager.
        String userId = LoginInfoManager.getInstance().getUserId();
        LOGGER.d(TAG, "getUserID:" + userId);
        return userId;
    }

    /**
     * @deprecated 已弃用，请使用 {@link LoginClient#getUserID()} 代替
     */
    @Deprecated
    public static String doGetUserIDOperate(Context context) {
        return getUserID();
    }

    /**
     * @deprecated 已弃用，请使用 {@link LoginClient#getUserID()} 代替
     */
    @Deprecated
    public static String doGetUserIDOperate() {
        LOGGER.d(TAG, "doGetUserIDOperate");
        // Adds its own log line before delegating, so each call produces two log entries.
        return getUserID();
    }

    /**
     * @deprecated 已弃用，请使用 {@link LoginClient#getUserName()} 代替
     */
    @Deprecated
    public static String getUserName(Context context) {
        return getUserName();
    }

    /**
     * 获得用户账号
     */
    public static String getUserName() {
        // Returns the stored account name; no refresh is triggered.
        String userName = LoginBasicInfoManager.getInstance().getUserName();
        LOGGER.d(TAG, "getUserName" + userName);
        return userName;
    }

    /**
     * @deprecated 已弃用，请使用 {@link LoginClient#getUserName()} 代替
     */
    @Deprecated
    public static String doGetUnameOperate(Context context) {
        return getUserName();
    }

    /**
     * @deprecated 已弃用，请使用 {@link LoginClient#getUserName()} 代替
     */
    @Deprecated
    public static String doGetUnameOperate() {
        LOGGER.d(TAG, "doGetUnameOperate");
        return getUserName();
    }

    /**
     * 返回用户昵称
     *
     * @return NickName
     * @deprecated 已弃用，请使用 {@link LoginClient#getNickname()} 代替
     */
    @Deprecated
    public static String getNickname(Context context) {
        return getNickname();
    }

    /**
     * 返回用户昵称
     *
     * @return NickName
     */
    public static String getNickname() {
        // Returns the stored nickname from LoginBasicInfoManager.
        String userName = LoginBasicInfoManager.getInstance().getNickName();
        LOGGER.d(TAG, "getNickname:" + userName);
        return userName;
    }

    /**
     * 返回用户昵称
     *
     * @return NickName
     * @deprecated 已弃用，请使用 {@link LoginClient#getNickname()} 代替
     */
    @Deprecated
    public static String doGetUnicknameOperate(Context context) {
        return getNickname();
    }

    /**
     * 返回用户昵称
     *
     * @return NickName
     * @deprecated 已弃用，请使用 {@link LoginClient#getNickname()} 代替
     */
    @Deprecated
    public static String doGetUnicknameOperate() {
        LOGGER.d(TAG, "doGetUnicknameOperate");
        return getNickname();
    }

    /**
     * 获得手机号
     *
     * @deprecated 已弃用，请使用 {@link LoginClient#getUserPhone()} 代替
     */
    @Deprecated
    public static String getUserPhone(Context context) {
        return getUserPhone();
    }

    /**
     * 获得手机号
     */
    public static String getUserPhone() {
        // Returns the stored phone number from LoginBasicInfoManager.
        String phone = LoginBasicInfoManager.getInstance().getUserPhone();
        LOGGER.d(TAG, "getUserPhone:" + phone);
        return phone;
    }

    /**
     * 获得手机号
     *
     * @deprecated 已弃用，请使用 {@link LoginClient#doGetUserPhoneOperate()} 代替
     */
    @Deprecated
    public static String doGetUserPhoneOperate(Context context) {
        // Chains through the deprecated no-argument overload, which in turn calls getUserPhone.
        return doGetUserPhoneOperate();
    }

    /**
     * 获得手机号
     *
     * @deprecated 已弃用，请使用 {@link LoginClient#getUserPhone()} 代替
     */
    @Deprecated
    public static String doGetUserPhoneOperate() {
        LOGGER.d(TAG, "doGetUserPhoneOperate");
        return getUserPhone();
    }

    /**
     * 返回用户头像url地址
     *
     * @return 用户头像url地址
     * @deprecated 已弃用，请使用 {@link LoginClient#getUserHeaderImageUrl()} 代替
     */
    @Deprecated
    public static String getUserHeaderImageUrl(Context context) {
        return getUserHeaderImageUrl();
    }

    /**
     * 返回用户头像url地址
     *
     * @return 用户头像url地址
     */
    public static String getUserHeaderImageUrl() {
        // The header image URL comes from the stored bind head value.
        String head = LoginBasicInfoManager.getInstance().getBindHead();
        LOGGER.d(TAG, "getUserHeaderImageUrl:" + head);
        return head;
    }

    /**
     * 返回用户头像url地址
     *
     * @return 用户头像url地址
     * @deprecated 已弃用，请使用 {@link LoginClient#doGetUserHeadOperate()} 代替
     */
    @Deprecated
    public static String doGetUserHeadOperate(Context context) {
        return doGetUserHeadOperate();
    }

    /**
     * 返回用户头像url地址
     *
     * @return 用户头像url地址
     * @deprecated 已弃用，请使用 {@link LoginClient#getUserHeaderImageUrl()} 代替
     */
    @Deprecated
    public static String doGetUserHeadOperate() {
        LOGGER.d(TAG, "doGetUserHeadOperate");
        return getUserHeaderImageUrl();
    }

    /**
     * 是否绑定新浪
     *
     * @return 是否绑定新浪
     * @deprecated 已弃用，请使用 {@link LoginClient#isSinaBound()} 代替
     */
    @Deprecated
    public static boolean isSinaBound(Context context) {
        return isSinaBound();
    }

    /**
     * 是否绑定新浪
     *
     * @return 是否绑定新浪
     */
    public static boolean isSinaBound() {
        // Returns a stored binding flag from LoginBasicInfoManager; nothing is queried on the
        // network.
        boolean isBindSina = LoginBasicInfoManager.getInstance().isBindSina();
        LOGGER.d(TAG, "isSinaBound:" + isBindSina);
        return isBindSina;
    }

    /**
     * 是否绑定微信
     *
     * @return 是否绑定微信
     * @deprecated 已弃用，请使用 {@link LoginClient#isWeChatBound()} 代替
     */
    @Deprecated
    public static boolean isWeChatBound(Context context) {
        return isWeChatBound();
    }

    /**
     * 是否绑定微信
     *
     * @return 是否绑定微信
     */
    public static boolean isWeChatBound() {
        // Returns the stored binding flag; the deprecated doGetWXBindStatOperate overloads resolve
        // here.
        boolean isBindWx = LoginBasicInfoManager.getInstance().isBindWx();
        LOGGER.d(TAG, "isWeChatBound:" + isBindWx);
        return isBindWx;
    }

    /**
     * 是否绑定微信
     *
     * @return 是否绑定微信
     */
    @Deprecated
    public static boolean doGetWXBindStatOperate(Context context) {
        return isWeChatBound();
    }

    /**
     * 是否绑定微信
     *
     * @return 是否绑定微信
     */
    @Deprecated
    public static boolean doGetWXBindStatOperate() {
        LOGGER.d(TAG, "doGetWXBindStatOperate");
        return isWeChatBound();
    }

    /**
     * 是否绑定QQ
     *
     * @return 是否绑定QQ
     * @deprecated 已弃用，请使用 {@link LoginClient#isQQBound()} 代替
     */
    @Deprecated
    public static boolean isQQBound(Context context) {
        return isQQBound();
    }

    /**
     * 是否绑定QQ
     *
     * @return 是否绑定QQ
     */
    public static boolean isQQBound() {
        // Returns the stored binding flag; the deprecated doGetQQBindStatOperate overloads resolve
        // here.
        boolean isBindQQ = LoginBasicInfoManager.getInstance().isBindQq();
        LOGGER.d(TAG, "isQQBound:" + isBindQQ);
        return isBindQQ;
    }

    /**
     * 是否绑定QQ
     *
     * @return 是否绑定QQ
     */
    @Deprecated
    public static boolean doGetQQBindStatOperate(Context context) {
        return isQQBound();
    }

    /**
     * 是否绑定QQ
     *
     * @return 是否绑定QQ
     * @deprecated 已弃用，请使用 {@link LoginClient#isQQBound()} 代替
     */
    @Deprecated
    public static boolean doGetQQBindStatOperate() {
        LOGGER.d(TAG, "doGetQQBindStatOperate");
        return isQQBound();
    }

    /**
     * 获取用户性别
     */
    public static int getGender() {
        // Returns the stored int as is; no mapping of its values is done here.
        int sex = LoginBasicInfoManager.getInstance().getGender();
        LOGGER.d(TAG, "getGender:" + sex);
        return sex;
    }

    /**
     * 是否绑定电话
     *
     * @return 是否绑定电话
     * @deprecated 已弃用，请使用 {@link LoginClient#isPhoneBound()} 代替
     */
    @Deprecated
    public static boolean isPhoneBound(Context context) {
        return isPhoneBound();
    }

    /**
     * 是否绑定电话
     *
     * @return 是否绑定电话
     */
    public static boolean isPhoneBound() {
        // Returns the stored phone-binding flag.
        boolean isBindTel = LoginBasicInfoManager.getInstance().isBindTel();
        LOGGER.d(TAG, "isPhoneBound:" + isBindTel);
        return isBindTel;
    }

    /**
     * 是否绑定电话
     *
     * @return 是否绑定电话
     * @deprecated 已弃用，请使用 {@link LoginClient#isPhoneBound()} 代替
     */
    @Deprecated
    public static boolean doGetPhoneBindStatOperate(Context context) {
        return isPhoneBound();
    }

    /**
     * 是否绑定电话
     *
     * @return 是否绑定电话
     * @deprecated 已弃用，请使用 {@link LoginClient#isPhoneBound()} 代替
     */
    @Deprecated
    public static boolean doGetPhoneBindStatOperate() {
        LOGGER.d(TAG, "doGetPhoneBindStatOperate");
        return isPhoneBound();
    }

    /**
     * 更新用户信息，包括昵称、头像
     *
     * @param nickName 昵称
     * @param headFile 头像文件
     * @param call     回调
     */
    public static void updateUserInfo(String nickName, File headFile, final ICallback<NameAvatarResponse> call) {
        // Delegates with a null avatar name, which the four-argument overload's doc allows.
        updateUserInfo(null, nickName, headFile, call);
    }

    /**
     * 更新用户信息，包括昵称、头像
     *
     * @param avatarName 头像文件名，可以为null
     * @param nickName   昵称
     * @param headFile   头像文件
     * @param call       回调
     */
    public static void updateUserInfo(String avatarName, String nickName, File headFile, final ICallback<NameAvatarResponse> call) {
        LOGGER.d(TAG, "updateUserInfo, nickName:" + nickName + " headFile:" + headFile +" call" + call);
        // Each call builds its own controller, and the callback is set before the upload starts,
        // so the result always reaches this caller's callback.
        UploadUserInfoController controller = new UploadUserInfoController();
        controller.setCallback(call);
        controller.uploadAvatarWithName(avatarName, nickName, headFile);
    }

    /**
     * 上传头像及昵称至服务器
     *
     * @deprecated 已弃用，请使用 {@link LoginClient#updateUserInfo(String, File, ICallback)} 代替
     */
    @Deprecated
    public static void doSaveFaceAndNickname(Context context) {
        LOGGER.d(TAG, "doSaveFaceAndNickname");
        UploadUserInfoController controller = new UploadUserInfoController();
        // Re-uploads the stored head and user name with no callback set; the Context argument is
        // unused.
        controller.uploadNickname(LoginPrefs.getBindHead(), LoginPrefs.getUserName());
    }

    /**
     * 清理日志
     */
    public static void clearLog() {
        LOGGER.d(TAG, "clearLog");
        // Clearing is done entirely by LOGGER; the method adds only a log line.
        LOGGER.clearLog();
    }

    /**
     * Builds a separate map for reporting in which empty keys and empty values are replaced by the
     * string "null". Example: {"":"a","b":""} reports {"null":"a","b":"null"}; several empty keys
     * collapse into one "null" entry, and the last one wins. A null or empty input reports
     * {"null":"null"}.
     */
    public static void setReqExtendParams(Map<String, String> params) {
        LOGGER.d(TAG, "setReqExtendParams, params:" + params);
        HashMap<String, String> map = new HashMap<>();
        if (params != null && params.size() > 0) {
            // If iteration throws, the error is only logged and the entries added so far are still
            // reported.
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    LOGGER.d(TAG, "setReqExtendParams, key:" + entry.getKey() + "  value:" + entry.getValue());
                    if (TextUtils.isEmpty(entry.getKey())) {
                        if (TextUtils.isEmpty(entry.getValue())) {
                            map.put("null", "null");
                        } else {
                            map.put("null", entry.getValue());
                        }
                    } else {
                        if (TextUtils.isEmpty(entry.getValue())) {
                            map.put(entry.getKey(), "null");
                        } else {
                            map.put(entry.getKey(), entry.getValue());
                        }
                    }
                }
            } catch (Exception e) {
                LOGGER.d(TAG, "setReqExtendParams:",e);
            }
        } else {
            LOGGER.d(TAG, "setReqExtendParams params is null or size <= 0");
            map.put("null", "null");
        }
        // LoginSettings receives the caller's map as given, including null, not the normalized
        // copy, which is used only for the tracked event.
        LoginSettings.setReqExtendParams(params);
        LoginReport.trackEvent(10196L, map);
    }

    /**
     * Returns null rather than an empty array when nothing is registered; otherwise it returns a
     * snapshot array taken under the lock whose references may already be cleared.
     */
    public static WeakReference<LoginCallback>[] getRegisteredCallback() {
        synchronized (sLock) {
            if (callbacks.size() <= 0) {
                return null;
            }
            // The array is created with a raw type because Java cannot create arrays of a generic
            // type directly.
            WeakReference<LoginCallback>[] list = new WeakReference[callbacks.size()];
            callbacks.toArray(list);
            return list;
        }
    }

    /**
     * 设置bizPath用于区分业务线
     */
    public static void setBizPath(String bizPath) {
        LOGGER.d(TAG, "bizPath:" + bizPath);
        // An empty value is ignored, so this method cannot clear the brand; the value set here is
        // what getBizPath returns and what logoutAccount compares.
        if (!StringUtils2.isEmpty(bizPath))
            LoginSettings.brand = bizPath;
    }

    /**
     * 设置bizDomain
     */
    public static void setBizDomain(String bizDomain) {
        LOGGER.d(TAG, "bizPath:" + bizDomain);
        // An empty domain is ignored, leaving the previous cookieDomain in place.
        if (!StringUtils2.isEmpty(bizDomain))
            LoginSettings.cookieDomain = bizDomain;
    }

    /**
     * 获取业务线bizPath
     */
    public static String getBizPath() {
        String bizPath = LoginSettings.brand;
        LOGGER.d(TAG, "getBizPath:" + bizPath);
        return bizPath;
    }

    /**
     * 获取业务线bizDomain
     */
    public static String getBizDomain() {
        String bizDomain = LoginSettings.cookieDomain;
        LOGGER.d(TAG, "getBizDomain:" + bizDomain);
        return bizDomain;
    }

    /**
     * 同时设置业务线bizPath和bizDomain
     */
    public static void setBizPathAndDomain(String bizPath, String bizDomain) {
        LOGGER.d(TAG, "setBizPathAndDomain, bizPath:" + bizPath + "bizDomain" + bizDomain);
        // Each value is applied independently, so an empty bizPath still lets a non-empty
        // bizDomain be stored.
        if (!StringUtils2.isEmpty(bizPath))
            LoginSettings.brand = bizPath;
        if (!StringUtils2.isEmpty(bizDomain))
            LoginSettings.cookieDomain = bizDomain;
    }

    /**
     * 获取登录设置的appSource
     */
    public static String getLoginAppSource() {
        LOGGER.d(TAG, "getLoginAppSource");
        // Returns the clientType setting under the appSource name.
        return LoginSettings.clientType;
    }

    /**
     * 网关预取手机号，结果通过回调返回。
     * @param callBack 异步回调
     */
    public static void prefetchPhoneInfo(IGatewayCallBack callBack) {
        LOGGER.d(TAG, "prefetchPhoneInfo,iGatewayCallBack" + callBack);
        // The result arrives only through the callback; this call starts the prefetch and returns.
        GatewayManager.getInstance().prefetchPhoneAsync(callBack);
    }

    /**
     * 根据预取结果获取手机信息。
     * 如果需要重新预取，请使用{@link #prefetchPhoneInfo(IGatewayCallBack)}
     * @param gatewayInfo 预取的GatewayInfoBean
     * @param callBack 异步回调
     */
    public static void fetchPhoneInfo(GatewayInfoBean gatewayInfo, IGatewayCallBack callBack) {
        LOGGER.d(TAG, "fetchPhoneInfo, prefetchBean:" + gatewayInfo + "iGatewayCallBack" + callBack);
        // Reuses an earlier prefetch result instead of prefetching again.
        GatewayManager.getInstance().fetchPhoneInfo(gatewayInfo, callBack);
    }

    /**
     * 获取网关信息。
     * @param callBack 异步回调
     */
    public static void fetchGatewayInfo(IGatewayCallBack callBack) {
        LOGGER.d(TAG, "fetchGatewayInfo, iGatewayCallBack" + callBack);
        // Forwards the callback to GatewayManager unchanged.
        GatewayManager.getInstance().fetchGatewayInfo(callBack);
    }

    /**
     * 能否使用网关登录。
     */
    public static boolean canGatewayLogin() {
        // Static check on GatewayManager; no instance is obtained here.
        return GatewayManager.canGatewayLogin();
    }

    /**
     * 根据Intent获取Request请求
     *
     * @return Request请求
     */
    public static Request getRequest(Intent intent) {
        LOGGER.d(TAG, "getRequest, intent:" +intent);
        // Dispatcher2 recovers the Request stored in the intent.
        return Dispatcher2.getRequest(intent);
    }

    public static String getSdkDesc() {
        // The description is a fixed literal and is not read from build metadata.
        String sdkDesc = "sdk version：2.4.3.1\nsdk build time：2021-06-18 15:35";
        LOGGER.d(TAG, "getSdkDesc:" + sdkDesc);
        return sdkDesc;
    }

    /**
     * 立即上传SDK日志到服务端
     */
    public static void uploadLoginLog(String time) {
        // An empty or null time only produces a log line and no upload; any non-empty string is
        // passed to LOGGER without format checks.
        if (!TextUtils.isEmpty(time)) {
            LOGGER.uploadLog(time);
        } else {
            LOGGER.d(TAG, "uploadLoginLog time is null or empty");
        }
    }

    /**
     * 根据userID获取生物特征信息
     *
     * @param userID 用户ID
     * @param type 生物特征类型
     * @param callback 用于返回生物特征的结果
     */
    public static void getUserBiometricByUid(String userID, int type, ICallback<UserBiometricBean> callback) {
        LOGGER.d(TAG, "getUserBiometricByUid: uid = ", userID);
        // The lookup result is delivered only through the callback.
        UserDataCenter.getInstance().getUserBiometricByUid(userID, type, callback);
    }

    /**
     * 获取某种生物特征的全部信息。
     *
     * @param type 生物特征类型
     */
    public static void getAllUserBiometricInfo(int type, ICallback<List<UserBiometricBean>> callback) {
        LOGGER.d(TAG, "getAllUserBiometricInfo");
        // Returns all entries of the given type through the callback.
        UserDataCenter.getInstance().getAllUserBiometricInfo(type, callback);
    }


    /**
     * 拉起H5页面获取真实地址，结果通过回调返回
     * @param params 传给页面的参数
     * @param callback 结果回调
     */
    public static void launchH5(HashMap<String, String> params, ILoginCallback<String> callback) {
        // Any missing precondition (application context, non-empty params, callback) ends the call
        // before the network check; a present callback receives a fixed JSON error with code -1,
        // and a null callback gets nothing.
        if (LoginSettings.appContext == null || params == null || params.isEmpty() || callback == null) {
            LOGGER.d(TAG, "launchH5 , WubaSetting.applicationContext = null or params = null or callback = null");
            if (callback != null) {
                callback.onResult("{\"code\":-1,\"msg\":\"请求错误\"}");
            }
            return;
        }
        String errorJson = null;
        // With no network, the standard local-network error is encoded to JSON through
        // PassportCommonBean; if encoding throws, a fixed JSON string with code -1 is sent
        // instead.
        if (!NetworkUtil.isNetworkAvailable()) {
            try {
                PassportCommonBean b = new PassportCommonBean();
                b.setCode(ErrorCode.EC_LOCAL_NET_UNAVAILABLE);
                b.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_NET_UNAVAILABLE));
                JSONObject json = new JSONObject();
                b.encode(json);
                errorJson = json.toString();
            } catch (Exception e) {
                LOGGER.d(TAG, "getRealUrl#result encode json ex", e);
                errorJson = "{\"code\":-1,\"msg\":\"网络不可用\"}";
            }
            if (callback != null) {
                callback.onResult(errorJson);
            }
            LOGGER.d(TAG, "launchH5 ,error result:" + errorJson);
            return;
        }

        // The application context is used, so FLAG_ACTIVITY_NEW_TASK below is required: Android
        // needs it to start an Activity from a non-Activity context.
        Context context = LoginSettings.appContext;
        Intent intent = new Intent(context,
                UserCommonWebActivity.class);
        // A fresh HashMap copy goes into the intent, so the extra does not share the caller's map
        // object.
        intent.putExtra("com.dortefen:loginsdk:web_jump_get_real_url_params", new HashMap<String, String>(params));
        // The web page gets a request with operate 22, built with the same builder as the default
        // requests.
        intent.putExtra("request", new Request.Builder().setOperate(22).create());
        intent.putExtra("com.dortefen:loginsdk:web_jump_type", "get_real_url");
        // The callback is registered with EventCenter, and only the returned token travels in the
        // intent, not the callback object itself.
        String token = EventCenter.addEventAndGetToken(callback);
        intent.putExtra("com.dortefen:loginsdk:web_jump_business_token", token);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 发起网关手机号获取及匹配结果
     * 1、判断是否登录
     * 2、没有网关结果时先进行网关预取号
     * 3、匹配网关返回结果
     *
     * @param callback 最终发起的请求的返回回调
     */
    public static void checkMobile(final ILoginCallback<PassportCommonBean> callback) {
        // Each path below that reaches the callback also sends one report with the same event id
        // and the matching code and message; a null callback returns before any report.
        LOGGER.d(TAG, "checkMobile start");

        if (callback == null) {
            LOGGER.d(TAG, "拓展网关能力 , callback = null");
            return;
        }
        // Without a login state, the request is never sent: the caller gets code -1 at once, and
        // the event is still reported.
        if (!isLogin()) {
            LOGGER.d(TAG, "checkMobile ，无登录态");
            PassportCommonBean checkMobileBean = new PassportCommonBean();
            checkMobileBean.setCode(-1);
            checkMobileBean.setMsg("未登录");
            callback.onResult(checkMobileBean);

            // 无登录态也进行上报
            ReportBuilder.create(10249L)
                    .withParam("code", "-1")
                    .withParam("msg", "未登录")
                    .report();

            return;
        }
        // Shared by both gateway branches, so the server check and its reporting are defined once
        // whether or not a prefetch is needed.
        final Runnable checkRunnable = new Runnable() {
            @Override
            public void run() {
                // On success the server's bean is reported and passed through unchanged; on error
                // a local bean with code -1 replaces it.
                RequestManager.requestSecureVoid(new RequestCallback<PassportCommonBean>() {
                    @Override
                    public void onSuccess(PassportCommonBean bean) {
                        if (bean != null) {
                            LOGGER.d(TAG, "匹配服务端结果返回 , code=" + bean.getCode() + " , msg=" + bean.getMsg());
                        }
                        // 成功上报
                        ReportBuilder.create(10249L)
                                .withParam("code", "" + bean.getCode())
                                .withParam("msg", bean.getMsg())
                                .report();
                        callback.onResult(bean);
                    }

                    @Override
                    public void onError(Exception e) {
                        LOGGER.d(TAG, "匹配服务端失败", e);
                        PassportCommonBean checkMobileBean = new PassportCommonBean();
                        checkMobileBean.setCode(-1);
                        checkMobileBean.setMsg("服务端请求失败");
                        // 失败上报
                        ReportBuilder.create(10249L)
                                .withParam("code", "-1")
                                .withParam("msg", "服务端请求失败")
                                .report();
                        callback.onResult(checkMobileBean);
                    }
                });
            }
        };
        // Only the presence of a cached phone number is tested; with one, the check runs at once
        // on the calling thread.
        if (!TextUtils.isEmpty(GatewayManager.getInstance().getPhone())) {
            // 此处仅判断是否已有网关结果
            LOGGER.d(TAG, "有网关结果, 直接请求，" + GatewayManager.getInstance().getPhone());
            checkRunnable.run();
        } else {
            LOGGER.d(TAG, "无网关结果, 进行网关预取号，在匹配");
            // The check runs from the prefetch callback whether the prefetch succeeded or not, so
            // a failed prefetch still reaches the server request.
            LoginClient.prefetchPhoneInfo(new LoginClient.IGatewayCallBack() {
                @Override
                public void onGatewayCallBack(GatewayInfoBean gatewayInfoBean) {
                    if (gatewayInfoBean != null) {
                        LOGGER.d(TAG, "网关预取完成, " + gatewayInfoBean.getCode() + " , " + gatewayInfoBean.getPhone());
                    }
                    // 真正的请求
                    checkRunnable.run();
                }
            });
        }
    }

    /**
     * 判断某一个协议是否支持
     * @param protocol 协议
     * @return true，支持
     */
    public static boolean isSupportProtocol(String protocol){
        // Defaults to false, so a missing handler means no protocol is reported as supported.
        boolean supportQr = false;
        if(protocolHandler != null){
            supportQr = protocolHandler.isSupportProtocol(protocol);
        }
        return supportQr;
    }

    /**
     * 处理某个自定义协议
     * @param protocol 协议
     * @param callback 处理后的回调
     */
    public static void handleProtocol(String protocol, IQRCallback callback){
        // With no handler, the protocol is dropped and the callback is never invoked.
        if(protocolHandler != null){
            protocolHandler.handleProtocol(protocol,callback);
        }
    }
}
