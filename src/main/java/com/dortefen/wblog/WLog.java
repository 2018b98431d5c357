/*
 * Static logging facade: once init has built a LogWriter, each d/e/i/v/w call goes both to
 * DebugLog for console output and, through writeLog, to the writer with a category and a
 * one-letter level. Until init succeeds, logger stays null. File writes, user info and flush then
 * do nothing, path lookups report null, and uploads report ERROR_NOT_INIT. writeLog cuts data to
 * WLogConfig.MAX_STRING_SIZE and prefixes the process name outside the main process. Upload
 * results pass through a wrapper that reports an event for codes other than the three local error
 * codes before reaching the caller's callback.
 */
package com.dortefen.wblog;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.wblog.log.CallbackDispatcher;
import com.dortefen.wblog.log.DebugLog;
import com.dortefen.wblog.log.LogEnv;
import com.dortefen.wblog.log.LogWriter;
import com.dortefen.wblog.log.OnGetPathListener;
import com.dortefen.wblog.log.PathListenerDispatcher;
import com.dortefen.wblog.net.LogServerUrls;
import com.dortefen.wblog.event.EventReporter;

import java.util.HashMap;

public class WLog {

    /**
     * Volatile so isInit can read it without locking; it is set only after the writer is fully
     * configured.
     */
    private static volatile boolean initialized = false;
    private static final String logTag = WLog.class.getSimpleName();
    /**
     * Assigned once inside init's synchronized block; every other method reads it without locking
     * and treats null as not initialized.
     */
    private static LogWriter logger;

    /**
     * 上传日志请求成功（code == 0）
     */
    public static final int REQUEST_SUCCESS = 0;
    /**
     * 请先初始化WLog（code == 10001）
     */
    public static final int ERROR_NOT_INIT = 10001;
    /**
     * 具体日志不存在（code == 10002）
     */
    public static final int ERROR_LOG_NOT_FIND = 10002;

    /**
     * 具体异常code（code == 10003）
     */
    public static final int ERROR_EXCEPTION = 10003;


    /**
     * 默认业务类型
     */
    public static int WLOG_CATE_DEFAULT = 0;
    /**
     * WPassport业务
     */
    public static int WLOG_CATE_PASSPORT = 1;
    /**
     * WPush业务
     */
    public static int WLOG_CATE_WPUSH = 2;
    /**
     * WMDA业务
     */
    public static int WLOG_CATE_WMDA = 3;
    /**
     * WOS业务
     */
    public static int WLOG_CATE_WOS = 4;
    /**
     * WChat业务
     */
    public static int WLOG_CATE_WCHAT = 5;
    /**
     * WRTC业务
     */
    public static int WLOG_CATE_WRTC = 6;
    /**
     * WMRTC业务
     */
    public static int WLOG_CATE_WMRTC = 7;
    /**
     * wlivepush业务
     */
    public static int WLOG_CATE_WLIVEPUSH = 8;
    /**
     * wvideokit业务
     */
    public static int WLOG_CATE_WVIDEOKIT = 9;
    /**
     * wplayer业务
     */
    public static int WLOG_CATE_WPLAYER = 10;


    /**
     * 初始化Wlog
     *
     * @param context 上下文，为空时不初始化
     * @param config  配置，为空时使用默认配置
     */
    public static void init(Context context, WLogConfig config) {
        // A null context leaves WLog uninitialized, so later writes and uploads behave as before
        // init.
        if (context == null) {
            return;
        }
        // Double-checked locking: the outer test skips the lock after init, and the inner test
        // stops a second racing thread from building another writer. Any later init call, even
        // with a different config, is ignored.
        if (null == logger) {
            synchronized (WLog.class) {
                if (null == logger) {
                    // The default config has debug output off and the online environment.
                    if (null == config) config = new WLogConfig.Builder().build();
                    //初始化上下文
                    LogEnv.init(context);
                    //初始化Log
                    DebugLog.setEnabled(config.isDebugLogEnable());
                    // The environment is kept only as this flag. getEnvironment maps it back, so
                    // OFFLINE gives true and ONLINE or null gives false.
                    LogServerUrls.useDnsHost = config.getEnvironment() == WLogConfig.WLogEnvironment.ENVIRONMENT_OFFLINE;
                    logger = new LogWriter();
                    logger.setConfig(config);
                    // Set last, so isInit turns true only once logger and its config are ready.
                    initialized = true;
                }
            }
        }
    }

    public static void init(Context context) {
        init(context, null);
    }

    public static boolean isInit() {
        return initialized;
    }

    public static WLogConfig.WLogEnvironment getEnvironment() {
        // Reads LogServerUrls.useDnsHost, not the config object, so the result follows whatever
        // that flag currently holds.
        return LogServerUrls.useDnsHost ? WLogConfig.WLogEnvironment.ENVIRONMENT_OFFLINE : WLogConfig.WLogEnvironment.ENVIRONMENT_ONLINE;
    }

    /**
     * 调试级别输出日志
     *
     * @param tag 标签
     */
    public static void d(String tag, String data) {
        // Overloads without a category use WLOG_CATE_DEFAULT, read at call time.
        d(tag, WLOG_CATE_DEFAULT, data);
    }

    /**
     * 调试级别输出日志
     *
     * @param tag       标签
     * @param whichWlog 日志业务类型
     */
    public static void d(String tag, int whichWlog, String data) {
        // Console output happens even before init; only the file write in writeLog depends on
        // logger.
        DebugLog.logDebug(tag, whichWlog, data);
        writeLog(tag, data, whichWlog, "D");
    }

    /**
     * 错误级别输出日志
     *
     * @param tag 标签
     */
    public static void e(String tag, String data) {
        e(tag, WLOG_CATE_DEFAULT, data);
    }

    /**
     * 错误级别输出日志
     *
     * @param tag       标签
     * @param whichWlog 日志业务类型
     */
    public static void e(String tag, int whichWlog, String data) {
        DebugLog.logError(tag, whichWlog, data);
        writeLog(tag, data, whichWlog, "E");
    }

    /**
     * 信息级别输出日志
     *
     * @param tag 标签
     */
    public static void i(String tag, String data) {
        i(tag, WLOG_CATE_DEFAULT, data);
    }

    /**
     * 信息级别输出日志
     *
     * @param tag       标签
     * @param whichWlog 日志业务类型
     */
    public static void i(String tag, int whichWlog, String data) {
        DebugLog.logInfo(tag, whichWlog, data);
        writeLog(tag, data, whichWlog, "I");
    }

    /**
     * 保存用户信息
     */
    public static void saveUserInfo(String... infoItems) {
        if (null == logger) {
            return;
        }
        // The items go to the writer only after init; before that they are dropped.
        logger.saveUserInfo(infoItems);
    }

    /**
     * 详细级别输出日志
     *
     * @param tag 标签
     */
    public static void v(String tag, String data) {
        v(tag, WLOG_CATE_DEFAULT, data);
    }

    /**
     * 详细级别输出日志
     *
     * @param tag 标签
     */
    public static void v(String tag, int whichWlog, String data) {
        DebugLog.logVerbose(tag, whichWlog, data);
        writeLog(tag, data, whichWlog, "V");
    }

    /**
     * 警告级别输出日志
     *
     * @param tag 标签
     */
    public static void w(String tag, String data) {
        w(tag, WLOG_CATE_DEFAULT, data);
    }

    /**
     * 警告级别输出日志
     *
     * @param tag 标签
     */
    public static void w(String tag, int whichWlog, String data) {
        DebugLog.logWarn(tag, whichWlog, data);
        writeLog(tag, data, whichWlog, "W");
    }

    /**
     * 强制输出日志
     */
    public static void flush() {
        if (logger != null) {
            logger.flush();
        }
    }

    private static void writeLog(String tag, String data, int whichWlog,
                                 String level) {
        // TextUtils.isEmpty also covers null, so null or "" data is never written.
        if (TextUtils.isEmpty(data)) {
            DebugLog.logDebugMessage(tag, "data is empty");
            return;
        } else if (data.length() > WLogConfig.MAX_STRING_SIZE) {
            // For example, 6000 characters are cut to the first 5000. The cut happens before the
            // logger check, so it applies even before init.
            DebugLog.logDebugMessage(tag, "data is to large and substring 0~" + WLogConfig.MAX_STRING_SIZE);
            data = data.substring(0, WLogConfig.MAX_STRING_SIZE);
        }
        if (logger == null) {
            return;
        }

        boolean mainProcess = LogEnv.isMainProcess();
        // For example, tag "Net" and data "ok" give "Net:ok", or "[app:push]Net:ok" in a process
        // named app:push.
        String line = tag + ":" + data;
        if (!mainProcess) {
            line = "[" + LogEnv.getProcessName() + "]" + line;
            DebugLog.logDebugMessage(tag, "write data in Process " + LogEnv.getProcessName());
        }

        // mainProcess is passed on as well, so the writer receives the flag and not just the
        // prefixed line.
        logger.writeLog(line, whichWlog, level, mainProcess);
    }

    /**
     * Receives a result code, such as REQUEST_SUCCESS or one of the ERROR_ constants, with a
     * message.
     */
    public interface CallBack {
        void done(int code, String msg);
    }

    /**
     * 该接口不对外
     *
     * @param category   日志业务类型
     * @param uploadType 上传类型
     * @param callBack   上传结果回调，可为空
     */
    static void upload(final int category, String filePath, final int uploadType, final CallBack callBack) {

        // 上报内容
        CallbackDispatcher dispatcher = new CallbackDispatcher(new CallBack() {
            @Override
            public void done(int code, String message) {
                // Exceptions from event reporting or from the caller's callback are caught and
                // printed, so neither escapes the dispatcher.
                try {
                    // Only codes other than the three local errors are tracked. For example, 0
                    // produces an event with code, category and upload type, while 10001 does not.
                    if (code != ERROR_NOT_INIT && code != ERROR_LOG_NOT_FIND && code != ERROR_EXCEPTION) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("code", String.valueOf(code));
                        params.put("categery", String.valueOf(category));
                        params.put("upload_type", String.valueOf(uploadType));
                        EventReporter.trackEvent(10001L, params);
                    }
                    // The callback is optional; a null one still lets the event report happen.
                    if (callBack != null) {
                        callBack.done(code, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (logger != null) {
            logger.upload(category, filePath, dispatcher);
        } else {
            // Without a writer, the wrapper is called directly, so the caller still gets
            // ERROR_NOT_INIT and the event report is skipped.
            dispatcher.done(ERROR_NOT_INIT, "请先初始化WLog");
        }
    }

    /**
     * 上传日志
     */
    public static void uploadFile(int uploadType, String filePath) {
        // No callback here, so the caller gets no result, though the wrapper still reports events.
        uploadLog(uploadType, filePath, null);
    }

    public static void uploadLog(int uploadType, String filePath) {
        // This two-argument form goes through uploadFile to the three-argument uploadLog with a
        // null callback.
        uploadFile(uploadType, filePath);
    }

    /**
     * 上传日志
     *
     * @param filePath 文件路径
     * @param callBack 回调
     */
    public static void uploadLog(int uploadType, String filePath, CallBack callBack) {
        // The public uploadType goes into upload's category slot, and the upload type is fixed at
        // 1.
        upload(uploadType, filePath, 1, callBack);
    }


    /**
     * 获取指定时间WLOG文件路径
     *
     * @param time     时间
     * @param listener 获取到路径后的回调
     */
    public static void getWLogFilePath(String time, OnGetPathListener listener) {
        getWLogFilePath(time, WLOG_CATE_DEFAULT, listener);
    }

    /**
     * 获取指定时间指定业务WLOG文件路径
     *
     * @param date      date 为时间
     * @param whichWlog WLOG 的类型
     * @param listener  获取路径后的回调
     */
    public static void getWLogFilePath(String date, int whichWlog, OnGetPathListener listener) {
        // The listener is wrapped before the logger check, so an uninitialized WLog answers
        // through the same dispatcher with a null path.
        PathListenerDispatcher dispatcher = new PathListenerDispatcher(listener);
        if (logger != null) {
            DebugLog.logDebugMessage(logTag, "time = " + date + " cate " + whichWlog);
            logger.getFilePath(date, whichWlog, dispatcher);
        } else {
            dispatcher.onGetFilePath(null);
        }
    }

    /**
     * 设置日志是否在控制台显示
     */
    public static void setConsoleLogEnable(boolean enable) {
        //WLog库配置
        DebugLog.setEnabled(enable);
        // DebugLog is toggled regardless; the writer gets the setting only once it exists.
        if (logger != null) {
            logger.setConsoleLogEnable(enable);
        }
    }
}
