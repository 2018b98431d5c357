/*
 * Wraps another ILogger and catches any Throwable from setTag or either log call, reporting it
 * through android.util.Log at error level instead of letting it reach the caller.
 */
package com.dortefen.loginsdk.log;

import com.dortefen.loginsdk.external.ILogger;

public class SafeLogger implements ILogger {

    private ILogger delegate;

    public SafeLogger(ILogger delegate) {
        // The delegate is not checked here; a null delegate makes every call end in the catch
        // block.
        this.delegate = delegate;
    }


    @Override
    public void setTag(String tag) {
        try {
            delegate.setTag(tag);
        } catch (Throwable e) {
            android.util.Log.e("Log", "custom log failed", e);
        }
    }

    @Override
    public void log(String info) {
        try {
            delegate.log(info);
        } catch (Throwable throwable) {
            android.util.Log.e("Log", "custom log failed", throwable);
        }
    }

    @Override
    public void log(String info, Throwable throwable) {
        try {
            delegate.log(info, throwable);
        } catch (Throwable e) {
            android.util.Log.e("Log", "custom log failed", e);
        }
    }


}
