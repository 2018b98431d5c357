/*
 * Sets up and holds at most two IM clients, each pairing a native ClientInternal engine with its
 * own set of managers, and drives them through static calls. initClients must run first and does
 * its setup only once: it starts logging and analytics, creates the clients and native engines,
 * binds the managers, and registers network, proxy, doze and activity-lifecycle hooks plus a
 * certificate check callback. loginBatch and logoutBatch then send one batched native request for
 * several clients and update each client's local login fields. setNetworkStatus classifies the
 * active connection and pushes it, with proxy settings, to the engine only when the type changes.
 * Command JSON arriving from an engine is routed to tunnel listeners, log upload, the message
 * manager or command listeners registered through addReceiver.
 */
package com.common.gmacs.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.ProxyInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.common.gmacs.parse.command.Command;
import com.common.gmacs.parse.command.HunterCommand;
import com.common.gmacs.parse.command.UploadLogCommand;
import com.common.gmacs.parse.contact.ShopParams;
import com.common.gmacs.parse.pair.MessagePair;
import com.common.gmacs.parse.pair.TalkOtherPair;
import com.common.gmacs.parse.tunnel.TunnelEntity;
import com.common.gmacs.utils.GLog;
import com.dortefen.wblog.WLog;
import com.dortefen.wblog.WLogConfig;
import com.dortefen.wchat.api.Define;
import com.dortefen.wchat.api.bean.InitParams;
import com.dortefen.wchat.api.bean.LoginPair;
import com.dortefen.wchat.api.bean.LoginUserInfo;
import com.dortefen.wchat.api.internal.ClientInternal;
import com.dortefen.wchat.api.internal.InternalCallHelper;
import com.dortefen.wchat.api.utils.NativeUtils;
import com.dortefen.wchat.api.utils.Logger2;
import com.dortefen.wmdalite.api.WmdaLiteAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Instances come only from createClients. Client 0 gets each manager's getInstance() singleton, so
 * static code that calls ClientManager.getInstance() (event reports, the doze receiver) always
 * refers to the first client.
 */
@SuppressWarnings("unused")
public class WChatClient {

    /**
     * rd test
     */
    public static final int SERVER_RDTEST = 1;

    /**
     * 测试服
     */
    public static final int SERVER_QATEST = 2;

    /**
     * 预发布
     */
    public static final int SERVER_PREREALEASE = 3;

    /**
     * 集成环境
     */
    public static final int SERVER_INTEGRATE = 4;

    /**
     * 正式环境
     */
    public static final int SERVER_ONLINE = 0;

    /**
     * 多账号支持，暂时支持最多两个账号
     */
    private static List<WChatClient> clients = new ArrayList<>(2);
    /**
     * Set on every initClients call, before the one-time guard. getContext, buildInitParams,
     * setNetworkStatus and the receivers read it, and setNetworkStatus returns 0 while it is still
     * null.
     */
    public static Context sAppContext;
    /**
     * Version name of the host package, or the empty string when the package manager or package
     * info is unavailable; it is copied into every InitParams.app_version.
     */
    public static String sAppVersion;

    /**
     * Last type pushed to the engine by setNetworkStatus: 0 means no usable connection, 5 Wi-Fi,
     * and 1 to 4 the mobile subtype groups. It is volatile because broadcast receivers and
     * lifecycle callbacks both read and write it.
     */
    private static volatile int networkType = 0;
    /**
     * Starts at 0, which equals SERVER_ONLINE, so until setServerEnvi is called the certificate
     * callback in checkCertificate treats the environment as online and reports failures.
     */
    private static int serverEnvi;

    /**
     * Engine handle taken from ClientInternal.initClients by index. It stays null when fewer
     * engines than clients were returned; managers are then never attached, and loginBatch and
     * logoutBatch skip this client.
     */
    private ClientInternal clientInternal;
    /**
     * All managers are assigned in initEngines: index 0 reuses the getInstance() singletons and
     * later indices get fresh instances.
     */
    private ClientManager clientManager;
    private BusinessManager businessManager;
    private CommandManager commandManager;
    private BangBangManager bangBangManager;
    private ContactsManager contactsManager;
    GroupManager groupManager;
    private MediaToolManager mediaToolManager;
    MessageManager messageManager;
    RecentTalkManager recentTalkManager;
    private TunnelManager tunnelManager;

    /**
     * Called by setLoginStatus on every status change; when null, changes go unreported.
     */
    private Define.RegLoginStatusCb loginStatusCb;
    /**
     * An empty string together with source -1 is the logged-out state that setLoginStatus restores
     * on logout.
     */
    private volatile String userId = "";
    private volatile String imToken;
    private volatile String deviceId;
    private volatile int source = -1;

    /**
     * Set to true by loginBatch as soon as the native request is issued, before its callback
     * reports the result; updateLoginStatus changes it afterwards.
     */
    private volatile boolean loggedIn;
    /**
     * Guarded by its own monitor: addReceiver, removeReceiver and the command callback all
     * synchronize on it while iterating or changing it.
     */
    private final List<EngineReceiver> receivers = new ArrayList<>();

    /**
     * Private so that clients come only from createClients, which caps the list at two.
     */
    private WChatClient() {
    }

    /**
     * Full setup runs only when options is non-empty and no client exists yet; later calls just
     * refresh sAppContext and sAppVersion. The order matters. Logging and analytics start first so
     * initEngines can track library load failures. Engines exist before the receivers, so network
     * broadcasts find clients. Logging settings come from the first SDKOptions only.
     */
    public static synchronized void initClients(Context context, List<SDKOptions> options) {
        sAppContext = context.getApplicationContext();
        sAppVersion = getVersionName(context);


        if (options != null && options.size() > 0 && clients.size() == 0) {

            initLibraries(options.get(0));
            createClients(options);
            registerReceivers();
            checkCertificate();
            // Native exceptions are tracked under the engine's eventId and attributed to the first
            // client's user. Unless eventId is one of the two ids that reportEvent handles
            // specially, the retry flag is stored under isRetry.
            NativeUtils.setNativeExceptionCallback(new Define.NativeMethodExceptionCallback() {
                @Override
                public void onCatch(String eventId, String ex_msg, boolean retry) {

                    WChatClient.reportEvent(eventId, ClientManager.getInstance().getSource(), ClientManager.getInstance().getUserId()
                            , String.valueOf(retry), ex_msg);
                    GLog.d("WChatClient", "native report eventId:" + eventId + " msg:" + ex_msg + " retry:" + retry);
                }
            });
        }
    }

    /**
     * Returns the empty string instead of failing when there is no package manager or the lookup
     * throws NameNotFoundException.
     */
    private static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        if (manager == null) {
            return "";
        }
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (info == null) {
            return "";
        }
        return info.versionName;
    }

    /**
     * Returns the live static list rather than a copy, so callers see every client added and can
     * change it.
     */
    public static List<WChatClient> getClients() {
        return clients;
    }

    /**
     * Throws IndexOutOfBoundsException past the created clients, for example at(1) when only one
     * SDKOptions was given.
     */
    public static WChatClient at(int index) {
        return clients.get(index);
    }

    public static int indexOf(WChatClient client) {
        return clients.indexOf(client);
    }

    /**
     * Works in three phases. It prepares each valid client, sends one batched native login, then
     * marks the clients as logged in locally. An entry is skipped when its client, user or engine
     * is null or when checkUserValidate fails. Null deviceId and imToken become empty strings
     * before LoginUserInfo is built. If no entry survives, it returns without touching any login
     * state.
     */
    public static synchronized void loginBatch(final Map<WChatClient, LoginUser> users, final ClientManager.CallBack callBack) {

        if (users == null || users.size() <= 0) {
            return;
        }

        List<LoginPair> pairs = new ArrayList<>();
        for (Map.Entry<WChatClient, LoginUser> entry : users.entrySet()) {
            WChatClient client = entry.getKey();
            LoginUser user = entry.getValue();

            if (client != null && user != null && client.getClientInternal() != null) {
                if (!checkUserValidate(user.userId, user.userSource)) {
                    continue;
                }

                if (user.deviceId == null) {
                    user.deviceId = "";
                }

                if (user.imToken == null) {
                    user.imToken = "";
                }

                LoginPair pair = new LoginPair(client.getClientInternal()
                        , new LoginUserInfo(user.userId, user.userSource, user.imToken, user.deviceId));
                pairs.add(pair);

                // Resets per-client state before login. The device fingerprint goes to the engine,
                // the cached contact is cleared so getLoginUserInfo fetches it again, the status
                // is set to disconnected and the login time is stamped. Unregistering before
                // registering keeps selfInfoListener from being added twice for the same user.
                client.getClientInternal().setDeviceExtraInfo(client.clientManager.buildDeviceFingerprint(sAppContext)
                        , client.clientManager.smartId);
                client.clientManager.contact = null;
                client.clientManager.setConnectionStatus(Gmacs.Connection.STATUS_DISCONNECTED);
                client.clientManager.setLoginTimeStamp(System.currentTimeMillis());
                client.contactsManager.unRegisterUserInfoChange(user.userId, user.userSource,
                        client.clientManager.selfInfoListener);
                client.contactsManager.registerUserInfoChange(user.userId, user.userSource,
                        client.clientManager.selfInfoListener);
            }
        }

        if (pairs.size() == 0) {
            return;
        }

        // Log output is tagged with the first valid user only; a second user in the batch is not
        // recorded here.
        LoginUserInfo first = pairs.get(0).loginUserInfo;
        if (first != null) {
            Logger2.setLogUser(first.userId, first.userSource);
        }

        // Pushes the current network type before login; it reaches the engine only if the type
        // changed since the last call.
        setNetworkStatus();

        // The callback runs when the engine answers. It tracks event 1000 for every map entry,
        // including entries skipped above, with the error code under connect.
        ClientInternal.loginBatch(pairs.toArray(new LoginPair[pairs.size()]), new Define.LoginCallback() {
            @Override
            public void onLoginCallback(Define.ErrorInfo errorInfo) {
                if (callBack != null) {
                    callBack.done(errorInfo.errorCode, errorInfo.errorMessage);
                }

                for (Map.Entry<WChatClient, LoginUser> entry : users.entrySet()) {
                    WChatClient.reportEvent("1000", entry.getValue().userSource, entry.getValue().userId, String.valueOf(errorInfo.errorCode), errorInfo.errorMessage);

                }
            }
        });

        // Runs right after the request is issued, not after the callback. So getUserId, isLoggedIn
        // and loginStatusCb already reflect the attempt before the server answers. Fetching the
        // user info and the client config starts at the same time.
        for (Map.Entry<WChatClient, LoginUser> entry : users.entrySet()) {
            LoginUser user = entry.getValue();
            WChatClient client = entry.getKey();
            if (user == null || client == null) {
                continue;
            }

            client.userId = user.userId;
            client.imToken = user.imToken;
            client.deviceId = user.deviceId;
            client.source = user.userSource;
            client.setLoginStatus(true, user.userId, user.userSource);
            client.clientManager.getLoginUserInfo(user.userId, user.userSource);
            client.clientManager.getClientConfig();
        }

        // Scans loadState from the end and reports only the last entry equal to 0 as event 9998,
        // with its 1-based position. For example, loadState {1,0,0} reports 3. The return only
        // ends the scan, since nothing follows it.
        if (ClientInternal.loadState != null && ClientInternal.loadState.length > 0) {
            for (int i = ClientInternal.loadState.length - 1; i >= 0; i--) {


                if (ClientInternal.loadState[i] == 0) {

                    reportEvent("9998", ClientManager.getInstance().getSource(), ClientManager.getInstance().getUserId(), String.valueOf(i + 1), ClientInternal.loadError);
                    return;

                }
            }

        }
    }

    /**
     * The parameter shadows the static clients field, so only the listed clients are logged out.
     * Clients without an engine are skipped for both the native call and clientManager.logout. The
     * array is sized for the whole list and trimmed when some were skipped: for three clients with
     * one null engine, count is 2 and a two-element copy is passed.
     */
    public static synchronized void logoutBatch(List<WChatClient> clients) {
        if (clients == null || clients.size() <= 0) {
            return;
        }

        ClientInternal[] clientInternals = null;
        int count = 0;
        for (int i = 0; i < clients.size(); i++) {
            if (clients.get(i).getClientInternal() == null) {
                continue;
            }

            if (clientInternals == null) {
                clientInternals = new ClientInternal[clients.size()];
            }

            clientInternals[count++] = clients.get(i).getClientInternal();
            clients.get(i).clientManager.logout();
        }

        if (clientInternals != null) {
            ClientInternal.logoutBatch(count == clientInternals.length ? clientInternals : Arrays.copyOf(clientInternals, count));
        }
    }

    /**
     * The GLog console flag mirrors the WLog debug setting. The app id is split on '-' and its
     * first two parts go to WmdaLiteAPI.init, so "a-b" yields "a" and "b". Activity duration
     * tracking is switched off.
     */
    private static void initLibraries(SDKOptions sdk) {
        WLog.init(sAppContext, new WLogConfig.Builder()
                .setDebugLogEnable(sdk.isConsoleLogEnable())
                .build());

        GLog.consoleLoggable = sdk.isConsoleLogEnable();
        String appId = sdk.getAppId();
        String[] appIdPair = appId.split("-");
        WmdaLiteAPI.init(sAppContext, appIdPair[0], appIdPair[1], "", false, false);
        WmdaLiteAPI.setActivityDurationTrackEnable(false);
    }

    /**
     * Maps its two free-form arguments to different keys by event id: 9998 uses loadFailedCount
     * and loadFailedMsg, 1000 uses connect and msg, and any other id uses isRetry and msg. userId
     * and usersource are added in every case.
     */
    private static void reportEvent(String eventId, int usersource, String userId, String publicField, String data) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("usersource", String.valueOf(usersource));
        if (eventId.equals("9998")) {
            params.put("loadFailedMsg", data);
            params.put("loadFailedCount", publicField);
        } else if (eventId.equals("1000")) {
            params.put("msg", data);
            params.put("connect", publicField);
        } else {
            params.put("msg", data);
            params.put("isRetry", publicField);
        }
        WmdaLiteAPI.trackEvent(sAppContext, eventId, params);
    }

    /**
     * Uses at most the first two options, matching the list's initial capacity. Params and clients
     * are appended in the same order, so index i of the params, of clients and of the engines
     * returned in initEngines all refer to the same client.
     */
    private static void createClients(List<SDKOptions> options) {

        List<InitParams> params = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            if (i >= 2) {
                break;
            }

            WChatClient clientPair = new WChatClient();
            params.add(clientPair.buildInitParams(options.get(i)));
            clients.add(clientPair);
        }

        initEngines(params);
    }

    protected ClientInternal getClientInternal() {
        return clientInternal;
    }

    /**
     * Every client gets the same private "wchat" directory as its engine data dir, and getDir
     * creates it if missing. sAppContext must already be set, which initClients does first.
     */
    private InitParams buildInitParams(SDKOptions options) {
        InitParams params = new InitParams();
        params.app_data_dir = getContext().getDir("wchat", Context.MODE_PRIVATE).getAbsolutePath();
        params.app_id = options.getAppId();
        params.client_type = options.getClientType();
        params.app_version = sAppVersion;
        params.talk_limit = options.getTalkLimit();

        return params;
    }

    /**
     * Creates all native engines in one call, reports the last failed library as event 9999, then
     * wires the managers. BangBangManager is new for every client, including index 0. Managers and
     * the command receiver are attached only when an engine exists at that index, but onSdkInit
     * runs for every client. It reads pp, which toArray filled because its size matches the list.
     */
    private static void initEngines(List<InitParams> params) {

        InitParams[] pp = new InitParams[params.size()];
        ArrayList<ClientInternal> clientInternals = ClientInternal.initClients(params.toArray(pp), sAppContext);

        // 从后向前查找最后一个加载失败的库
        for (int i = ClientInternal.loadState.length - 1; i >= 0; i--) {
            if (ClientInternal.loadState[i] == 0) {
                HashMap<String, String> params0 = new HashMap<>();
                // The position is 1-based, so a failure at index 0 is sent as 1.
                params0.put("loadFailedCount", String.valueOf(i + 1));
                params0.put("loadFailedMsg", ClientInternal.loadError);
                WmdaLiteAPI.trackEvent(sAppContext, "9999", params0);
                break;
            }
        }

        for (int i = 0; i < clients.size(); i++) {
            WChatClient wChatClientPiar = clients.get(i);
            wChatClientPiar.clientManager = i == 0 ? ClientManager.getInstance() : new ClientManager();
            wChatClientPiar.businessManager = i == 0 ? BusinessManager.getInstance() : new BusinessManager();
            wChatClientPiar.commandManager = i == 0 ? CommandManager.getInstance() : new CommandManager();
            wChatClientPiar.contactsManager = i == 0 ? ContactsManager.getInstance() : new ContactsManager();
            wChatClientPiar.groupManager = i == 0 ? GroupManager.getInstance() : new GroupManager();
            wChatClientPiar.mediaToolManager = i == 0 ? MediaToolManager.getInstance() : new MediaToolManager();
            wChatClientPiar.messageManager = i == 0 ? MessageManager.getInstance() : new MessageManager();
            wChatClientPiar.recentTalkManager = i == 0 ? RecentTalkManager.getInstance() : new RecentTalkManager();
            wChatClientPiar.tunnelManager = i == 0 ? TunnelManager.getInstance() : new TunnelManager();
            wChatClientPiar.bangBangManager = new BangBangManager();

            if (clientInternals != null && i < clientInternals.size()) {
                wChatClientPiar.setClientInternal(clientInternals.get(i));

                wChatClientPiar.clientManager.bindClient(wChatClientPiar);
                wChatClientPiar.businessManager.attachClient(wChatClientPiar);
                wChatClientPiar.commandManager.attachClient(wChatClientPiar);
                wChatClientPiar.contactsManager.attachClient(wChatClientPiar);
                wChatClientPiar.groupManager.attachClient(wChatClientPiar);
                wChatClientPiar.mediaToolManager.init(wChatClientPiar);
                wChatClientPiar.messageManager.attachClient(wChatClientPiar);
                wChatClientPiar.recentTalkManager.attachClient(wChatClientPiar);
                wChatClientPiar.tunnelManager.attachClient(wChatClientPiar);
                wChatClientPiar.bangBangManager.attachClient(wChatClientPiar);
                wChatClientPiar.registerCommandReceiver();
            }

            wChatClientPiar.clientManager.onSdkInit(sAppContext, pp[i]);
        }
    }

    void setLoginStatusCb(Define.RegLoginStatusCb cb) {
        loginStatusCb = cb;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * 获取IM Token
     */
    public String getIMToken() {
        return imToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getSource() {
        return source;
    }

    /**
     * 判断userInfo是否是自己
     *
     * @param userId 被判定userInfo的id
     * @param source 被判定的来源
     */
    public boolean isSelf(String userId, int source) {
        // An empty id never matches, even while logged out, when this.userId is also empty. The
        // source must match too, so the same id from another source is not treated as self.
        return !TextUtils.isEmpty(userId) && TextUtils.equals(userId, this.userId)
                && source == this.source;
    }

    /**
     * 判断会话是否是添加好友
     */
    public static boolean isAddFriend(String userId, int source) {
        // Static and independent of login: it matches only the fixed id SYSTEM_FRIEND paired with
        // source 1999.
        return "SYSTEM_FRIEND".equals(userId)
                && source == 1999;
    }

    /**
     * Used by loginBatch to drop entries; the logged-out source -1 fails it, as does a null or
     * empty id.
     */
    public static boolean checkUserValidate(String userId, int source) {
        return !TextUtils.isEmpty(userId) && source >= 0;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Reuses the current fields, so calling it with true after a logout passes "" and -1 on to
     * setLoginStatus and the callback.
     */
    void updateLoginStatus(boolean loginOrNot) {
        setLoginStatus(loginOrNot, userId, source);
    }

    @SuppressWarnings("SameParameterValue")
    private void setLoginStatus(boolean loggedIn, String userId, int source) {
        this.loggedIn = loggedIn;
        if (this.loggedIn) {
            this.userId = userId;
            this.source = source;
        } else {
            this.userId = "";
            this.source = -1;
        }
        if (loginStatusCb != null) {
            loginStatusCb.onLoginStatus(userId, source, this.loggedIn);
        }
    }

    private void setClientInternal(ClientInternal clientInternal) {
        this.clientInternal = clientInternal;
    }

    public IBusinessManager getBusinessManager() {
        return businessManager;
    }

    public IClientManager getClientManager() {
        return clientManager;
    }

    public ICommandManager getCommandManager() {
        return commandManager;
    }

    public IContactsManager getContactsManager() {
        return contactsManager;
    }

    public IGroupManager getGroupManager() {
        return groupManager;
    }

    public IMediaToolManager getMediaToolManager() {
        return mediaToolManager;
    }

    public IBangBangManager getBangBangManager() {
        return bangBangManager;
    }

    public IMessageManager getMessageManager() {
        return messageManager;
    }

    /**
     * Falls back to the shared messageManager unless shopParams has a non-empty shop id and a shop
     * source of 9999; in that case a new ShopMessageManager is built on every call.
     */
    public IMessageManager getMessageManager(ShopParams shopParams) {
        if (shopParams == null || TextUtils.isEmpty(shopParams.getShopId()) || shopParams.getShopSource() != 9999) {
            return messageManager;
        } else {
            return new ShopMessageManager(this, shopParams);
        }
    }

    public IRecentTalkManager getRecentTalkManager() {
        return recentTalkManager;
    }

    /**
     * Same rule as getMessageManager(ShopParams): a new RecentShopTalkManager is built on every
     * call for shop source 9999 with a non-empty id, and the shared manager is returned otherwise.
     */
    public IRecentTalkManager getRecentTalkManager(ShopParams shopParams) {
        if (shopParams == null || TextUtils.isEmpty(shopParams.getShopId()) || shopParams.getShopSource() != 9999) {
            return recentTalkManager;
        } else {
            return new RecentShopTalkManager(this, shopParams);
        }
    }

    public ITunnelManager getTunnelManager() {
        return tunnelManager;
    }

    /**
     * 获取SDK Version Code
     */
    public static int getCoreSDKVersionCode() {
        return ClientInternal.getSdkVersion();
    }

    /**
     * 获取当前服务器环境
     */
    public static int getServerEnvi() {
        return serverEnvi;
    }

    /**
     * 设置服务器环境
     */
    public static void setServerEnvi(int serverEnvi) {
        // The stored int is what the certificate callback compares with SERVER_ONLINE; the engine
        // receives it converted by Define.ServerLevel.valueOf.
        WChatClient.serverEnvi = serverEnvi;
        ClientInternal.setServerLevel2(Define.ServerLevel.valueOf(serverEnvi));
    }

    /**
     * 获取上下文
     */
    public Context getContext() {
        // Only logs when initClients has not run and still returns null, so callers must handle a
        // null context.
        if (sAppContext == null) {
            GLog.d("WChatClient", "请先初始化");
        }

        return sAppContext;
    }

    /**
     * 获取对应的双方的会话id，可用来打开会话
     * 错误会话信息返回 空字符串
     */
    public String getTalkIdByOtherShop(TalkOtherPair pair) {
        // The shop id and source are forwarded only when the shop source is 9999; otherwise "" and
        // -1 are sent, so no shop takes part in the lookup.
        if (pair == null) {
            GLog.e("WChatClient", "DoublePair当前为null，请检查是否初始化赋值！！！");
            return "";
        }
        if (pair.getShopParams() != null && pair.getShopParams().getShopSource() == 9999) {
            return ClientInternal.getTalkIdByOtherShop(getUserId(), getSource(),
                    pair.getOtherId(),
                    pair.getOtherSource(),
                    pair.getShopParams().getShopId(),
                    pair.getShopParams().getShopSource());
        }
        return ClientInternal.getTalkIdByOtherShop(getUserId(), getSource(), pair.getOtherId(), pair.getOtherSource(), "", -1);
    }

    /**
     * 获取对应的双方的会话id，可用来打开会话
     * 错误会话信息返回 空字符串
     */
    public String getTalkIdBySenderTo(MessagePair pair) {
        // Sends the current user's id and source along with both sides of the pair to the engine;
        // a null pair yields "" as the error value.
        if (pair == null) {
            GLog.e("WChatClient", "MessagePair信息不合法，请检查是否初始化赋值！！！");
            return "";
        }
        return ClientInternal.getTalkIdBySenderTo(getUserId(), getSource(), pair.getSenderId(), pair.getSenderSource(),
                pair.getReceiverId(), pair.getReceiverSource());
    }

    /**
     * Returns the classified type. 0 means no context, no manager or no connected network, 5 means
     * Wi-Fi, and mobile maps to 2, 3 or 4 by subtype group. An unlisted subtype becomes 3 when its
     * name is TD-SCDMA, WCDMA or CDMA2000, and 1 otherwise. A connected type that is neither Wi-Fi
     * nor mobile stays 0.
     */
    public static int setNetworkStatus() {
        Context sAppContext = WChatClient.sAppContext;
        if (sAppContext == null) {
            return 0;
        }
        ConnectivityManager manager = (ConnectivityManager) sAppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return 0;
        }

        NetworkInfo active = manager.getActiveNetworkInfo();
        GLog.d("WChatClient", active + "");
        int curNetworkType = 0;
        if (active != null) {
            GLog.d("WChatClient", active.getState().toString());
            if (active.isConnectedOrConnecting()) {
                if (active.getType() == ConnectivityManager.TYPE_WIFI) {
                    curNetworkType = 5;
                } else if (active.getType() == ConnectivityManager.TYPE_MOBILE) {
                    String subTypeName = active.getSubtypeName();
                    switch (active.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            curNetworkType = 2;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            curNetworkType = 3;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            curNetworkType = 4;
                            break;
                        default:
                            if (subTypeName.equalsIgnoreCase("TD-SCDMA")
                                    || subTypeName.equalsIgnoreCase("WCDMA")
                                    || subTypeName.equalsIgnoreCase("CDMA2000")) {
                                curNetworkType = 3;
                            } else {
                                curNetworkType = 1;
                            }
                            break;
                    }
                }
            }
        }

        GLog.d("WChatClient", "Network Type : " + curNetworkType);
        // Only a change reaches the engine. Going from LTE (4) to Wi-Fi (5) applies the proxy and
        // then sends 5, while a second call on Wi-Fi sends nothing. Proxy changes made while
        // staying on Wi-Fi therefore come through the PROXY_CHANGE_ACTION broadcast.
        if (networkType != curNetworkType) {
            GLog.d("WChatClient", "setNetworkStatus: " + curNetworkType);

            // WiFi下读取系统代理
            if (curNetworkType == 5) {
                // ConnectivityManager.getDefaultProxy exists from API 23; older releases use the
                // static Proxy getters.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    applyProxy(manager.getDefaultProxy());
                } else {
                    applySystemProxy();
                }
            } else {
                // Any type other than Wi-Fi, including 0, clears the engine proxy.
                ClientInternal.clearProxy();
            }

            ClientInternal.setNetworkStatus(Define.NetworkStatus.valueOf(curNetworkType));
            networkType = curNetworkType;
        }


        return curNetworkType;
    }

    /**
     * A null ProxyInfo becomes host "" and port -1. Bypass and credentials are always sent empty.
     */
    @TargetApi(24)
    private static void applyProxy(ProxyInfo proxyInfo) {

        Define.ProxyInfo proxy = new Define.ProxyInfo();
        proxy.Host = proxyInfo == null ? "" : proxyInfo.getHost();
        proxy.Port = proxyInfo == null ? -1 : proxyInfo.getPort();
        proxy.Bypass = "";
        proxy.Pass = "";
        proxy.User = "";

        ClientInternal.setProxy(proxy);
    }

    /**
     * Empty or null host text is normalized to "", and the port is passed on as
     * Proxy.getDefaultPort returns it.
     */
    @SuppressWarnings("deprecation")
    private static void applySystemProxy() {
        Define.ProxyInfo proxyInfo = new Define.ProxyInfo();

        String proxyHost = Proxy.getDefaultHost();
        int proxyPort = Proxy.getDefaultPort();
        if (TextUtils.isEmpty(proxyHost)) {
            proxyHost = "";
        }

        proxyInfo.Host = proxyHost;
        proxyInfo.Port = proxyPort;
        proxyInfo.Bypass = "";
        proxyInfo.Pass = "";
        proxyInfo.User = "";

        ClientInternal.setProxy(proxyInfo);
    }

    /**
     * The cast to Application relies on initClients having stored getApplicationContext(). On API
     * 23 and later, a doze receiver suspends the engine while the device is idle and sets it back
     * to running otherwise, refreshing only the first client's login timestamp.
     */
    private static void registerReceivers() {
        new NetworkStateReceiver().registerSelf(sAppContext);

        ((Application) sAppContext).registerActivityLifecycleCallbacks(new AppMonitor());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sAppContext.registerReceiver(new BroadcastReceiver() {
                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onReceive(Context context, Intent intent) {
                    GLog.nativeLog("ACTION_DEVICE_IDLE_MODE_CHANGED " + intent);
                    PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                    if (pm != null && pm.isDeviceIdleMode()) {
                        ClientInternal.setAppStatus(Define.AppStatus.STATUS_SUSPENDED);
                    } else {
                        ClientInternal.setAppStatus(Define.AppStatus.STATUS_RUNNING);
                        ClientManager.getInstance().setLoginTimeStamp(System.currentTimeMillis());
                    }
                }
            }, new IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED));
        }
    }

    /**
     * Registers the certificate callback through InternalCallHelper.runWithRetry. The callback
     * tracks event 1008 only when the environment is online and the check failed, attributed to
     * the first client's user.
     */
    private static void checkCertificate() {
        InternalCallHelper helper = new InternalCallHelper();
        helper.runWithRetry(new Runnable() {
            @Override
            public void run() {
                ClientInternal.regNativeCheckCertCallback(new Define.RegCheckCertCb() {
                    @Override
                    public void done(boolean certStatus) {

                        if (getServerEnvi() == SERVER_ONLINE) {
                            if (!certStatus) {//异常
                                GLog.d("CheckCertStatus", String.valueOf(certStatus));
                                HashMap<String, String> params = new HashMap<>();
                                params.put("userId", ClientManager.getInstance().getUserId());
                                params.put("usersource", String.valueOf(ClientManager.getInstance().getSource()));
                                params.put("sslerror", String.valueOf(false));
                                WmdaLiteAPI.trackEvent(sAppContext, "1008", params);
                            }
                        }
                    }
                });
            }
        }, true);
    }

    /**
     * Each JSON string is first tried as a TunnelEntity; if that parses, it goes only to tunnel
     * listeners. Otherwise it is parsed as a Command. Upload-log commands trigger
     * Logger2.uploadLog, hunter commands go to this client's messageManager, and the rest go to
     * command listeners, as a Command when it parsed or as the raw string when it did not.
     */
    private void registerCommandReceiver() {
        // Core SDK GetCommand
        if (null != clientInternal) {
            clientInternal.regReceiveCommandCallback(new Define.RegReceiveCommandCb() {
                @Override
                public void done(String jsonObjectStr) {
                    TunnelEntity entity = TunnelEntity.parse(jsonObjectStr);
                    if (entity != null) {
                        // 透传消息统一分发
                        synchronized (receivers) {
                            for (EngineReceiver receiver : receivers) {
                                if (receiver instanceof TunnelManager.OnReceiveTunnelDataListener) {
                                    ((TunnelManager.OnReceiveTunnelDataListener) receiver).onReceivedTunnel(entity);
                                }
                            }
                        }
                        return;
                    }

                    Command command = Command.parseCommand(jsonObjectStr);
                    if (command != null) {
                        if (command instanceof UploadLogCommand) {
                            UploadLogCommand uploadLog = (UploadLogCommand) command;
                            // The fields are seconds converted to milliseconds; the 1000L factor
                            // makes the product a long, so 1600000000 becomes 1600000000000.
                            Logger2.uploadLog(uploadLog.start_time * 1000L, uploadLog.end_time * 1000L);
                            return;
                        }

                        if (command instanceof HunterCommand) {
                            messageManager.handleHunterCommand((HunterCommand) command);
                            return;
                        }
                    }

                    // 命令消息统一分发
                    synchronized (receivers) {
                        for (EngineReceiver receiver : receivers) {
                            if (receiver instanceof CommandManager.OnReceivedCommandListener) {
                                CommandManager.OnReceivedCommandListener listener = (CommandManager.OnReceivedCommandListener) receiver;
                                if (command != null) {
                                    listener.onReceivedCommand(command);
                                } else {
                                    listener.onReceivedJSONString(jsonObjectStr);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 添加事件监听器
     *
     * @param receiver 事件监听器
     */
    @SuppressWarnings("WeakerAccess")
    void addReceiver(EngineReceiver receiver) {
        // Duplicates are ignored. A receiver gets callbacks only if it also implements
        // TunnelManager.OnReceiveTunnelDataListener or CommandManager.OnReceivedCommandListener,
        // since EngineReceiver declares no methods.
        synchronized (receivers) {
            if (!receivers.contains(receiver)) {
                receivers.add(receiver);
            }
        }
    }

    /**
     * 移除事件监听器
     *
     * @param receiver 事件监听器
     */
    @SuppressWarnings("WeakerAccess")
    void removeReceiver(EngineReceiver receiver) {
        // Removing a receiver that isn't registered has no effect.
        synchronized (receivers) {
            receivers.remove(receiver);
        }
    }

    /**
     * 获取SDK版本号
     */
    public static int getSDKVersionCode() {
        // A fixed constant, separate from getCoreSDKVersionCode, which asks the native engine.
        return 1911191619;
    }

    /**
     * 获取SDK版本名称
     */
    public static String getSDKVersionName() {
        return "1.7.4.0";
    }

    /**
     * Handles both broadcasts added in registerSelf: connectivity changes re-classify the network,
     * and proxy changes reapply the proxy.
     */
    private static class NetworkStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                GLog.nativeLog("INTENT_ACTION_NETWORK_CHANGED");
                // When some network is usable (type not 0), each logged-in client whose contact is
                // still null, as loginBatch leaves it, fetches its own user info again.
                if (WChatClient.setNetworkStatus() != 0 && WChatClient.getClients() != null && WChatClient.getClients().size() > 0) {
                    for (int i = 0; i < WChatClient.getClients().size(); i++) {

                        WChatClient wChatClient = WChatClient.at(i);
                        if (wChatClient.isLoggedIn() && wChatClient.clientManager.contact == null) {
                            wChatClient.getClientManager().getLoginUserInfo(wChatClient.getUserId(), wChatClient.getSource());
                        }
                    }
                }
            } else if (Proxy.PROXY_CHANGE_ACTION.equals(intent.getAction())) {
                // Below API 21 the static Proxy getters are used, API 21 and 22 read the proxy
                // from the intent extra, and API 23 and later ask ConnectivityManager.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        Parcelable extra = intent.getParcelableExtra(Proxy.EXTRA_PROXY_INFO);
                        applyProxy((ProxyInfo) extra);
                    } else {
                        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (manager != null) {
                            applyProxy(manager.getDefaultProxy());
                        }
                    }
                } else {
                    applySystemProxy();
                }
            }
        }

        /**
         * registerReceivers passes the application context here, so the registration is tied to
         * the application rather than to an activity.
         */
        public void registerSelf(Context context) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.addAction(Proxy.PROXY_CHANGE_ACTION);
            context.registerReceiver(this, intentFilter);
        }
    }

    /**
     * 事件监听器接口
     */
    interface EngineReceiver {
    }

    /**
     * Only onActivityResumed acts: each resume rechecks the network, so the engine gets the
     * current type whenever an activity returns to the foreground.
     */
    private static class AppMonitor implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Nothing implements
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Nothing implements
        }

        @Override
        public void onActivityResumed(Activity activity) {
            WChatClient.setNetworkStatus();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Nothing implements
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Nothing implements
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            // Nothing implements
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Nothing implements
        }
    }
}
