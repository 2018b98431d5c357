/*
 * Wraps a WLog.CallBack so that its done result is handed to LogExecutors.post as a task rather
 * than called directly. A null wrapped callback makes done do nothing.
 */
package com.dortefen.wblog.log;

import com.dortefen.wblog.WLog;

/**
 * 网络请求回调转发类.
 */
public class CallbackDispatcher implements WLog.CallBack {

    private final WLog.CallBack callback;

    public CallbackDispatcher(WLog.CallBack callBack) {
        callback = callBack;
    }

    @Override
    public void done(final int code, final String errInfo) {
        LogExecutors.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.done(code, errInfo);
            }
        });
    }
}
