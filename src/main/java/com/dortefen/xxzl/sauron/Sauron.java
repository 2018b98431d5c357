/*
 * Singleton entry point for the host app. init sets up logging, app info, the fingerprint SDK, the
 * oaid and network hardening, then fetches cloud config on a background thread. Each feature is
 * gated by SauronCfg.isSdkEnable, and when that throws ServiceDisabledException the failure is
 * reported through LogReporter on a new thread. getFingerPrintSrv and getNetSecService create a
 * service object for each bizKey, and challenge starts a gateway challenge from response headers.
 */
package com.dortefen.xxzl.sauron;

import android.content.Context;

import com.dortefen.wblog.WLog;
import com.dortefen.xxzl.fingerprint.FingerPrintSDK;
import com.dortefen.xxzl.sauron.challenge.PublicChallenge;
import com.dortefen.xxzl.sauron.challenge.ResultChallenge;
import com.dortefen.xxzl.sauron.challenge.SauronChallengeCallback;
import com.dortefen.xxzl.sauron.model.Constants;
import com.dortefen.xxzl.sauron.model.FingerprintService;
import com.dortefen.xxzl.sauron.model.IFingerprintService;
import com.dortefen.xxzl.sauron.model.INetSecService;
import com.dortefen.xxzl.sauron.model.LogReporter;
import com.dortefen.xxzl.sauron.model.NetSecService;
import com.dortefen.xxzl.sauron.model.SauronCfg;
import com.dortefen.xxzl.sauron.proto.LogBodyProto;
import com.dortefen.xxzl.sauron.util.AppInfo;
import com.dortefen.xxzl.sauron.util.WLogUtil;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 暴露给接入方的接口
 *
 */
public class Sauron {
    /**
     * volatile, so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile Sauron _instance = null;

    /**
     * 获取实例
     */
    public static Sauron getInstance() {
        // The unlocked check skips synchronization once the instance exists. The second check
        // inside the lock stops two racing threads from each creating one.
        if (_instance == null) {
            synchronized (Sauron.class) {
                if (_instance == null) {
                    _instance = new Sauron();
                }
            }
        }

        return _instance;
    }

    /**
     * sdk初始化
     */
    public void init(String appKey, String channel, String oaid) {
        channel = channel == null ? "" : channel;
        // 初始化日志工具
        WLogUtil.init(appKey);
        // The steps below depend on their order. AppInfo.onSdkInit stores the app key and channel
        // that initFingerprint then reads, and setOaid afterwards passes the given oaid to the
        // fingerprint SDK again. Cloud config runs on its own thread, so init returns without
        // waiting for it.
        WLogUtil.LogI("Sauron初始化");
        // 初始化App信息
        AppInfo.onSdkInit(appKey, channel);
        // 初始化设备指纹
        initFingerprint();
        // 设置oaid
        setOaid(oaid);
        // 初始化网络加固
        initXzNetSec();
        // 调用云控
        new Thread(() -> SauronCfg.getInstance().init(AppInfo.getAppKey())).start();
    }

    /**
     * 设置用户uid标识
     */
    public void setUid(String uid) {
        WLog.saveUserInfo(uid);

        AppInfo.setUid(uid);
    }

    public void setOaid(String oaid) {
        // AppInfo keeps the oaid even when the fingerprint feature is off or the check throws.
        // Only the SDK call is skipped.
        AppInfo.setOaid(oaid);
        try {
            if (SauronCfg.getInstance().isSdkEnable("sauronFp")) {
                FingerPrintSDK.getInstance().setInitParam(AppInfo.getContext(), oaid);
            }
        } catch (ServiceDisabledException e) {
            e.printStackTrace();
            // Reports the disabled service with an empty bizKey and the exception's code and
            // message. setOaid itself does not throw.
            onSdkDiableWhenInit("sauronFp", "", Constants.FINGERSDK_VER, e.getCode(),
                    "调用设备指纹setOaid失败，" + e.getMessage());

        }
    }

    /**
     * 获取设备指纹服务接口
     */
    public IFingerprintService getFingerPrintSrv(String bizKey) throws ServiceDisabledException {
        bizKey = bizKey == null ? "" : bizKey;

        try {
            if (SauronCfg.getInstance().isSdkEnable("sauronFp")) {
                WLogUtil.LogI("创建设备指纹接口");
                return new FingerprintService(bizKey);
            } else {
                // Returns null when the feature is not enabled, so callers must check the result.
                // A ServiceDisabledException is reported and then rethrown.
                return null;
            }
        } catch (ServiceDisabledException e) {
            onSdkDiableWhenInit("sauronFp", bizKey, Constants.FINGERSDK_VER, e.getCode(),
                    "创建设备指纹服务失败，" + e.getMessage());
            throw e;
        }

    }

    /**
     * 获取网络加固服务接口
     */
    public INetSecService getNetSecService(String bizKey) throws ServiceDisabledException {
        bizKey = bizKey == null ? "" : bizKey;

        try {
            if (SauronCfg.getInstance().isSdkEnable("sauronNetsec")) {
                WLogUtil.LogI("创建网络加固接口");
                return new NetSecService(bizKey);
            } else {
                return null;
            }
        } catch (ServiceDisabledException e) {
            // Handled like getFingerPrintSrv, but the report uses a fixed ability version and a
            // message without the exception text.
            onSdkDiableWhenInit("sauronNetsec", bizKey, "2.2.15.1", e.getCode(),
                    "创建网络加固服务失败");
            throw e;
        }
    }

    public void challenge(Context context, Map<String, String> rspHeaders, SauronChallengeCallback sauronChallengeCallback) {
        // Keys must match exactly, including case. Code "a1" with Token "t9" gives 2; an empty
        // Token gives 1, and the call fails.
        int matchCount = 0;
        Set<String> rspHeadersKey = rspHeaders.keySet();
        for (String key : rspHeadersKey) {
            if ((key.equals("Sec-Gateway-Code") || key.equals("Sec-Gateway-Token")) && (rspHeaders.get(key) != null && !rspHeaders.get(key).equals(""))) {
                matchCount++;
            }
        }
        // 需同时带有非空的Code和Token
        if (matchCount == 2) {
            // Both values are non-empty here. PublicChallenge picks the challenge type and
            // receives the caller's callback.
            new PublicChallenge().getChallengeType(context, rspHeaders.get("Sec-Gateway-Code"), rspHeaders.get("Sec-Gateway-Token"), sauronChallengeCallback);
        } else {
            sauronChallengeCallback.failure(ResultChallenge.BUSINESS_DATA_FAULT.getCode(), ResultChallenge.BUSINESS_DATA_FAULT.getMessage());
        }

    }

    /**
     * 初始化指纹
     */
    private void initFingerprint() {
        try {
            // At this point setInitParam gets the oaid already held in AppInfo, before setOaid
            // stores the one passed to init.
            if (SauronCfg.getInstance().isSdkEnable("sauronFp")) {
                WLogUtil.LogI("初始化设备指纹");
                FingerPrintSDK.getInstance().init(AppInfo.getContext(), AppInfo.getAppKey(),
                        AppInfo.getUserId());
                FingerPrintSDK.getInstance().setInitParam(AppInfo.getContext(), AppInfo.getOaid());
            }
        } catch (ServiceDisabledException e) {
            e.printStackTrace();
            WLogUtil.LogI("设备指纹被禁用");
            onSdkDiableWhenInit("sauronFp", "", Constants.FINGERSDK_VER, e.getCode(), "初始化设备指纹失败，" + e.getMessage());
        }
    }


    /**
     * 初始化网络加固sdk
     */
    private void initXzNetSec() {
        try {
            if (SauronCfg.getInstance().isSdkEnable("sauronNetsec")) {
                WLogUtil.LogI("初始化网络加固");
            }
        } catch (ServiceDisabledException e) {
            e.printStackTrace();
            WLogUtil.LogI("网络加固被禁用");
            onSdkDiableWhenInit("sauronNetsec", "", "2.2.15.1", e.getCode(), "初始化网络加固失败，" + e.getMessage());
        }
    }

    private void onSdkDiableWhenInit(String apiName, String bizKey, String abilityVersion, String code, String message) {
        // Runs on a new thread so the caller does not wait while the log is built and reported.
        new Thread(() -> {
            // 云控禁用时上报
            LogBodyProto.LogBody.SauronLog.Builder bodyBuilder = LogBodyProto.LogBody.SauronLog.newBuilder(LogReporter.getInstance().getBaseLogBody());
            // Each report gets a fresh session id: a random UUID with the dashes removed, which
            // leaves 32 hex characters.
            String sessionId = UUID.randomUUID().toString().replace("-", "");
            bodyBuilder.setSessionId(sessionId).setApiName(apiName).setAppId(AppInfo.getAppKey())
                    .setErrCode(code).setErrMsg(message).setAbilityVersion(abilityVersion).setSauronBizKey(bizKey);
            LogReporter.getInstance().reportAsync(bodyBuilder);
        }).start();
    }
}
