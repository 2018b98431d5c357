/*
 * Lets pages shown in a WebView read the SDK's native identifiers. traceWebView turns on
 * JavaScript if it is off and registers a bridge under a fixed name. Page scripts can then call
 * getWMDANativeIDs, which returns the uuid, session ID and user ID as a JSON string. The single
 * instance is created lazily by the holder class.
 */
package com.dortefen.wmda.config;

import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dortefen.wmda.strategy.SessionManager;

import org.json.JSONObject;

public class WebViewTracer {

    public static WebViewTracer getInstance() {
        return InstanceHolder.instance;
    }

    private WebViewTracer() {

    }

    public void traceWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();

        if (!webSettings.getJavaScriptEnabled()) {
            webSettings.setJavaScriptEnabled(true);
        }
        webView.addJavascriptInterface(new JsNativeIdsBridge(), "WMDAAndroidNativeIdsProvider");
    }


    private class JsNativeIdsBridge {
        @JavascriptInterface
        public String getWMDANativeIDs() {
            // If a put throws, it is ignored and the identifiers added so far are still returned.
            JSONObject ids = new JSONObject();
            try {
                ids.put("uuid", BaseInfoManager.getInstance().getUuid());
                ids.put("sessionid", SessionManager.getInstance().getSessionId());
                ids.put("userid", BaseInfoManager.getInstance().getUserId());
            } catch (Exception ignored) {

            }
            return ids.toString();
        }
    }

    private static class InstanceHolder {
        private static final WebViewTracer instance = new WebViewTracer();
    }
}
