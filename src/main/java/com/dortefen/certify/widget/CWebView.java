/*
 * Sets up a WebView for certify pages, with JavaScript, DOM storage, caching and geolocation
 * turned on, and a bridge object exposed under the name Xxzl. A WebViewClient turns certify:
 * scheme links into native commands. These commands show or hide a loading dialog, or pass a JSON
 * result through handleResult to the listener set with setFinishListener. Plain http and https
 * links are loaded in this same view.
 */
package com.dortefen.certify.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.dortefen.certify.thrid.parsefull.impl.LoadingDialog2;

import org.json.JSONException;
import org.json.JSONObject;

public class CWebView extends WebView {
    private LoadingDialog2 loadingDialog;
    private FinishCallback finishListener;

    public CWebView(Context context) {
        super(context);
        initSettings();
    }

    public CWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public CWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    public CWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        // Remote debugging of page content is turned on only for debuggable builds on KitKat and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            setWebContentsDebuggingEnabled(true);
        }

        //配置项
        WebSettings settings = getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setSavePassword(false);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // The app cache, databases and geolocation data live in private app directories obtained
        // through getDir with mode 0.
        settings.setAppCachePath(getContext().getDir("appcache", 0).getPath());
        settings.setDatabasePath(getContext().getDir("databases", 0).getPath());
        settings.setGeolocationDatabasePath(getContext().getDir("geolocation", 0).getPath());

        //js 调用
        addJavascriptInterface(new JsBridge(), "Xxzl");

        //插件支持
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        //WebViewClient
        setWebViewClient(new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Defers to the default behavior, so no request is intercepted here.
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if ("certify".equals(uri.getScheme())) {
                    String host = uri.getLastPathSegment();
                    switch (host == null ? "" : host) {
                        case "showLoading":
                            showLoading();
                            break;
                        case "hideLoading":
                            dismissLoading();
                            break;
                        case "onFinished":
                            String data = uri.getQueryParameter("q");
                            if (data != null) {
                                handleResult(data);
                            }
                            break;
                    }
                    // Every certify: link is consumed, unknown commands included, so the WebView
                    // never tries to load one.
                    return true;
                } else {
                    if (URLUtil.isNetworkUrl(url)) { //https or http
                        // http and https links are loaded here and reported as handled. Any other
                        // scheme returns false and is left to the WebView's default handling.
                        view.loadUrl(url);
                        return true;
                    }
                }

                return false;
            }
        });
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void handleResult(String data) {
        try {
            // A missing code is reported as -1. Invalid JSON is only logged, and the listener is
            // not called; it is also skipped when none is set.
            JSONObject jsonObject = new JSONObject(data);
            if (finishListener != null) {
                finishListener.onResult(jsonObject.optInt("code", -1), jsonObject.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void showLoading() {
        // The dialog is created on first use and reused afterward; dismissLoading does nothing
        // until it exists.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getContext());
        }
        loadingDialog.show();
    }

    public void setFinishListener(FinishCallback finishListener) {
        this.finishListener = finishListener;
    }

    public interface FinishCallback {
        void onResult(int code, String message);
    }

    private class JsBridge {
        @JavascriptInterface
        public String getParams() {
            return "";
        }
    }
}
