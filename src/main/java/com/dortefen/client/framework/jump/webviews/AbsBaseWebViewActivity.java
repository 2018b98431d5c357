/*
 * Hosts a RichWebView page described by a WebReqBean. onCreate reads the bean from the intent, or
 * builds it from separate URL, title and hide-title extras, then adjusts it from the URL's query
 * string. It uses the bean to set up the title bar, cookies and the first load. Subclasses supply
 * the layout, views, bar and web view through the abstract hooks, and onCreate calls them in a
 * fixed order, so getWebView must return a view once initViews has run. onStart, onResume, onPause
 * and onStop each post a WebPageLifecycleBean on the RxBus topic "comm_web_page_lifecycle_event".
 * Back presses go first to callbacks the page registered, then to the web view's history, then to
 * handleBackEvent.
 */
package com.dortefen.client.framework.jump.webviews;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.jump.webviews.javascript.JSCmdResp;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsBaseWebViewActivity extends RxActivity{


    /**
     * Payload of the lifecycle events posted on the bus; toJson serializes it so the page receives
     * the event code, name and token together.
     */
    public static final class WebPageLifecycleBean {
        // 10: onResume, 11: onStart, 20: onPause, 21: onStop
        public int eventCode;
        public String eventName;
        /**
         * Identifies which web view the event came from, so listeners can keep only events for
         * their own page.
         */
        public String pageToken;


        public WebPageLifecycleBean(int eventCode, String eventName, String pageToken) {
            this.eventCode = eventCode;
            this.eventName = eventName;
            this.pageToken = pageToken;
        }


        /**
         * The token is the web view's hash code as a string, or "Unknown" when no view is given;
         * listeners compare tokens built the same way, so both sides must use this method.
         */
        public static String getWebPageToken(RichWebView richWebView) {
            String pageToken = "Unknown";
            if (richWebView != null) {
                pageToken = String.valueOf(richWebView.hashCode());
            }
            return pageToken;
        }


        public String toJson() {
            return JsonUtils.toJson(this);
        }
    }

    private static final String TAG = "AbsBaseWebViewActivity";
    /**
     * Intent extra key for a parcelled WebReqBean; when it is absent, onCreate falls back to the
     * KEY_URL, KEY_TITLE and KEY_HIDE_TITLE extras.
     */
    public static final String KEY_WEB_REQ_BEAN = "KEY_ABS_BASE_WEBVIEW_ACTIVITY_WEB_REQ_BEAN";

    /**
     * Set once in onCreate, before any view setup; it stays null if onCreate finishes early, and
     * later methods that dereference it assume startup succeeded.
     */
    protected WebReqBean mReqBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before initViews and initWebView, which work on the views it
        // contains.
        setContentView(getContentLayoutId());

        Intent intent = getIntent();
        if (intent == null) {
            Logger.e(TAG, "the intent is null!!!");
            finish();
            return;
        }

        // The parcelled bean is preferred; only when it is missing is one built from loose extras,
        // and only if KEY_URL is non-empty. Example: KEY_URL set with KEY_HIDE_TITLE true gives
        // isBarShow false and a null or given title.
        WebReqBean reqBean = (WebReqBean) intent.getParcelableExtra(KEY_WEB_REQ_BEAN);
        if (reqBean == null) {
            String url = intent.getStringExtra("KEY_URL");
            if(!TextUtils.isEmpty(url)){
                String barTitleText = intent.getStringExtra("KEY_TITLE");
                boolean isBarHide = intent.getBooleanExtra("KEY_HIDE_TITLE", false);
                reqBean = new WebReqBean();
                reqBean.url = url;
                reqBean.barTitleText = barTitleText;
                reqBean.isBarShow = !isBarHide;
            }
        }

        // Each of these failures finishes the activity and returns before any setup hook runs, so
        // mReqBean stays null.
        if (reqBean == null) {
            Logger.e(TAG, "the reqBean is null!!!");
            finish();
            return;
        }

        if (TextUtils.isEmpty(reqBean.url)) {
            Logger.e(TAG, "the url is empty!!!");
            finish();
            return;
        }


        // Query parameters in the URL may hide the bar or supply a title, so this runs before the
        // bar is configured.
        mReqBean = parserReqBean(reqBean);


        // Order matters: initViews creates the web view, initWebView needs it and the adjusted
        // bean, and loadUrl runs last, after the onLoadUrlBefore hook.
        initViews();


        initWebView();


        onLoadUrlBefore();


        loadUrl();
    }


    /**
     * Cookies are applied before loadUrl so the first request can carry them; the map goes to
     * setCookies only when non-null, and the raw webCookies string goes to setCookie only when
     * non-empty.
     */
    private void loadUrl() {

        if (mReqBean.cookies != null) {
            getWebView().setCookies(mReqBean.cookies);
        }

        if(!TextUtils.isEmpty(mReqBean.webCookies)){
            getWebView().setCookie(mReqBean.webCookies);
        }


        getWebView().loadUrl(mReqBean.url);
    }

    @Override
    public String pageName() {
        String pageName;
        try {
            if (mReqBean != null) {
                Uri uri = Uri.parse(mReqBean.url);
                if (uri != null) {
                    pageName = super.pageName() + "[" + uri.getHost() + uri.getPath() + "]";
                } else {
                    pageName = super.pageName();
                }
            } else {
                pageName = super.pageName();
            }
        } catch (Exception e) {
            e.printStackTrace();
            pageName = super.pageName();
        }
        return pageName;
    }


    /**
     * Changes the bean in place, and only while the bar is shown: zcmMHideBar equal to "true" or
     * "1" hides the bar, and if the bar stays shown with no title, zcmMTitle supplies one.
     * Example: "?zcmMHideBar=1&zcmMTitle=T" hides the bar and leaves the title unchanged. A parse
     * failure is printed and the bean is returned as it was.
     */
    private WebReqBean parserReqBean(WebReqBean reqBean) {
        try {

            if (reqBean.isBarShow) {
                Uri uri = Uri.parse(reqBean.url);

                String zcmMHideBar = uri.getQueryParameter("zcmMHideBar");
                if (TextUtils.equals(zcmMHideBar, "true") || TextUtils.equals(zcmMHideBar, "1")) {
                    reqBean.isBarShow = false;
                }


                if (reqBean.isBarShow && TextUtils.isEmpty(reqBean.barTitleText)) {
                    reqBean.barTitleText = uri.getQueryParameter("zcmMTitle");
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reqBean;
    }


    /**
     * Throws if initViews did not create the web view. The view is initialised with this activity
     * before it receives the bar interface, through which page commands change the title bar.
     */
    private void initWebView() {
        if (getWebView() == null) {
            throw new RuntimeException("RichWebView must be create in initViews method by xml...");
        }


        getWebView().init(this);

        // title
        RichWebView.ChangePageInfoInterface barInterface = getBarInterface();
        if (barInterface != null) {
            getWebView().setChangePageInfoInterface(barInterface);
        }

        setBarVisible(mReqBean.isBarShow);

        // The title is pushed only when one exists and the bar is visible.
        if(mReqBean.barTitleText != null && mReqBean.isBarShow){
            //标题
            setBarTitleText(mReqBean.barTitleText);
        }
    }

    @Override
    protected void onStart() {
        // Each lifecycle event is posted after the superclass call, with a token computed from the
        // current view, so the token reads "Unknown" if getWebView returns null.
        super.onStart();

        // 分发webPage的onStart 事件
        RxBus.getInstance().postEvent(new SimpleEvent<>("comm_web_page_lifecycle_event",
                new WebPageLifecycleBean(11, "onStart", WebPageLifecycleBean.getWebPageToken(getWebView()))));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 分发webPage的onResume 事件
        RxBus.getInstance().postEvent(new SimpleEvent<>("comm_web_page_lifecycle_event",
                new WebPageLifecycleBean(10, "onResume", WebPageLifecycleBean.getWebPageToken(getWebView()))));
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 分发webPage的onPause 事件
        RxBus.getInstance().postEvent(new SimpleEvent<>("comm_web_page_lifecycle_event",
                new WebPageLifecycleBean(20, "onPause", WebPageLifecycleBean.getWebPageToken(getWebView()))));
    }

    @Override
    protected void onStop() {
        super.onStop();

        // 分发webPage的onStop 事件
        RxBus.getInstance().postEvent(new SimpleEvent<>("comm_web_page_lifecycle_event",
                new WebPageLifecycleBean(21, "onStop", WebPageLifecycleBean.getWebPageToken(getWebView()))));
    }

    @Override
    protected void onDestroy() {
        // The web view is removed from its parent before destroy is called, so the view tree no
        // longer holds it.
        super.onDestroy();


        final RichWebView richWebView = getWebView();
        if (richWebView != null) {
            ViewGroup parent = (ViewGroup) richWebView.getParent();
            if (parent != null) {
                parent.removeView(richWebView);
            }
            richWebView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // activity 已销毁做直接丢弃
        if (isDestroyed) {
            return;
        }
        // Each handler returns true to end the chain; an exception in any of them skips the rest
        // and falls through to the default back handling below.
        try {
            // 1、M站需要回调
            if (handleBackEventMPage()) {
                return;
            }

            // 2、webView需要回退
            if (handleBackEventWebView()) {
                return;
            }

            // 3、自己需要处理
            if(handleBackEvent()){
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 如果都不需要处理，则走默认事件
        super.onBackPressed();
    }

    /**
     * 处理m站返回事件
     */
    protected boolean handleBackEventMPage(){
        // A callback id stored for BACK_EVENT takes priority: the page receives "BACK_EVENT" under
        // that id and nothing else happens for this press.
        final String backEventCallBackId = getWebView().obtainEventCallBack("BACK_EVENT");
        if (!TextUtils.isEmpty(backEventCallBackId)) {
            getWebView().sendCmdToJs(new JSCmdResp(backEventCallBackId, "BACK_EVENT"));
            return true;
        }
        // a page that asked for every back event (device_event goback) handles it itself
        final String residentBackId = getWebView().obtainResidentEventCallBack("new_back_event");
        if (!TextUtils.isEmpty(residentBackId)) {
            getWebView().sendCmdToJs(new JSCmdResp(residentBackId, "goback"));
            return true;
        }
        return false;
    }

    /**
     * 处理webview的返回
     */
    protected boolean handleBackEventWebView(){
        // Consumes the press only when the web view has history to return to.
        RichWebView webView = getWebView();
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * 其他便捷处理
     */
    protected boolean handleBackEvent(){
        // The default fallback runs the superclass back handling and reports the press as handled,
        // so onBackPressed does not call super a second time; subclasses can override it to
        // intercept instead.
        super.onBackPressed();
        return true;
    }

    /**
     * Hook that runs after the bar is set up and before cookies and the first loadUrl; it does
     * nothing by default.
     */
    protected void onLoadUrlBefore() {

    }

    /**
     * May return null; then no bar interface is set, and the header-bar commands from the page
     * return early.
     */
    protected abstract RichWebView.ChangePageInfoInterface getBarInterface();

    protected abstract int getContentLayoutId();

    protected abstract void initViews();

    protected abstract void setBarVisible(boolean isBarShow);

    protected abstract void setBarTitleText(String barTitleText);

    /**
     * Must return the view created in initViews; it is called many times, so it should return the
     * same instance each time.
     */
    protected abstract RichWebView getWebView();


    /**
     * Both getters assume onCreate got as far as setting mReqBean.
     */
    protected String getUrl() {
        return mReqBean.url;
    }

    protected String getBarTitle() {return mReqBean.barTitleText;}


    /**
     * Request for one web page, passed between activities as a Parcelable; cookies can be added
     * only through addCookie.
     */
    public static class WebReqBean implements Parcelable {

        public String url;
        /**
         * Defaults to true, so a bean built in code shows the bar unless told otherwise.
         */
        public boolean isBarShow = true;
        /**
         * Key-value cookies handed to RichWebView.setCookies; non-null once constructed by either
         * constructor.
         */
        private Map<String, String> cookies = new HashMap<>();
        public String barTitleText;
        public String webCookies;

        public WebReqBean() {

        }

        /**
         * The page of a router packet whose data is a JSON object: "url" (else the packet's key),
         * "title" for the bar, and "isBarShow".
         */
        public static WebReqBean parseJson(com.dortefen.client.framework.jump.router.RouterPacket packet) {
            // A null packet gives an empty bean with no URL, which onCreate would reject. Packet
            // data that is empty or not valid JSON leaves the packet key as the URL.
            WebReqBean bean = new WebReqBean();
            if (packet == null) {
                return bean;
            }
            bean.url = packet.getKey();
            try {
                if (!android.text.TextUtils.isEmpty(packet.getData())) {
                    org.json.JSONObject json = new org.json.JSONObject(packet.getData());
                    bean.url = json.optString("url", bean.url);
                    // A null fallback keeps barTitleText null when "title" is missing, so
                    // initWebView sets no title.
                    bean.barTitleText = json.optString("title", null);
                    bean.isBarShow = json.optBoolean("isBarShow", true);
                }
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
            return bean;
        }


        /**
         * A later value replaces an earlier one for the same key; returns this so calls can be
         * chained.
         */
        public WebReqBean addCookie(String key, String value) {
            cookies.put(key, value);
            return this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order must match the parcel constructor exactly: url, cookie count, each
            // key then value, the bar flag as a byte, title, and the raw cookie string.
            dest.writeString(this.url);
            dest.writeInt(this.cookies.size());
            for (Map.Entry<String, String> entry : this.cookies.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
            dest.writeByte(this.isBarShow ? (byte) 1 : (byte) 0);
            dest.writeString(this.barTitleText);
            dest.writeString(this.webCookies);
        }

        protected WebReqBean(Parcel in) {
            this.url = in.readString();
            int tempCookiesSize = in.readInt();
            // The map is presized to the stored count, and the loop reads exactly that many
            // key-value pairs so the reads that follow line up.
            this.cookies = new HashMap<>(tempCookiesSize);
            for (int i = 0; i < tempCookiesSize; i++) {
                String key = in.readString();
                String value = in.readString();
                this.cookies.put(key, value);
            }
            this.isBarShow = in.readByte() != 0;
            this.barTitleText = in.readString();
            this.webCookies = in.readString();
        }

        public static final Creator<WebReqBean> CREATOR = new Creator<WebReqBean>() {
            @Override
            public WebReqBean createFromParcel(Parcel source) {
                return new WebReqBean(source);
            }

            @Override
            public WebReqBean[] newArray(int size) {
                return new WebReqBean[size];
            }
        };
    }
}
