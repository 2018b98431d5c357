/*
 * Wraps an OnGetPathListener so that the path array is delivered in a task handed to
 * LogExecutors.post rather than by a direct call. A null wrapped listener ignores the result.
 */
package com.dortefen.wblog.log;

/**
 * 获取日志文件路径的回调分发类
 */
public class PathListenerDispatcher implements OnGetPathListener {

    private final OnGetPathListener listener;

    public PathListenerDispatcher(OnGetPathListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGetFilePath(final String[] filePaths) {
        LogExecutors.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetFilePath(filePaths);
            }
        });
    }
}
