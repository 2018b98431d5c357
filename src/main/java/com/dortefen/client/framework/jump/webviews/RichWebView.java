/*
 * Wraps a progress web view so page scripts can send commands to a native JS engine and get
 * replies back. init must run before any load: it binds the Activity and builds the chrome client,
 * the engine and the web view client. It also applies settings, registers the bridge under three
 * names, hooks router results and adds an error layout. Script calls arrive on a bridge thread and
 * are posted to the web view's thread before the engine runs them. Replies and router results go
 * back to the page through sendCmdToJs. The inner client tracks load state, swaps the page for the
 * error layout on failure and forwards events to an optional listener.
 */
package com.dortefen.client.framework.jump.webviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.v2.webviews.ZCMProgressWebView;
import com.dortefen.bangbang.uicomponents.v2.webviews.ZCMWebViewClient;
import com.dortefen.bangbang.uicomponents.webchromeclient.BaseRichWebChromeClient;
import com.dortefen.bangbang.uicomponents.webchromeclient.RichWebChromeClientFactory;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.Dispatcher;
import com.dortefen.client.framework.jump.router.RouterDispatcher;
import com.dortefen.client.framework.jump.webviews.javascript.IWebJSEngine;
import com.dortefen.client.framework.jump.webviews.javascript.JSCmdReq;
import com.dortefen.client.framework.jump.webviews.javascript.JSCmdResp;
import com.dortefen.client.framework.jump.webviews.javascript.WebJSEngineBase;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RichWebView extends ZCMProgressWebView implements Dispatcher {

    private String mTag = "RichWebView";
    /**
     * When true the inner client lets the engine answer resource requests; when false it returns
     * null and the WebView fetches them itself.
     */
    boolean cacheJSAndCSS = true;
    /**
     * Set only by init; loadUrl and ppuLoadUrl throw an Error while it is null, and every parsed
     * script request carries it.
     */
    private Activity currentHandleActivity = null;
    /**
     * Maps a request session id to a callback name; obtainEventCallBack removes the entry it
     * reads, so each entry answers once.
     */
    private Map<String, String> eventCallBack = new HashMap<>();
    /**
     * Maps an event name to a session id; reads do not remove, so an entry answers every later
     * lookup until it is replaced.
     */
    private Map<String, String> residentEventCallBack = new HashMap<>();
    /**
     * Session ids that dispatch will answer; this class only adds to it.
     */
    private List<String> sessionIdList = new ArrayList<>();
    private RichWebJSEngine mEngine;
    private IJSEngineCallback mEngineCallback;
    private BaseRichWebChromeClient mWebChromeClient;
    /**
     * Per-URL cookies handed to the engine on each load; addCookie creates the map if it is null.
     */
    private Map<String, String> mCookies;
    private String mWebCookies;
    /**
     * True from onPageStarted until onPageFinished; taps on the error layout are ignored while it
     * is set.
     */
    boolean isLoadding = false;
    /**
     * Registered on a BaseActivity by init so activity results reach the chrome client; returns
     * false while no chrome client exists.
     */
    private PreferenceManager.OnActivityResultListener onActivityResultListener = new PreferenceManager.OnActivityResultListener() {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            return mWebChromeClient != null && mWebChromeClient.onActivityResult(requestCode, resultCode, data);
        }
    };
    private ViewGroup mErrorLayout;

    private IOnLoadPageFailedListener mLoadFailedListener;
    private IWebViewClient mLoadListenr;

    /**
     * Set by clearLoadUrl so the next history update clears history again after the new page is
     * recorded.
     */
    private boolean isClearHistrory = false;
    private ChangePageInfoInterface mPageInfoInterface;
    private PageInfo pageInfo;

    /**
     * JavascriptInterface methods run on a WebView background thread, so each one posts its work
     * to the web view's thread before it touches the engine.
     */
    private jsOjbect javaInterfaceObject = new jsOjbect() {

        @JavascriptInterface
        public void executeCmd(final String jsonStr) {
            runInWebView(new Runnable() {
                @Override
                public void run() {
                    // Parses the JSON with the bound Activity and passes it to the engine with the
                    // current callback, which is null if setJSEngineCallback was never called.
                    mEngine.executeJSCmdStr(parserJsCmdReq(jsonStr), mEngineCallback);
                }
            });

        }

        @JavascriptInterface
        public void executeGanji(final String jsonStr) {
            runInWebView(new Runnable() {
                @Override
                public void run() {
                    // Same path as executeCmd, through the engine's other entry point.
                    mEngine.executeJSGanjiStr(parserJsCmdReq(jsonStr), mEngineCallback);
                }
            });
        }
    };

    public RichWebView(Context context) {
        super(context);
        // Each constructor binds the page info used by the trace event on every loadUrl.
        pageInfo = PageInfo.get(this);
    }

    public RichWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageInfo = PageInfo.get(this);
    }

    public RichWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pageInfo = PageInfo.get(this);
    }

    /**
     * Replaces the error view. The old one is removed, and the new one is detached from any parent
     * because a view can have only one. It is then inserted at index 1 with the inner web view's
     * layout params so it covers the same area. A tap reloads unless a load is in progress.
     */
    public void setRichWebErrorLayout(ViewGroup pViewGroup) {
        removeView(mErrorLayout);
        mErrorLayout = pViewGroup;
        if (mErrorLayout.getParent() != null)
            ((ViewGroup) mErrorLayout.getParent()).removeView(mErrorLayout);
        addView(mErrorLayout, 1, getOrignalWebView().getLayoutParams());
        mErrorLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isLoadding) {
                    reload();
                } else {
                    Logger.td(mTag, "isLoading...");
                }

            }
        });
    }


    public void setCookies(Map<String, String> pCookies) {
        // The map is kept as given, so addCookie later writes entries into the caller's map.
        mCookies = pCookies;
    }

    public void setCookie(String pCookie) {
        // The string is added to mCookies under each formatted URL loaded after this call.
        mWebCookies = pCookie;
    }

    /**
     * Formats the URL through the engine, attaches cookies keyed by the formatted URL, loads it
     * and records it in the trace; throws an Error until init has run.
     */
    @Override
    public void loadUrl(String url) {
        Log.d(mTag, "loadUrl url:" + url);
        if (currentHandleActivity == null) {
            throw new Error("**************************  RichWebView 使用错误, 必须先调用 init 方法传入一个Activity 才可以正常使用!**********");
        }
        String loadUrl = mEngine.formatUrl(url);
        addCookie(loadUrl);
        mEngine.setCookies(loadUrl, mCookies);
        super.loadUrl(loadUrl);
        ZCMTrace.traceWithContent(pageInfo,"dev_webview_loaded_urls",loadUrl);
    }

    /**
     * Does nothing without a cookie string. After setCookie("a=1"), loading formatted URL u adds u
     * -> a=1, and each further URL adds its own entry.
     */
    private void addCookie(String loadUrl) {
        if (!TextUtils.isEmpty(mWebCookies)) {
            if (mCookies == null)
                mCookies = new HashMap<>();
            mCookies.put(loadUrl, mWebCookies);
        }
    }

    /**
     * Same load path as loadUrl, but with no trace event.
     */
    public void ppuLoadUrl(String pUrl) {
        if (currentHandleActivity == null) {
            throw new Error("**************************  RichWebView 使用错误, 必须先调用 init 方法传入一个Activity 才可以正常使用!**********");
        }
        String loadUrl = mEngine.formatUrl(pUrl);
        addCookie(loadUrl);
        mEngine.setCookies(loadUrl, mCookies);
        super.loadUrl(loadUrl);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Scrolls the inner web view rather than this container.
        WebView lMWebView = getOrignalWebView();
        if (null != lMWebView) {
            lMWebView.scrollTo(x, y);
        }
    }


    private JSCmdReq parserJsCmdReq(String pStr) {
        // The Activity is null if the bridge fires before init.
        JSCmdReq req = new JSCmdReq(currentHandleActivity);
        req.parser(pStr);
        return req;
    }


    public void setWebChromeClientProxy(BaseRichWebChromeClient.WebChromeClientProxy proxy) {

        // The chrome client is created in init, so this is a no-op before it.
        if (mWebChromeClient == null) {
            return;
        }

        mWebChromeClient.setWebChromeClientProxy(proxy);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers for router results each time the view is attached; destroy unregisters.
        RouterDispatcher.getInstance().registerRouterResultDispatcher(this);
    }

    /**
     * Must run before any load. The chrome client takes the progress bar, and the proxy reads
     * mEngine only later, when progress events arrive, by which time the engine assigned below
     * exists.
     */
    public void init(Activity pActivity) {

        currentHandleActivity = pActivity;

        mWebChromeClient = RichWebChromeClientFactory.createWebChromeClient(pActivity, this.progressbar);

        mWebChromeClient.setWebChromeClientProxy(new BaseRichWebChromeClient.WebChromeClientProxy() {
            @Override
            public boolean onProgressChanged(WebView view, int newProgress) {

                // At progress 100 the engine gets code 1. onPageStarted sends 0 and onPageFinished
                // sends 2 on error.
                if (newProgress >= 100) {
                    String currentUrl = null;
                    // A failure reading the original URL is caught so the progress callback cannot
                    // throw; the event is then skipped.
                    try {
                        currentUrl = view.getOriginalUrl();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (currentUrl != null)
                        mEngine.onWebPageEvents(1, currentUrl, null);
                }

                return false;
            }
        });


        mEngine = new RichWebJSEngine(this, pActivity);


        RouterDispatcher.getInstance().registerRouterResultDispatcher(this);

        getOrignalWebView().setWebViewClient(new RichWebViewClient());
        getOrignalWebView().setWebChromeClient(mWebChromeClient);

        initWebViewSetting(pActivity);

        // One bridge object under three names, so scripts using any of them reach the same engine.
        addJavascriptInterface(javaInterfaceObject, "zcmMApplication");
        addJavascriptInterface(javaInterfaceObject, "ganjiMApplication");
        addJavascriptInterface(javaInterfaceObject, "bangbangMApplication");

        // Only a BaseActivity can forward activity results here; with any other Activity the
        // chrome client gets none.
        if (currentHandleActivity instanceof BaseActivity) {
            BaseActivity lMBaseActivity = (BaseActivity) currentHandleActivity;
            lMBaseActivity.addActivityResultListner(onActivityResultListener);
        }
        // The default error layout is inflated only when none was set before init.
        if (mErrorLayout == null) {
            ViewGroup lErrorViewGroup = (ViewGroup) LayoutInflater.from(pActivity).inflate(R.layout.client_framework_act_comm_richweb_error_layout, null);
            mErrorLayout = lErrorViewGroup;
            setRichWebErrorLayout(lErrorViewGroup);
        }
        // Sets the shared singleton's strategy, so checks in onPageStarted pass every URL,
        // process-wide.
        WebUrlWhiteListUtil.getInstance().setCheckStrategy(WebUrlWhiteListUtil.noneCheckStrategy);
    }

    public void addJavascriptInterface(String objectName) {
        // Exposes the same bridge object under one more name.
        addJavascriptInterface(javaInterfaceObject, objectName);
    }


    public void addJSEngine(WebJSEngineBase pEngine) {

        // Ignored before init because the engine does not exist yet.
        if (null == mEngine)
            return;
        mEngine.addJSEngine(pEngine);

    }

    private void initWebViewSetting(Activity pActivity) {

        Context lAppContext = pActivity.getApplicationContext();

        WebSettings webSettings = getOrignalWebView().getSettings();

        // -------------------- JS --------------------
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);


        // -------------------- Cache --------------------
        String cacheAppCachePath = lAppContext.getCacheDir().getAbsolutePath() + "/webview";
        Logger.td(mTag, "appCachePath : " + cacheAppCachePath);
        webSettings.setAppCachePath(cacheAppCachePath);

        // -------------------- UA --------------------
        String ua = webSettings.getUserAgentString();
        StringBuilder sb = new StringBuilder(ua);
        sb.append(" ");
        sb.append("zcm_brand/");
        sb.append(AndroidUtil.getDeviceBrand());
        sb.append(" ");
        sb.append("bangJob-Spare");
        sb.append(" ");
        sb.append(AndroidUtil.getVersionName(lAppContext));
        sb.append(" ");
        sb.append("bangjob");
        sb.append(" ");
        sb.append(AndroidUtil.getVersionName(lAppContext));
        sb.append(" ");
        webSettings.setUserAgentString(sb.toString());

        webSettings.setAllowFileAccess(false);

        //转为正常文字比例
        webSettings.setTextZoom(100);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        // On API 17 and up, media may start without a user tap.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);


    }


    public void sendCmdToJs(JSCmdResp pResp) {
        // Uses the base loadUrl directly, so the response string skips formatting, cookies, the
        // init check and the trace.
        super.loadUrl(pResp.toString());
    }

    public boolean isCacheJSAndCSS() {
        return cacheJSAndCSS;
    }

    public void setCacheJSAndCSS(boolean cacheJSAndCSS) {
        this.cacheJSAndCSS = cacheJSAndCSS;
    }

    public void addHandleSessionId(String pSessionId) {
        sessionIdList.add(pSessionId);
    }

    @Override
    public boolean dispatch(String pSessionId, String pResult) {
        // Only ids registered through addHandleSessionId are answered, by sending the result to
        // the page; any other id returns false.
        if (sessionIdList.contains(pSessionId)) {
            sendCmdToJs(new JSCmdResp(pSessionId, pResult));
            return true;
        }
        return false;
    }

    public boolean canGoBack() {
        return getOrignalWebView().canGoBack();
    }


    public void goBack() {
        getOrignalWebView().goBack();
    }

    /**
     * Removes child views, including the error layout, destroys the inner web view and unregisters
     * from the router.
     */
    public void destroy() {

        removeAllViews();
        getOrignalWebView().destroy();
        RouterDispatcher.getInstance().unRegisterRouterResultDispatcher(this);
    }

    public IWebJSEngine getJsEngine() {
        return mEngine;
    }


    public void setWebViewClientListener(IWebViewClient pWebViewClient) {
        mLoadListenr = pWebViewClient;
    }

    /**
     * Clears history, starts the load, then sets the flag. The load completes later, so
     * doUpdateVisitedHistory then clears again and leaves the new page as the only entry.
     */
    public void clearLoadUrl(String url) {
        getOrignalWebView().clearHistory();
        loadUrl(url);
        isClearHistrory = true;
    }

    public void addEventCallBack(String pReqSessionId, String pCallBackName) {
        eventCallBack.put(pReqSessionId, pCallBackName);
    }

    /**
     * Like addEventCallBack, but the callback stays for every later event of that name.
     */
    public void addResidentEventCallBack(String pEventName, String pSessionId) {
        residentEventCallBack.put(pEventName, pSessionId);
    }

    public String obtainResidentEventCallBack(String pEventName) {
        // A null or empty name gives null; the lookup leaves the entry in place.
        return !TextUtils.isEmpty(pEventName) ? residentEventCallBack.get(pEventName) : null;
    }

    public String obtainEventCallBack(String pReqSessionId) {
        // Returns and removes the callback; a null or empty id gives null and leaves the map
        // untouched.
        return !TextUtils.isEmpty(pReqSessionId) ? eventCallBack.remove(pReqSessionId) : null;
    }

    public void setOnLoadFailedListener(IOnLoadPageFailedListener pLoadFailedListener) {
        mLoadFailedListener = pLoadFailedListener;
    }

    public void setChangePageInfoInterface(ChangePageInfoInterface pInterface) {
        mPageInfoInterface = pInterface;
    }

    public ChangePageInfoInterface getChangePageInfoInterface() {
        return mPageInfoInterface;
    }


    public void setJSEngineCallback(IJSEngineCallback pEngineCallback) {
        mEngineCallback = pEngineCallback;
    }

    public void runInWebView(final Runnable pRunnable) {
        // Posts to the inner web view's queue, so the runnable runs later on its thread, never
        // inline.
        getOrignalWebView().post(pRunnable);
    }


    /*  -----------------------------------------------------------------------------------  */

    public interface IOnLoadPageFailedListener {
        void onFail();
    }


    /**
     * Tracks one load at a time. onPageStarted clears the error flag and onReceivedError sets it.
     * onPageFinished then shows either the page or the error layout.
     */
    private class RichWebViewClient extends ZCMWebViewClient {

        private long begintime;//loading开始的时间戳
        private long endtime;//loading耗时
        private boolean isError = false;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // The listener decides first; if it takes the URL, the engine never sees it.
            if (null != mLoadListenr) {
                if (mLoadListenr.shouldOverrideUrlLoading(view, url))
                    return true;
            }
            return mEngine.shouldInterceptUrlLoading(url, mEngineCallback);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            WebUrlWhiteListUtil.getInstance().check(url);
            super.onPageStarted(view, url, favicon);
            // Code 0 tells the engine a page has started.
            mEngine.onWebPageEvents(0, url, null);
            begintime = System.currentTimeMillis();
            if (null != mLoadListenr) {
                mLoadListenr.onPageStarted(view, url, favicon);
            }
            // Reset here so an error from a previous load does not carry over.
            isError = false;
            isLoadding = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            isLoadding = false;
            // If an error was received during this load, the engine gets code 2, the page is
            // hidden, the error layout shown and the fail listener called; otherwise the page is
            // shown and the layout hidden. Nothing toggles when there is no error layout.
            if (null != mErrorLayout) {
                if (isError) {
                    mEngine.onWebPageEvents(2, url, null);

                    getOrignalWebView().setVisibility(GONE);
                    mErrorLayout.setVisibility(VISIBLE);
                    if (null != mLoadFailedListener) {
                        mLoadFailedListener.onFail();
                    }

                } else {
                    getOrignalWebView().setVisibility(VISIBLE);
                    mErrorLayout.setVisibility(GONE);
                }
            }
            // Milliseconds since onPageStarted; a start at 1000 and a finish at 1350 give 350.
            endtime = System.currentTimeMillis() - begintime;

            Logger.td(mTag,"loadingUrl:" + url, "loadingTime:" + Long.toString(endtime));
            if (null != mLoadListenr) {
                mLoadListenr.onPageFinished(view, url);
            }

            if (null != mLoadListenr) {
                // Reports success as the inverse of the error flag.
                mLoadListenr.onPageFinishedResult(!isError);
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only sets the flag; the error layout appears when onPageFinished runs.
            isError = true;
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.td(mTag,"onReceivedError(), description = [" + description + "], url = [" + failingUrl + "]");
            if (null != mLoadListenr) {
                mLoadListenr.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // One-shot: the flag is cleared first, so only the first history update after
            // clearLoadUrl clears history.
            if (isClearHistrory) {
                isClearHistrory = false;
                getOrignalWebView().clearHistory();
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // With caching on, the engine supplies the response; null makes the WebView load the
            // resource itself.
            if (isCacheJSAndCSS()) {
                return mEngine.shouldInterceptRequest(view, url);
            }
            return null;
        }
    }

    /**
     * Header bar operations a host supplies through setChangePageInfoInterface.
     */
    public interface ChangePageInfoInterface {
        public void changeTitle(String pString);

        public void initHeaderBarRightText(String pString, IMHeadBar.IOnRightBtnClickListener pListener);

        public void setHeaderBarRightTextVisible(int pVisible);

        public void setHeaderBarVisible(int pVisible);

        public void doHeaderBarBackClick();

        public void initHeaderBarRightImage(String pString, boolean pIsShow, boolean pIsEdit, IMHeadBar.IOnRightBtnClickListener pListener);

        public void setHeaderBarRightImageInfo(String pString, boolean pIsShow, boolean pIsEdit);
    }

    public interface OnActivityOperateListener {
        public void onOperate(String pKey, String pValue);

        public Boolean onContainKey(String pKey);
    }

}
