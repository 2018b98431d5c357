/*
 * Reads the push app key and app id from manifest metadata, checks the manifest through
 * PushClient, and on register() initializes the client and turns push on with an inner listener.
 * The listener maps each SDK state code to an action. State 0 reads the registration id and hands
 * it to PushDispatcher, 102 re-initializes, and 1000, 1003 and 1005 go to onPushError, which asks
 * RegisterRetry to run retryTask, and retryTask calls register() again. A successful result
 * cancels pending retries. The configured flag is set by loadConfig and can be cleared by
 * verifyManifest, and register() stops early while it is false, outside the main process, or when
 * the SDK reports no support.
 */
package com.dortefen.wbpush.funtouchos;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;
import com.dortefen.wbpush.dispatch.PushDispatcher;
import com.dortefen.wbpush.logging.PushUtils;
import com.dortefen.wbpush.logging.RegisterRetry;

import java.lang.ref.WeakReference;

/**
 * VPush 推送
 */
public class VPushManager {
    /**
     * Push Listener
     */
    private VPushListener listener = null;

    /**
     * Push AppKey
     */
    private String appKey;

    /**
     * Push AppId
     */
    private String appId;

    /**
     * 是否已经配置 AppKey 和 AppId
     */
    private boolean configured;

    /**
     * 上下文
     */
    private Context context = null;

    /**
     * 重试间隔时长
     */
    private static final int[] retryIntervals = {2000, 4000, 8000};

    /**
     * 重试负责类
     */
    private RegisterRetry retryScheduler;

    /**
     * 重试任务
     */
    private Runnable retryTask = new Runnable() {

        @Override
        public void run() {
            // Re-enters the full register path, so each retry runs the configuration, main-process
            // and support checks again before turning push on.
            register();
        }
    };

    /**
     * The VPushManager class constructor.
     *
     * @param context The context.
     */
    public VPushManager(Context context) {
        // The scheduler is built before the null-context return, so retryScheduler is set even on
        // a manager that cannot register; the three intervals double from 2000 to 8000.
        retryScheduler = new RegisterRetry(retryIntervals, retryTask);
        this.context = context;
        if (context == null) {
            PushUtils.logError("VPushManager", "context is null");
            return;
        }
        // loadConfig runs before verifyManifest, so a manifest check failure clears configured
        // even when the key and id are valid.
        this.listener = new VPushListener(this);
        // 加载配置信息
        loadConfig();
        // 验证清单文件配置
        verifyManifest();
    }

    /**
     * 启动 PUSH
     */
    private void initialize() {
        if (context == null) {
            PushUtils.logError("VPushManager", "context is null");
            return;
        }
        try {
            // Any exception from SDK initialization is logged and swallowed, so register still
            // goes on to turnOnPush.
            PushClient.getInstance(context).initialize();
        } catch (Exception e) {
            PushUtils.logError("VPushManager", e.toString());
        }
    }

    /**
     * 读取配置信息
     */
    private void loadConfig() {
        // 获取 AppKey 和 AppId
        appKey = PushUtils.getMetaData(context, "com.vivo.push.api_key");
        appId = PushUtils.getMetaData(context, "com.vivo.push.app_id");
        // The literal text "null" counts as missing just like an empty value; for example, an app
        // id that resolves to "null" leaves configured false.
        if (TextUtils.isEmpty(appKey) || appKey.equals("null")
                || TextUtils.isEmpty(appId) || appId.equals("null")) {
            configured = false;
            PushUtils.logError("VPushManager", "未配置 AppKey or AppId");
        } else {
            configured = true;
        }
    }

    /**
     * 验证清单文件配置
     */
    private void verifyManifest() {
        try {
            // Only VivoPushException is caught here; it clears configured, so every later register
            // call stops at its first check.
            PushClient.getInstance(context).checkManifest();
        } catch (VivoPushException e) {
            e.printStackTrace();
            configured = false;
            PushUtils.logDebug("VPushManager", e.getMessage());
        }
    }

    /**
     * 注册
     */
    public void register() {
        if (!configured) {
            PushUtils.logError("VPushManager", "doRegister: 未配置APP_KEY等信息");
            return;
        }
        if (!PushUtils.isMainProcess(context)) {
            PushUtils.logError("VPushManager", "doRegister: 未在主进程初始化");
            return;
        }
        if (!isSupported(context)) {
            PushUtils.logError("VPushManager", "doRegister: 不支持VPush");
            return;
        }
        try {
            // initialize is repeated on every register call, including retries, and the outcome of
            // turnOnPush arrives through listener.onStateChanged.
            initialize();
            PushClient.getInstance(context.getApplicationContext()).turnOnPush(listener);
        } catch (Exception e) {
            PushUtils.logError("VPushManager", "doRegister turnOnPush exception: " + e.toString());
        }
    }

    /**
     * 注册结果
     * @param code 结果码
     * @param regId 注册码
     */
    private void onRegisterResult(int code, String regId) {
        // 取消重试
        if (retryScheduler != null) {
            // The retry is cancelled before the code is checked, so a non-zero code would also end
            // the retry chain.
            retryScheduler.cancel();
        }
        // Only code 0 with a non-null context is forwarded, reported under this channel's label as
        // a success.
        if (code == 0 && context != null) {
            PushDispatcher.getInstance().onRegisterResult("vivo", regId, true);
        }
    }

    // PUSH 错误回调
    private void onPushError(int what, String msg) {
        PushUtils.logDebug("VPushManager", msg);
        if (retryScheduler != null) {
            // Each error asks the existing scheduler for the next retry; the else branch only
            // builds a scheduler and schedules nothing, so that error itself starts no retry.
            retryScheduler.scheduleRetry();
        } else {
            retryScheduler = new RegisterRetry(retryIntervals, retryTask);
        }
    }

    /**
     * Returns whether the Push SDK is supported or not.
     *
     * @return Whether the Push SDK is supported or not.
     */
    public static boolean isSupported(Context context) {
        if (context == null) {
            PushUtils.logError("VPushManager", "context is null");
            return false;
        }

        // register() calls this on every attempt, so support is checked again on each retry.
        return PushClient.getInstance(context.getApplicationContext()).isSupport();
    }

    private class VPushListener implements IPushActionListener {

        private WeakReference<VPushManager> owner;

        public VPushListener(VPushManager manager) {
            owner = new WeakReference<>(manager);
        }

        @Override
        public void onStateChanged(int state) {

            switch (state) {
                case 0:
                    // State 0 counts as success; the id is read back from the client, and an empty
                    // id is only logged, so no retry is cancelled and nothing is reported.
                    String regId = PushClient.getInstance(context).getRegId();
                    PushUtils.logDebug("VPushManager", "PUSH REGID ID：" + regId);
                    if (!TextUtils.isEmpty(regId)) {
                        onRegisterResult(0, regId);
                    }
                    break;
                case 1:
                    // Code 1 only logs; unlike 102 it does not re-initialize.
                    PushUtils.logDebug("VPushManager", "PUSH初始化异常，请重现初始化PUSH");
                    break;
                case 101: //不支持
                    PushUtils.logDebug("VPushManager", "系统不支持");
                    break;
                case 102: //初始化异常
                    PushUtils.logDebug("VPushManager", "PUSH初始化异常，请重现初始化PUSH");
                    if (owner.get() != null) {
                        // Only re-initializes the client; turnOnPush is not called again from
                        // here.
                        owner.get().initialize();
                    }
                    break;
                case 1000: //未知异常
                    if (owner.get() != null) {
                        // Codes 1000, 1003 and 1005 are the only ones that lead to onPushError;
                        // the message is only logged there.
                        owner.get().onPushError(-1, "未知异常");
                    }
                    break;
                case 1001: //一天内调用次数超标
                    // Rate-limit and blacklist codes are logged only and never retried.
                    PushUtils.logDebug("VPushManager", "一天内调用次数超标");
                    break;
                case 1002: //操作频率过快
                    PushUtils.logDebug("VPushManager", "操作频率过快");
                    break;
                case 1003: //超时，建议重试
                    if (owner.get() != null) {
                        owner.get().onPushError(-1, "操作超时");
                    }
                    break;
                case 1004: //应用处于黑名单
                    PushUtils.logDebug("VPushManager", "应用处于黑名单");
                    break;
                case 1005: //当前push服务不可用
                    if (owner.get() != null) {
                        owner.get().onPushError(-1, "当前push服务不可用");
                    }
                    break;
                default:
                    // Unlisted codes are logged with their value and otherwise ignored.
                    PushUtils.logDebug("VPushManager", "PUSH初始化异常 DEFAULT：" + "code :" + state);
                    break;
            }
        }
    }
}
