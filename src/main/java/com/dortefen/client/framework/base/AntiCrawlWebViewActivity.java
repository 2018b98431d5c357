/*
 * A web view screen built on CommonWebViewActivity, with its own layout and IMHeadBar header.
 * Every static startActivity overload funnels into the last one, which packs the title, url,
 * cookies and bar visibility into a WebReqBean extra. A positive webPageID launches for a result
 * through BaseActivity; otherwise the launch is plain. Before loading, two guide-push URLs are
 * traced and store a date in SpManager. Finishing sets RESULT_OK, and a back event that the parent
 * accepts posts the current url on RxBus.
 */
package com.dortefen.client.framework.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.TimeUtil;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.webviews.AbsBaseWebViewActivity;
import com.dortefen.client.framework.jump.webviews.AndroidBug5497Workaround;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.jump.webviews.RichWebViewChangePageSimpleImpl;
import com.dortefen.client.framework.service.notify.CFAwakeModel;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.Map;
import java.util.Set;

public class AntiCrawlWebViewActivity extends CommonWebViewActivity {

    /**
     * Intent extra key under which the startActivity overloads store the showCloseBtn flag.
     */
    protected static final String KEY_SHOW_CLOSE_BTN = "KEY_SHOW_CLOSE_BTN";

    @Override
    protected void onLoadUrlBefore() {
        // The parent's pre-load work runs first. The url is then matched against two guide-push
        // values, each with its own trace event and a TimeUtil date built from 2- or 3-, both
        // saved under one key, so the later visit overwrites the earlier one.
        super.onLoadUrlBefore();
        if(CFAwakeModel.GuidePushKey.STATIC1.getValue().equals(mReqBean.url)) {
            ZCMTrace.trace(pageInfo(), "bjob_login_guide_push_m_show_2");
            SpManager.getSP().setString("login_guide_push_click_time", TimeUtil.getCurrentYearMonthDay("2-"));
        } else if(CFAwakeModel.GuidePushKey.STATIC2.getValue().equals(mReqBean.url)) {
            ZCMTrace.trace(pageInfo(), "bjob_login_guide_push_m_show_3");
            SpManager.getSP().setString("login_guide_push_click_time", TimeUtil.getCurrentYearMonthDay("3-"));
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.client_framework_activity_static_web_view;
    }

    @Override
    protected void initViews() {
        // Both views come from the layout given by getContentLayoutId; the 5497 workaround is
        // attached to the inner WebView returned by getOrignalWebView.
        imHeadBar = (IMHeadBar) findViewById(R.id.headbar);
        mWebView = (RichWebView) findViewById(R.id.common_operations_web_view);
        AndroidBug5497Workaround.assistActivity(mWebView.getOrignalWebView());
        // The activity receives the header's back click, and onBackClick forwards it to
        // onBackPressed.
        imHeadBar.setOnBackClickListener(this);
    }

    @Override
    protected void setBarTitleText(String title) {
        // A null or empty title leaves the current header text in place.
        if (!TextUtils.isEmpty(title)) {
            imHeadBar.setTitle(title);
        }
    }

    @Override
    protected void setBarVisible(boolean show, boolean containImwheadBar) {
        // Showing reveals the whole bar. Hiding always removes the title row, and
        // containImwheadBar decides whether the status bar area goes too. Unlike
        // setHeaderBarVisible, this never sets the outer view to GONE.
        if (show) {
            imHeadBar.setVisibility(View.VISIBLE);
            imHeadBar.setStatusBarVisibility(View.VISIBLE);
            imHeadBar.setTitleBarVisibility(View.VISIBLE);
        } else {
            imHeadBar.setTitleBarVisibility(View.GONE);
            if (containImwheadBar) {
                imHeadBar.setStatusBarVisibility(View.GONE);
            } else {
                imHeadBar.setStatusBarVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void finish() {
        // Every exit reports RESULT_OK to a caller that used startActivityForResult, whatever
        // happened on the page.
        setResult(Activity.RESULT_OK);
        super.finish();
    }

    @Override
    protected RichWebView getWebView() {
        return mWebView;
    }

    @Override
    public void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    protected boolean handleBackEventWebView() {
        return super.handleBackEventWebView();
    }

    @Override
    protected boolean handleBackEvent() {
        // base_web_finish_url is posted with the current url only when the parent reports that it
        // handled the back event.
        boolean can = super.handleBackEvent();
        if(can) {
            SimpleEvent<String> simpleEvent = new SimpleEvent<>("base_web_finish_url", getUrl());
            RxBus.getInstance().postEvent(simpleEvent);
        }
        return can;
    }

    @Override
    protected RichWebView.ChangePageInfoInterface getBarInterface() {
        // Extends the simple implementation so that a page's header visibility request also
        // updates this activity's IMHeadBar.
        return new RichWebViewChangePageSimpleImpl(imHeadBar) {

            @Override
            public void setHeaderBarVisible(int visible) {
                super.setHeaderBarVisible(visible);
                if (AntiCrawlWebViewActivity.this.imHeadBar != null) {
                    // 0, the value of View.VISIBLE, shows the bar with its status and title rows;
                    // any other value hides the whole bar.
                    if (visible == 0) {
                        AntiCrawlWebViewActivity.this.imHeadBar.setVisibility(View.VISIBLE);
                        AntiCrawlWebViewActivity.this.imHeadBar.setStatusBarVisibility(View.VISIBLE);
                        AntiCrawlWebViewActivity.this.imHeadBar.setTitleBarVisibility(View.VISIBLE);
                    } else {
                        AntiCrawlWebViewActivity.this.imHeadBar.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    /**
     * 不显示navigationBar界面跳转
     */
    public static void startActivityWithoutTitle(Context context, String url) {
        // Passes an empty title and hidebar true; the -1 ids lead to a plain startActivity.
        startActivity(context, "", url, null, -1, -1,false, true);
    }

    /**
     * 传入标题的新封装Activity接口
     */
    public static void startActivity(Context context, String titleText, String url) {
        startActivity(context, titleText, url, null, -1, -1, false, false);
    }

    public static void startActivity(Context context, String url) {
        startActivity(context, "", url, null, -1, -1, false, false);
    }

    public static void startActivity(Context context, String titleText, String url, boolean showCloseBtn) {
        startActivity(context, titleText, url, null, -1, -1,showCloseBtn, false);
    }

    public static void startActivity(Context context, String titleText, String url, Map<String, String> cookies) {
        // Joins the map into a cookie string such as a=1;b=2; with a trailing semicolon, in the
        // map's iteration order; a null or empty map passes null cookies.
        StringBuilder sb = null;
        if (cookies != null && !cookies.isEmpty()) {
            sb = new StringBuilder();
            Set<Map.Entry<String, String>> entrySet = cookies.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                sb.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
            }
        }
        startActivity(context, titleText, url, ((sb == null) ? null : sb.toString()), -1, -1, false, false);
    }


    public static void startActivity(Context context, String titleText, String url,
                                     String cookies, int webPageID, int viewID ,boolean showCloseBtn, boolean hidebar) {
        // An empty or null url also returns without starting anything.
        if (context == null || TextUtils.isEmpty(url)) {//如果context传入为空的情况下就不进行界面跳转
            return;
        }
        Intent intent = new Intent(context, AntiCrawlWebViewActivity.class);
        AbsBaseWebViewActivity.WebReqBean webReqBean = new AbsBaseWebViewActivity.WebReqBean();
        // isBarShow is the inverse of hidebar.
        webReqBean.isBarShow = !hidebar;
        webReqBean.barTitleText = titleText;
        webReqBean.url = url;
        webReqBean.webCookies = cookies;
        intent.putExtra("KEY_ABS_BASE_WEBVIEW_ACTIVITY_WEB_REQ_BEAN", webReqBean);
        intent.putExtra(KEY_SHOW_CLOSE_BTN, showCloseBtn);

        // Only a positive webPageID launches for a result, and then context is cast to
        // BaseActivity, so a caller passing an id must pass a BaseActivity.
        if (webPageID > 0) {
            ((BaseActivity) context).startActivityForResult(intent, webPageID);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
