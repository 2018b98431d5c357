package com.dortefen.wblog.log;

import com.dortefen.wblog.WLogConfig;

/**
 * The file writer behind WLog: hands each call to the control center, whose work runs on the
 * serial log executor.
 */
public class LogWriter {

    /**
     * One control center per writer; every method below passes its arguments to it unchanged.
     */
    private final WLogControlCenter controlCenter = new WLogControlCenter();

    /**
     * Static, so a task can be queued through the control center without a LogWriter instance.
     */
    public static void execute(Runnable task) {
        WLogControlCenter.post(task);
    }

    public void setConfig(WLogConfig config) {
        controlCenter.init(config);
    }

    public void writeLog(String line, int whichWlog, String level, boolean mainProcess) {
        controlCenter.write(line, whichWlog, level, mainProcess);
    }

    public void saveUserInfo(String... infoItems) {
        controlCenter.handleBindUsers(infoItems);
    }

    public void flush() {
        controlCenter.flush();
    }

    /**
     * The upload result reaches the dispatcher, not the caller of this method.
     */
    public void upload(int category, String time, CallbackDispatcher dispatcher) {
        controlCenter.uploadLogs(category, time, dispatcher);
    }

    public void getFilePath(String date, int whichWlog, OnGetPathListener listener) {
        controlCenter.getFilePaths(date, whichWlog, listener);
    }

    public void setConsoleLogEnable(boolean enable) {
        controlCenter.setDebugEnable(enable);
    }
}
