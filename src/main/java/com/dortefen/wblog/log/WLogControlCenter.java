/*
 * Coordinates logging on top of a NativeLogBridge. init stores the config, creates a WLogProtocol
 * bridge once, and queues a background task. That task either switches logging off from a stored
 * marker, or asks the report API for an enable setting and prunes old files in the main process.
 * write prefixes each entry and forwards it while the ready check and the shared logEnabled flag
 * allow it. It also queues a disk-space check at most every five minutes, and that check can turn
 * the flag off. Path lookup, upload and user binding use the same bridge and executor.
 */
package com.dortefen.wblog.log;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.dortefen.wblog.WLog;
import com.dortefen.wblog.WLogConfig;
import com.dortefen.wblog.logic.ExternalCmdLogic;
import com.dortefen.wblog.model.ExternalCmdModel;
import com.dortefen.wblog.net.ReportApi;
import com.dortefen.wblog.user.UserBindCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class WLogControlCenter {

    /**
     * Null until init runs; isReady checks it together with the app context.
     */
    private NativeLogBridge bridge;

    private WLogConfig config;

    /**
     * Starts true; only the stored-marker path and the disk checks set it false, and nothing in
     * this class sets it back.
     */
    private final AtomicBoolean logEnabled = new AtomicBoolean(true);

    private final ReportApi reportApi = new ReportApi();

    /**
     * Zero means no check has run yet, so the first ready write always queues a disk check.
     */
    private long lastCheckTime = 0;

    private boolean isReady() {
        return LogEnv.appContext != null &&
                bridge != null;
    }

    // 初始化底层写入日志
    private void initNative() {
        // The guard makes repeated init calls keep the first bridge; config must already be
        // assigned because its debug flag is read here.
        if (bridge == null) {
            bridge = new WLogProtocol();
            bridge.setDebugEnable(config.isDebugLogEnable());
            String today = LogTimeUtil.formatDate(System.currentTimeMillis());
            bridge.init(today, 10485760, "0123456789012345", "0123456789012345");
        }
    }

    /**
     * Before init there is no bridge, so the call only logs an error and the setting is lost.
     */
    public void setDebugEnable(boolean debugEnable) {
        if (bridge != null) {
            bridge.setDebugEnable(debugEnable);
        } else {
            DebugLog.logErrorMessage("WLog", "native log set fail, please init wlog first");
        }
    }

    public void flush() {
        if (isReady()) {
            bridge.flush();
        }
    }

    /**
     * Every background step of this class goes through this shared executor; the order tasks run
     * in depends on LogExecutors.
     */
    public static void post(Runnable task) {
        LogExecutors.executor.execute(task);
    }

    private void checkVersionAndCleanup() {
        post(new Runnable() {
            @Override
            public void run() {
                // A stored marker equal to "1.1.1" turns logging off for this process without
                // contacting the server.
                String enableVersion = LogEnv.getValue("wlog_enbale_version");
                if (!TextUtils.isEmpty(enableVersion) && enableVersion.equals("1.1.1")) {
                    logEnabled.set(false);
                    updateNativeEnable(false);
                } else {
                    fetchEnableConfig();
                    // Pruning runs only in the main process; other processes just fetch the remote
                    // setting.
                    if (LogEnv.isMainProcess()) {
                        File logDir = new File(bridge.getLogDir());
                        deleteOutOfDateFiles(logDir, System.currentTimeMillis());
                    }
                }
            }
        });
    }

    private void fetchEnableConfig() {
        reportApi.checkMarkLog(new WLog.CallBack() {
            @Override
            public void done(int code, String result) {
                // Only a success code with a non-empty body is parsed; a JSON error is printed and
                // leaves the native enable state unchanged.
                if (code == 0) {
                    if (!TextUtils.isEmpty(result)) {
                        ExternalCmdModel externalCmdModel = new ExternalCmdModel();
                        externalCmdModel.setCmdType(1);
                        try {
                            externalCmdModel.parseJson(new JSONObject(result));
                            boolean disableWLog = "1".equals(externalCmdModel.getDowngrade());
                            updateNativeEnable(disableWLog);
                            if (!disableWLog) {
                                LogEnv.putValue("wlog_enbale_version", "1.1.1");
                            }
                            ExternalCmdLogic.markLogs(externalCmdModel, 2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    public void init(WLogConfig wLogConfig) {
        config = wLogConfig;
        // Order matters: config is assigned first because initNative reads it, and the queued
        // cleanup uses the bridge that initNative creates.
        initNative();
        checkVersionAndCleanup();
    }

    public void write(String content, int level, String tag, boolean sync) {
        // The prefix is built even when the entry is then dropped because the center is not ready
        // or logging is off.
        String handlerContent = buildLogPrefix(level, tag, content);
        if (isReady() && logEnabled.get()) {
            long now = System.currentTimeMillis();
            String time = LogTimeUtil.formatDate(now);
            bridge.write(handlerContent, time, level, sync);

            // 1000 * 60 * 5 = 300000 ms: after a check at time t, the first ready write after t +
            // 300000 queues another.
            if (lastCheckTime == 0 || now - lastCheckTime > 1000 * 60 * 5) {
                lastCheckTime = now;
                post(new Runnable() {
                    @Override
                    public void run() {
                        long freeSpace = LogTimeUtil.getFreeSpace(bridge.getLogDir());
                        DebugLog.logDebugMessage("WLogControlCenter", "内部存储空间剩余空间大小： " + (float) freeSpace / (1024 * 1024) + "M");
                        // -1 means unknown free space and never disables; 104857600 bytes is 100 ×
                        // 1024 × 1024, so for example 80 MB free turns writing off.
                        if (freeSpace != -1 && freeSpace < 104857600L) {
                            logEnabled.set(false);
                            DebugLog.logErrorMessage("WLogControlCenter", "内存不足，日志写入功能关闭");
                            DebugLog.setEnabled(false);
                            bridge.setWriteEnable(false);
                        }
                        File logDir = new File(bridge.getLogDir());
                        DebugLog.logDebugMessage("WLogControlCenter", "缓存文件下总数据大小: " + (float) (logDir.length()) / (1024 * 1024) + "M");
                        // Same 104857600-byte limit, applied to the length reported for the log
                        // directory; disabling by either check lasts for the life of this
                        // instance.
                        if (logDir.exists() && logDir.length() > 104857600L) {
                            logEnabled.set(false);
                            DebugLog.logErrorMessage("WLogControlCenter", "今日日志写入已经超出限制，关闭日志功能");
                            DebugLog.setEnabled(false);
                            bridge.setWriteEnable(false);
                        }
                    }
                });
            }

        }
    }

    private void updateNativeEnable(boolean downloadEnable) {
        if (isReady()) {
            // Native writing is enabled only when both the local flag and the argument are true.
            boolean enable = logEnabled.get() && downloadEnable;
            bridge.setFunctionEnable(enable);
            DebugLog.logDebugMessage("WLogControlCenter", "====notify c" + "====enable===" + enable);
        }
    }

    public void getFilePaths(final String logKey, final int type, final OnGetPathListener pathListener) {
        if (isReady()) {
            // Flush runs on the caller's thread before the lookup is queued; when not ready
            // nothing is queued, the listener is never called, and uploadLogs then never reports
            // back.
            bridge.flush();
            post(new Runnable() {

                @Override
                public void run() {
                    String[] paths = bridge.getPaths(logKey, type);
                    DebugLog.logDebugMessage("WLogControlCenter", "WLog getFiles : " + logKey + " cate:" + type + " file :" + (paths == null || paths.length == 0 ? " empty " : Arrays.toString(paths)));
                    if (pathListener != null) {
                        pathListener.onGetFilePath(paths);
                    }
                }
            });
        }
    }

    public void handleBindUsers(String... users) {
        if (users != null && users.length != 0) {
            // Child processes hand the users to the main process by broadcast; the extra key
            // matches the one WLogCmdBroadcastReceiver reads.
            if (!LogEnv.isMainProcess()) {
                DebugLog.logDebugMessage("WLogControlCenter", "=====子进程====");
                Intent broadcast = new Intent("com.dortefen.wlog.cmd");
                broadcast.setPackage(LogEnv.packageName);
                ExternalCmdModel externalCmdModel = new ExternalCmdModel();
                externalCmdModel.setCmdType(0);
                List<String> bindUserList = new ArrayList<>();
                for (String user : users) {
                    // Drops empty names and names of 100 characters or more; the main-process
                    // branch passes users unfiltered.
                    if (!TextUtils.isEmpty(user) && user.length() < 100) {
                        bindUserList.add(user);
                    }
                }
                externalCmdModel.setBindUsers(bindUserList);
                JSONObject jsonObject = new JSONObject();
                externalCmdModel.writeTo(jsonObject);
                broadcast.putExtra("WLOG_CMD_INFO", jsonObject.toString());
                LogEnv.appContext.sendBroadcast(broadcast);
            } else if (isReady()) {
                new UserBindCache(reportApi).bindUsers(users);
            }
        }
    }

    public void uploadLogs(final int logType, final String tag, final CallbackDispatcher callbackDispatcher) {
        getFilePaths(tag, logType, new OnGetPathListener() {
            @Override
            public void onGetFilePath(String[] paths) {
                // A null or empty path list ends with ERROR_LOG_NOT_FIND instead of an upload.
                if (paths == null || paths.length < 1) {
                    callbackDispatcher.done(WLog.ERROR_LOG_NOT_FIND, "未获取到" + tag + "-" + logType + " WLog日志文件");
                    return;
                }
                reportApi.uploadLogFiles(callbackDispatcher, logType, tag, paths);
            }
        });
    }


    private void deleteOutOfDateFiles(File file, long now) {
        // Walks the tree depth-first: files are judged by name, and directories are listed with
        // each child recursed.
        if (file == null || !file.exists()) return;
        if (file.isFile()) {
            String name = file.getName();
            // Any name containing ".xlog" is deleted regardless of age.
            if (name.contains(".xlog")) {
                DebugLog.logDebugMessage("WLogControlCenter", "delete xlog " + name + " : " + file.delete());
                return;
            }
            // Only names of exactly eight digits count as dates; 2592000000 ms is 30 days, so a
            // file dated 31 days back is deleted, one from 29 days back stays, and an unparseable
            // date is kept.
            if (name.matches("\\d{8}")) {
                Date logDate = LogTimeUtil.parseDate(name);
                long lastTime = logDate != null ? logDate.getTime() : 0;
                if (lastTime != 0 && (now - lastTime) > 2592000000L) {
                    DebugLog.logDebugMessage("WLogControlCenter", "delete out time log " + name + " : " + file.delete());
                }
            }
        } else {
            File[] children = null;
            try {
                // A directory whose reported length is zero, or whose listing throws, is skipped.
                if (file.isDirectory() && file.length() > 0) {
                    children = file.listFiles();
                }
            } catch (Throwable throwable) {
                DebugLog.logDebugMessage("WLogControlCenter", "deleteOutOfDateFile " + throwable.getMessage());
            }
            if (children == null) {
                return;
            }
            for (File c : children) {
                deleteOutOfDateFiles(c, now);
            }
        }
    }

    private static String buildLogPrefix(int cate, String logKey, String content) {
        // Example: level 2, tag "net" and pid 1234 on the main thread give
        // "[2][<time>][net][1234][m]" followed by the content; other threads show their numeric
        // id.
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        String threadHash = isMainThread ? "m" :
                String.valueOf(Thread.currentThread().getId());
        return "[" + cate + "][" + LogTimeUtil.formatDateTime() + "][" + logKey + "][" + android.os.Process.myPid() + "][" + threadHash + "]" + content;
    }
}
