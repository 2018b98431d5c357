package com.dortefen.client.framework.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.jump.webviews.AbsBaseWebViewActivity;
import com.dortefen.client.framework.jump.webviews.AndroidBug5497Workaround;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.jump.webviews.RichWebViewChangePageSimpleImpl;

import java.util.Map;

/**
 * 通用网页容器: a head bar (title, back, optional close button) over a RichWebView, whose JS
 * bridge and page changes (title, bar) run through AbsBaseWebViewActivity.
 */
public class CommonWebViewActivity extends AbsBaseWebViewActivity implements IMHeadBar.IOnBackClickListener {

    protected static final String KEY_SHOW_CLOSE_BTN = "KEY_SHOW_CLOSE_BTN";

    protected IMHeadBar imHeadBar;
    protected RichWebView mWebView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.client_framework_activity_common_web_view;
    }

    @Override
    protected void initViews() {
        imHeadBar = (IMHeadBar) findViewById(R.id.headbar);
        mWebView = (RichWebView) findViewById(R.id.common_operations_web_view);
        // This needs the inner web view, so it must run after the layout's views are found.
        AndroidBug5497Workaround.assistActivity(mWebView.getOrignalWebView());
        imHeadBar.setOnBackClickListener(this);
        // The close button ends the page at once, while back goes through onBackPressed.
        if (getIntent().getBooleanExtra(KEY_SHOW_CLOSE_BTN, false)) {
            imHeadBar.setRightButtonText(getString(R.string.client_framework_web_close));
            imHeadBar.setRightButtonVisibility(View.VISIBLE);
            imHeadBar.setOnRightBtnClickListener(view -> finish());
        }
    }

    @Override
    protected void setBarVisible(boolean isBarShow) {
        // When the bridge hides the bar this way, the status bar part stays visible.
        setBarVisible(isBarShow, false);
    }

    /**
     * containImwheadBar: hiding the bar hides the status bar part of the head bar too.
     */
    protected void setBarVisible(boolean show, boolean containImwheadBar) {
        if (show) {
            imHeadBar.setVisibility(View.VISIBLE);
            imHeadBar.setStatusBarVisibility(View.VISIBLE);
            imHeadBar.setTitleBarVisibility(View.VISIBLE);
        } else {
            // Hiding only ever hides the bar's parts, never the whole head bar view. Showing turns
            // all three on again.
            imHeadBar.setTitleBarVisibility(View.GONE);
            imHeadBar.setStatusBarVisibility(containImwheadBar ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void setBarTitleText(String title) {
        // An empty title keeps the one already shown.
        if (!TextUtils.isEmpty(title)) {
            imHeadBar.setTitle(title);
        }
    }

    @Override
    protected RichWebView getWebView() {
        return mWebView;
    }

    @Override
    protected RichWebView.ChangePageInfoInterface getBarInterface() {
        // This builds a new object on each call, bound to this head bar.
        return new RichWebViewChangePageSimpleImpl(imHeadBar);
    }

    @Override
    public void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * 不显示navigationBar界面跳转
     */
    public static void startActivityWithoutTitle(Context context, String url) {
        // The title is empty, and hidebar is true, so the page shows no head bar.
        startActivity(context, "", url, null, -1, -1, false, true);
    }

    public static void startActivity(Context context, String url) {
        startActivity(context, "", url, null, -1, -1, false, false);
    }

    public static void startActivity(Context context, String titleText, String url) {
        startActivity(context, titleText, url, null, -1, -1, false, false);
    }

    public static void startActivity(Context context, String titleText, String url, boolean showCloseBtn) {
        startActivity(context, titleText, url, null, -1, -1, showCloseBtn, false);
    }

    /**
     * The page that the bean describes (its url, bar title and whether the bar shows).
     */
    public static void startActivity(Context context, WebReqBean webReqBean, boolean showCloseBtn) {
        // Without a bean, no page is started.
        if (webReqBean == null) {
            return;
        }
        // isBarShow is flipped into hidebar here, and startActivity flips it back.
        startActivity(context, webReqBean.barTitleText, webReqBean.url, webReqBean.webCookies, -1, -1,
                showCloseBtn, !webReqBean.isBarShow);
    }

    /**
     * The cookies go to the page as "k=v;" pairs.
     */
    public static void startActivity(Context context, String titleText, String url, Map<String, String> cookies) {
        // Example: {a=1, b=2} gives "a=1;b=2;", in the map's order. A null or empty map passes no
        // cookies.
        StringBuilder sb = null;
        if (cookies != null && !cookies.isEmpty()) {
            sb = new StringBuilder();
            for (Map.Entry<String, String> entry : cookies.entrySet()) {
                sb.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
            }
        }
        startActivity(context, titleText, url, sb == null ? null : sb.toString(), -1, -1, false, false);
    }

    /**
     * webPageID > 0: started for a result with that request code (the context is then a
     * BaseActivity); hidebar: the page shows no head bar.
     */
    public static void startActivity(Context context, String titleText, String url,
                                     String cookies, int webPageID, int viewID, boolean showCloseBtn, boolean hidebar) {
        // A null context or an empty url starts nothing.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        WebReqBean webReqBean = new WebReqBean();
        webReqBean.isBarShow = !hidebar;
        webReqBean.barTitleText = titleText;
        webReqBean.url = url;
        webReqBean.webCookies = cookies;
        // Everything the page needs goes in one bean. Only the close button is a separate extra,
        // read in initViews.
        intent.putExtra(KEY_WEB_REQ_BEAN, webReqBean);
        intent.putExtra(KEY_SHOW_CLOSE_BTN, showCloseBtn);
        // Every overload here passes -1, so those starts never ask for a result. Another context,
        // or webPageID <= 0, starts the page without a result.
        if (webPageID > 0 && context instanceof BaseActivity) {
            ((BaseActivity) context).startActivityForResult(intent, webPageID);
        } else {
            context.startActivity(intent);
        }
    }
}
