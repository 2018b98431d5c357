/*
 * Initializes the login SDK once per process from a fluent LoginConfig and reports whether that
 * has happened. register marks the SDK registered, stores the application context and config,
 * starts reporting and WLog, then runs five init processors in list order. The logging,
 * settings-copy and bridge processors run inline; the preference-migration and network/biometric
 * processors are queued on TaskExecutor and may finish after register returns. The processors
 * share state only through static holders such as LoginSettings, LOGGER and the injected bridges,
 * plus the static logoResId here, and a delayed Handler message triggers biometric init when
 * configuration allows it.
 */
package com.dortefen.loginsdk.external;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.auth.AuthManager;
import com.dortefen.loginsdk.base.external.SLoginClient;
import com.dortefen.loginsdk.base.log.SLog;
import com.dortefen.loginsdk.base.net.NetBridge;
import com.dortefen.loginsdk.base.net.RequestBuilder;
import com.dortefen.loginsdk.config.CommonConfig;
import com.dortefen.loginsdk.database.dao.remember.RememberAccountMgr;
import com.dortefen.loginsdk.internal.AfterLoginBiometric;
import com.dortefen.loginsdk.internal.BiometricDataMigrator;
import com.dortefen.loginsdk.internal.gateway.GatewayManager;
import com.dortefen.loginsdk.log.AndroidLogger;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.log.SafeLogger;
import com.dortefen.loginsdk.log.VerboseLogger;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.ProtocolBean;
import com.dortefen.loginsdk.network.RequestBuilder2;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.ResponseParser;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.network.fingerprint.FingerPrintHolder;
import com.dortefen.loginsdk.report.LoginReport;
import com.dortefen.loginsdk.router.ComponmentFactory;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.task.DelayedTask;
import com.dortefen.loginsdk.task.TaskExecutor;
import com.dortefen.loginsdk.thirdapi.bioauth.BioAuth;
import com.dortefen.loginsdk.thirdapi.bioauth.IBiometricAuth;
import com.dortefen.loginsdk.thirdapi.faceapi.FaceVerify;
import com.dortefen.loginsdk.thirdapi.faceapi.IFaceVerify;
import com.dortefen.loginsdk.thirdapi.qqauth.IQQAuth;
import com.dortefen.loginsdk.thirdapi.qqauth.QQAuthClient;
import com.dortefen.loginsdk.thirdapi.weiboauth.IWeiboAuth;
import com.dortefen.loginsdk.thirdapi.weiboauth.WeiboSignInAuth;
import com.dortefen.loginsdk.thirdapi.wxauth.IWXAuth;
import com.dortefen.loginsdk.thirdapi.wxauth.WXAuth;
import com.dortefen.loginsdk.utils.FileUtils;
import com.dortefen.loginsdk.utils.NetworkUtil;
import com.dortefen.loginsdk.utils.StringUtils2;
import com.dortefen.uc.RsaCryptService;
import com.dortefen.wblog.WLog;

import java.util.ArrayList;
import java.util.List;

public class LoginSdk {

    /**
     * Set to true before any init step runs, so isInitialized reports true while initialization is
     * still under way and even if a later step throws; a second register call sees it and skips
     * all work.
     */
    private static Boolean registered = false;
    /**
     * Stays -1 until SetValueProcessor copies LoginConfig.logoResId; a config that never called
     * setLogoResId yields 0 after registration.
     */
    private static int logoResId = -1;


    public static void register(Context context, LoginConfig loginConfig) {
        register(context, loginConfig, null);
    }

    /**
     * Only a repeat call reaches the callback; the first, initializing call never invokes
     * onInitialized.
     */
    public static void register(Context context, LoginConfig loginConfig, RegisterCallback callback) {
        if (registered) {
            if (callback != null) {
                callback.onInitialized();
            }
            LOGGER.log("skip register");
            return;
        } else {
            registered = true;
        }
        Log.i("LOGIN_SDK", "******************PASSPORT register******************");
        if (context == null) {
            Log.i("LOGIN_SDK", "context is null");
        }

        // Stores the application context, not the passed one, so an Activity passed here is not
        // what the static field holds.
        LoginSettings.appContext = context.getApplicationContext();
        com.dortefen.loginsdk.data.AppContextHolder.setLoginConfig(loginConfig);
        LoginReport.initAnalysisClient();
        WLog.init(context);

        // Order matters: InitLogProcessor goes first so later LOGGER calls use the configured
        // logger, and SetValueProcessor runs inline before either async processor is queued, so
        // the LoginSettings values it writes are in place when those tasks start; InitBaseBridge
        // runs inline after the preference task is queued, so the two can overlap.
        List<AbsInitProcessor> initProcessors = new ArrayList<>();
        initProcessors.add(new InitLogProcessor(loginConfig));
        initProcessors.add(new SetValueProcessor(loginConfig));
        initProcessors.add(new InitPreferenceProcessor(loginConfig));
        initProcessors.add(new InitBaseBridge(loginConfig));
        initProcessors.add(new InitNetWork(loginConfig));

        // Each execute either runs initSync on this thread or queues initAsync; an exception from
        // a synchronous step that does not catch it (InitBaseBridge, SetValueProcessor) propagates
        // out of register and the remaining processors are not run.
        for (int i = 0, count = initProcessors.size(); i < count; i++) {
            AbsInitProcessor processor = initProcessors.get(i);
            processor.execute();
        }
        // Reached once the synchronous steps finish; queued async work may still be pending.
        LOGGER.log("init completed");
        Log.i("LOGIN_SDK", "******************PASSPORT INIT COMPLETED******************");
        Log.i("LOGIN_SDK", "          VERSION_NAME:2.4.3.1");
        Log.i("LOGIN_SDK", "          BUILD_TIME:  2021-06-18 15:35");
        Log.i("LOGIN_SDK", "          IS_DEBUG:    false");
        Log.i("LOGIN_SDK", "          RSA_VERSION: " + RsaCryptService.getVersion());
        Log.i("LOGIN_SDK", "******************PASSPORT******************");
        LOGGER.d("LOGIN_SDK", "******************PASSPORT INIT COMPLETED******************");
        LOGGER.d("LOGIN_SDK", "          VERSION_NAME:2.4.3.1");
        LOGGER.d("LOGIN_SDK", "          BUILD_TIME:  2021-06-18 15:35");
        LOGGER.d("LOGIN_SDK", "          IS_DEBUG:    false");
        LOGGER.d("LOGIN_SDK", "          RSA_VERSION: " + RsaCryptService.getVersion());
        LOGGER.d("LOGIN_SDK", "******************PASSPORT  WLOG LOG******************");
    }

    /**
     * Check if SDK has been initialized, throws IllegalStateException otherwise.
     */
    public static void checkSdkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("The SDK has not been initialized, make sure to call LoginSdk.register() first.");
        }
    }

    public static synchronized boolean isInitialized() {
        return registered;
    }

    public static int getLogoResId() {
        return logoResId;
    }

    public interface RegisterCallback {

        /**
         * Called when register is invoked while the SDK is already initialized.
         */
        void onInitialized();
    }

    /**
     * running environment
     */
    public enum Environment {
        ENVIRONMENT_ONLINE,     // 线上环境
        ENVIRONMENT_OFFLINE,    // 线下环境
        ENVIRONMENT_INTEGRATED,     // 集成环境
    }

    /**
     * Fluent builder: each setter stores its value and returns this so calls chain, and the init
     * processors read the fields directly, which nesting permits even for the private ones. Unset
     * fields keep their defaults: online environment, third-party view shown, log level 0, logo 0,
     * and null for strings, lists and interfaces.
     */
    public static final class LoginConfig {

        String locationCode;

        String locationName;

        int logoResId;

        ILoginAction loginActionLog;

        ComponmentFactory componmentFactory;


        String bizPath;

        String bizDomain;

        String appName;
        ArrayList<ProtocolBean> protocols;
        ArrayList<String> authLoginAppIds;
        private String mAppId;
        private ILoginBusiness loginBusiness;
        private com.dortefen.loginsdk.saas.config.SaasLoginConfig saasLoginConfig;

        public LoginConfig setSaasLoginConfig(com.dortefen.loginsdk.saas.config.SaasLoginConfig saasLoginConfig) {
            this.saasLoginConfig = saasLoginConfig;
            return this;
        }

        public com.dortefen.loginsdk.saas.config.SaasLoginConfig getSaasLoginConfig() {
            return saasLoginConfig;
        }
        public LoginConfig setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        String productId;

        public LoginConfig setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        /**
         * 0 turns Android log output off; 1 and 2 select a wrapped logger, as InitLogProcessor
         * shows.
         */
        int logLevel = 0;

        /**
         * Optional sink; when null and logging is on, InitLogProcessor falls back to a new
         * AndroidLogger.
         */
        ILogger logger;

        public LoginConfig setLogger(ILogger logger) {
            this.logger = logger;
            return this;
        }

        public LoginConfig setLocationInfo(String code, String name) {
            this.locationCode = code;
            this.locationName = name;
            return this;
        }


        public LoginConfig setLogoResId(int logoResId) {
            this.logoResId = logoResId;
            return this;
        }


        public LoginConfig setLoginActionLog(ILoginAction loginActionLog) {
            this.loginActionLog = loginActionLog;
            return this;
        }

        private boolean thirdLoginViewShow = true;

        /**
         * 设置是否显示第三方登录view
         *
         * @param val true:显示（默认）
         */
        public LoginConfig setThirdLoginViewIsShow(boolean val) {
            this.thirdLoginViewShow = val;
            return this;
        }

        public LoginConfig setCustomComponment(ComponmentFactory componmentFactory) {
            this.componmentFactory = componmentFactory;
            return this;
        }

        private String loginSpecialTip = null;

        public LoginConfig setLoginSpecialTip(String val) {
            loginSpecialTip = val;
            return this;
        }

        public LoginConfig setBizPath(String bizPath) {
            this.bizPath = bizPath;
            return this;
        }

        public LoginConfig setBizDomain(String bizDomain) {
            this.bizDomain = bizDomain;
            return this;
        }

        private String gatewayLoginAppId = null;

        /**
         * 设置网关登录的AppId
         */
        public LoginConfig setGatewayLoginAppId(String gatewayLoginAppId) {
            this.gatewayLoginAppId = gatewayLoginAppId;
            return this;
        }

        boolean loginRelyOnUserInfo = false;

        private Environment loginEnvirment = Environment.ENVIRONMENT_ONLINE;

        public LoginConfig setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public LoginConfig setProtocols(ArrayList<ProtocolBean> protocols) {
            this.protocols = protocols;
            return this;
        }

        /**
         * Passed to LoginSettings.setAllowedHosts during init; preloadNetConfig fetches auth
         * config only when LoginSettings.allowedHosts is non-empty.
         */
        public LoginConfig setAuthLoginAppIds(ArrayList<String> allowedHosts) {
            this.authLoginAppIds = allowedHosts;
            return this;
        }

        public LoginConfig setAppId(String appId) {
            this.mAppId = appId;
            return this;
        }

        public LoginConfig setIsLoginRelyOnUserInfo(boolean value) {
            this.loginRelyOnUserInfo = value;
            return this;
        }

        /**
         * Unlike the setters, each inject method hands the implementation to its static holder at
         * once instead of storing it in the config, so it takes effect when called, whether or not
         * register follows.
         */
        public LoginConfig injectQQAuth(IQQAuth iqqAuth) {
            QQAuthClient.inject(iqqAuth);
            return this;
        }

        public LoginConfig injectWxAuth(IWXAuth iwxAuth) {
            WXAuth.inject(iwxAuth);
            return this;
        }

        public LoginConfig injectFaceVerify(IFaceVerify iFaceVerify) {
            FaceVerify.inject(iFaceVerify);
            return this;
        }

        public LoginConfig injectWeiboAuth(IWeiboAuth iWeiboAuth) {
            WeiboSignInAuth.inject(iWeiboAuth);
            return this;
        }

        public LoginConfig injectBioAuth(IBiometricAuth bioAuth) {
            BioAuth.inject(bioAuth);
            return this;
        }

        /**
         * 设置运行环境
         */
        public LoginConfig setLoginEnvirment(Environment loginEnvirment) {
            this.loginEnvirment = loginEnvirment;
            return this;
        }

        /**
         * 设置登录业务相关环境配置
         */
        public LoginConfig setLoginBusiness(ILoginBusiness loginBusiness) {
            this.loginBusiness = loginBusiness;
            return this;
        }

    }

    /**
     * Base for the init steps: the async flag, fixed at construction, makes execute either call
     * initSync on the caller's thread or wrap initAsync in a DelayedTask for TaskExecutor. Both
     * hooks do nothing by default, so a subclass overrides the one matching its flag; the other is
     * never called.
     */
    private static abstract class AbsInitProcessor {
        protected LoginConfig config;
        private boolean async = false;

        protected static final String TAG = "SdkInitProcessor";

        private AbsInitProcessor(LoginConfig config, boolean async) {
            this.config = config;
            this.async = async;
        }

        public void execute() {
            if (async) {
                TaskExecutor.execute(new DelayedTask("AbsInitProcessor") {
                    @Override
                    public void run() {
                        initAsync();
                    }
                });
            } else {
                initSync();
            }
        }

        protected void initSync() {

        }

        protected void initAsync() {

        }
    }


    /**
     * Synchronous step that wires the base-layer bridges to this SDK: SLog output goes to LOGGER,
     * SLoginClient queries are answered from LoginClient, FingerPrintHolder, RsaCryptService and
     * LoginSettings, and NetBridge requests are carried by the SDK's own request classes.
     */
    private static final class InitBaseBridge extends AbsInitProcessor {

        private InitBaseBridge(LoginConfig config) {
            super(config, false);
        }

        @Override
        protected void initSync() {
            // init baseBridge
            SLog.inject(new SLog.SLogBridge() {
                @Override
                public void d(String tag, String msg) {
                    LOGGER.d(tag, msg);
                }

                @Override
                public void d(String tag, String msg, Throwable e) {
                    LOGGER.d(tag, msg, e);
                }
            });

            // getUserID ignores its context argument and getPPU forwards only cityDir;
            // getAPPSource returns LoginSettings.clientType at call time, which SetValueProcessor
            // sets from productId earlier in register.
            SLoginClient.inject(new SLoginClient.LoginClientBridge() {
                @Override
                public String getUserID(Context appContext) {
                    return LoginClient.getUserID();
                }

                @Override
                public String getPPU(Context appContext, String cityDir) {
                    return LoginClient.getPPU(cityDir);
                }

                @Override
                public String getFingerpoint() {
                    return FingerPrintHolder.getFingerPoint();
                }

                @Override
                public String getEncryptStr(String src) {
                    return RsaCryptService.encryptString(src);
                }

                @Override
                public String getAPPSource() {
                    return LoginSettings.clientType;
                }
            });
            // Translates each base RequestBuilder into a request: isPost picks POST, otherwise
            // GET, then header, body and URL params are copied over before it is built and
            // started.
            NetBridge.injectNetImpl(new NetBridge.INetRequestBridge() {
                @Override
                public void onRequest(final RequestBuilder request) {
                    SLog.d(TAG, "requestbridge准备请求");
                    RequestBuilder2<String> bridge;
                    if (request.isPost()) {
                        bridge = new WuBaRequest.PostRequest<>(request.url());
                    } else {
                        bridge = new WuBaRequest.GetRequest<>(request.url());
                    }
                    bridge.addHeaderParams(request.getHeaderParams())
                            .addBodyParams(request.getBodyParams())
                            .addUrlParams(request.getUrlParams())
                            .setParser(new ResponseParser<String>() {
                                // Identity parser: the raw response body is delivered unchanged as
                                // the result string.
                                @Override
                                public String parser(String ret) throws Exception {
                                    return ret;
                                }


                            }).setCallback(new RequestCallback<String>() {

                        // Results are forwarded only when the original request carries a callback;
                        // without one they are dropped.
                        @Override
                        public void onSuccess(String result) {
                            if (request.getCallback() != null) {
                                request.getCallback().onSuccess(result);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            if (request.getCallback() != null) {
                                request.getCallback().onError(e);
                            }
                        }

                        // Cancellation is reported to the base callback as onError with a plain
                        // Exception carrying the cancel message.
                        @Override
                        public void onCancel() {
                            SLog.d(TAG, "NetBridge网络请求被取消！");
                            if (request.getCallback() != null) {
                                request.getCallback().onError(new Exception("NetBridge网络请求被取消！"));
                            }
                        }
                    }).buildRequest().start();
                }
            });
            LOGGER.d(TAG, "InitBaseBridge init success");
        }

    }


    /**
     * Async step: stores the location values in LoginPrefs, migrates remembered accounts and then
     * biometric data, and registers the post-login biometric callback. All of it sits in one try,
     * so an exception in any step skips the steps after it and is only logged.
     */
    private static final class InitPreferenceProcessor extends AbsInitProcessor {

        private InitPreferenceProcessor(LoginConfig config) {
            super(config, true);
        }

        @Override
        protected void initAsync() {
            try {
                LoginPrefs.setLongitude(config.locationCode);
                LoginPrefs.setLatitude(config.locationName);
                //在子线程中运行
                RememberAccountMgr.migrateAccounts();
                BiometricDataMigrator.migrateBiometricData();
                AfterLoginBiometric.registerLoginCallback();
                LOGGER.d(TAG, "InitPreferenceProcessor init success");
            } catch (final Exception e) {
                LOGGER.d(TAG, "InitPreferenceProcessor init error", e);
            }
        }
    }

    /**
     * Async step: loads CommonConfig from disk before the config reads below, initializes the
     * fingerprint holder, preloads remote config, schedules biometric init and clears the image
     * cache. Any exception is printed and ends the step, so a failing preload, for example, also
     * skips biometric scheduling and cache clearing.
     */
    private static final class InitNetWork extends AbsInitProcessor {

        /**
         * Built with the no-argument Handler constructor when register creates this processor, so
         * it is bound to the Looper of the thread calling register, not the background thread that
         * later posts to it.
         */
        private final InitSoterHandler soterHandler = new InitSoterHandler();

        private InitNetWork(LoginConfig config) {
            super(config, true);
        }

        @Override
        protected void initAsync() {
            try {
                CommonConfig.loadConfigFromDisk();
                FingerPrintHolder.init();
                LOGGER.d(TAG, "InitNetWork init success");
                //预加载网络配置
                preloadNetConfig();
                final boolean isSoterInject = BioAuth.isInject();
                final boolean isAllowInit = CommonConfig.getBoolean("biometric-status", true);
                final boolean isAllowInitKey = CommonConfig.getBoolean("biometric-load-ask", true);
                LOGGER.d(TAG, "BioAuth" + ":isInject:" + isSoterInject + "  isAllowInit:" + isAllowInit + "  isAllowInitKey:" + isAllowInitKey);
                // Biometric init is scheduled only above Android M (API 23), when a BioAuth
                // implementation was injected, and when biometric-status is true, which is also
                // its default. Example: with no stored delay and biometric-load-ask true,
                // init_prepare_ask is posted 2500 ms later and the handler calls
                // BioAuth.init(true).
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && isSoterInject && isAllowInit) {
                    long delayTime = CommonConfig.getLong("biometric-load-delay-time", InitSoterHandler.DELAY_MILLIS);
                    LOGGER.d(TAG, "BioAuth:" + "init" + " delayTime:" + delayTime);
                    if (isAllowInitKey) {
                        soterHandler.sendEmptyMessageDelayed(InitSoterHandler.init_prepare_ask, delayTime);
                    } else {
                        soterHandler.sendEmptyMessageDelayed(InitSoterHandler.init_default, delayTime);
                    }
                } else {
                    LOGGER.d(TAG, "BioAuth:" + "init" + " false");
                }
                FileUtils.clearImageCache();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 预加载网络配置
         */
        private void preloadNetConfig() {
            // Does nothing when offline. Otherwise it fetches app config on the current background
            // thread, then queues a separate task that inits and fetches auth config only when
            // LoginSettings.allowedHosts is non-null and non-empty.
            if (NetworkUtil.isNetworkAvailable()) {
                CommonConfig.fetchAppConfig();
                TaskExecutor.execute(new DelayedTask() {
                    @Override
                    public void run() {
                        if (null != LoginSettings.allowedHosts && LoginSettings.allowedHosts.size() > 0) {
                            AuthManager.getInstance().initAuthConfig();
                            AuthManager.getInstance().fetchAuthConfig();
                            LOGGER.d(TAG, "preloadNetConfig success");
                        } else {
                            LOGGER.d(TAG, "preloadNetConfig authAppId is null");
                        }
                    }
                });
            }
        }
    }

    /**
     * Runs BioAuth.init when InitNetWork's delayed message arrives; the message's what code
     * selects the mode.
     */
    private static class InitSoterHandler extends Handler {
        private static final String TAG = "InitSoterHandler";
        /**
         * delay mills to create key
         */
        public static final long DELAY_MILLIS = 2500;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only init_prepare_ask (0) gives true; init_default (1) and any other code give
            // false.
            boolean isPrepareAsk = (msg.what == init_prepare_ask);
            LOGGER.d(TAG, "handleMessage init soter : prepareAsk:" + isPrepareAsk);
            try {
                // A failure is logged and swallowed so it does not escape handleMessage on the
                // Looper thread.
                BioAuth.init(isPrepareAsk);
            } catch (Exception e) {
                LOGGER.d(TAG, "handleMessage:", e);
            }
        }

        public static final int init_prepare_ask = 0, init_default = 1;
    }

    /**
     * Synchronous step that copies config values into static SDK state. App name, app id, biz
     * path, biz domain and product id overwrite LoginSettings only when non-empty, leaving earlier
     * values otherwise; the component factory is applied only when non-null, and every other
     * value, nulls included, is written unconditionally.
     */
    private static final class SetValueProcessor extends AbsInitProcessor {
        private SetValueProcessor(LoginConfig config) {
            super(config, false);
        }

        @Override
        protected void initSync() {
            LoginSettings.setEnvironment(config.loginEnvirment);
            // Fills the outer static field that getLogoResId returns.
            logoResId = config.logoResId;
            // set login log
            LoginActionLog.setLoginActionLog(config.loginActionLog);
            LoginSettings.setSdkEnabled(config.thirdLoginViewShow);
            // set special Comment flag
            LoginSettings.setChannel(config.loginSpecialTip);
            LoginSettings.gatewayLoginAppId = config.gatewayLoginAppId;
            if (!TextUtils.isEmpty(config.appName)) {
                LoginSettings.appLabel = config.appName;
            }
            if (!TextUtils.isEmpty(config.mAppId)) {
                LoginSettings.APP_ID = config.mAppId;
            }
            if (!StringUtils2.isEmpty(config.bizPath)) {
                LoginSettings.bizPath = config.bizPath;
            }

            if (!StringUtils2.isEmpty(config.bizDomain)) {
                LoginSettings.bizDomain = config.bizDomain;
            }
            // productId drives two settings: for example "abc" gives clientType "abc-android" and
            // appKey "abc".
            if (!TextUtils.isEmpty(config.productId)) {
                LoginSettings.clientType = config.productId + "-android";
                LoginSettings.appKey = config.productId;
            }
            ArrayList<ProtocolBean> protocolBeans;
            // A null or empty protocol list is replaced by two built-in entries, usage agreement
            // then privacy policy, so setProtocolBeans here always receives a non-empty list.
            if (null != config.protocols && config.protocols.size() > 0) {
                protocolBeans = config.protocols;
            } else {
                protocolBeans = new ArrayList<>();
                ProtocolBean protocolBean1 = new ProtocolBean();
                protocolBean1.protocolName = "《使用协议》";
                protocolBean1.protocolLink = "https://static.passport.example/ucenter/my/html/announcement.html";
                ProtocolBean protocolBean2 = new ProtocolBean();
                protocolBean2.protocolName = "《隐私政策》";
                protocolBean2.protocolLink = "https://static.passport.example/ucenter/my/html/privacypolicy.html";
                protocolBeans.add(protocolBean1);
                protocolBeans.add(protocolBean2);
            }
            LoginSettings.setProtocolBeans(protocolBeans);
            LoginSettings.setAllowedHosts(config.authLoginAppIds);
            LoginSettings.setDebugMode(config.loginRelyOnUserInfo);
            // 业务登录相关环境配置
            LoginSettings.setLoginBusiness(config.loginBusiness);
            GatewayManager.getInstance().setGatewayLoginAppId(config.gatewayLoginAppId);
            // A null factory leaves the Router's current factory in place.
            if (config.componmentFactory != null) {
                com.dortefen.loginsdk.router.Router.get().setComponmentFactory(config.componmentFactory);
            }
            LOGGER.d(TAG, "SetValueProcessor init success");
        }
    }


    /**
     * Synchronous step, first in the list, so the steps after it log through the logger it
     * selects; its own errors are logged and swallowed.
     */
    private static final class InitLogProcessor extends AbsInitProcessor {

        private InitLogProcessor(LoginConfig config) {
            super(config, false);
        }


        @Override
        protected void initSync() {
            try {
                // Any non-zero level enables Android output, but only 1 and 2 replace the logger.
                // Example: level 1 with no custom logger wraps a new AndroidLogger in SafeLogger;
                // level 3 turns output on yet keeps the current logger; level 0 leaves the logger
                // untouched.
                LOGGER.IS_OUTPUT_ANDROID_LOG = (config.logLevel != 0);   // 当前日志等级
                // init log level
                if (LOGGER.IS_OUTPUT_ANDROID_LOG) {

                    ILogger logger = config.logger;
                    if (logger == null) {
                        logger = new AndroidLogger();
                    }

                    switch (config.logLevel) {
                        case 0:
                            break;
                        case 1:
                            LOGGER.setLogger(new SafeLogger(logger));
                            break;
                        case 2:
                            LOGGER.setLogger(new VerboseLogger(logger));
                            break;
                        default:
                            break;
                    }
                }
                LOGGER.d(TAG, "InitLogProcessor init success");
            } catch (final Exception e) {
                LOGGER.d(TAG, "InitLogProcessor init error", e);
            }
        }
    }
}
