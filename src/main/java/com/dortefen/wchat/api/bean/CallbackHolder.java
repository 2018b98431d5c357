package com.dortefen.wchat.api.bean;

/**
 * Carries one native event to the handler thread: the error info, the result object and the
 * callback the caller registered.
 */
public class CallbackHolder {
    /**
     * All three are untyped, so the receiver casts each one to what the event carries; any of them
     * may be null.
     */
    private Object errorInfo;
    private Object obj;
    private Object callback;

    public Object getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(Object errorInfo) {
        this.errorInfo = errorInfo;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public Object getCallback() {
        return callback;
    }

    public void setCallback(Object callback) {
        this.callback = callback;
    }
}
