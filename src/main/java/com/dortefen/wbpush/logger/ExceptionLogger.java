// Helper of the push SDK (wbpush): logs an exception under a message.
package com.dortefen.wbpush.logger;

import android.util.Log;

public class ExceptionLogger {

    public static void log(Throwable e, LogMessageBuilder message, String tag) {
        Log.e(tag, message.append(String.valueOf(e)).toString(), e);
    }
}
