/*
 * Writes each ILogger message to android.util.Log at debug level under the tag from the last
 * setTag call; the throwable variant includes its stack trace.
 */
package com.dortefen.loginsdk.log;

import android.util.Log;

import com.dortefen.loginsdk.external.ILogger;

/**
 * description: 外部安卓Logger
 */
public class AndroidLogger implements ILogger {

    String mTag;

    @Override
    public void setTag(String tag) {
        this.mTag = tag;
    }

    @Override
    public void log(String info) {
        Log.d(mTag, info);
    }

    @Override
    public void log(String info, Throwable throwable) {
        Log.d(mTag, info, throwable);
    }
}
