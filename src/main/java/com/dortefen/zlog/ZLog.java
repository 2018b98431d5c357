package com.dortefen.zlog;

import android.util.Log;

import com.dortefen.zlog.abs.IZLogAppEnv;
import com.dortefen.zlog.abs.IZLogDebug;
import com.dortefen.zlog.entity.IMessage;
import com.dortefen.zlog.entity.StringMessage;
import com.dortefen.zlog.entity.ZLogLevel;
import com.dortefen.zlog.entity.ZLogMessage;
import com.dortefen.zlog.entity.ZLogPriority;
import com.dortefen.zlog.utils.ThreadUtils;
import com.dortefen.zlog.workers.ZLogBaseWorker;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The logger: hands each message to the worker it names (or the default one), whose thread writes
 * it; workers upload their logs on request.
 */
public final class ZLog {

    private static final ZLog INSTANCE = new ZLog();

    /**
     * Keyed by the worker's class, so there is at most one worker per class; LinkedHashMap keeps
     * the init order.
     */
    private final Map<Class<? extends ZLogBaseWorker>, ZLogBaseWorker> workers = new LinkedHashMap<>();
    private volatile IZLogAppEnv appEnv;
    private volatile IZLogDebug debug;
    private volatile Class<? extends ZLogBaseWorker> defaultWorker;

    private ZLog() {
    }

    public static ZLog getInstance() {
        return INSTANCE;
    }

    /** Starts every worker: each initialises its data, then writes on its own thread. */
    public synchronized void init(IZLogAppEnv env, List<? extends ZLogBaseWorker> workerList,
            Class<? extends ZLogBaseWorker> defaultWorkerClass, IZLogDebug zLogDebug) {
        // Each init call replaces the env, the debug hook and the default worker, even when it
        // adds no worker.
        appEnv = env;
        debug = zLogDebug;
        defaultWorker = defaultWorkerClass;
        for (ZLogBaseWorker worker : workerList) {
            // A worker whose class is already registered, from this call or an earlier one, is
            // skipped and not started.
            if (workers.containsKey(worker.getClass())) {
                continue;
            }
            workers.put(worker.getClass(), worker);
            // init runs before the worker's thread starts, so its data is ready before the first
            // write.
            worker.init();
            ThreadUtils.runTask(worker);
        }
    }

    IZLogDebug getDebug() {
        return debug;
    }

    public static IZLogAppEnv getAppEnv() {
        return INSTANCE.appEnv;
    }

    public static boolean isDebug() {
        IZLogAppEnv env = INSTANCE.appEnv;
        // Before init, or with no env, debug mode is off.
        return env != null && env.isDebug();
    }

    /** Asks the worker to upload its logs; the type is one of ZLogUploadType. */
    public void upload(Class<? extends ZLogBaseWorker> workerClass, int type) {
        ZLogBaseWorker worker;
        // Only the lookup holds the lock. upload runs outside it, so logging from other threads
        // does not wait on an upload.
        synchronized (this) {
            worker = workers.get(workerClass);
        }
        if (worker != null) {
            worker.upload(type);
        }
    }

    public static void log(int priority, int level, String className, String methodName, String tag,
            IMessage message, Class<? extends ZLogBaseWorker> workerClass) {
        if (message == null) {
            return;
        }
        int showType = message.logShowType();
        // Console output depends only on debug mode and the show type, and it happens even when no
        // worker takes the message.
        if (isDebug() && (showType == IMessage.ShowType.SHOW_TYPE_ONLY_DEBUG_LOGCAT
                || showType == IMessage.ShowType.SHOW_TYPE_XLOG_AND_DEBUG_LOGCAT)) {
            // Priorities of ERROR and above go to logcat as errors; all the others go as debug.
            Log.println(priority >= ZLogPriority.ERROR ? Log.ERROR : Log.DEBUG, tag == null ? "ZLog" : tag, message.toStringMsg());
        }
        ZLogBaseWorker worker;
        synchronized (INSTANCE) {
            // A null worker class means the default worker. A message for an unregistered worker,
            // or one sent before init, is dropped.
            Class<? extends ZLogBaseWorker> target = workerClass != null ? workerClass : INSTANCE.defaultWorker;
            worker = target == null ? null : INSTANCE.workers.get(target);
        }
        if (worker == null) {
            return;
        }
        // The message is added without holding the ZLog lock, and it carries the worker's class as
        // its token.
        worker.addMessage(ZLogMessage.obtain().setWorkerToken(worker.getClass()).setPriority(priority)
                .setLevel(level).setClassName(className).setMethodName(methodName).setTag(tag)
                .setMessage(message).build());
    }

    public static void logD(String tag, String msg) {
        // Plain text at LOG level, with no class or method name, sent to the default worker.
        log(ZLogPriority.DEBUG, ZLogLevel.LOG, null, null, tag, new StringMessage(msg), null);
    }

    public static void logE(String tag, String msg) {
        log(ZLogPriority.ERROR, ZLogLevel.LOG, null, null, tag, new StringMessage(msg), null);
    }

    public static void logV(String tag, String msg) {
        log(ZLogPriority.VERBOSE, ZLogLevel.LOG, null, null, tag, new StringMessage(msg), null);
    }

    /** A line for the debug console only: no worker writes it. */
    public static void logN(String tag, String msg) {
        if (isDebug()) {
            // A null or empty tag is logged as "ZLog".
            Log.d(tag == null || tag.isEmpty() ? "ZLog" : tag, msg);
        }
    }
}
