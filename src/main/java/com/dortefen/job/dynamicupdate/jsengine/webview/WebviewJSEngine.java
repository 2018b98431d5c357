/*
 * Runs scripts in a DUWebView that loads a bundled HTML page from the app's assets. initEngine
 * installs two JavaScript interfaces: app.executeCmd forwards data to the callback, and log.log
 * sends messages through longlog to LogProxy. execute and executeScript post their work to a
 * main-thread Handler, where WebView calls belong.
 */
package com.dortefen.job.dynamicupdate.jsengine.webview;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.job.dynamicupdate.jsengine.AbsJSEngine;
import com.dortefen.job.dynamicupdate.protocol.JustWindow.OnJsV8CallBack;

/**
 * @desc Webview的js引擎
 */

public class WebviewJSEngine extends AbsJSEngine {

  private static final String TAG_WEBVIEW = "WebviewJSEngine";
  private DUWebView duWebView;
  final private String GLOBAL_HTML_PATH = "file:///android_asset/templates/app.html";
  /**
   * Bound to the main looper, so every posted task runs on the UI thread.
   */
  private Handler mHandler;

  private boolean isDestroyed = false;

  public WebviewJSEngine() {
    mHandler = new Handler(Looper.getMainLooper());
  }

  private void log(String type, String tag, String content) {
    // Maps a type string to a LogProxy level. "l" is logged as debug, and an unknown type logs
    // nothing.
    if ("debug".equals(type) || "l".equals(type)) {
      LogProxy.d(tag, content);
    } else if ("info".equals(type)) {
      LogProxy.i(tag, content);
    } else if ("verbose".equals(type)) {
      LogProxy.v(tag, content);
    } else if ("warn".equals(type)) {
      LogProxy.w(tag, content);
    } else if ("error".equals(type)) {
      LogProxy.e(tag, content);
    }
  }

  @Override
  public void execute(Runnable task) {
    mHandler.post(task);
  }

  @Override
  public void initEngine(Context context, OnJsV8CallBack jsV8CallBack) {
    // Reinitialising destroys the previous view first.
    if (duWebView != null) {
      destroy();
    }
    isDestroyed = false;
    duWebView = new DUWebView(context);
    duWebView.addJavascriptInterface(new Object() {
      @JavascriptInterface
      public void executeCmd(String data) {
        // JavascriptInterface methods are called on a WebView background thread, so the callback
        // runs on that thread, not the main thread.
        jsV8CallBack.onCallBack(data);
      }
    }, "app");
    duWebView.addJavascriptInterface(new Object() {
      @JavascriptInterface
      public void log(String type, String tag, String content) {
        longlog(type, tag, content);
      }
    }, "log");
    duWebView.loadUrl(GLOBAL_HTML_PATH);
    log("info", TAG_WEBVIEW, "webview_engine");
    // Posted through the handler, so the variable is set only after this method returns.
    executeScript("var engine='webview_engine'");
  }

  @Override
  public void executeScript(String script) {
    mHandler.post(() -> {
      // Skips the script if the engine was destroyed, or never set up, by the time the task runs.
      if (null == duWebView) {
        return;
      }
      // Below Lollipop the script runs by loading a javascript: URL. From Lollipop on,
      // evaluateJavascript runs it with no result callback.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        duWebView.loadUrl("javascript: " + script);
      } else {
        duWebView.evaluateJavascript(script, null);
      }
    });
  }

  @Override
  public void destroy() {
    duWebView.destroy();
    duWebView = null;
    isDestroyed = true;
  }

  @Override
  public boolean isDestroy() {
    return isDestroyed;
  }

  public void longlog(String type, String tag, String msg) {
    // For example, a 4500-character message logs two 2000-character chunks at info level under the
    // plain tag. The 500-character tail then goes through log() at the requested level, under
    // "js->" plus the tag. A 4000-character message logs only the two chunks, and shorter messages
    // go straight to log() with the prefixed tag.
    int msgLength = msg.length();
    int maxLength = 2000;
    int maxCount = msgLength / maxLength;
    if (maxCount > 0) {
      for (int i = 0; i < maxCount; i++) {
        LogProxy.i(tag, msg.substring(i * maxLength, (i + 1) * maxLength));
      }
      int rem = msgLength % maxLength;
      if (rem <= 0) {
        return;
      } else {
        tag = "js->" + tag;
        msg = msg.substring(maxCount * maxLength, msgLength);
      }
    } else {
      tag = "js->" + tag;
    }
    log(type, tag, msg);
  }
}
