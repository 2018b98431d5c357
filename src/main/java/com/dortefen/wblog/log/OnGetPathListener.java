/*
 * Receives the local log file paths found for a request.
 */
package com.dortefen.wblog.log;

/**
 * 获取本地日志路径的回调
 */
public interface OnGetPathListener {
    void onGetFilePath(String[] filePaths);
}
