/*
 * A WebView client for the login pages that tracks whether the current page failed to load and
 * reports it. onPageStarted clears the failure flag and shows the loading view, the error
 * callbacks set the flag and call dispatchError, and onPageFinished hides the loading view and
 * passes the flag to dispatchFinish. Before protocolHandler can handle a bridge URL,
 * shouldHandleUrl checks the flag: after a failure, the first URL is swallowed and the error is
 * reported again.
 */
package com.dortefen.loginsdk.webview;

import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.dortefen.loginsdk.external.LoginH5ProtocolHandler;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.task.TaskExecutor;
import com.dortefen.loginsdk.views.base.RequestLoadingView;
import com.dortefen.loginsdk.webview.bridge.WNBridgeWebView;

public class LoginWebViewClient extends WNBridgeWebView.BridgeViewClient {

    private static final String TAG = "LoginWebViewClient";
    /**
     * Set by a load error, and cleared when a page starts, when a passport-protocol URL is
     * navigated to, and after shouldHandleUrl uses it up.
     */
    private boolean loadFailed;
    private WebPageCallback callback;

    /**
     * Optional; every use checks for null first.
     */
    private RequestLoadingView mLoadingView;

    public void setLoadingView(RequestLoadingView mLoadingView) {
        this.mLoadingView = mLoadingView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A new page starts with a clean flag, so an error from an earlier page is not reported
        // for this one.
        loadFailed = false;

        if (mLoadingView != null) {
            mLoadingView.stateToLoading("加载中...");
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (mLoadingView != null) {
            mLoadingView.stateToNormal();
        }
        if (callback != null) {
            // Passes the flag gathered during this load, so the callback can tell an error page
            // from a real one.
            callback.dispatchFinish(loadFailed);
        }
    }

    /**
     * Only main-frame errors mark the page as failed, so a broken image or script does not. Below
     * M nothing is flagged here; the legacy overload handles those versions.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LOGGER.d(TAG, "onReceivedError:" + error.getErrorCode() + ":" + error.getDescription().toString());
        }
        if (mLoadingView != null) {
            mLoadingView.stateToNormal();
        }

        // -10 (unsupported scheme) does not count as a failed page load
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame() && ERROR_UNSUPPORTED_SCHEME != error.getErrorCode()) {
            loadFailed = true;
            if (callback != null) {
                callback.dispatchError();
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Returns at once on M and above, where the overload above handles errors, so one error is
        // not reported twice. Below M every error counts, with no main-frame filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return;
        LOGGER.d(TAG, "onReceivedError:" + description);
        loadFailed = true;

        if (mLoadingView != null) {
            mLoadingView.stateToNormal();
        }

        if (callback != null) {
            callback.dispatchError();
        }
    }

    /**
     * Never overrides, so the WebView loads each URL itself. A passport-protocol URL clears the
     * flag, so a leftover failure does not block its handling in shouldHandleUrl.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (isPassportProtocol(url)) {
            loadFailed = false;
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String resourceUrl = request.getUrl().toString();
            if (isPassportProtocol(resourceUrl)) {
                loadFailed = false;
            }
        }

        return false;
    }

    /**
     * Returns false when protocolHandler is null; otherwise the static LoginH5ProtocolHandler
     * check decides.
     */
    private boolean isPassportProtocol(String url) {
        boolean isPassport = false;
        if (protocolHandler != null) {
            isPassport = LoginH5ProtocolHandler.isPassportProtocol(url);
        } else {
            LOGGER.d(TAG, "isPassportProtocol: mH5ProtocolHandler is null");
        }
        return isPassport;
    }

    /**
     * @param url - the URL to be handled
     * @return the protocol handler's result, or false after a load error
     */
    @Override
    public boolean shouldHandleUrl(String url) {
        // A pending failure uses up one URL: the error is sent again from a TaskExecutor task, the
        // flag is reset, and false is returned, so the next URL is handled normally.
        if (loadFailed) {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.dispatchError();
                    }
                }
            });
            loadFailed = false;
            LOGGER.d(TAG, "WebError");
            return false;
        }
        if (null != protocolHandler) {
            return protocolHandler.handleHybridRequest(url);
        }
        return false;
    }

    public void setCallback(WebPageCallback callback) {
        this.callback = callback;
    }

    /**
     * dispatchError can come from a TaskExecutor task as well as from the WebView's own client
     * callbacks.
     */
    public interface WebPageCallback {
        void dispatchError();

        void dispatchFinish(boolean loadFailed);
    }
}
