/*
 * Two-way message bridge between a WebView's JavaScript and the PluginManager. Native-to-JS
 * messages are serialised, escaped and evaluated as a call to bridge._handleMessageFromNative.
 * When a response callback is given, it is stored under a generated id until JavaScript replies.
 * JS-to-native calls arrive through the AndBridge interface; they are either replies to those
 * stored callbacks or requests dispatched to plugins, whose results return through CallbackRelay.
 * attach must be called before messages can reach the page.
 */
package com.dortefen.xxzl.common.kolkie;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dortefen.xxzl.common.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeEngine {


    /**
     * Callbacks awaiting a JavaScript reply, keyed by the id put into the outgoing message; an
     * entry is removed once its reply is handled.
     */
    Map<String, CallBackFunction> callbacks = new HashMap<>();
    /**
     * While non-null, outgoing messages are collected here instead of being evaluated.
     */
    private List<BridgeMessage> pendingMessages;
    private long callbackCounter = 0;


    private WebView webView;
    private PluginManager dispatcher;

    public BridgeEngine(PluginManager dispatcher) {

        this.dispatcher = dispatcher;
    }

    private void dispatchMessage(BridgeMessage m) {
        if (pendingMessages != null) {
            pendingMessages.add(m);
        } else {
            evaluateMessage(m);
        }
    }


    private void evaluateMessage(BridgeMessage m) {
        // Escapes the JSON so it fits inside a single-quoted JavaScript string. A backslash that
        // isn't followed by u, t, r or n gets extra backslashes, so \/ becomes \\\/ and reads back
        // as \/ in JavaScript. Quotes that follow a non-backslash character are then prefixed with
        // a backslash.
        final String script = String.format("javascript:bridge._handleMessageFromNative('%s');", m.toJson().replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2").replaceAll("(?<=[^\\\\])(\")", "\\\\\"").replaceAll("(?<=[^\\\\])(')", "\\\\'"));


        if (webView != null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the posted task because destroy may have cleared the
                    // field before the task runs.
                    if (webView != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            webView.evaluateJavascript(script, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {

                                }
                            });
                        } else {
                            webView.loadUrl(script);
                        }
                    }
                }
            });


        }
    }

    /**
     * Detaches the view from its parent before destroying it. Any exception is swallowed,
     * including the one thrown when a second call finds webView already null.
     */
    public void destroy() {
        try {

            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }

            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        catch (Exception ignore) {

        }
    }

    public void attach(WebView wv) {

        this.webView = wv;

        wv.setVerticalScrollBarEnabled(false);
        wv.setHorizontalScrollBarEnabled(false);

        final WebSettings wset = wv.getSettings();
        wset.setJavaScriptEnabled(true);
        wset.setAppCacheEnabled(true);
        wset.setAllowFileAccess(true);
        wset.setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            wset.setAllowFileAccessFromFileURLs(true);
        }

        wv.setWebViewClient(new WebViewClient(){
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only the first finished load, while the fragment still keeps the view invisible,
                // plays the slide-in and hides the progress view. The parent view must contain
                // xxzl_progress.
                if (view.getVisibility() != View.VISIBLE) {
                    view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_right_in));
                    View parent = (View) view.getParent();
                    View progressView = parent.findViewById(R.id.xxzl_progress);
                    progressView.setVisibility(View.GONE);
                }
                view.setVisibility(View.VISIBLE);

            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri target = Uri.parse(url);
                String currentUrl = view.getUrl();
                // Same-site links load in place. Everything else goes to an ACTION_VIEW intent, as
                // does any link when the current URL is null. Returning true means the WebView
                // never navigates on its own.
                if (currentUrl != null && isSameSite(target, Uri.parse(currentUrl))) {
                    view.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, target);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        view.getContext().startActivity(intent);
                    } catch (Exception ignore) {
                    }
                }
                return true;
            }
        });
        wv.addJavascriptInterface(new JsBridge(), "AndBridge");
        wv.setWebChromeClient(new BridgeChromeClient(dispatcher));
    }

    /**
     * Requires an equal host, plus either an equal scheme or an upgrade from http to https. For
     * example, an https target from an http page on the same host passes, but an http target from
     * an https page does not.
     */
    private static boolean isSameSite(Uri target, Uri current) {
        if (!TextUtils.equals(target.getHost(), current.getHost())) {
            return false;
        }
        return TextUtils.equals(target.getScheme(), current.getScheme())
                || ("https".equals(target.getScheme()) && "http".equals(current.getScheme()));
    }

    public void send(BridgeMessage message, CallBackFunction responseCallback) {

        if (responseCallback != null) {
            // The id combines a running counter with this thread's CPU time in milliseconds; the
            // third send at 42 ms gives "JAVA_CB_3_42".
            String callbackStr = String.format("JAVA_CB_%s", ++callbackCounter + "_" + SystemClock.currentThreadTimeMillis());
            callbacks.put(callbackStr, responseCallback);
            message.setCallbackId(callbackStr);
        }
        dispatchMessage(message);
    }

    /**
     * Turns a plugin's result into a response message whose responseId is the callback id that
     * JavaScript sent. Nothing is sent if JavaScript gave no id or the engine has been collected.
     */
    private static class CallbackRelay implements CallBackFunction {
        private final String handlerName;
        private final WeakReference<BridgeEngine> engineRef;

        private CallbackRelay(String handlerName, BridgeEngine engine) {
            this.handlerName = handlerName;
            this.engineRef = new WeakReference<>(engine);
        }


        @Override
        public void onCallBack(String data) {
            if (!TextUtils.isEmpty(handlerName) && engineRef.get() != null) {

                BridgeMessage message = new BridgeMessage();
                message.setResponseId(handlerName);
                message.setResponseData(data);
                engineRef.get().dispatchMessage(message);
            }
        }
    }

    /**
     * Exposed to page scripts as AndBridge. Its methods are called on a WebView background thread,
     * not the UI thread.
     */
    private class JsBridge {


        @JavascriptInterface
        public String asynGet(String jsonStr) {
            BridgeMessage jsbridgeMessage = BridgeMessage.fromJson(jsonStr);

            return dispatcher.dispatch(jsbridgeMessage.getHandlerName(), jsbridgeMessage.getAction(), jsbridgeMessage.getData(), null);
        }

        @JavascriptInterface
        public String handle(String jsonStr) {
            try {


                BridgeMessage jsbridgeMessage = BridgeMessage.fromJson(jsonStr);
                final String callbackId = jsbridgeMessage.getResponseId();
                // A responseId marks a reply to an earlier send. Otherwise the message is a
                // request, and its result goes back through CallbackRelay.
                if (!TextUtils.isEmpty(callbackId)) {

                    CallBackFunction function = callbacks.get(callbackId);
                    function.onCallBack(jsbridgeMessage.getResponseData());
                    callbacks.remove(callbackId);
                } else {

                    String callbackStr = jsbridgeMessage.getCallbackId();
                    CallBackFunction function = new CallbackRelay(callbackStr, BridgeEngine.this);
                    dispatcher.dispatch(jsbridgeMessage.getHandlerName(), jsbridgeMessage.getAction(), jsbridgeMessage.getData(), function);
                }
                return "success";
            } catch (Exception e) {

                // Any exception is reported to the script as its message instead of "success".
                return e.getMessage();
            }

        }
    }
}
