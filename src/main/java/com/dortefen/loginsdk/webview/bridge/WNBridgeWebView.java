/*
 * A WebView base class that turns on JavaScript and wires up its chrome client and view client at
 * construction, so subclasses only decide which clients to create and which URLs to handle. Pages
 * reach native code through JavaScript prompts: the chrome client hands each prompt message to the
 * LoginH5ProtocolHandler set through setH5ProtocolHandler, which both clients share. The chrome
 * client also runs file picking. It stores the page's callback and starts a chooser activity with
 * FILE_CHOOSER_REQUEST_CODE, and the host passes the picked Uri back through handleResultUri or
 * onFileChosen. destroy marks the view destroyed and clears the references both clients hold.
 */
package com.dortefen.loginsdk.webview.bridge;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dortefen.loginsdk.external.LoginH5ProtocolHandler;
import com.dortefen.loginsdk.log.LOGGER;

/**
 * 桥接 WebView，针对 js 脚本调用 android 原生方法提供的一个通用框架（降低了 WebViewClient 以及 WebChromeClient 的耦合度）
 */
public abstract class WNBridgeWebView extends WebView {
    public static final String TAG = "BridgeWebView";

    protected BridgeViewClient viewClient;
    protected WNBridgeWebChromeClient chromeClient;

    /**
     * volatile so that isDestroyed sees the flag set by destroy from any thread.
     */
    private volatile boolean isDestroy;

    // 选择文件的 requestCode
    public static final int FILE_CHOOSER_REQUEST_CODE = 10010;

    public WNBridgeWebView(Context context) {
        this(context, null);
    }

    public WNBridgeWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WNBridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Settings are applied before the clients are installed.
        initSettings();
        initClients();
    }

    /**
     * 开启 webview js 支持
     */
    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
    }

    @Override
    public void setOverScrollMode(int mode) {
        // Any Throwable the platform raises here is logged and swallowed, so it cannot break view
        // creation or the caller.
        try {
            super.setOverScrollMode(mode);
        } catch (Throwable e) {
            LOGGER.d(TAG, "WebView setOverScrollMode Exception", e);
        }
    }

    private void initClients() {
        // This runs from the constructor, so subclass overrides of the create methods run before
        // the subclass's own field initializers.
        chromeClient = createChromeClient();
        viewClient = createViewClient();

        if (chromeClient != null) {
            // A null client is skipped, which keeps the platform's default client.
            setWebChromeClient(chromeClient);
        }
        if (viewClient != null) {
            setWebViewClient(viewClient);
        }
    }

    /**
     * 创建 webView WebChromeClient, 如果子类有新的 js 支持处理或者特殊的 js 脚本处理, 可以覆盖该方法
     */
    public WNBridgeWebChromeClient createChromeClient() {
        return new WNBridgeWebChromeClient(getContext());
    }

    /**
     * 创建 WebViewClient, 可以覆盖该方法定制 WebViewClient 实现
     */
    public BridgeViewClient createViewClient() {
        // Returning null by default leaves no custom WebViewClient, and setH5ProtocolHandler then
        // reaches only the chrome client.
        return null;
    }

    public void setH5ProtocolHandler(LoginH5ProtocolHandler h5ProtocolHandler) {
        if (chromeClient != null) {
            chromeClient.setH5ProtocolHandler(h5ProtocolHandler);
        }
        if (viewClient != null) {
            viewClient.setH5ProtocolHandler(h5ProtocolHandler);
        }
    }

    /** The file that the chooser (request FILE_CHOOSER_REQUEST_CODE) returned, for the page. */
    public void handleResultUri(Uri uri) {
        if (chromeClient != null) {
            // Passes the chosen file to the callback stored by the latest chooser request; a null
            // Uri is passed on as is.
            chromeClient.deliverFileResult(uri);
        }
    }

    @Override
    public void destroy() {
        // After super.destroy the flag is set and both clients drop their handler references.
        super.destroy();
        isDestroy = true;
        if (chromeClient != null) {
            chromeClient.onDestroy();
        }

        if (viewClient != null) {
            viewClient.onDestroy();
        }
    }

    /**
     * 是否已经销毁了资源
     */
    public boolean isDestroyed() {
        return isDestroy;
    }

    /**
     * 将文件选择结果回传给 WebChromeClient
     *
     * @param resultUri 文件选择结果
     */
    public void onFileChosen(Uri resultUri) {
        if (chromeClient != null) {
            chromeClient.deliverFileResult(resultUri);
        }
    }

    /**
     * Subclasses implement shouldHandleUrl, and navigation inside the WebView is stopped for every
     * URL it claims; the older String overloads and the newer WebResourceRequest overloads all
     * route to that same check.
     */
    public abstract static class BridgeViewClient extends WebViewClient {
        protected LoginH5ProtocolHandler protocolHandler;

        public void setH5ProtocolHandler(LoginH5ProtocolHandler h5ProtocolHandler) {
            this.protocolHandler = h5ProtocolHandler;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The SDK check repeats the TargetApi guard because getUrl exists only on Lollipop and
            // later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && shouldHandleUrl(request.getUrl().toString())) {
                // Returning true tells the WebView not to load the URL itself.
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (shouldHandleUrl(url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && shouldHandleUrl(request.getUrl().toString())) {
                // Handled URLs return null here, which for shouldInterceptRequest means the
                // WebView performs the load itself, as it does by default.
                return null;
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (shouldHandleUrl(url)) {
                return null;
            }
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * 子类需要根据自身行为判断是否处理该 url
         */
        public abstract boolean shouldHandleUrl(String url);

        private void onDestroy() {
            if (protocolHandler != null) {
                protocolHandler = null;
            }
        }
    }

    /**
     * Handles the page's prompt calls and file picking. After onDestroy clears the handler and
     * context, prompts still close but reach no handler, and no chooser can start.
     */
    public static class WNBridgeWebChromeClient extends WebChromeClient {
        // 选择文件的回调
        protected ValueCallback<Uri> filePathCallback;

        protected Context mContext;

        protected LoginH5ProtocolHandler protocolHandler;

        public WNBridgeWebChromeClient(Context c) {
            mContext = c;
        }

        public void setH5ProtocolHandler(LoginH5ProtocolHandler h5ProtocolHandler) {
            this.protocolHandler = h5ProtocolHandler;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            if (protocolHandler != null) {
                // The prompt text carries the bridge message; the page's prompt call gets no value
                // back.
                protocolHandler.handleJsPromptHybridRequest(message);
            }
            // Cancelling the result closes the prompt without showing a dialog, and returning true
            // tells the WebView the prompt was handled.
            result.cancel();
            return true;
        }

        private void onDestroy() {
            protocolHandler = null;
            mContext = null;
            filePathCallback = null;
        }

        public void deliverFileResult(Uri resultUri) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(resultUri);
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile) {
            try {
                // The callback is stored before the chooser starts so the later result can be
                // delivered; a new request replaces any earlier callback.
                filePathCallback = uploadFile;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*;video/*");

                // Only an Activity can start a chooser for a result; otherwise the request is only
                // logged and the callback never receives a value.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).startActivityForResult(Intent.createChooser(i, "Image Chooser")
                            , FILE_CHOOSER_REQUEST_CODE);
                } else {
                    LOGGER.d(TAG, "mContext is not  Activity");
                }
            } catch (Exception e) {
                LOGGER.d(TAG, "openFileChooser Exception", e);
            }
        }

        /**
         * The accept type, like the capture hint in the overload below, is ignored, so every form
         * opens the same chooser.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg);
        }

        // For Lollipop 5.0+ Devices
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView mWebView
                , final ValueCallback<Uri[]> filePathCallback
                , FileChooserParams fileChooserParams) {

            // Adapts the single-Uri flow to the Uri[] callback used on Lollipop and later; a null
            // pick becomes a null array.
            ValueCallback<Uri> uploadMsg = new ValueCallback<Uri>() {
                @Override
                public void onReceiveValue(Uri value) {
                    deliverToChooser(value);
                }

                public void deliverToChooser(Uri mUploadMessage) {
                    // Here filePathCallback is the method's Uri[] parameter, which shadows the
                    // field of the same name.
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(mUploadMessage == null ? null : new Uri[]{mUploadMessage});
                    }
                }
            };

            openFileChooser(uploadMsg);
            // Returning true tells the WebView this client handles the chooser; the callback is
            // called only later, through deliverFileResult.
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg);
        }
    }
}
