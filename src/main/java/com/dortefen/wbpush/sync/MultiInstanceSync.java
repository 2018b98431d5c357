/*
 * Lets several processes of one app coordinate through the push SharedPreferences. isAccessed and
 * setAccessed keep a per-key marker of three entries (flag, owning process name and a time in
 * seconds), so a process can tell whether another process claimed a key recently. registerCallback
 * queues a callback under a token, and a java.util.Timer polls the preferences every 3 seconds.
 * Each callback fires once, when the preference stored under its token becomes non-empty. The
 * timer cancels itself when no callbacks remain and is rebuilt on the next registration, and one
 * instance exists per application context.
 */
package com.dortefen.wbpush.sync;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dortefen.wbpush.config.PushParamManager;
import com.dortefen.wbpush.logging.PushUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MultiInstanceSync {

    // 进程名默认值
    private String processName = "unknown_process_name";
    private Context context;
    /**
     * Keyed by application context, so all contexts of the same app share one instance; this class
     * puts entries and never removes them.
     */
    private static final Map<Context, MultiInstanceSync> instances = new HashMap<>();

    // 获取 MultiInstanceSync 实例
    public static synchronized MultiInstanceSync getInstance(Context context) {
        if (context == null) {
            return null;
        }
        synchronized (instances) {
            Context appContext = context.getApplicationContext();
            MultiInstanceSync instance = instances.get(appContext);
            if (instance == null) {
                // The instance keeps the context it was first requested with, not appContext.
                instance = new MultiInstanceSync(context);
                instances.put(appContext, instance);
            }
            return instance;
        }
    }

    // 私有构造函数
    private MultiInstanceSync(Context context) {
        this.context = context;
        processName = getProcessName(context);
        // This only creates the timer and task; nothing is scheduled until registerCallback.
        startPolling();
    }

    // 回调函数接口
    public interface SyncCallback {
        void onResult(Object value);
    }

    // 保存待检测的键值对
    private HashMap<String, String> pendingValues = new HashMap<>();
    // 保存回调函数
    private HashMap<String, SyncCallback> pendingCallbacks = new HashMap<>();
    // 对象锁
    private Object callbackLock = new Object();
    // 定时任务
    private TimerTask pollTask;
    // 定时器
    private Timer timer;
    // 轮询任务是否已调度
    private boolean polling = false;

    // 获取当前进程名称
    private String getProcessName(Context context) {
        if (context == null) {
            return "unknown_process_name";
        }
        try {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningApps = manager.getRunningAppProcesses();
            if (runningApps == null) {
                return "unknown_process_name";
            }
            for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                if (procInfo.pid == pid) {
                    // Matches by pid. If nothing matches or the lookup throws, the default name is
                    // returned, and two processes that both fall back share that name, so
                    // isAccessed treats them as the same process.
                    return procInfo.processName;
                }
            }
        } catch (Exception e) {
            PushUtils.logError("MultiInstanceSyncLogic", "getProcessName exception: " + e.toString());
        }

        return "unknown_process_name";
    }

    /**
     *  判断是否正在被访问
     */
    public synchronized boolean isAccessed(String key, long duration) {
        if (context == null) {
            return false;
        }
        boolean ret = false;
        try {
            SharedPreferences pref = PushUtils.getPushPreferences(context);
            ret = pref.getBoolean(String.format("%s_accessed", key), false);
            // This local shadows the field, and the comparison below reaches the field through
            // this.processName.
            String processName = pref.getString(String.format("%s_process_name", key), "unknown_process_name");
            long time = pref.getLong(String.format("%s_time", key), 0);
            // Example: a stored time of 100 and a duration of 30 at now 131 give 130 < 131, so the
            // marker is stale and false; at now 130 it still counts.
            if (time + duration < PushParamManager.getCurrentTimeSeconds()) {
                // 操作超时
                PushUtils.logDebug("MultiInstanceSyncLogic",
                        "isAccessed key " + key + " is time out duration:" + duration);
                ret = false;
            }
            // A marker written by this same process never counts, so only a fresh true flag from
            // another process returns true.
            if (processName.equals(this.processName)) {
                // 同进程
                PushUtils.logDebug("MultiInstanceSyncLogic",
                        "isAccessed key " + key + " is the same process,not sync:" + duration);
                ret = false;
            }

        } catch (Exception e) {
            PushUtils.logError("MultiInstanceSyncLogic", "isAccessed exception: " + e.toString());
        }
        return ret;
    }

    // 设置访问状态
    public synchronized void setAccessed(String key, boolean value) {
        try {
            SharedPreferences pref = PushUtils.getPushPreferences(context);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(String.format("%s_accessed", key), value);
            // Each write refreshes the time and the owning process, including when the flag is set
            // to false.
            editor.putLong(String.format("%s_time", key), PushParamManager.getCurrentTimeSeconds());
            editor.putString(String.format("%s_process_name", key), this.processName);
            // commit writes before returning, unlike apply.
            editor.commit();
        } catch (Exception e) {
            PushUtils.logError("MultiInstanceSyncLogic", "setAccessed exception: " + e.toString());
        }
    }

    // 注册回调函数
    public synchronized void registerCallback(String key, String pushtoken, SyncCallback callback) {
        synchronized (callbackLock) {
            if (pendingValues != null) {
                // pendingValues maps key to token, but pendingCallbacks is keyed by the token and
                // the poll reads the preference named by the token; a second registration with the
                // same token replaces the earlier callback.
                pendingValues.put(key, pushtoken);
            }
            if (pendingCallbacks != null) {
                pendingCallbacks.put(pushtoken, callback);
            }
            if (!polling) {
                // After the poll stops itself, the task is null and the timer is cancelled. A
                // cancelled Timer or an already scheduled TimerTask cannot be scheduled again, so
                // startPolling builds both anew.
                if (pollTask == null) {
                    startPolling();
                }
                // 每隔3秒执行一次poll任务
                timer.schedule(pollTask, 3000, 3000);
                polling = true;
            }
        }
    }

    // 创建轮询定时器和任务
    private void startPolling() {
        timer = new Timer();
        pollTask = new TimerTask() {
            @Override
            public void run() {
                if (pendingValues == null || pendingCallbacks == null) {
                    return;
                }
                // This runs on the timer thread; callbackLock, shared with registerCallback, keeps
                // the callback map and the polling flag consistent between the two threads.
                synchronized (callbackLock) {
                    if (pendingCallbacks.size() == 0) {
                        // With no callbacks left, the timer is stopped until the next registerCallback.
                        timer.cancel();
                        pollTask = null;
                        polling = false;
                        return;
                    }
                    // Callbacks run on the timer thread while callbackLock is held, and removal
                    // goes through the iterator so the map can shrink during the loop.
                    for (Iterator<String> it = pendingCallbacks.keySet().iterator(); it.hasNext(); ) {
                        String key = it.next();
                        // Each pending token is read as a preference key, and an absent key reads
                        // as empty.
                        String value = PushUtils.getPushPreferences(context).getString(key, "");
                        // Any non-empty stored value fires that callback once; other pending
                        // callbacks keep being polled.
                        if (!TextUtils.isEmpty(value)) {
                            // 调用回调函数
                            pendingCallbacks.get(key).onResult(value);
                            // 移除已执行的回调函数
                            it.remove();
                        }
                    }
                }
            }
        };
    }
}
