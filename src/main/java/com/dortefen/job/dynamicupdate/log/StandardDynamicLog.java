package com.dortefen.job.dynamicupdate.log;

import android.util.Log;

/**
 * The default log: the system log.
 */
public class StandardDynamicLog implements DynamicLog {
    @Override
    public void v(String tag, String msg) {
        // Each method calls the android.util.Log method of the same name with the same arguments.
        // Output therefore appears in logcat under the given tag.
        Log.v(tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void v(String tag, String msg, Throwable throwable) {
        Log.v(tag, msg, throwable);
    }

    @Override
    public void d(String tag, String msg, Throwable throwable) {
        Log.d(tag, msg, throwable);
    }

    @Override
    public void i(String tag, String msg, Throwable throwable) {
        Log.i(tag, msg, throwable);
    }

    @Override
    public void w(String tag, String msg, Throwable throwable) {
        Log.w(tag, msg, throwable);
    }

    @Override
    public void w(String tag, Throwable throwable) {
        // Log.w has its own tag-and-throwable form, so no message text is made up here.
        Log.w(tag, throwable);
    }

    @Override
    public void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
