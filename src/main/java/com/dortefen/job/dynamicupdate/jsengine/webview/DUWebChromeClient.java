/*
 * Routes WebView console messages to LogProxy by level. Warnings and errors are logged with their
 * source and line, and errors are also passed to the crash listener when one was given.
 */
package com.dortefen.job.dynamicupdate.jsengine.webview;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.job.dynamicupdate.crash.JsCrashListener;

public class DUWebChromeClient extends WebChromeClient {

    JsCrashListener crashListener;

    public DUWebChromeClient(JsCrashListener crashListener) {
        this.crashListener = crashListener;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage cm) {
        try {
            ConsoleMessage.MessageLevel level = cm.messageLevel();
            switch (level) {
                case LOG:
                    LogProxy.i("JSLOG", cm.message());
                    break;
                case WARNING:
                    LogProxy.e("JSWARNING", cm.message() + "at " + cm.sourceId() + " line:" + cm.lineNumber());
                    break;
                case ERROR:
                    LogProxy.e("JSERROR", cm.message() + "at " + cm.sourceId() + " line:" + cm.lineNumber());
                    if (null != crashListener) {
                        crashListener.onReport("JS ERROR:" + cm.message() + " at " + cm.sourceId() + " line:" + cm.lineNumber());
                    }
                    break;
                case DEBUG:
                    LogProxy.d("JSDEBUG", cm.message());
                    break;
            }
            // Returning true marks the message as handled. Levels outside the switch, such as TIP,
            // are dropped without being logged.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // If logging throws, the message falls back to WebChromeClient's default handling.
            return super.onConsoleMessage(cm);
        }
    }
}
