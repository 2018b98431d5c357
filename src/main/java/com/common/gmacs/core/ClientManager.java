/*
 * Serves as the one entry point that binds a single WChatClient and sends login, logout,
 * connection monitoring, client configuration, search, XId exchange and user-merge requests to it.
 * It turns the internal Define callbacks into this class's public callback interfaces. Setup order
 * matters: bindClient must run before onSdkInit, because applyTalkLimit and startConnectMonitor
 * register the connection and login-status callbacks only when a bound client with an internal
 * client already exists. Connection status, the logged-in Contact, the extend flags and the cached
 * ClientConfig live in instance fields that the callbacks write and the getters read. Each
 * listener collection is guarded by its own monitor.
 */
package com.common.gmacs.core;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.PermissionChecker;

import com.common.gmacs.parse.clientconfig.ClientConfig;
import com.common.gmacs.parse.contact.Contact;
import com.common.gmacs.parse.contact.UserInfo;
import com.common.gmacs.parse.contact.UserOnlineInfo;
import com.common.gmacs.parse.pair.Pair;
import com.common.gmacs.parse.search.SearchResult;
import com.common.gmacs.parse.xid.XIdParser;
import com.common.gmacs.utils.CloseUtil;
import com.common.gmacs.utils.GLog;
import com.common.gmacs.utils.StringUtil;
import com.dortefen.wchat.api.Define;
import com.dortefen.wchat.api.bean.GlobalSearchResult;
import com.dortefen.wchat.api.bean.InitParams;
import com.dortefen.wchat.api.internal.ClientInternal;
import com.dortefen.wchat.api.internal.InternalCallHelper;
import com.dortefen.wmdalite.api.WmdaLiteAPI;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * sdk接口体现类。该类为单例类。请使用{@link ClientManager#getInstance()}获取。
 */
public class ClientManager extends InternalProxy implements IClientManager {

    /**
     * Guards the lazy creation of executor and also each submission, so a task is never handed to
     * a pool that another thread is still building.
     */
    private static final Object executorLock = new Object();

    /**
     * Created on the first postTask call. With core size 0, max size 1 and an unbounded queue, it
     * runs posted tasks one at a time in submission order on at most one thread. That thread ends
     * after 5 idle seconds and a new one starts for the next task.
     */
    private static volatile ThreadPoolExecutor executor;

    /**
     * Set by onSdkInit to the application context. getClientConfig, fetchClientConfig and the
     * tracking calls read SharedPreferences or report through it, so those paths need onSdkInit to
     * have run first.
     */
    public static Context appContext;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to threads that skip the lock.
     */
    private static volatile ClientManager instance = null;
    /**
     * The single bound client, null until bindClient runs. While it is null, getUserId, getIMToken
     * and getDeviceId return "" and getSource returns -1.
     */
    private WChatClient mClient;
    /**
     * Ordered list that regConnectListener keeps free of duplicates with a contains check.
     * Notifications iterate a copy while holding this list's lock.
     */
    private final ArrayList<com.common.gmacs.core.ClientManager.ConnectListener> connectListeners = new ArrayList<>();
    /**
     * A HashSet, so registering the same listener twice keeps only one entry and removal needs
     * only one call.
     */
    private final HashSet<LoginStatusListener> loginStatusListeners = new HashSet<>();
    /**
     * Read under its own lock by SelfInfoListener when the logged-in contact changes;
     * addLoginUserInfoListener also calls a new listener once if a contact is already known.
     */
    private final HashSet<LoginUserInfoListener> loginUserInfoListeners = new HashSet<>();
    // 登录用户信息变化监听
    final ClientManager.SelfInfoListener selfInfoListener = new ClientManager.SelfInfoListener();
    // 登录用户信息
    Contact contact;
    // 当前连接状态
    private int connectionStatus;
    /**
     * Volatile because the fetchClientConfig callback replaces it from whatever thread the request
     * finishes on, while getClientConfig reads it.
     */
    private volatile ClientConfig clientConfig;
    /**
     * Last value accepted by setExtendAbility. It stays 0 if no internal client was bound when the
     * setter was called.
     */
    private long extendAbility;
    /**
     * Integer.MAX_VALUE until onSdkInit passes the init options' talk_limit through
     * applyTalkLimit.
     */
    private int talkLimit = Integer.MAX_VALUE;
    /**
     * 缓存Base64编码后的smartId
     */
    String smartId = "";
    /**
     * 记录用户登录时间戳
     */
    private long loginTimeStamp;

    /**
     * The flags below are bit masks combined with OR. For example, EXTEND_FLAG_GROUP_MESSAGE |
     * EXTEND_FLAG_IP_CALL is 1 | 2 = 3. The sync flag sits at bit 32, which is why the value must
     * be a long.
     */
    public static final long EXTEND_FLAG_NONE = 0L;
    /**
     * 是否需要拉取群成员消息
     */
    public static final long EXTEND_FLAG_GROUP_MESSAGE = 1L;
    /**
     * 是否需要拉取IP呼叫消息
     */
    public static final long EXTEND_FLAG_IP_CALL = 1L << 1;
    /**
     * 是否需要拉取发送者为客服的消息
     */
    public static final long EXTEND_FLAG_SHOP_KF_MODE = 1L << 2;
    /**
     * 消息同步其他端在消息列表的已读标识
     */
    public static final long EXTEND_FLAG_SYNC_OTHER_SHOWED_STATUS_IN_TALK_LIST = 1L << 32;

    /**
     * Package-private, so code outside this package gets the object only through getInstance.
     */
    ClientManager() {
    }

    /**
     * The unsynchronized read serves the common case after creation. The second check inside the
     * lock stops two threads that both saw null from creating two instances.
     */
    public static com.common.gmacs.core.ClientManager getInstance() {
        if (instance == null) {
            synchronized (com.common.gmacs.core.ClientManager.class) {
                if (instance == null) {
                    instance = new com.common.gmacs.core.ClientManager();
                }
            }
        }
        return instance;
    }

    /**
     * mClient is assigned only after initClient returns. Call this before onSdkInit so that
     * applyTalkLimit finds a client and registers the monitor and login-status callback.
     */
    void bindClient(WChatClient client){
        initClient(client);
        mClient = client;
    }

    /* 全局搜索 */
    public interface SearchResultCb {
        void done(int errorCode, String errorMessage, SearchResult searchResult);
    }

    /**
     * 检查用户是否有效
     *
     * @param userId
     * @param userSource
     * @return true用户有效， false用户无效
     */
    public boolean checkUserValidate(String userId, int userSource) {
        // Delegates to the static check on WChatClient, so it works without a bound client or a
        // login.
        return WChatClient.checkUserValidate(userId, userSource);
    }

    @Override
    public int getTalkLimit() {
        // Returns Integer.MAX_VALUE unless onSdkInit has stored the configured limit.
        return talkLimit;
    }

    /**
     * @param clientType       业务类型
     * @param appVersionName   业务方app版本名
     * @param appVersionCode   传给SDKOptions的构造参数
     * @param consoleLogEnable 是否输出控制台日志
     * @param talkLimit        会话数量限制
     */
    public void init(Context context, String clientType, String appVersionName, String appVersionCode, boolean consoleLogEnable, int talkLimit) {
        Log.i("wchat","wchat sdk version name 1.7.4.0 buildTime 2019-11-19 16:19");
        // Builds exactly one SDKOptions from the arguments and passes it to initClients as a
        // one-element list. Each call therefore sets up a single client configuration.
        List<SDKOptions> optionsList = new ArrayList<>();
        SDKOptions options = new SDKOptions(appVersionCode);
        options.setClientType(clientType);
        options.setConsoleLogEnable(consoleLogEnable);
        options.setTalkLimit(talkLimit);
        optionsList.add(options);

        WChatClient.initClients(context, optionsList);
        // A null or empty appVersionName leaves WChatClient.sAppVersion as it was.
        if(!TextUtils.isEmpty(appVersionName)) {
            WChatClient.sAppVersion = appVersionName;
        }
    }

    /* 全局搜索 */
    @Override
    public void globalSearch(final String query, final int limit, final int type, final SearchResultCb cb) {
        if (isClientReady()) {
            getUniversalToolsImp().globalSearch(query, limit, type, new Define.SearchResultCb() {
                @Override
                public void done(Define.ErrorInfo errorInfo, GlobalSearchResult globalSearchResult) {
                    // Only error code 0 produces a SearchResult, built from the bound client, the
                    // original query and the raw result. Any other code passes null with the error
                    // code and message. A null cb simply drops the outcome.
                    SearchResult searchResult = null;
                    if (errorInfo.getErrorCode() == 0) {
                        searchResult = new SearchResult(mClient, query, globalSearchResult);
                    }
                    if (cb != null) {
                        cb.done(errorInfo.getErrorCode(), errorInfo.getErrorMessage(), searchResult);
                    }
                }
            });
        } else {
            // When the client is not ready, the failure is reported right away on the calling
            // thread with ERROR_CONNECTION_INVALID and a null result.
            if (cb != null) {
                cb.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(),
                        Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage(), null);
            }
        }
    }

    @Override
    public void pushReceivedMsg(String userId, int userSource, String fromUserId, int fromSource, long sid) {
        // If the client is not ready, the push is dropped and only logged. Nothing is queued to
        // retry later.
        if (isClientReady()) {
            getRecentTalkImp().pushReceivedMsg(userId, userSource, fromUserId, fromSource, sid);
        } else {
            GLog.d("ClientManager", "pushReceivedMsg: " + Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode() + Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage());
        }
    }

    static void postTask(Runnable runnable) {
        // Double-checked creation under executorLock, so concurrent first posts build only one
        // pool.
        if (executor == null) {
            synchronized (executorLock) {
                if (executor == null) {
                    executor = new ThreadPoolExecutor(0, 1, 5, TimeUnit.SECONDS,
                                    new LinkedBlockingQueue());
                }
            }
        }
        // Submission is made under the same lock and is skipped for a null runnable or a shut-down
        // pool. Such tasks are dropped silently, so execute is never called on a shut-down
        // executor.
        synchronized (executorLock) {
            if (runnable != null && !executor.isShutdown()) {
                executor.execute(runnable);
            }
        }
    }

    @Override
    public com.common.gmacs.parse.clientconfig.ClientConfig getClientConfig() {
        if (clientConfig != null) {
            // When an in-memory config has expired, a refresh is started, but this call still
            // returns the stale config.
            if (clientConfig.configExpireTime < System.currentTimeMillis()) {
                fetchClientConfig();
            }
        } else {
            // With no in-memory config, the copy saved by fetchClientConfig is tried. A missing
            // deadline defaults to 0, which is always in the past, so a missing entry also
            // triggers a fetch.
            SharedPreferences pref = appContext.getSharedPreferences("gmacs_share_data", Context.MODE_PRIVATE);
            long expire = pref.getLong("configExpireTime", 0);
            String clientConfigStr = pref.getString("clientConfig", "");
            // When a fetch starts here, clientConfig is normally still null and the caller gets
            // null. The new value is available only once the fetch callback has stored it.
            if (expire < System.currentTimeMillis() || TextUtils.isEmpty(clientConfigStr)) {
                fetchClientConfig();
            } else {
                com.common.gmacs.parse.clientconfig.ClientConfig config = ClientConfig.parse(clientConfigStr);
                // A saved string that fails to parse leaves clientConfig null and starts no fetch.
                // Later calls parse the same string again until its saved deadline passes.
                if (config != null) {
                    config.configExpireTime = expire;
                    clientConfig = config;
                }
            }
        }
        return clientConfig;
    }

    public String getUserId() {
        // Each of these getters returns a fixed fallback ("" or -1) instead of failing when
        // bindClient has not run.
        if (mClient == null) {
            return "";
        }
        return mClient.getUserId();
    }

    public String getIMToken() {
        if (mClient == null) {
            return "";
        }
        return mClient.getIMToken();
    }

    public String getDeviceId() {
        if (mClient == null) {
            return "";
        }
        return mClient.getDeviceId();
    }

    public int getSource() {
        if (mClient == null) {
            return -1;
        }
        return mClient.getSource();
    }

    private void fetchClientConfig() {
        if (isClientReady()) {
            getUniversalToolsImp().requestSessionByForm("/user/getclientconfig", null, new Define.RequestSessionCb() {

                @Override
                public void done(Define.ErrorInfo errorInfo, String url) {
                    // A failed request or an unparseable body leaves the current config and saved
                    // copy untouched. Only the message is logged.
                    if (errorInfo.getErrorCode() == 0) {
                        ClientConfig config = ClientConfig.parse(url);
                        if (config != null) {
                            // The server's lifetime is in seconds and becomes an absolute
                            // millisecond deadline. For example, 3600 becomes now + 3,600,000 ms,
                            // which getClientConfig compares with System.currentTimeMillis().
                            config.configExpireTime = config.configExpireTime * 1000 + System.currentTimeMillis();
                            // The raw response string is saved with the deadline, not the parsed
                            // object, so getClientConfig can parse it again after the process
                            // restarts.
                            SharedPreferences.Editor editor = appContext.getSharedPreferences("gmacs_share_data", Context.MODE_PRIVATE).edit();
                            editor.putLong("configExpireTime", config.configExpireTime);
                            editor.putString("clientConfig", url);
                            editor.apply();
                            clientConfig = config;
                        }
                    }
                    GLog.d("ClientManager", "requestClientConfig:" + errorInfo.getErrorMessage());
                }
            });
        } else {
            GLog.d("ClientManager", "requestClientConfig:" + Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode() + Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage());
        }
    }

    /* SDK内部退出登录，清理会话、消息与登录用户信息 */
    void logout() {
        // Clears local state only when the client is ready: the login flag goes false, silent
        // talks and messages are cleared, the contact is dropped and the status is set to
        // disconnected. Connect listeners are not notified from here. cleanup is the path that
        // calls logoutBatch.
        GLog.d("ClientManager", "logout start");
        if (isClientReady()) {
            mClient.updateLoginStatus(false);
            mClient.recentTalkManager.clearSilentTalks();
            mClient.messageManager.clearMessages();
            contact = null;
            connectionStatus = Gmacs.Connection.STATUS_DISCONNECTED;
        } else {
            GLog.d("ClientManager", "logoutCallback: " + Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode() + Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage());
        }
    }

    /**
     * 注册登录动作监听器
     */
    public interface LoginStatusListener {
        /**
         * 登录状态发生改变时的回调。<p>
         * <p>
         * 回调线程：ui线程
         *
         * @param destUserId   对应的用户id
         * @param userSource 对应的用户source
         * @param isLogin    true为在线， false为离线
         */
        void onLoginStatusChanged(String destUserId, int userSource, boolean isLogin);
    }

    /**
     * 连接状态的变化回调。<p>
     * <p>
     * 回调线程：ui线程
     */
    public interface ConnectListener {
        /**
         * 连接状态变化的回调
         *
         * @param connectionStatus {@link Gmacs.Connection#STATUS_CONNECTED}:已连接 <p>
         *                         {@link Gmacs.Connection#STATUS_CONNECTING}：连接中 <p>
         *                         {@link Gmacs.Connection#STATUS_DISCONNECTED}:未连接 <p>
         *                         {@link Gmacs.Connection#STATUS_SERVER_INVALID}:由于账号在其他设备登陆或者是token失效，当前客户端已经失效，客户端需要调用{@link ClientManager#logout()}接口并重新登陆 <p>
         */
        void connectStatusChanged(int connectionStatus);

        /* 连接时，token无效回调 */
        void connectionTokenInvalid(String msg);
    }

    /**
     * 添加登录状态的变化监听
     *
     * @param listener
     */
    @Override
    public void addLoginStatusListener(LoginStatusListener listener) {
        synchronized (loginStatusListeners) {
            if (listener != null) {
                loginStatusListeners.add(listener);
            }
        }
    }

    /* 移除登陆状态监听 */
    @Override
    public void removeLoginStatusListener(LoginStatusListener listener) {
        synchronized (loginStatusListeners) {
            if (listener != null) {
                loginStatusListeners.remove(listener);
            }
        }
    }

    /**
     * Keeps the application context rather than the one passed in, so the static field does not
     * hold a shorter-lived context.
     */
    void onSdkInit(Context context, InitParams options) {
        appContext = context.getApplicationContext();
        // If no application context is available, the talk limit is not applied and the connection
        // monitor is never started.
        if (appContext == null) {
            return;
        }
        applyTalkLimit(options.talk_limit);
    }

    /* 保存会话数量限制，开始监听连接状态并注册登录状态回调 */
    private void applyTalkLimit(int talkLimit) {
        // The limit is always stored, but the connection monitor and the login-status callback
        // register only when mClient and its internal client exist. If bindClient has not run yet,
        // only the limit takes effect.
        this.talkLimit = talkLimit;
        startConnectMonitor();
        if (mClient != null && mClient.getClientInternal() != null) {
            mClient.setLoginStatusCb(new Define.RegLoginStatusCb() {
                @Override
                public void onLoginStatus(String userId, int userSource, boolean isLogin) {
                    // Listeners are called while the set's lock is held. Iteration runs over a
                    // copy, so a listener may add or remove login status listeners here.
                    synchronized (loginStatusListeners) {
                        for (LoginStatusListener listener : new ArrayList<>(loginStatusListeners)) {
                            listener.onLoginStatusChanged(userId, userSource, isLogin);
                        }
                    }
                }
            });
        }
    }

    /**
     * 设置扩展能力标识。<p>
     * 低位为群消息拉取，第二位为IP呼叫，第三位为客服账号。
     *
     * @param extend 0L为默认值
     */
    @Override
    public void setExtendAbility(long extend) {
        // Without a bound internal client the call is ignored entirely and getExtendAbility keeps
        // its previous value. The local copy is updated only after setHttpExtend has been called.
        if(mClient == null || mClient.getClientInternal() == null) {
            return;
        }
        mClient.getClientInternal().setHttpExtend(extend);
        extendAbility = extend;
    }

    @Override
    public long getExtendAbility() {
        return extendAbility;
    }

    /**
     * 设置smartId，Base64编码后与设备指纹一起传给内部客户端
     *
     * @param alphaId
     */
    @Override
    public void setSmartId(String alphaId) {
        // A null or empty id clears the cached value to "".
        if (TextUtils.isEmpty(alphaId)) {
            this.smartId = "";
        } else {
            // Base64.DEFAULT inserts line breaks, so the cached encoded value ends with a newline
            // character.
            this.smartId = Base64.encodeToString(alphaId.getBytes(), Base64.DEFAULT);
        }

        // The fingerprint and smartId are pushed only when the static app context and an internal
        // client exist. Otherwise only the cached field changes, and nothing here pushes it again
        // later.
        if (WChatClient.sAppContext != null && mClient != null && mClient.getClientInternal() != null) {
            mClient.getClientInternal().setDeviceExtraInfo(buildDeviceFingerprint(WChatClient.sAppContext), this.smartId);
        }
    }

    /**
     * 注册连接状态监听
     *
     * @param listener
     */
    @Override
    public void regConnectListener(ConnectListener listener) {
        // The contains check keeps duplicates out. The list's order is the order in which
        // listeners are notified.
        synchronized (connectListeners) {
            if (!connectListeners.contains(listener)) {
                connectListeners.add(listener);
            }
        }
    }

    @Override
    public void unRegConnectListener(ConnectListener listener) {
        synchronized (connectListeners) {
            connectListeners.remove(listener);
        }
    }

    /**
     * 获取当前sdk的连接状态<p>
     *
     * @return {@link Gmacs.Connection#STATUS_CONNECTED}:已连接 <p>
     * {@link Gmacs.Connection#STATUS_CONNECTING}：连接中 <p>
     * {@link Gmacs.Connection#STATUS_DISCONNECTED}:未连接 <p>
     * {@link Gmacs.Connection#STATUS_SERVER_INVALID}:由于账号在其他设备登陆或者是token失效，当前客户端已经失效，客户端需要调用{@link #logout()}接口并重新登陆 <p>
     */
    @Override
    public int getConnectionStatus() {
        return this.connectionStatus;
    }

    /**
     * Sets the field without notifying connect listeners. Only the monitor callback path calls
     * notifyConnectStatusChanged.
     */
    void setConnectionStatus(int status) {
        connectionStatus = status;
    }

    /* 登录用户 */
    public void loginAsync(final String userId, final int userSource, final String token, String userName, final com.common.gmacs.core.ClientManager.CallBack callback) {
        // Without a bound internal client, the callback gets ERROR_INVALID_PARAM right away on the
        // calling thread.
        if (mClient == null || mClient.getClientInternal() == null) {
            GLog.e("ClientManager", "loginAsync userId和userSource非法");
            if (callback != null) {
                callback.done(Gmacs.Error.ERROR_INVALID_PARAM.getErrorCode(), Gmacs.Error.ERROR_INVALID_PARAM.getErrorMessage());
            }
            return;
        }
        // The single user is wrapped in a one-entry map because login goes through the batch API.
        // The wrapper callback logs the result before passing it to a callback that may be null.
        HashMap<WChatClient, LoginUser> datas = new HashMap<>();

        LoginUser user = new LoginUser(userId, userSource, userName, token);
        datas.put(mClient, user);
        WChatClient.loginBatch(datas, new com.common.gmacs.core.ClientManager.CallBack() {

            @Override
            public void done(int errorCode, String errorMessage) {
                GLog.d("ClientManager", "loginAsync " + errorCode + errorMessage);
                if (callback != null) {
                    callback.done(errorCode, errorMessage);
                }
            }
        });
    }


    @Override
    public void getLoginUserInfo(final String userId, final int userSource) {
        // A successful lookup goes through selfInfoListener, which keeps the result only if it
        // matches the logged-in id and source and then notifies the LoginUserInfoListeners. Errors
        // and a not-ready client are only logged, and no caller callback exists.
        if (isClientReady()) {
            mClient.getContactsManager().getUserInfoAsync(userId, userSource, new ContactsManager.GetUserInfoCb() {
                @Override
                public void done(int errorCode, String errorMsg, UserInfo userInfo) {
                    if (errorCode == 0) {
                        selfInfoListener.onUserInfoChanged(userInfo);
                    } else {
                        GLog.e("ClientManager", "补全登录账号的用户信息出错: userId="
                                + userId + ",userSource=" + userSource + errorMsg);
                    }
                }
            });
        } else {
            GLog.e("ClientManager", "补全登录账号的用户信息出错: userId="
                    + userId + ",userSource=" + userSource + Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode() + Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage());
        }
    }

    /* 断开连接，停止服务，用户数据清理 */
    public void cleanup() {
        // Does nothing when no client was bound. Otherwise it hands the client to logoutBatch as a
        // one-element list.
        if (mClient == null) {
            return;
        }
        List<WChatClient> args = new ArrayList<>();
        args.add(mClient);
        WChatClient.logoutBatch(args);
        GLog.d("ClientManager", "cleanup");
    }

    /**
     * 在登录状态异常时调用，清理用户信息
     */
    private void clearLoginState() {
        // Performs the same clearing as logout but without the readiness check or the status
        // change. It dereferences mClient directly and is called only from the connection callback
        // that startConnectMonitor registers after checking mClient.
        mClient.updateLoginStatus(false);
        mClient.recentTalkManager.clearSilentTalks();
        mClient.messageManager.clearMessages();
        contact = null;
    }

    @Override
    public boolean isLoggedIn() {
        // Uses the same readiness test as the request methods. No separate login flag is read.
        return isClientReady();
    }

    @Override
    public void getUserOnlineInfo(String userId, int userSource, final GetUserOnlineInfoCb getUserOnlineInfoCb) {
        if (isClientReady()) {
            // The target user is sent as form fields, with the source as its decimal string.
            HashMap<String, String> extras = new HashMap<>();
            extras.put("target_user_id", userId);
            extras.put("target_user_source", String.valueOf(userSource));
            getUniversalToolsImp().requestSessionByForm("/user/get_user_online_info", extras, new Define.RequestSessionCb() {
                @Override
                public void done(Define.ErrorInfo errorInfo, String data) {
                    int errorCode = errorInfo.getErrorCode();
                    String errorMessage = errorInfo.getErrorMessage();
                    UserOnlineInfo userOnlineInfo = null;
                    // A wrapped body whose data cannot be parsed turns a server success into
                    // ERROR_JSON_PARSE with null info.
                    if (errorCode == 0) {
                        Gmacs.ContentWrapper wrapper = Gmacs.ContentWrapper.parse(data);
                        if (wrapper != null) {
                            userOnlineInfo = UserOnlineInfo.parseFromJson(wrapper.getData());
                            if (userOnlineInfo == null) {
                                errorCode = Gmacs.Error.ERROR_JSON_PARSE.getErrorCode();
                                errorMessage = Gmacs.Error.ERROR_JSON_PARSE.getErrorMessage();
                            }
                        }
                    }
                    if (getUserOnlineInfoCb != null) {
                        getUserOnlineInfoCb.onGetUserOnlineInfo(errorCode, errorMessage, userOnlineInfo);
                    }
                }
            });
        } else {
            if (getUserOnlineInfoCb != null) {
                getUserOnlineInfoCb.onGetUserOnlineInfo(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(),
                        Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage(), null);
            }
        }
    }

    @Override
    public long getLoginTimeStamp() {
        return loginTimeStamp;
    }

    void setLoginTimeStamp(long loginTimeStamp) {
        this.loginTimeStamp = loginTimeStamp;
    }

    /**
     * 根据userId和userSource批量兑换XId,最大支持50个用户id。
     *
     * @param users    本地已存在的userInfo
     * @param callback 回调接口
     */
    @Override
    public void getXId(final List<Pair> users, final com.common.gmacs.core.ClientManager.GetXIdCb callback) {
        if (users == null || users.isEmpty() || users.size() > 50 && callback != null) {
            callback.done(Gmacs.Error.ERROR_PARAMS_OUT_OF_RANGE.getErrorCode(), Gmacs.Error.ERROR_PARAMS_OUT_OF_RANGE.getErrorMessage(), new ArrayList<Pair>(0));
        } else {
            if (isClientReady()) {
                // Each entry whose userId matches the XId pattern is sent as "userId@source". Its
                // userId is set to null as a placeholder and the original is kept in originalIds.
                // A null userId becomes "" so it cannot be mistaken for a placeholder. For
                // example, [(a,2), (null,3), (b,4)] with a and b matching gives targets
                // ["a@2","b@4"] and the list [(null,2), ("",3), (null,4)].
                JSONArray targets = new JSONArray();
                final ArrayList<String> originalIds = new ArrayList<>();
                for (int i = 0; i < users.size(); i++) {
                    Pair userInfo = users.get(i);
                    if (userInfo.userId != null && userInfo.userId.length() > 0 && StringUtil.getsXIdPattern().matcher(userInfo.userId).matches()) {
                        StringBuilder builder = new StringBuilder(userInfo.userId);
                        targets.put(builder.append('@').append(userInfo.userSource).toString());
                        originalIds.add(userInfo.userId);
                        userInfo.userId = null;
                        users.set(i, userInfo);
                    } else if (userInfo.userId == null) {
                        userInfo.userId = "";
                        users.set(i, userInfo);
                    }
                }

                // If no entry matched, no request is made and the caller gets code 0 with the same
                // list, in which null ids are now "".
                if (targets.length() > 0) {
                    JSONObject json = new JSONObject();

                    try {
                        // The array is stored as its JSON text under "targets", so the request
                        // carries a string field rather than a nested array.
                        json.put("targets", targets.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    getUniversalToolsImp().requestSessionByJson("/user/get_xid", json, new Define.RequestSessionCb() {
                        @Override
                        public void done(Define.ErrorInfo errorInfo, String data) {
                            if (callback != null) {
                                Gmacs.ContentWrapper wrapper;
                                // Placeholders are filled in list order from xIdList, so the
                                // answer must follow the order in which targets were sent.
                                // Continuing the example, xIdList [x1,x2] gives [(x1,2), ("",3),
                                // (x2,4)]. The caller's own list is changed in place and passed
                                // back.
                                if (errorInfo.errorCode == 0 && (wrapper = Gmacs.ContentWrapper.parse(data)) != null) {
                                    XIdParser parser = XIdParser.parse(wrapper.getData());
                                    List<String> xIdList = parser.xIdList;
                                    int index = 0;
                                    for (int i = 0; i < users.size(); i++) {
                                        if (users.get(i).userId == null) {
                                            Pair userInfo = users.get(i);
                                            userInfo.userId = xIdList.get(index++);
                                            users.set(i, userInfo);
                                        }
                                    }
                                    callback.done(errorInfo.getErrorCode(), errorInfo.getErrorMessage(), users);
                                } else {
                                    // On failure, each placeholder gets its original id back in
                                    // the same order. The caller's list is then as before, except
                                    // that null ids are now "", and the callback receives a new
                                    // empty list instead.
                                    int restore = 0;
                                    for (int i = 0; i < users.size(); i++) {
                                        if (users.get(i).userId == null) {
                                            users.get(i).userId = originalIds.get(restore++);
                                        }
                                    }
                                    callback.done(errorInfo.errorCode, errorInfo.errorMessage, new ArrayList<Pair>(0));
                                }
                            }
                        }
                    });
                } else if (callback != null) {
                    callback.done(0, "Success", users);
                }
            } else if (callback != null) {
                callback.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(),
                        Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage(), null);
            }
        }
    }


    /**
     * 登录用户信息变化回调监听器，调用该方法时如果当前已登录并且用户信息已获取时，会主动回调
     *
     * @param listener 登录用户信息变化回调监听器
     */
    @Override
    public void addLoginUserInfoListener(LoginUserInfoListener listener) {
        // A null listener is ignored and never added.
        if(listener  == null){
            return;
        }
        synchronized (loginUserInfoListeners) {
            loginUserInfoListeners.add(listener);
        }
        // The field is read once into a local, so resetting it to null elsewhere cannot slip
        // between the check and the call. The immediate callback runs on the caller's thread,
        // outside the set's lock.
        Contact contact = this.contact;
        if (contact != null) {
            listener.onLoginUserInfoChanged(contact);
        }
    }

    /**
     * 移除登录用户信息变化回调监听器
     *
     * @param listener 登录用户信息变化回调监听器
     */
    @Override
    public void removeLoginUserInfoListener(LoginUserInfoListener listener) {
        if(listener  == null){
            return;
        }
        synchronized (loginUserInfoListeners) {
            loginUserInfoListeners.remove(listener);
        }
    }

    public boolean isSelf(String userId, int userSource) {
        // Returns false when no client is bound.
        return mClient != null && mClient.isSelf(userId, userSource);
    }

    /**
     * 获取core sdk 版本号（core代表核心引擎sdk，不含ui部分）。
     */
    public int getCoreSDKVersionCode() {
        return ClientInternal.getSdkVersion();
    }

    /**
     * 获取连接的服务器环境。
     *
     * @return 服务器环境，可以为：
     * {@link #SERVER_ONLINE},{@link #SERVER_RDTEST},
     * {@link #SERVER_QATEST},{@link #SERVER_PREREALEASE},{@link #SERVER_INTEGRATE}。
     */
    public int getServerEnvi() {
        return WChatClient.getServerEnvi();
    }

    /**
     * 设置SDK链接的服务器环境
     *
     * @param env 服务器环境，取值如下：
     *            {@link #SERVER_ONLINE},{@link #SERVER_RDTEST},
     *            {@link #SERVER_QATEST},{@link #SERVER_PREREALEASE},
     *            {@link #SERVER_INTEGRATE}。
     */
    public void setServerEnvi(int env) {
        WChatClient.setServerEnvi(env);
    }

    /**
     * @param userId     第三方登陆时的userId
     * @param userSource 第三方登陆时的userSource
     * @param callBack
     */
    @Override
    public void checkUserHasMsgAsync(final String userId, final int userSource, final com.common.gmacs.core.ClientManager.CheckMergeCb callBack) {
        // When the client is not ready, the callback is never called and only a log line is
        // written. mergeUserAsync instead reports ERROR_CONNECTION_INVALID.
        if (isClientReady()) {
            getUniversalToolsImp().checkUserHasMsg(userId, userSource, new Define.CheckMergeCb() {
                @Override
                public void done(boolean hasMsg) {
                    if (callBack != null) {
                        callBack.done(hasMsg);
                    }
                }
            });
        } else {
            GLog.d("ClientManager", "checkUserHasMsgAsync: " + Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode() + Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage());
        }
    }

    /* 将用户合并到已登录用户 */
    @Override
    public void mergeUserAsync(final String userId, final int userSource, final com.common.gmacs.core.ClientManager.CallBack callback) {
        if (isClientReady()) {
            getUniversalToolsImp().mergeUser(userId, userSource, new Define.MergeUserCb() {
                @Override
                public void done(Define.ErrorInfo errorInfo) {
                    // Every result, success or failure, is first sent as a tracking event with the
                    // result code, message and current user id and source. The caller's callback
                    // runs only after that.
                    HashMap<String, String> data = new HashMap<>();
                    data.put("mergedid", String.valueOf(errorInfo.getErrorCode()));
                    data.put("msg", errorInfo.getErrorMessage());
                    data.put("userId", getUserId());
                    data.put("usersource", String.valueOf(getSource()));
                    WmdaLiteAPI.trackEvent(appContext, "1005", data);

                    if (callback != null) {
                        callback.done(errorInfo.getErrorCode(), errorInfo.getErrorMessage());
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage());
            }
        }
    }

    private void notifyConnectStatusChanged() {
        // Connect listeners are also called under the list's lock, over a copy, so a listener may
        // register or unregister connect listeners from inside a callback.
        synchronized (connectListeners) {
            for (ConnectListener connectListener : new ArrayList<>(connectListeners)) {
                connectListener.connectStatusChanged(connectionStatus);
            }
        }
    }

    private void notifyConnectionTokenInvalid(String msg) {
        synchronized (connectListeners) {
            for (ConnectListener connectListener : new ArrayList<>(connectListeners)) {
                connectListener.connectionTokenInvalid(msg);
            }
        }
    }

    /* 注册连接状态监听 */
    private void startConnectMonitor() {
        // Returns without registering anything if no internal client is bound. The registration
        // itself runs through runWithRetry. The callback sets connectionStatus before any listener
        // is told, so listeners that call getConnectionStatus see the new value.
        if (mClient == null || mClient.getClientInternal() == null) {
            return;
        }
        new InternalCallHelper().runWithRetry(new Runnable() {
            @Override
            public void run() {
                mClient.getClientInternal().regConnectCallback(new Define.ConnectListener() {

                    @Override
                    public void done(Define.ErrorInfo errorInfo, Define.ConnectionStatus status) {
                        // This path needs both code 2 and the "gmacs" category; code 2 in another
                        // category falls through to the general branch. It sets
                        // STATUS_SERVER_INVALID and clears the login state, but does not call
                        // connectionTokenInvalid.
                        if (errorInfo.getErrorCode() == 2 && "gmacs".equals(errorInfo.getErrorCategory())) {
                            // 被踢下线
                            HashMap<String, String> data = new HashMap<>();
                            data.put("kickoff", String.valueOf(errorInfo.getErrorCode()));
                            data.put("msg", errorInfo.getErrorCategory());
                            data.put("userId", getUserId());
                            data.put("usersource", String.valueOf(getSource()));
                            WmdaLiteAPI.trackEvent(appContext, "1001", data);
                            connectionStatus = Gmacs.Connection.STATUS_SERVER_INVALID;
                            clearLoginState();
                        } else if (errorInfo.getErrorCode() == 8 || errorInfo.getErrorCode() == 9) {
                            connectionStatus = Gmacs.Connection.STATUS_DISCONNECTED;
                            clearLoginState();
                            notifyConnectionTokenInvalid(errorInfo.getErrorMessage());
                        } else {
                            // Any other event, including other error codes, takes the status value
                            // reported by the internal client.
                            connectionStatus = status.getValue();
                        }

                        // On reaching connected, the recent-talk list is asked to check its user
                        // info. This happens before listeners hear of the change.
                        if (connectionStatus == Gmacs.Connection.STATUS_CONNECTED) {
                            getRecentTalkImp().checkTalkListUserInfo2();
                        }

                        // Every branch ends here, so listeners always get connectStatusChanged,
                        // including right after a connectionTokenInvalid call.
                        notifyConnectStatusChanged();
                    }
                });
            }
        }, true);
    }

    /* 设备指纹 */
    String buildDeviceFingerprint(Context context) {
        // The stable part is built once and cached under "device_fingerprint". Later calls reuse
        // it and only add the fields that change.
        SharedPreferences pref = context.getSharedPreferences("gmacs_share_data", Context.MODE_PRIVATE);
        String cache = pref.getString("device_fingerprint", "");
        StringBuilder sb = new StringBuilder(cache);
        if (cache.isEmpty()) {
            // The stable layout is: random UUID, device id, Wi-Fi MAC, Android ID, two fields
            // holding single spaces, brand, model, "android" and the CPU line, joined by "#".
            sb.append(UUID.randomUUID());
            sb.append("#");

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId;
            // From API 23 onward, the device id is read only when READ_PHONE_STATE is granted. A
            // missing permission or any exception leaves a single space, so the number of fields
            // stays the same.
            if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
                if (PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)== PackageManager.PERMISSION_GRANTED){
                    try {
                        deviceId = telephonyManager.getDeviceId();
                    }catch (Exception e){
                        deviceId = " ";
                    }
                }else {
                    deviceId = " ";
                }
            } else {
                try {
                    deviceId = telephonyManager.getDeviceId();
                }catch (Exception e){
                    deviceId = " ";
                }
            }
            sb.append(deviceId);
            WifiInfo wifiInfo = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            sb.append("#");
            sb.append(wifiInfo.getMacAddress());
            sb.append("#");
            sb.append(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            sb.append("#");
            sb.append(" # ");
            sb.append("#");
            sb.append(Build.BRAND);
            sb.append("#");
            sb.append(Build.MODEL);
            sb.append("#");
            sb.append("android");
            sb.append("#");
            sb.append(readCpuInfo());

            // Saved before the changing fields are inserted, so the cache never holds an OS
            // release or IP address.
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("device_fingerprint", sb.toString());
            editor.apply();
        }
        //时变信息
        sb.insert(sb.lastIndexOf("#") + 1, Build.VERSION.RELEASE + "#" + StringUtil.getIpAddressString() + "#");

        // By this point the OS release and current IP have been inserted after the last "#", ahead
        // of the CPU field. For example, "...#android#CPU" becomes
        // "...#android#<release>#<ip>#CPU".
        String fingerprint = sb.toString();
        GLog.d("ClientManager", "fingerprint: " + fingerprint);
        return fingerprint;
    }

    private String readCpuInfo() {
        String result = "";
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String text = br.readLine();
            // Only the first line of /proc/cpuinfo is used, and the text after the first colon and
            // its whitespace is taken. For example, "Processor\t: abc" gives "abc". A line with no
            // colon followed by whitespace yields "", and an IOException also returns "".
            String[] array = text.split(":\\s+", 2);
            result = array.length < 2 ? "" : array[1];
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CloseUtil.close(br);
        }
        return result;
    }

    public interface CallBack {
        /**
         * @param errorCode    错误码
         * @param errorMessage 错误信息
         */
        void done(int errorCode, String errorMessage);
    }

    public interface SearchForMessageCb {
        /**
         * @param errorCode    错误码
         * @param errorMessage 错误信息
         * @param sids         消息sid列表
         */
        void done(int errorCode, String errorMessage, long[] sids);
    }

    public interface CheckMergeCb {
        void done(boolean isSameAccount);
    }

    public interface GetUserOnlineInfoCb {
        /**
         * 获取用户在线状态信息的回调。
         * 回调线程：ui线程
         *
         * @param errorCode    错误码，0时为成功
         * @param errorMessage 错误信息
         * @param userOnlineInfo 在线状态信息
         */
        void onGetUserOnlineInfo(int errorCode, String errorMessage, UserOnlineInfo userOnlineInfo);
    }

    public interface GetXIdCb {
        /**
         * 兑换XId的回调
         * 回调线程：ui线程
         *
         * @param errorCode    错误码，0时为成功
         * @param errorMessage 错误信息
         * @param userInfoList 本地的list数组
         */
        void done(int errorCode, String errorMessage, List<Pair> userInfoList);
    }

    class SelfInfoListener implements ContactsManager.UserInfoChangeCb {

        private SelfInfoListener() {
        }

        @Override
        public void onUserInfoChanged(UserInfo userInfo) {
            // UserInfo that is not a Contact is ignored silently. A Contact for a different id or
            // source is logged and not stored, so only a contact matching the current login is
            // ever kept here.
            if (userInfo instanceof Contact) {
                Contact contact = (Contact) userInfo;
                if (TextUtils.equals(contact.getId(), getUserId())
                        && getSource() == contact.getSource()) {
                    ClientManager.this.contact = contact;
                    synchronized (loginUserInfoListeners) {
                        for (com.common.gmacs.core.ClientManager.LoginUserInfoListener listener : loginUserInfoListeners) {
                            listener.onLoginUserInfoChanged(ClientManager.this.contact);
                        }
                    }
                } else {
                    GLog.e("ClientManager", "补全登录账号的用户信息发生错误。\n具名账号:id = " + getUserId() + ",source= " + getSource() + "\n补全账号: id = " + contact.getId() + ",source= " + contact.getSource());
                }
            }
        }
    }

    /**
     * 登录用户信息回调监听器，用来监听用户信息的变化。<p>
     *
     * 回调线程：ui线程
     */
    public interface LoginUserInfoListener {

        /**
         * 用户信息发生变化时的回调。<p>
         *
         * 回调线程：ui线程
         *
         * @param contact 变化后的用户信息
         */
        void onLoginUserInfoChanged(Contact contact);

    }

    /**
     * The values accepted by setServerEnvi and returned by getServerEnvi.
     */
    public static final int SERVER_ONLINE = 0;
    public static final int SERVER_RDTEST = 1;
    public static final int SERVER_QATEST = 2;
    public static final int SERVER_PREREALEASE = 3;
    public static final int SERVER_INTEGRATE = 4;

    /**
     * Search types are bit flags, so ALL is 1 | 2 | 4 = 7. globalSearch passes its type argument
     * through unchanged.
     */
    public static final int GLOBAL_SEARCHTYPE_CONTACT = 1;
    public static final int GLOBAL_SEARCHTYPE_GROUP = 2;
    public static final int GLOBAL_SEARCHTYPE_HISTORY = 4;
    public static final int GLOBAL_SEARCHTYPE_ALL = GLOBAL_SEARCHTYPE_CONTACT | GLOBAL_SEARCHTYPE_GROUP | GLOBAL_SEARCHTYPE_HISTORY;


    /* 创建带命名线程的单线程池，空闲线程5秒后回收 */
    static ThreadPoolExecutor createNamedExecutor(String threadName) {
        // Unlike the pool in postTask, threads get names from ClientThreadFactory and rejected
        // tasks are dropped by DiscardPolicy. With an unbounded queue, rejection happens only
        // after shutdown.
        return new ThreadPoolExecutor(0, 1,
                5, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ClientThreadFactory(threadName),
                new ThreadPoolExecutor.DiscardPolicy());
    }

    private static class ClientThreadFactory implements ThreadFactory {
        /**
         * Starts at 1, so threads are named "prefix:1", "prefix:2" and so on as the pool replaces
         * threads that ended after idling.
         */
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final String namePrefix;

        ClientThreadFactory(String threadName) {
            SecurityManager s = System.getSecurityManager();
            // Takes the security manager's thread group when one is installed, otherwise the
            // creating thread's group.
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            this.namePrefix = threadName;
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 means no requested size, so the platform default applies.
            Thread t = new Thread(group, r,
                    namePrefix + ":" + threadNumber.getAndIncrement(),
                    0);
            // A new thread inherits daemon status and priority from the thread that creates it.
            // Forcing non-daemon status and normal priority makes pool threads independent of
            // whichever thread first posted work.
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }
    }

    /**
     * 获取SDK版本号，格式为yyMMddHHmm
     * @return
     */
    public int getSDKVersionCode() {
        // A hard-coded constant, like the name returned by getSDKVersionName and the text logged
        // in init. It is not read from build data.
        return 1911191619;
    }

    /**
     * 获取SDK版本名
     * @return
     */
    public String getSDKVersionName() {
        return "1.7.4.0";
    }
}
