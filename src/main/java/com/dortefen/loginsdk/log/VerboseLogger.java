package com.dortefen.loginsdk.log;

import android.util.Log;

import com.dortefen.loginsdk.external.ILogger;

/**
 * The full log level (ILogger.FULL_LOG): every line also goes to the Android log under the tag,
 * and then to the wrapped logger as SafeLogger does.
 */
public class VerboseLogger extends SafeLogger {
    private String tag = "LoginSdk";

    public VerboseLogger(ILogger delegate) {
        super(delegate);
    }

    @Override
    public void setTag(String tag) {
        // Kept here too, because the Android log lines use this class's own copy of the tag.
        this.tag = tag;
        super.setTag(tag);
    }

    @Override
    public void log(String info) {
        // String.valueOf writes a null line as the text "null".
        Log.d(tag, String.valueOf(info));
        super.log(info);
    }

    @Override
    public void log(String info, Throwable throwable) {
        Log.d(tag, String.valueOf(info), throwable);
        super.log(info, throwable);
    }
}
