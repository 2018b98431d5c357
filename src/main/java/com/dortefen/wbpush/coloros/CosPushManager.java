/*
 * Registers the app with the com.heytap.mcssdk push SDK using a key and secret read as meta-data,
 * and forwards the registration id and notification status to PushDispatcher. doRegister makes the
 * SDK call with a RegisterCallback. A successful registration cancels pending retries, reports the
 * id under "oppo" and then requests notification status. A failed one schedules another doRegister
 * through RegisterRetry. The callback reaches the manager only through a weak reference, so
 * results that arrive after the manager is gone are only logged.
 */
package com.dortefen.wbpush.coloros;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.mcssdk.a_2;
import com.heytap.mcssdk.e.b;
import com.heytap.mcssdk.h.f;
import com.dortefen.wbpush.dispatch.PushDispatcher;
import com.dortefen.wbpush.logging.PushUtils;
import com.dortefen.wbpush.logging.RegisterRetry;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

/**
 * OPPO推送管理类
 */

public class CosPushManager {
    /**
     * Three delays, 2000, 4000 and 8000, handed to RegisterRetry with retryTask; scheduleRetry
     * reuses the same array when it has to build a new timer.
     */
    private static final int[] retryDelays = new int[]{2 * 1000, 4 * 1000, 8 * 1000};
    private final Context context;
    /**
     * Each retry re-enters doRegister, so every attempt repeats the credential, main-process and
     * support checks before calling the SDK.
     */
    private final Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            doRegister();
        }
    };
    /**
     * Created once in the constructor and passed to the SDK on every doRegister call, so all
     * registration results come back to the same object.
     */
    private RegisterCallback registerCallback;
    private String appKey;
    private String appSecret;
    /**
     * Set only by loadCredentials; doRegister refuses to run while it is false.
     */
    private boolean enabled = false;
    private RegisterRetry retryTimer;

    /**
     * The retry timer and callback are built before loadCredentials, so both exist even when no
     * credentials are found; no registration starts here.
     */
    public CosPushManager(Context context) {
        this.context = context;
        retryTimer = new RegisterRetry(retryDelays, retryTask);
        registerCallback = new RegisterCallback(new WeakReference<>(this));
        loadCredentials();
    }

    private void loadCredentials() {
        appKey = PushUtils.getMetaData(this.context, "OPPO_APP_KEY");
        appSecret = PushUtils.getMetaData(this.context, "OPPO_APP_SECRET");
        // TextUtils.isEmpty treats null as empty, so a missing key or secret disables registration
        // just like a blank one.
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret)) {
            enabled = true;
        } else {
            enabled = false;
        }
    }

    public boolean isSupportPush() {
        PushUtils.logDebug("COSPushManager", "isSupportPush");
        try {
            // Any exception from the support check is logged and reported as false.
            return a_2.d(context);
        } catch (Exception e) {
            PushUtils.logError("COSPushManager", e.getMessage() + "in isSupportPush");
        }
        return false;
    }

    public void openNotificationSettings() {

        PushUtils.logDebug("COSPushManager", "openNotificationSetting");
        try {
            a_2.j().e();
        } catch (Exception e) {
            PushUtils.logError("COSPushManager", e + "  in openNotificationSetting");
        }
    }

    public void requestNotificationPermission() {

        PushUtils.logDebug("COSPushManager", "requestNotificationPermission");
        try {
            a_2.j().f();
        } catch (Exception e) {
            PushUtils.logError("COSPushManager", e + "  in requestNotificationPermission");
        }
    }

    public void doRegister() {
        // The three guards run in this order, and each failure only logs and returns; none
        // schedules a retry, so registration stops until doRegister is called again.
        if (!enabled) {
            PushUtils.logError("COSPushManager", "doRegister: 未配置APP_KEY等信息");
            return;
        }

        if (!PushUtils.isMainProcess(this.context)) {
            PushUtils.logError("COSPushManager", "doRegister: 未在主进程初始化");
            return;
        }

        if (!a_2.d(this.context)) {
            PushUtils.logError("COSPushManager", "doRegister: 不支持OPush");
            return;
        }

        try {
            PushUtils.logDebug("COSPushManager", "oppo sdk version:" + a_2.k());
            // The outcome is handled by registerCallback; an exception thrown by this call is only
            // logged and schedules no retry.
            a_2.j().a(this.context, appKey, appSecret, registerCallback);
        } catch (Exception e) {
            PushUtils.logError("COSPushManager", e.getMessage() + "   in doRegister");
        }
    }

    public void getNotificationStatus() {
        PushUtils.logDebug("COSPushManager", "getNotificationStatus");
        try {
            // Called from RegisterCallback right after a successful registration; exceptions are
            // logged and swallowed.
            a_2.j().a();
        } catch (Exception e) {
            PushUtils.logError("COSPushManager", e + "  in getNotificationStatus");
        }
    }

    /**
     * Cancels pending retries for any code, then reports the registration id to PushDispatcher
     * under "oppo" only when code is 0. RegisterCallback only calls it with code 0.
     */
    private void onRegisterResult(int code, String message) {
        if (retryTimer != null) {
            retryTimer.cancel();
        }
        if (code == 0) {
            if (context != null) {
                PushDispatcher.getInstance().onRegisterResult("oppo", message, true);
            }
        }
    }

    /**
     * RegisterCallback only passes 0 or 1 here.
     */
    public void onNotificationStatus2(int status) {
        PushUtils.logDebug("COSPushManager", "onGetNotificationStatus,status:" + status);
        PushDispatcher.getInstance().onNotificationStatus(status);
    }


    /**
     * Reached when registration fails. With a timer present it asks that timer to schedule the
     * next attempt; otherwise it only builds a new timer from the same delays and task.
     */
    private void scheduleRetry(int code, String message) {
        if (retryTimer != null) {
            retryTimer.scheduleRetry();
        } else {
            retryTimer = new RegisterRetry(retryDelays, retryTask);
        }
    }

    /**
     * Implements b. Most methods only log through logResult; only the registration and
     * notification-status results reach the manager.
     */
    private static class RegisterCallback implements b {

        /**
         * Weak so that the SDK holding this callback does not keep the manager reachable; each use
         * checks for a cleared reference and then only logs.
         */
        private WeakReference<CosPushManager> managerRef;

        private RegisterCallback(WeakReference<CosPushManager> managerRef) {
            this.managerRef = managerRef;
        }

        @Override
        public void a(int code) {
            if (code == 0) {
                //注销成功
                logResult("注销成功", "code=" + code);
            } else {
                //注销失败
                logResult("注销失败", "code=" + code);
            }
        }

        @Override
        public void b(int code, String message) {
            CosPushManager manager = null;
            if (managerRef != null) {
                manager = managerRef.get();
            }
            // Success first cancels pending retries and dispatches the id, then requests
            // notification status; failure schedules another attempt.
            if (code == 0) {
                logResult("注册成功", "registerId:" + message);
                if (manager != null) {
                    manager.onRegisterResult(code, message);
                    manager.getNotificationStatus();
                }

            } else {
                logResult("注册失败", "code=" + code + ",msg=" + message);
                if (manager != null) {
                    manager.scheduleRetry(code, message);
                }
            }
        }

        @Override
        public void a(int code, List<f> appTags) {
            if (code == 0) {
                //设置标签成功
                logResult("设置标签成功", "code=" + code + ",msg=" + Arrays.toString(appTags.toArray()));
            } else {
                //设置标签失败
                logResult("设置标签失败", "code=" + code);
            }
        }

        @Override
        public void b(int code, List<f> appTags) {
            if (code == 0) {
                //取消标签成功
                logResult("取消标签成功", "code=" + code + ",msg=" + Arrays.toString(appTags.toArray()));
            } else {
                //取消标签失败
                logResult("取消标签失败", "code=" + code);
            }
        }

        @Override
        public void c(int code, List<f> appTags) {
        }

        @Override
        public void d(int code, List<f> appTags) {
            if (code == 0) {
                //获取别名成功
                logResult("获取别名成功", "code=" + code + ",msg=" + Arrays.toString(appTags.toArray()));
            } else {
                //获取别名失败
                logResult("获取别名失败", "code=" + code);
            }
        }

        @Override
        public void e(int code, List<f> appTags) {
            if (code == 0) {
                //取消别名成功
                logResult("取消别名成功", "code=" + code + ",msg=" + Arrays.toString(appTags.toArray()));
            } else {
                //取消别名失败
                logResult("取消别名失败", "code=" + code);
            }

        }

        @Override
        public void f(int code, List<f> appTag) {
            if (code == 0) {
                //获取标签成功
                logResult("获取标签成功", "code=" + code + ",msg=" + Arrays.toString(appTag.toArray()));
            } else {
                //获取标签失败
                logResult("获取标签失败", "code=" + code);
            }
        }

        @Override
        public void g(int code, List<f> list) {
            if (code == 0) {
                //设置别名成功
                logResult("设置别名成功", "code=" + code + ",msg=" + Arrays.toString(list.toArray()));
            } else {
                //设置别名失败
                logResult("设置别名失败", "code=" + code);
            }

        }

        @Override
        public void h(int code, List<f> list) {

        }

        @Override
        public void i(int code, List<f> list) {

        }

        @Override
        public void a(int code, int subCode) {
            // Only code 0 together with subCode 0 counts as normal; for example, code 0 with
            // subCode 1 is logged as an error.
            if (code == 0 && subCode == 0) {
                //Push状态正常
                logResult("Push状态正常", "code=" + code + ",status=" + subCode);
            } else {
                logResult("Push状态错误", "code=" + code + ",status=" + subCode);
            }
        }

        @Override
        public void a(int code, String result) {
            logResult("SetPushTime", "code=" + code + ",result:" + result);
        }

        @Override
        public void b(int code, int status) {
            if (code == 0) {
                //通知状态正常
                logResult("通知状态正常", "code=" + code + ",status=" + status);
                CosPushManager manager = null;
                if (managerRef != null) {
                    manager = managerRef.get();
                }
                if (manager != null) {
                    // Collapses the status to 0 or 1: 0 stays 0, while any other value, such as 3
                    // or -1, becomes 1.
                    manager.onNotificationStatus2(status == 0 ? 0 : 1);
                }

            } else {
                //通知状态错误
                logResult("通知状态错误", "code=" + code + ",status=" + status);
            }
        }

        /**
         * Prefixes the tag with the operation name, so each result is logged under its own tag.
         */
        private void logResult(String method, String result) {
            String tag = "COSPushManager " + method;
            PushUtils.logDebug(tag, result);
        }

    }
}
