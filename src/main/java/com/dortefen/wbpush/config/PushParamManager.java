/*
 * Holds process-wide push configuration and state behind one lazily created instance: app and
 * device identifiers, per-channel tokens, alias and user queues, cached message history and the
 * server's channel access list. Setters keep values in fields and, for most identifiers, also
 * commit them to the push SharedPreferences; getters return the field when it is non-empty and
 * otherwise read back from preferences, decrypting alias, user id, user list and app key with
 * CryptoHelper under PushUtils.appKey. Alias and user changes pass through FIFO queues whose head
 * is the pending value until exitAliasQueue or exitUserInfoQueue pops it. The create* methods
 * assemble request beans from this state.
 */
package com.dortefen.wbpush.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Base64;

import com.dortefen.wbpush.crypto.AesCipher;
import com.dortefen.wbpush.crypto.CryptoHelper;
import com.dortefen.wbpush.db.DBOperater;
import com.dortefen.wbpush.logging.PushUtils;
import com.dortefen.wbpush.parameter.bean.AliasParamter;
import com.dortefen.wbpush.parameter.bean.AliveReportParameter;
import com.dortefen.wbpush.parameter.bean.ArriveReportParameter;
import com.dortefen.wbpush.parameter.bean.DeviceIDInfo;
import com.dortefen.wbpush.parameter.bean.DeviceIDParameter;
import com.dortefen.wbpush.parameter.bean.DeviceInfo;
import com.dortefen.wbpush.parameter.bean.DeviceResponseInfo;
import com.dortefen.wbpush.parameter.bean.HistoryMessage;
import com.dortefen.wbpush.parameter.bean.PushMessageModel;
import com.dortefen.wbpush.parameter.bean.TokenParameter;
import com.dortefen.wbpush.parameter.bean.UnCallBackMessage;
import com.dortefen.wbpush.parameter.bean.UserIDParameter;
import com.dortefen.wbpush.parameter.bean.UserInfo;
import com.dortefen.wbpush.parameter.bean.UserListParameter;
import com.dortefen.wbpush.parameter.bean.VersionInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class PushParamManager {
    private static String TAG = "ParamerManager";
    /**
     * Preference key under which setEncryptedKey stores the server's encrypted key blob;
     * getSecurityKey reads it back under the same name.
     */
    private String encryptedKeyName = "ENCRYPTED_KEY";
    public static String ATTR_APP_ID = "appid";
    public static String KEY_DEVICE_ID = "device_id";
    private static String KEY_BIND_TOKEN_TIME = "bind_token_time";
    private static String KEY_APP_ID = "appid";
    private static String KEY_APP_KEY = "appkey";
    private static String KEY_PACKAGE_NAME = "pn";
    private static String KEY_ALIAS = "alias";
    private static String KEY_ALIAS_TIME = "save_alias_time";
    private static String KEY_SEND_ALIAS_SUCCESS = "send_alias_success";
    private static String KEY_USER_ID = "userid";
    private static String KEY_USER_SOURCE = "user_source";
    private static String KEY_SEND_USER_ID_SUCCESS = "send_userid_success";
    private static String KEY_USER_ID_TIME = "save_userid_time";
    /**
     * saveAlias writes an alias equal to this value without encrypting it, and getSavedAlias
     * returns it when the key is absent or no context is given.
     */
    private static String DEFAULT_ALIAS = "";
    private static String DEFAULT_USER_ID = "";
    private static String KEY_USER_LIST = "user_list";
    private static String KEY_USER_LIST_TIME = "save_user_list_time";

    /**
     * These periods are in seconds, the same unit as getCurrentTimeSeconds and the *_time values
     * this class writes to preferences.
     */
    public static long TOKEN_BIND_INTERVAL = 60 * 3; // 3 min
    public static long HISTORY_EXPIRE_SECONDS = 60 * 60 * 24 * 2; // 2 days
    public static long TOKEN_REFRESH_SECONDS = 60 * 60 * 2; // 2 hours
    public static long ALIVE_REPORT_INTERVAL = 60 * 30; // 30 min
    public static long REQUEST_TIMEOUT_SECONDS = 10; // 10 seconds
    /**
     * Copied into every DeviceIDInfo, VersionInfo and DeviceIDParameter that the create* methods
     * build.
     */
    public static int PROTOCOL_VERSION = 2;
    /**
     * Created on first use by the synchronized getInstance; the private constructor leaves every
     * field at its declared default.
     */
    private static PushParamManager INSTANCE;

    private String appId;
    private String appKey;
    private String deviceId;
    private String packageName;
    /**
     * Set only by parseSecurityKey from the digits that follow the first 16 characters of the
     * decrypted key; it keeps 0 until a parse succeeds.
     */
    public static int keyVersion = 0;
    /**
     * Cache for getSecurityKey: while it is empty, each call goes back to preferences and tries
     * again.
     */
    private String securityKey = "";

    /**
     * Channel access entries from the server. The list also serves as the lock for isSupportPush
     * and setAccessInfos, and it is refilled in place rather than reassigned, so both always lock
     * the same object.
     */
    ArrayList<DeviceResponseInfo.AccessInfo> accessInfos = new ArrayList<>();

    private boolean pushEnabled = false;
    private boolean enableAlias, enableBinderUserId;
    private UserInfo currentUser;
    private List<UserInfo> userList;
    /**
     * Stays null until getHistoryMessage or hasHistoryMessage first loads the table;
     * saveHistoryMessage appends to it only after that load.
     */
    private ArrayList<HistoryMessage> historyMessages;
    /**
     * Pending user changes, oldest first; getCurrentUserInfo peeks at the head and
     * exitUserInfoQueue removes it.
     */
    private ArrayList<UserInfo> userInfoQueue = new ArrayList<>();
    /**
     * Pending aliases, oldest first; getCurrentAlias peeks at the head and exitAliasQueue removes
     * it.
     */
    private ArrayList<String> aliasQueue = new ArrayList<>();
    private String alias;
    /**
     * Starts as "mi"; getPushType also returns "mi" whenever this has been set to null or empty.
     */
    private String pushType = "mi";
    /**
     * Written by the set*Token methods and read by buildTokenInfoList; volatile makes a token set
     * on one thread visible to another without locking.
     */
    private volatile String miToken,gtToken,oppoToken,vivoToken,hwToken, mobToken;
    private String regId;
    private long lastUpdateTime = 0;

    /**
     * isSupportPush overwrites both values with the accessid and accesskey of a "mi" entry in the
     * server access list, so getXMPushID and getXMPushKey return whatever was last copied.
     */
    public static String XM_APP_ID = "YOUR_XM_APP_ID";
    public static String XM_APP_KEY = "YOUR_XM_APP_KEY";


    private PushParamManager() {

    }
    /**
     * Same seconds value as getCurrentTimeSeconds, as a decimal string; the history code parses it
     * back with Long.valueOf.
     */
    private static String getCurrentTimeString() {
        return String.valueOf((Calendar.getInstance().getTimeInMillis() - TimeZone.getDefault().getRawOffset()) / 1000);
    }

    /**
     * Subtracts the default zone's raw offset from epoch milliseconds before dividing. With an
     * offset of 28,800,000 ms the result is 28,800 seconds less than plain epoch seconds;
     * getRawOffset leaves daylight saving out, and the integer division drops the leftover
     * milliseconds.
     */
    public static long getCurrentTimeSeconds() {
        return (Calendar.getInstance().getTimeInMillis() - TimeZone.getDefault().getRawOffset()) / 1000;
    }
    /**
     * Looks for the first server access entry whose type equals the requested type, ignoring case.
     * An empty list gives false. A match counts only for hw, vivo, oppo, gt, mi or mob; any other
     * matching type, such as xg, is skipped and the scan goes on.
     */
    private boolean isSupportPush(String type) {
        synchronized (accessInfos) {
            if (accessInfos == null || accessInfos.isEmpty()) {
                PushUtils.logDebug(TAG, "isSupportPush accessInfos is null or is empty ---" + type);
                return false;
            }
            boolean isSupport = false;
            for (int i = 0; i < accessInfos.size(); ++i) {
                if (type.equalsIgnoreCase(accessInfos.get(i).type)) {
                    if (type.equalsIgnoreCase("hw")) {
                        String accessId = accessInfos.get(i).accessid;
                        String accessKey = accessInfos.get(i).accesskey;
                    } else if (type.equalsIgnoreCase("vivo")) {
                        String accessId = accessInfos.get(i).accessid;
                        String accessKey = accessInfos.get(i).accesskey;
                    } else if (type.equalsIgnoreCase("oppo")) {
                        String accessId = accessInfos.get(i).accessid;
                        String accessKey = accessInfos.get(i).accesskey;
                    } else if (type.equalsIgnoreCase("gt")) {
                        String accessId = accessInfos.get(i).accessid;
                        String accessKey = accessInfos.get(i).accesskey;
                    } else if (type.equalsIgnoreCase("mi")) {
                        // Side effect: every isMiEnabled call that finds a "mi" entry refreshes
                        // the static values read by getXMPushID and getXMPushKey.
                        PushParamManager.XM_APP_ID = accessInfos.get(i).accessid;
                        PushParamManager.XM_APP_KEY = accessInfos.get(i).accesskey;
                    } else if (type.equalsIgnoreCase("mob")) {
                        String accessId = accessInfos.get(i).accessid;
                        String accessKey = accessInfos.get(i).accesskey;
                    } else {
                        // other types (e.g. xg) are not counted as supported
                        continue;
                    }
                    // Reached only from one of the listed type branches, so the first qualifying
                    // entry ends the scan.
                    isSupport = true;
                    break;
                }
            }
            PushUtils.logDebug(TAG, "isSupportPush :" + isSupport + "---" + type);
            return isSupport;
        }
    }

    /**
     * Writing 0 makes getLastBinderTokenTime report the same value it gives when no bind time was
     * ever stored. A failure is logged, not thrown.
     */
    public static void clearLastBinderTokenTime(Context context) {
        try {
            SharedPreferences sp = PushUtils.getPushPreferences(context);
            Editor editor = sp.edit();
            editor.putLong(KEY_BIND_TOKEN_TIME, 0l);
            editor.commit();
        } catch (Exception e) {
            PushUtils.logError(TAG, "clearLastBinderTokenTime error: " + e.toString());
        }
    }

    /**
     * Synchronized on the class, so concurrent first calls still create a single instance.
     */
    public static synchronized PushParamManager getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new PushParamManager();
        }
        return INSTANCE;
    }
    /**
     * Adds tokens in a fixed order: mi, gt, oppo, vivo, hw, mob. Only mi depends on the server
     * access list, because the other is*Enabled methods return true, so every other token is
     * included whenever it is non-null. For example, with miToken set but no "mi" access entry and
     * hwToken "abc", the list holds just ("hw","abc").
     */
    private ArrayList<TokenParameter.TokenInfo> buildTokenInfoList() {
        ArrayList<TokenParameter.TokenInfo> tokenInfoList = new ArrayList<TokenParameter.TokenInfo>();
        if(isMiEnabled() && miToken != null) {
            tokenInfoList.add(new TokenParameter.TokenInfo("mi", miToken));
        }
        if(isGtEnabled() && gtToken != null) {
            tokenInfoList.add(new TokenParameter.TokenInfo("gt", gtToken));
        }
        if(isOppoEnabled() && oppoToken != null) {
            tokenInfoList.add(new TokenParameter.TokenInfo("oppo", oppoToken));
        }
        if(isVivoEnabled() && vivoToken != null) {
            tokenInfoList.add(new TokenParameter.TokenInfo("vivo", vivoToken));
        }
        if(isHwEnabled() && hwToken != null) {
            tokenInfoList.add(new TokenParameter.TokenInfo("hw", hwToken));
        }
        if(isMobEnabled() && mobToken != null) {
            tokenInfoList.add(new TokenParameter.TokenInfo("mob", mobToken));
        }
        return tokenInfoList;
    }
    /**
     * Duplicates are kept, and exitAliasQueue removes one entry per call.
     */
    public synchronized void addAliasToQueue(String alias) {
        if (aliasQueue != null) {
            aliasQueue.add(alias);
        }
    }

    public synchronized int getAliasQueueSize() {
        if (aliasQueue != null) {
            return aliasQueue.size();
        } else {
            return 0;
        }
    }

    /**
     * Peeks at the queue head without removing it, and copies it into alias so the field follows
     * the pending value. With an empty queue it returns the last alias, which may be null.
     */
    public synchronized String getCurrentAlias() {
        String currentAlias = alias;
        if (aliasQueue != null && aliasQueue.size() > 0) {
            currentAlias = aliasQueue.get(0);
            alias = currentAlias;
        }
        return currentAlias;
    }

    public void setAppId(String appId, Context context) {
        this.appId = appId;
        try {
            SharedPreferences sp = PushUtils.getPushPreferences(context);
            Editor editor = sp.edit();
            editor.putString(KEY_APP_ID, this.appId);
            editor.commit();
        } catch (Exception e) {
            PushUtils.logError(TAG, "setAppID error:" + e.toString());
        }
    }

    /**
     * The field keeps the plain key while preferences get the CryptoHelper-encrypted form;
     * getAppKey reverses this when the field is empty. If encryption throws, the field is already
     * updated but the stored value is not.
     */
    public void setAppKey(String appKey, Context context) {
        this.appKey = appKey;
        try {
            SharedPreferences sp = PushUtils.getPushPreferences(context);
            Editor editor = sp.edit();
            editor.putString(KEY_APP_KEY, CryptoHelper.encrypt(PushUtils.appKey, this.appKey));
            editor.commit();
        } catch (Exception e) {
            PushUtils.logError(TAG, "setAppKey error:" + e.toString());
        }
    }

    /**
     * The field is assigned before the context check, so a null context updates memory only.
     */
    public void setDeviceId(String deviceId, Context context) {
        this.deviceId = deviceId;
        try {
            if (context == null) {
                return;
            }
            SharedPreferences sp = PushUtils.getPushPreferences(context);
            Editor editor = sp.edit();
            editor.putString(KEY_DEVICE_ID, this.deviceId);
            editor.commit();
        } catch (Exception e) {
            PushUtils.logError(TAG, "store deviceID to sharedPreferences error: " + e.toString());
        }
    }
    public void setMobToken(String token) {
        mobToken = token;
    }
    /**
     * With a null name the field becomes "" and nothing is written, so a name saved earlier stays
     * in preferences, and getPackageName with a context will return it.
     */
    public void setPackageName(String packageName, Context context) {
        if (packageName!=null) {
            this.packageName = packageName;
        } else {
            this.packageName = "";
            return;
        }
        try {
            if (context==null) {
                return;
            }
            SharedPreferences sp = PushUtils.getPushPreferences(context);
            Editor editor = sp.edit();
            editor.putString(KEY_PACKAGE_NAME, this.packageName);
            editor.commit();
        } catch (Exception e) {
            PushUtils.logError(TAG, "setAppID error:" + e.toString());
        }
    }

    public void setOppoToken(String token) {
        oppoToken = token;
    }

    public void setVivoToken(String token) {
        vivoToken = token;
    }

    public void setMiToken(String token) {
        miToken = token;
    }

    /**
     * Returns the seconds timestamp written by saveUserInfo, or 0 when the context is null, the
     * key is absent or the read fails.
     */
    public long getSavedUserIdTime(Context context) {
        if (context == null) {
            PushUtils.logError(TAG, "getSavedUserIdTime context is null");
            return 0l;
        }
        long uidTime = 0;
        try {
            SharedPreferences sp = PushUtils.getPushPreferences(context);
            uidTime = sp.getLong(KEY_USER_ID_TIME, 0l);
        } catch (Exception e) {
            PushUtils.logError(TAG, "getSavedUserId error:" + e.toString());
        }
        return uidTime;
    }

    public synchronized int getUserInfoQueueSize() {
        if (userInfoQueue != null) {
            return userInfoQueue.size();
        } else {
            return 0;
        }
    }

    /**
     * Reads the appId field directly, not getAppId(context), so the version is null until setAppId
     * has run in this process.
     */
    public VersionInfo createVersionInfo() {
        VersionInfo versionInfo = new VersionInfo();
        versionInfo.version = PROTOCOL_VERSION;
        versionInfo.appid = appId;
        return versionInfo;
    }

    public String getXMPushID() {
        PushUtils.logDebug(TAG, "getXMPushID:" + XM_APP_ID);
        return XM_APP_ID;
    }

    public String getXMPushKey() {
        PushUtils.logDebug(TAG, "getXMPushKey:" + XM_APP_KEY);
        return XM_APP_KEY;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public boolean getSendUserIdSuccess(Context context) {
        if (context == null) {
            PushUtils.logError(TAG, "getSendUserIdSuccess context is null");
            return false;
        }
        boolean sendUserIDSucess = false;
        try {
            SharedPreferences sp = PushUtils.getPushPreferences(context);
            sendUserIDSucess = sp.getBoolean(KEY_SEND_USER_ID_SUCCESS, false);
        } catch (Exception e) {
            PushUtils.logError(TAG, "getSendUserIdSuccess error:" + e.toString());
        }
        return sendUserIDSucess;
    }
    /**
     * Combines the in-memory appId and deviceId fields, device info from PushUtils, the current
     * token list and the permission flag. Building the token list calls isMiEnabled, which may
     * update XM_APP_ID and XM_APP_KEY.
     */
    public TokenParameter createTokenParameter(Context context) {
        boolean isAlarmEnable = PushUtils.checkPermissions(context);
        TokenParameter tokenParameter = new TokenParameter(new DeviceIDInfo(PROTOCOL_VERSION, appId, deviceId),
                PushUtils.buildDeviceInfo(context, appId, packageName), buildTokenInfoList(), isAlarmEnable);
        return tokenParameter;
    }

    /**
     * Persists the queue head, or the current alias if the queue is empty, together with a seconds
     * timestamp. A null alias is not stored at all.
     */
    public void saveAlias(Context context) {
        if (context == null) {
            PushUtils.logError(TAG, "saveAlias context is null");
            return;
        }
        this.alias = getCurrentAlias();
        if (this.alias == null) {
            PushUtils.logError(TAG, "saveAlias alias is empty,not save");
            return;
        }
        try {
            SharedPreferences sp = PushUtils.getPushPreferences(context);
            Editor editor = sp.edit();
            String aliasTmp = this.alias;
            // getSavedAlias decrypts only non-empty values, which matches this choice to encrypt
            // only a non-default alias.
            if (!this.alias.equals(DEFAULT_ALIAS)) {
                aliasTmp = CryptoHelper.encrypt(PushUtils.appKey, this.alias);
            }
            editor.putString(KEY_ALIAS, aliasTmp);
            editor.putLong(KEY_ALIAS_TIME, getCurrentTimeSeconds());
            editor.commit();
        } catch (Exception e) {
            PushUtils.logError(TAG, "saveAlias error:" + e.toString());
        }
    }

    /**
     * Persists the pending or current user as an encrypted id, a source (null becomes "") and a
     * seconds timestamp. A null user or null id is skipped, and an empty id is stored without
     * encryption.
     */
    public void saveUserInfo(Context context) {
        if (context == null) {
            PushUtils.logError(TAG, "saveUserInfo context is null");
            return;
        }

        currentUser = getCurrentUserInfo();
        if (currentUser == null || currentUser.getUserid() == null) {
            PushUtils.logError(TAG, "saveUserInfo userid is empty,not save");
            return;
        }
        try {
            SharedPreferences sp = PushUtils.getPushPreferences(context);
            Editor editor = sp.edit();
            String userID = currentUser.getUserid();
            if (!TextUtils.isEmpty(userID)) {
                userID = CryptoHelper.encrypt(PushUtils.appKey, userID);
            }

            editor.putString(KEY_USER_ID, userID);

            String userSource = currentUser.getSource();
            if (userSource == null) {
                userSource = "";
            }
            editor.putString(KEY_USER_SOURCE, userSource);
            editor.putLong(KEY_USER_ID_TIME, getCurrentTimeSeconds());
            // A single saved user and a saved user list are kept mutually exclusive in
            // preferences; saveUserList does the reverse removal.
            editor.remove(KEY_USER_LIST);
            editor.remove(KEY_USER_LIST_TIME);
            editor.commit();
        } catch (Exception e) {
            PushUtils.logError(TAG, "saveUserInfo error:" + e.toString());
        }

    }

    public boolean isMiEnabled() {
        return isSupportPush("mi");
    }

    /**
     * Static so it can be used without the instance. It returns 0 if the time was never set, was
     * cleared, or the read fails.
     */
    public static long getLastBinderTokenTime(Context context) {
        long bindTokenTime = 0;
        try {
            SharedPreferences sp = PushUtils.getPushPreferences(context);
            bindTokenTime = sp.getLong(KEY_BIND_TOKEN_TIME, 0l);
        } catch (Exception e) {
            PushUtils.logError(TAG, "getLastBinderTokenTime error: " + e.toString());
        }
        return bindTokenTime;
    }

    /**
     * Fixed to true, so buildTokenInfoList includes gtToken whenever it is non-null.
     */
    public boolean isGtEnabled() {
        return true;
    }

    public String getHwToken() {
        return hwToken;
    }

    public String getRegId() {
        return regId;
    }

    public boolean isOppoEnabled() {
        return true;
    }

    public boolean isVivoEnabled() {
        return true;
    }

    public boolean isHwEnabled() {
        return true;
    }
    public boolean isMobEnabled() {
        return true;
    }
    public String getPushType() {
        if (TextUtils.isEmpty(pushType)) {
            return "mi";
        }
        return pushType;
    }

    public boolean isEnableAlias() {
        return enableAlias;
    }

    public boolean getSendAliasSuccess(Context context) {
        if (context == null) {
            PushUtils.logError(TAG, "getSendAliasSucess context is null");
            return false;
        }
        boolean isSend = false;
        try {
            SharedPreferences sp = PushUtils.getPushPreferences(context);
            isSend = sp.getBoolean(KEY_SEND_ALIAS_SUCCESS, false);
        } catch (Exception e) {
            PushUtils.logError(TAG, "getSendAliasSuccess error:" + e.toString());
        }
        return isSend;
    }

    /**
     * Enqueues a new pending user; exitUserInfoQueue later compares it with UserInfo.equals.
     */
    public synchronized void addUserInfo(String userID, String source) {
        if (userInfoQueue != null) {
            userInfoQueue.add(new UserInfo(userID, source));
        }
    }

    /**
     * Removes the queue head, makes it the current alias, and returns whether it equals the
     * argument ignoring case. For a queue ["A","b"], exitAliasQueue("a") removes "A", sets alias
     * to "A" and returns true, leaving ["b"]. With an empty queue alias is not changed.
     */
    public synchronized boolean exitAliasQueue(String alias) {
        String aliasTmp = "";
        if (aliasQueue != null && aliasQueue.size() > 0) {
            aliasTmp = aliasQueue.remove(0);
            this.alias = aliasTmp;
        }

        boolean ret = false;
        if (aliasTmp != null && aliasTmp.equalsIgnoreCase(alias)) {
            ret = true;
        }
        PushUtils.logDebug(TAG, "exitQueueAlias ret :" + ret);
        return ret;
    }

    /**
     * A non-empty field wins. Otherwise preferences are read, with the field's own value (null or
     * empty) as the default.
     */
    public String getDeviceId(Context context) {
        String devId = deviceId;
        if (!TextUtils.isEmpty(devId)) {
            return devId;
        }
        if (context == null) {
            return devId;
        }
        try {
            SharedPreferences sp = PushUtils.getPushPreferences(context);
            devId = sp.getString(KEY_DEVICE_ID, devId);
        } catch (Exception e) {
            PushUtils.logError(TAG, "get sharedPreferences deviceID error: " + e.toString());
        }
        return devId;
    }

    public DeviceInfo getDeviceInfo(Context context) {
        return PushUtils.buildDeviceInfo(context, appId, packageName);
    }

    public long getSavedAliasTime(Context context) {
        if (context == null) {
            PushUtils.logError(TAG, "getSavedAliaTime context is null");
            return 0l;
        }
        long aliasTime = 0;
        try {
            SharedPreferences sp = PushUtils.getPushPreferences(context);
            aliasTime = sp.getLong(KEY_ALIAS_TIME, 0l);
        } catch (Exception e) {
            PushUtils.logError(TAG, "getSavedAliaTime error: " + e.toString());
        }
        return aliasTime;
    }

    /**
     * Starts from an empty user, so a null context, a read failure or a decrypt failure all return
     * that default. Only a non-empty stored id is decrypted.
     */
    public UserInfo getSavedUserInfo(Context context) {
        UserInfo userInfo = new UserInfo(DEFAULT_USER_ID, "");
        if (context == null) {
            PushUtils.logError(TAG, "getSavedUserInfo context is null");
            return userInfo;
        }
        try {
            SharedPreferences sp = PushUtils.getPushPreferences(context);
            String userId = sp.getString(KEY_USER_ID, DEFAULT_USER_ID);
            if (!TextUtils.isEmpty(userId)) {
                userId = CryptoHelper.decrypt(PushUtils.appKey, userId);
            }
            String userSource = sp.getString(KEY_USER_SOURCE, "");
            userInfo = new UserInfo(userId, userSource);
        } catch (Exception e) {
            PushUtils.logError(TAG, "getSavedUserInfo error:" + e.toString());
        }
        return userInfo;
    }

    public long getSavedUserListTime(Context context) {
        if (context == null) {
            PushUtils.logError(TAG, "getSavedUserListTime context is null");
            return 0l;
        }
        long uidTime = 0;
        try {
            SharedPreferences sp = PushUtils.getPushPreferences(context);
            uidTime = sp.getLong(KEY_USER_LIST_TIME, 0l);
        } catch (Exception e) {
            PushUtils.logError(TAG, "getSavedUserListTime error:" + e.toString());
        }
        return uidTime;
    }

    /**
     * Returns the cached key if it has one. Otherwise it reads the stored encrypted blob. With no
     * blob, the app key becomes the security key and parseSecurityKey returns at once. With a
     * blob, only a successful parse sets securityKey, so a failed parse returns the empty cache
     * and the next call tries again.
     */
    public String getSecurityKey(Context context) {
        if (!TextUtils.isEmpty(securityKey)) {
            return securityKey;
        }
        try {
            String encodeKey = null;
            if (context != null) {
                try {
                    SharedPreferences sp = PushUtils.getPushPreferences(context);
                    encodeKey = sp.getString(encryptedKeyName, "");
                } catch (Exception e) {
                    PushUtils.logError(TAG, "get key from sp error: " + e.toString());
                }
            }
            if (TextUtils.isEmpty(encodeKey)) {
                // getInstance() returns this same object, so this reads this instance's app key.
                securityKey = getInstance().getAppKey(context);
            }
            parseSecurityKey(encodeKey, context);
        } catch (Exception e) {
            PushUtils.logError(TAG, "getSecurityKey error:" + e.toString());
        }
        return securityKey;
    }

    /**
     * With a context, the stored preference wins over the field, and the field is used only when
     * the key is absent. Without one, the field is returned if non-empty and null otherwise.
     */
    public String getPackageName(Context context) {
        String testPacakgeName = null;
        if (!TextUtils.isEmpty(packageName)) {
            testPacakgeName = packageName;
        }
        if (context==null) {
            return testPacakgeName;
        }
        try {
            SharedPreferences sp = PushUtils.getPushPreferences(context);
            testPacakgeName = sp.getString(KEY_PACKAGE_NAME, packageName);
        } catch (Exception e) {
            PushUtils.logError(TAG, "getPn error: " + e.toString());
        }
        return testPacakgeName;
    }

    /**
     * Returns "" for a null context or an absent key; only a non-empty stored list is decrypted.
     */
    public String getSavedUserList(Context context) {
        if (context == null) {
            PushUtils.logError(TAG, "getSavedUserList context is null");
            return "";
        }
        String uids = "";
        try {
            SharedPreferences sp = PushUtils.getPushPreferences(context);
            uids = sp.getString(KEY_USER_LIST, "");
            if (!TextUtils.isEmpty(uids)) {
                uids = CryptoHelper.decrypt(PushUtils.appKey, uids);
            }
        } catch (Exception e) {
            PushUtils.logError(TAG, "getSavedUserList error:" + e.toString());
        }
        return uids;
    }

    /**
     * Stamps the bind time in getCurrentTimeSeconds units; clearLastBinderTokenTime resets it to
     * 0.
     */
    public static void setLastBinderTokenTime(Context context) {
        try {
            SharedPreferences sp = PushUtils.getPushPreferences(context);
            Editor editor = sp.edit();
            editor.putLong(KEY_BIND_TOKEN_TIME, getCurrentTimeSeconds());
            editor.commit();
        } catch (Exception e) {
            PushUtils.logError(TAG, "setLastBinderTokenTime error: " + e.toString());
        }
    }

    /**
     * Pops the head into currentUser and reports whether it equals the argument by
     * UserInfo.equals. An empty queue returns false and leaves currentUser as it was.
     */
    public synchronized boolean exitUserInfoQueue(UserInfo userInfo) {
        UserInfo tmpUserInfo = null;
        if (userInfoQueue != null && userInfoQueue.size() > 0) {
            tmpUserInfo = userInfoQueue.remove(0);
            currentUser = tmpUserInfo;
        }
        boolean ret = false;
        if (tmpUserInfo != null && tmpUserInfo.equals(userInfo)) {
            ret = true;
        }
        PushUtils.logDebug(TAG, "exitQueueUserInfo ret :" + ret);
        return ret;
    }

    public void setPushEnabled(boolean enabled) {
        pushEnabled = enabled;
    }

    /**
     * The first call in a process prunes old rows and loads the table into memory. Later calls
     * search only that cache and return the first msgid match, ignoring case, or null.
     */
    public synchronized HistoryMessage getHistoryMessage(String msgid, Context context) {
        HistoryMessage hisMsg = null;
        if (TextUtils.isEmpty(msgid) || context==null) {
            return hisMsg;
        }
        if (historyMessages == null) {
            // drop history older than 7 days before loading it
            DBOperater.getInstance(context).deleteBeforeTime(new HistoryMessage(msgid, null, false, 0l),
                    Long.valueOf(getCurrentTimeString()).longValue() - 604800L);
            // Cut-off is the current seconds value minus 604,800. With now = 1,000,000, rows older
            // than 395,200 are deleted before the load.
            historyMessages = (ArrayList<HistoryMessage>) DBOperater.getInstance(context).queryAll(new HistoryMessage(msgid, null, false, 0l));
        }
        if (historyMessages == null) {
            return null;
        }
        for (int i = 0; i < historyMessages.size(); i++) {
            if (msgid.equalsIgnoreCase(historyMessages.get(i).msgid)) {
                hisMsg = historyMessages.get(i);
                break;
            }
        }

        return hisMsg;
    }

    /**
     * Unlike getCurrentAlias, peeking here does not copy the head into currentUser.
     */
    public synchronized UserInfo getCurrentUserInfo() {
        UserInfo userInfo = currentUser;
        if (userInfoQueue != null && userInfoQueue.size() > 0) {
            userInfo = userInfoQueue.get(0);
        }
        return userInfo;
    }

    public void setHwToken(String token) {
        hwToken = token;
    }
    public List<UserInfo> getUserList() {
        return userList;
    }
    /**
     * Accepts seven names, ignoring case, including "xg", which isSupportPush never reports as
     * supported. A null argument throws NullPointerException.
     */
    public static boolean isValidPushType(String pushType) {
        if (pushType.equalsIgnoreCase("xg") || pushType.equalsIgnoreCase("mi") ||
                pushType.equalsIgnoreCase("oppo") || pushType.equalsIgnoreCase("gt")
                || pushType.equalsIgnoreCase("vivo") || pushType.equalsIgnoreCase("hw")
                || pushType.equalsIgnoreCase("mob")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isEnableBinderUserId() {
        PushUtils.logDebug(TAG, "getEnableBinderUserID: " + enableBinderUserId);
        return enableBinderUserId;
    }

    public void setEnableAlias(boolean enableAlias) {
        this.enableAlias = enableAlias;
    }

    public void setGtToken(String token) {
        this.gtToken = token;
    }
    /**
     * Unlike most getters here, the preference read is not wrapped in try/catch, so its exceptions
     * reach the caller. A null context with an empty field gives null.
     */
    public String getAppId(Context context) {
        if (!TextUtils.isEmpty(appId)) {
            return appId;
        }
        if (context==null) {
            return null;
        }
        SharedPreferences sp = PushUtils.getPushPreferences(context);
        return sp.getString(KEY_APP_ID, "");
    }

    public String getGtToken() {
        return gtToken;
    }

    public synchronized void setLastUpdateTime(long time) {
        lastUpdateTime = time;
    }

    /**
     * Removes only the single-user keys and the sent flag; a saved user list is left in place.
     */
    public void clearStoredUserInfo(Context context) {
        if (context == null) {
            PushUtils.logError(TAG, "clearStoredUserInfo context is null");
            return;
        }
        try {
            SharedPreferences sp = PushUtils.getPushPreferences(context);
            Editor editor = sp.edit();
            editor.remove(KEY_USER_ID);
            editor.remove(KEY_USER_SOURCE);
            editor.remove(KEY_USER_ID_TIME);
            editor.remove(KEY_SEND_USER_ID_SUCCESS);
            editor.commit();
        } catch (Exception e) {
            PushUtils.logError(TAG, "clearStoredUserInfo error:" + e.toString());
        }
    }

    /**
     * Takes the user from the queue head or current field, then from preferences when the id is
     * empty, and finally an empty user. The alias comes from getAliasWithFallback. The app version
     * name is requested even when the context is null.
     */
    public AliveReportParameter createAliveReportParameter(Context context) {
        UserInfo userInfo = getCurrentUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserid())) {
            if (context != null) {
                userInfo = getSavedUserInfo(context);
            }
        }
        if (userInfo == null) {
            userInfo = new UserInfo("", "");
        }
        AliveReportParameter reportParameter = new AliveReportParameter(new DeviceIDInfo(PROTOCOL_VERSION, appId, deviceId),
                userInfo,  getCurrentTimeString(), packageName, PushUtils.getAppVersionName(context),
                getAliasWithFallback(context));
        return reportParameter;
    }

    public void setPushType(String type) {
        this.pushType = type;
    }

    /**
     * Clears and refills the list under its own lock, so isSupportPush never sees a half-filled
     * list. A null argument makes addAll throw after the clear, leaving the list empty.
     */
    public void setAccessInfos(ArrayList<DeviceResponseInfo.AccessInfo> infos) {
        synchronized (accessInfos) {
            accessInfos.clear();
            accessInfos.addAll(infos);
        }
    }

    /**
     * Falls back to decrypting the stored value. It returns null when nothing is stored or
     * decryption fails.
     */
    public String getAppKey(Context context) {
        if (!TextUtils.isEmpty(appKey)) {
            return appKey;
        }
        if (context == null) {
            return null;
        }
        String key = null;
        try {
            SharedPreferences sp = PushUtils.getPushPreferences(context);
            String storedKey = sp.getString(KEY_APP_KEY, "");
            if (!TextUtils.isEmpty(storedKey)) {
                key = CryptoHelper.decrypt(PushUtils.appKey, storedKey);
            }
        } catch (Exception e) {
            PushUtils.logError(TAG, "getAppKey error:" + e.toString());
        }
        return key;
    }

    public synchronized long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    /**
     * The blob is stored as given; a cached securityKey is not reset, so getSecurityKey parses a
     * new blob only while its cache is empty.
     */
    public void setEncryptedKey(String key, Context context) {
        try {
            if (context == null) {
                return;
            }
            SharedPreferences sp = PushUtils.getPushPreferences(context);
            Editor editor = sp.edit();
            editor.putString(encryptedKeyName, key);
            editor.commit();
        } catch (Exception e) {
            PushUtils.logError(TAG, "set enc key to sp error: " + e.toString());
        }
    }

    public DeviceIDParameter createDeviceIDParameter(Context context) {
        DeviceIDParameter parameter = new DeviceIDParameter(PROTOCOL_VERSION, appId,
                PushUtils.buildDeviceInfo(context, appId, packageName));
        return parameter;
    }

    public void setEnableBinderUserId(boolean enabled) {
        enableBinderUserId = enabled;
    }

    /**
     * Loads and prunes the cache the same way as getHistoryMessage, then reports whether any
     * cached msgid matches, ignoring case.
     */
    public synchronized boolean hasHistoryMessage(String msgid, Context context) {
        if (TextUtils.isEmpty(msgid)) {
            return false;
        }

        if (historyMessages == null) {
            // drop history older than 7 days before loading it
            DBOperater.getInstance(context).deleteBeforeTime(new HistoryMessage(msgid, null, false, 0l), Long.valueOf(getCurrentTimeString()).longValue() - 604800L);
            historyMessages = (ArrayList<HistoryMessage>) DBOperater.getInstance(context).queryAll(new HistoryMessage(msgid, null, false, 0l));
        }
        if (historyMessages == null) {
            return false;
        }
        for (int i = 0; i < historyMessages.size(); i++) {
            if (msgid.equalsIgnoreCase(historyMessages.get(i).msgid)) {
                return true;
            }
        }

        return false;
    }

    public void saveSendUserIdSuccess(boolean isSuccess, Context context) {
        if (context == null) {
            PushUtils.logError(TAG, "saveSendUserIdSuccess context is null");
            return;
        }
        try {
            SharedPreferences sp = PushUtils.getPushPreferences(context);
            Editor editor = sp.edit();
            editor.putBoolean(KEY_SEND_USER_ID_SUCCESS, isSuccess);
            editor.commit();
        } catch (Exception e) {
            PushUtils.logError(TAG, "saveSendUserIdSuccess error:" + e.toString());
        }
    }

    public UserListParameter createUserListParameter(String uids) {
        return new UserListParameter(new DeviceIDInfo(PROTOCOL_VERSION, appId, deviceId), uids);
    }

    /**
     * An empty pending or current alias is replaced by the decrypted stored alias when a context
     * is available.
     */
    public String getAliasWithFallback(Context context) {
        String aliasTmp = getCurrentAlias();
        if (TextUtils.isEmpty(aliasTmp) && context != null) {
            aliasTmp = getSavedAlias(context);
        }
        return aliasTmp;
    }

    /**
     * Stores the encrypted list with a seconds timestamp, then drops the in-memory current user
     * and pending users and removes the single-user keys, mirroring saveUserInfo. The in-memory
     * reset happens before the commit.
     */
    public void saveUserList(Context context, String uids) {
        if (context == null) {
            PushUtils.logError(TAG, "saveUserList context is null");
            return;
        }
        try {
            SharedPreferences sp = PushUtils.getPushPreferences(context);
            Editor editor = sp.edit();
            if (!TextUtils.isEmpty(uids)) {
                uids = CryptoHelper.encrypt(PushUtils.appKey, uids);
            }

            editor.putString(KEY_USER_LIST, uids);
            editor.putLong(KEY_USER_LIST_TIME, getCurrentTimeSeconds());
            currentUser = null;
            userInfoQueue.clear();
            editor.remove(KEY_USER_ID);
            editor.remove(KEY_USER_SOURCE);
            editor.remove(KEY_USER_ID_TIME);
            editor.commit();
        } catch (Exception e) {
            PushUtils.logError(TAG, "saveUserInfos error:" + e.toString());
        }
    }

    /**
     * The timestamp uses the same seconds base as the pruning cut-off. While the cache is
     * unloaded, only the database gets the row, and the first cache load picks it up.
     */
    public synchronized void saveHistoryMessage(String msgid, String action, boolean hasStored, Context context) {
        HistoryMessage hisMsg = new HistoryMessage(msgid, action, hasStored, Long.valueOf(getCurrentTimeString()).longValue());
        if (historyMessages != null) {
            historyMessages.add(hisMsg);
        }
        DBOperater.getInstance(context).save(hisMsg);

    }

    /**
     * Sends the pending head alias, or the current one if the queue is empty.
     */
    public AliasParamter createAliasParameter() {
        return new AliasParamter(new DeviceIDInfo(PROTOCOL_VERSION, appId, deviceId), getCurrentAlias());
    }

    /**
     * Unlike the other create* methods, this one resolves app id, device id and package name
     * through their context getters, so stored values can stand in for empty fields. ARRIVE is
     * sent as "1" and any other operate type as "2".
     */
    public ArriveReportParameter createArriveReportParameter(String msgid, String userID, String source,
                                                             ArriveReportParameter.OperateType operateType, String extras, Context context) {
        ArriveReportParameter reportParameter = new ArriveReportParameter(new DeviceIDInfo(PROTOCOL_VERSION,
                getAppId(context), getDeviceId(context)), new UserInfo(userID, source),  getCurrentTimeString(),
                getPackageName(context), PushUtils.getAppVersionName(context), msgid, String.valueOf(operateType == ArriveReportParameter.OperateType.ARRIVE ? 1 : 2),
                extras, getAliasWithFallback(context));
        return reportParameter;
    }

    public UnCallBackMessage createUnCallBackMessage(PushMessageModel pushMessageModel) {
        UnCallBackMessage unCallBackMessage = new UnCallBackMessage();
        unCallBackMessage.pushMessageModel = pushMessageModel;
        return unCallBackMessage;
    }

    public DeviceResponseInfo createDeviceResponseInfo(int code, String cluster, String appid, boolean isFree,
                                                       ArrayList<DeviceResponseInfo.AccessInfo> infos) {
        return new DeviceResponseInfo(code, cluster, appid, isFree, infos);
    }

    public void setSendAliasSuccess(boolean isSuccess, Context context) {
        if (context == null) {
            PushUtils.logError(TAG, "saveSendAliasSuccess context is null");
            return;
        }
        try {
            SharedPreferences sp = PushUtils.getPushPreferences(context);
            Editor editor = sp.edit();
            editor.putBoolean(KEY_SEND_ALIAS_SUCCESS, isSuccess);
            editor.commit();
        } catch (Exception e) {
            PushUtils.logError(TAG, "saveSendAliasSuccess error:" + e.toString());
        }
    }

    /**
     * Decrypts the Base64 blob with the app key and reverses the text. It then splits it: the
     * first 16 characters become securityKey and the rest is parsed as keyVersion. For an
     * 18-character reversed text ending in "12", keyVersion becomes 12. A null context, an empty
     * blob or a null decrypt result leaves both fields unchanged.
     */
    public void parseSecurityKey(String encodeKey, Context context) {
        if (context == null) {
            return;
        }
        try {
            if (TextUtils.isEmpty(encodeKey)) {
                return;
            }
            byte[] bAppkey = AesCipher.decrypt(PushParamManager.getInstance().getAppKey(context), encodeKey, Base64.DEFAULT);
            if (bAppkey == null) {
                return;
            }
            // the decrypted text is reversed: first 16 chars are the key, the rest is the key version
            String appkeyTmp = new String(bAppkey);
            appkeyTmp = new StringBuilder(appkeyTmp).reverse().toString();

            // Text of exactly 16 characters is rejected because no version digits would remain.
            if (appkeyTmp.length() <= 16) {
                PushUtils.logError(TAG, "key length is error");
                return;
            }
            String tmpversion = appkeyTmp.substring(16);
            String tmpSecurityKey = appkeyTmp.substring(0, 16);
            int tmpKeyVersion = Integer.parseInt(tmpversion);
            // Both fields change only after parseInt succeeds, so a non-numeric tail throws, is
            // logged, and leaves the old key and version in place.
            keyVersion = tmpKeyVersion;
            securityKey = tmpSecurityKey;
        } catch (Exception e) {
            PushUtils.logError(TAG, e.toString());
        }
    }

    /**
     * Removes the stored alias, its timestamp and the sent flag; the in-memory alias and queue are
     * not touched.
     */
    public void clearStoredAlias(Context context) {
        if (context == null) {
            PushUtils.logError(TAG, "clearStoredAlias context is null");
            return;
        }
        try {
            SharedPreferences sp = PushUtils.getPushPreferences(context);
            Editor editor = sp.edit();
            editor.remove(KEY_ALIAS);
            editor.remove(KEY_ALIAS_TIME);
            editor.remove(KEY_SEND_ALIAS_SUCCESS);
            editor.commit();
        } catch (Exception e) {
            PushUtils.logError(TAG, "clearStoredAlias error:" + e.toString());
        }
    }

    public void setUserList(List<UserInfo> uids) {
        this.userList = uids;
    }

    /**
     * Returns false only when both ids are non-empty and differ, logging both. A missing local id,
     * for example with a null context and an empty field, counts as a match.
     */
    public boolean checkAppId(Context context, String appId) {
        boolean ret = false;
        String oldAppId = getAppId(context);
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(oldAppId) || appId.equals(oldAppId)) {
            ret = true;
        } else {
            PushUtils.logError(TAG, "服务端提供的appid: " + appId + ",本地appid: " + oldAppId);
        }
        return ret;
    }

    /**
     * Carries the pending head user, or the current one if the queue is empty; with neither, the
     * user is null.
     */
    public UserIDParameter createUserIDParameter() {
        return new UserIDParameter(new DeviceIDInfo(PROTOCOL_VERSION, appId, deviceId), getCurrentUserInfo());
    }

    /**
     * Returns DEFAULT_ALIAS for a null context or an absent key, and decrypts only a non-empty
     * stored value.
     */
    public String getSavedAlias(Context context) {
        if (context == null) {
            PushUtils.logError(TAG, "getSavedAlias context is null");
            return DEFAULT_ALIAS;
        }

        String aliasTmp = DEFAULT_ALIAS;
        try {
            SharedPreferences sp = PushUtils.getPushPreferences(context);
            aliasTmp = sp.getString(KEY_ALIAS, DEFAULT_ALIAS);
            if (!TextUtils.isEmpty(aliasTmp)) {
                aliasTmp = CryptoHelper.decrypt(PushUtils.appKey, aliasTmp);
            }
        } catch (Exception e) {
            PushUtils.logError(TAG, "getSavedAlias error: " + e.toString());
        }
        return aliasTmp;
    }
}
