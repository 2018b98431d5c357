/*
 * Process-wide holder of the app's identity and per-operator credentials. init reads the package
 * name, version and signing certificate, and derives a store id from them. If the current
 * operator's id or key is missing, init asks FastLoginClient for config and blocks on a condition
 * until the callback signals or the timeout passes. That callback decrypts the config into
 * per-operator id, key and enable state, initialises operators and wakes the waiting thread. The
 * operator classes read the results through the getters.
 */
package com.dortefen.xxzl.ianus.fastlogin.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.dortefen.xxzl.ianus.fastlogin.IanusV2;
import com.dortefen.xxzl.ianus.fastlogin.IanusV2CallBack;
import com.dortefen.xxzl.ianus.fastlogin.net.CaptchaService;
import com.dortefen.xxzl.ianus.fastlogin.net.FastLoginClient;
import com.dortefen.xxzl.ianus.fastlogin.operator.AbstractOperator;
import com.dortefen.xxzl.ianus.fastlogin.operator.OperatorManager;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONObject;

public class SdkConfig {

    /**
     * Created eagerly. The constructor is public, but getInstance always returns this one object.
     */
    private static SdkConfig instance = new SdkConfig();
    /**
     * Enable states. parseOperatorConfig stores whatever integer the server sends, and the checks
     * in this file compare only against STATE_DISABLED.
     */
    public static int STATE_DISABLED = 0;
    public static int STATE_ENABLED = 1;
    public static int STATE_AUTH_ONLY = 2;
    public static int STATE_ALL = 3;
    private Context context;
    private String telecomAppKey;
    private String telecomAppId;
    private String unicomAppKey;
    private String unicomAppId;
    private String mobileAppId;
    private String mobileAppKey;
    private CaptchaService.CaptchaCallback configListener;
    private String storeId;
    private Signature signature;
    private String versionName;
    private String packageName;
    private int telecomEnable = STATE_DISABLED;
    private int unicomEnable = STATE_DISABLED;
    private int mobileEnable = STATE_DISABLED;
    /**
     * The lock and initDone condition connect waitForInit, which awaits on the calling thread, and
     * initOperators, which signals from the config callback.
     */
    private Lock lock = new ReentrantLock();
    private Condition initDone = this.lock.newCondition();
    /**
     * Becomes true only after the package and signature read succeeds. If that read throws, the
     * next init tries again.
     */
    boolean initialized = false;

    public SdkConfig() {

    }

    /**
     * Answers callBack exactly once with no payload. The answer is success when the current
     * operator already has an id and key. Otherwise a fetch is made and success depends on both
     * the wait and the resulting config.
     */
    private void loadConfig(int timeoutInSeconds, final IanusV2CallBack callBack) {
        String errorMsg = IanusV2.MSG_SUCC;
        int code = IanusV2.ERR_SUCC;
        if (needsConfigFetch()) {

            // Kept in a field. On arrival, updateKey parses the config first, and initOperators
            // then initialises operators and signals the waiter.
            configListener = new CaptchaService.CaptchaCallback() {
                @Override
                public void onCaptchaReady(String key, String version) {
                    updateKey(key, version);
                    initOperators();
                }
            };

            FastLoginClient.getInstance(this.context).requestCaptcha(storeId, configListener);
            // waitForInit checks needsConfigFetch again, so if the callback has already filled the
            // credentials it returns true without waiting.
            boolean result = waitForInit(timeoutInSeconds);

            // Examples: a wait that times out gives false and the failure code, even if config
            // arrives later. Config that arrives but leaves an enabled operator without a key also
            // fails.
            if (isConfigIncomplete() || !result) {
                Logger2.logTagged("SdkUtil", "faild to get cfg from server time out");
                code = IanusV2.ERR_GET_CFG_FROM_SRV_FAILED;
                errorMsg = IanusV2.MSG_GET_CFG_FROM_SRV_FAILED;
            }
        }
        callBack.onResult(code, errorMsg, null, null);
    }

    /**
     * The first context passed in is kept, and later ones are ignored. The store id is derived
     * from the package name and the MD5 hex of the first signing certificate. If any step throws,
     * signature or storeId may stay unset and initialized stays false.
     */
    private void initPackageInfo(Context context) {
        if (this.context == null) {
            this.context = context;
        }
        if (!this.initialized) {
            try {
                PackageManager pm = this.context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(this.context.getPackageName(), 0);
                ApplicationInfo ai = pm.getApplicationInfo(this.context.getPackageName(), 0);
                String appName = (String) pm.getApplicationLabel(ai);
                String code = String.valueOf(pi.versionCode);
                this.versionName = pi.versionName;
                this.packageName = pi.packageName;
                PackageInfo packageInfo = pm.getPackageInfo(this.context.getPackageName(),
                        PackageManager.GET_SIGNATURES);
                this.signature = packageInfo.signatures[0];
                buildStoreId(this.packageName,
                        HashUtil.md5Hex(this.signature.toByteArray()));
                this.initialized = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The key chain runs as follows. computeSign(time) gives 32 hex characters, getMiddleSegment
     * takes characters 8 to 23, and decryptAes leaves that 16-character key unchanged. The
     * plaintext must hold a "sdkConfig" array of objects with type, appId, appKey and enable.
     * Entries are matched by type, unknown types are skipped, and a later entry of the same type
     * overwrites an earlier one. A null plaintext or null entry throws into the catch, which
     * returns false, but fields already assigned are kept.
     */
    private boolean parseOperatorConfig(String time, String cfg) {
        Logger2.logTagged("SdkUtil", "initOpertatorAppKeys: start");

        String key = computeSign(time);

        String data = CryptoUtil.decryptAes(CryptoUtil.getMiddleSegment(key), cfg);

        Logger2.logTagged("SdkUtil", "initOpertatorAppKeys: cfg key");
        Logger2.logTagged("SdkUtil", "initOpertatorAppKeys: cfg data");

        try {
            JSONArray sdkConfig = new JSONObject(data).optJSONArray("sdkConfig");
            if (sdkConfig != null && sdkConfig.length() != 0) {

                for (int i = 0; i < sdkConfig.length(); i++) {

                    JSONObject json = sdkConfig.optJSONObject(i);

                    String type = json.optString("type");

                    String appId = json.optString("appId");

                    String appKey = json.optString("appKey");
                    // A missing "enable" counts as STATE_DISABLED.
                    Integer enable = json.optInt("enable", STATE_DISABLED);
                    if ("ty".equals(type)) {
                        this.telecomAppKey = appKey;
                        this.telecomAppId = appId;
                        this.telecomEnable = enable;
                        continue;
                    } else if ("yd".equals(type)) {
                        this.mobileAppKey = appKey;
                        this.mobileAppId = appId;
                        this.mobileEnable = enable;
                        continue;
                    } else if (!"lt".equals(type)) {
                        continue;
                    }

                    this.unicomAppKey = appKey;
                    this.unicomAppId = appId;
                    this.unicomEnable = enable;

                }
                Logger2.logTagged("SdkUtil", "initOpertatorAppKeys: end");
                // True only when the array is non-empty and the current operator's enabled
                // credentials are complete.
                return !isConfigIncomplete();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        Logger2.logTagged("SdkUtil", "initOpertatorAppKeys: fail to get config");

        return false;
    }

    /**
     * MD5 hex of the package name, the signature hash and a fixed suffix. Both the field and the
     * return value hold the result.
     */
    private String buildStoreId(String packageName, String signature) {
        this.storeId = HashUtil.md5Hex((packageName + signature + "HqwIqwpcRewCtt")
                .getBytes());
        Logger2.logTagged("SdkUtil", "initStoreId: " + this.storeId);
        return this.storeId;
    }

    public static SdkConfig getInstance() {
        return instance;
    }

    /**
     * Initialises the operators registered for types 2, 1 and 3 in that order, skipping any the
     * manager does not return. It then signals even when parsing failed, so the waiter wakes and
     * loadConfig judges the result through isConfigIncomplete.
     */
    private void initOperators() {
        int[] opers = new int[]{2, 1, 3};
        for (int i = 0; i < opers.length; i++) {
            int ot = opers[i];
            AbstractOperator op = OperatorManager.getInstance().getOperator(ot);
            if (op == null) {
                continue;
            }
            op.init(this.context);
        }

        Logger2.logTagged("SdkUtil", "initOperators: try lock");
        // signalAll must be called while holding the lock that the await in waitForInit uses.
        this.lock.lock();
        this.initDone.signalAll();
        this.lock.unlock();
        Logger2.logTagged("SdkUtil", "initOperators: end");
    }

    /**
     * Checks only the current operator type. It is true when that operator is not STATE_DISABLED
     * and its id or key is empty. For example, with operator CUC, unicomEnable 0 and no keys, the
     * result is false, so a disabled operator with no keys counts as complete.
     */
    private boolean isConfigIncomplete() {
        int ot = OperatorUtil.getOperatorType(getContext());

        return ot == IanusV2.OP_TYPE_CTC && (this.telecomEnable != STATE_DISABLED && (TextUtils.isEmpty(this.telecomAppKey) || TextUtils.isEmpty(this.telecomAppId)))
                || (ot == IanusV2.OP_TYPE_CUC && (this.unicomEnable != STATE_DISABLED && (TextUtils
                .isEmpty(this.unicomAppKey) || TextUtils
                .isEmpty(this.unicomAppId)))
                || ot == IanusV2.OP_TYPE_CMC && this.mobileEnable != STATE_DISABLED && (TextUtils
                .isEmpty(this.mobileAppKey) || TextUtils
                .isEmpty(this.mobileAppId)));
    }

    /**
     * Ignores enable state and is true whenever the current operator's id or key is empty. Any
     * operator type other than CTC, CUC and CMC gives false, so loadConfig then succeeds without a
     * fetch.
     */
    private boolean needsConfigFetch() {
        int ot = OperatorUtil.getOperatorType(getContext());

        return ot == IanusV2.OP_TYPE_CTC && (TextUtils.isEmpty(this.telecomAppKey) || TextUtils.isEmpty(this.telecomAppId))
                || ot == IanusV2.OP_TYPE_CUC && (TextUtils.isEmpty(this.unicomAppKey) || TextUtils.isEmpty(this.unicomAppId))
                || ot == IanusV2.OP_TYPE_CMC && (TextUtils.isEmpty(this.mobileAppKey) || TextUtils.isEmpty(this.mobileAppId));
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * MD5 hex of the timestamp joined with the MD5 hex of the signing certificate. It needs the
     * signature set by initPackageInfo.
     */
    public String computeSign(String timestamp) {
        return HashUtil.md5Hex(
                (timestamp + HashUtil.md5Hex(this.signature.toByteArray()))
                        .getBytes());
    }

    /**
     * Package info must come first, because the store id is sent with the config request and the
     * signature is needed to decrypt the response. This call can block its thread for up to
     * timeoutInSeconds.
     */
    public void init(Context context, int timeoutInSeconds, final IanusV2CallBack callBack) {
        Logger2.logTagged("SdkUtil", "init: start");
        initPackageInfo(context);
        loadConfig(timeoutInSeconds, callBack);
        Logger2.logTagged("SdkUtil", "init: end");
    }

    /**
     * Returns true at once when no fetch is needed. Otherwise await returns false on timeout. An
     * interrupt leaves result true, and the later isConfigIncomplete check in loadConfig still
     * applies.
     */
    public boolean waitForInit(int timeoutInSeconds) {
        boolean incomplete = needsConfigFetch();
        boolean result = true;

        if (incomplete) {
            Logger2.logTagged("SdkUtil", "waitForInitEnd: start thread id " + Thread.currentThread()
                    .getId() + " timeout " + timeoutInSeconds);
            this.lock.lock();
            try {

                result = this.initDone.await(timeoutInSeconds, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.lock.unlock();
            Logger2.logTagged("SdkUtil", "waitForInitEnd: end " + result);
        }
        return result;
    }

    public String getTelecomAppKey() {
        return this.telecomAppKey;
    }

    public String getTelecomAppId() {
        return this.telecomAppId;
    }

    /**
     * The outcome is only logged. Callers see its effect through the fields parseOperatorConfig
     * sets.
     */
    public void updateKey(String time, String cfg) {
        Logger2.logTagged("SdkUtil", "updateKey: start");
        if (!parseOperatorConfig(time, cfg) || this.context == null) {
            Logger2.logTagged("SdkUtil", "updateKey: end1");
        } else {
            Logger2.logTagged("SdkUtil", "updateKey: end");
        }
    }

    public int getTelecomEnable() {
        return this.telecomEnable;
    }

    public String getUnicomAppKey() {
        return this.unicomAppKey;
    }

    public String getUnicomAppId() {
        return this.unicomAppId;
    }

    /**
     * UnicomOperator.ensureInitialized compares this with STATE_DISABLED to decide whether SDK
     * init is needed.
     */
    public int getUnicomEnable() {
        return this.unicomEnable;
    }

    public String getStoreId() {
        return this.storeId;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public String getMobileAppKey() {
        return this.mobileAppKey;
    }

    public String getMobileAppId() {
        return this.mobileAppId;
    }

    public int getMobileEnable() {
        return this.mobileEnable;
    }
}
