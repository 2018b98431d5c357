/*
 * A WebView for the login pages: it plugs a LoginWebViewClient into the bridge base class and
 * applies its WebSettings during construction. The client made in createViewClient is kept, so
 * setRequestLoadingView and setWebCallback can pass values on to it.
 */
package com.dortefen.loginsdk.webview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.dortefen.loginsdk.views.base.RequestLoadingView;
import com.dortefen.loginsdk.webview.bridge.WNBridgeWebView;

public class LoginWebView extends WNBridgeWebView {

    /**
     * Assigned in createViewClient; both setters below dereference it, so they work only after
     * createViewClient has run.
     */
    private LoginWebViewClient webViewClient;

    public LoginWebView(Context context) {
        this(context, null);
    }

    public LoginWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    @Override
    public BridgeViewClient createViewClient() {
        webViewClient = new LoginWebViewClient();
        return webViewClient;
    }

    @Override
    public WNBridgeWebChromeClient createChromeClient() {
        return super.createChromeClient();
    }

    private void initSettings() {
        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowContentAccess(true);
        // These two settings are applied here only below JELLY_BEAN_MR2.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setSavePassword(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, an HTTPS page may not load HTTP subresources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // File URLs may not read other file URLs or other origins, while file access itself stays
        // enabled.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setGeolocationEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);

        settings.setSavePassword(false);
        // Removes interfaces that some older system WebViews register on their own, so script in a
        // loaded page cannot call them.
        this.removeJavascriptInterface("searchBoxJavaBridge_");
        this.removeJavascriptInterface("accessibility");
        this.removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * Needs webViewClient to be non-null, so call it after createViewClient.
     */
    public void setRequestLoadingView(RequestLoadingView loadingView) {
        webViewClient.setLoadingView(loadingView);
    }

    public void setWebCallback(LoginWebViewClient.WebPageCallback callback) {
        webViewClient.setCallback(callback);
    }
}
