/*
 * Log channel that passes each i, d, v, w and e call to an optional delegate first and then always
 * writes it to WLog under the passport category; uploadLog goes only to WLog.
 */
package com.dortefen.loginsdk.log;

import com.dortefen.wblog.WLog;

/**
 *
 *  日志输出的链式节点
 */
public class ChainedLogger implements LogChannel {

    private LogChannel delegate;

    public ChainedLogger(LogChannel delegate) {
        this.delegate = delegate;
    }


    @Override
    public void i(String tagName, String message) {
        // A null delegate is skipped, leaving WLog as the only output, which is how LOGGER builds
        // its instance.
        if (delegate != null) {
            delegate.i(tagName, message);
        }
        WLog.i(tagName, WLog.WLOG_CATE_PASSPORT, message);
    }

    @Override
    public void d(String tagName, String message) {
        if (delegate != null) {
            delegate.d(tagName, message);
        }
        WLog.d(tagName, WLog.WLOG_CATE_PASSPORT, message);
    }

    @Override
    public void v(String tagName, String message) {
        if (delegate != null) {
            delegate.v(tagName, message);
        }
        WLog.v(tagName, WLog.WLOG_CATE_PASSPORT, message);
    }

    @Override
    public void w(String tagName, String message) {
        if (delegate != null) {
            delegate.w(tagName, message);
        }
        WLog.w(tagName, WLog.WLOG_CATE_PASSPORT, message);
    }

    @Override
    public void e(String tagName,String errorMessage) {
        if (delegate != null) {
            delegate.e(tagName,errorMessage);
        }
        WLog.e(tagName,WLog.WLOG_CATE_PASSPORT, errorMessage);
    }

    /**
     * Can replace or clear the delegate after construction; a delegate that throws stops the WLog
     * write for that call.
     */
    @Override
    public void setDelegate(LogChannel delegate) {
        this.delegate = delegate;
    }

    @Override
    public void uploadLog(String fromWhere) {
        WLog.uploadLog(WLog.WLOG_CATE_PASSPORT, fromWhere);
    }

}
