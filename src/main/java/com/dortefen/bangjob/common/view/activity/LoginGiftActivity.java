/*
 * Shows a web page in a RichWebView under a head bar. The title, URL and two display flags arrive
 * as intent extras set by the static startActivity helpers. The recharge link records a trace,
 * fetches noble info with a busy indicator, and opens the returned page in CommonWebViewActivity.
 * Back navigation steps through the web history before closing the screen, and onDestroy detaches
 * and destroys the web view.
 */
package com.dortefen.bangjob.common.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.noble.task.GetV4NobleInfoTask;
import com.dortefen.bangjob.common.noble.vo.NobleInfo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.jump.webviews.RichWebViewChangePageSimpleImpl;

import rx.Subscription;

public class LoginGiftActivity extends RxActivity {

    /**
     * The extra keys are private, so callers fill them through the startActivity helpers.
     */
    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_URL = "KEY_URL";
    private static final String KEY_SHOW_CLOSE_BTN = "KEY_SHOW_CLOSE_BTN";
    private static final String KEY_HIDE_TITLE = "KEY_HIDE_TITLE";

    private String title;
    private String url;
    private IMHeadBar imHeadBar;
    private RichWebView mWebView;
    private ImageView closeImageView;
    //是否展示close按钮
    private boolean showCloseBtn = false;
    //是否隐藏title
    private boolean hideTitle = false;
    private TextView rechargeTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_gift);

        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra(KEY_TITLE);
            url = intent.getStringExtra(KEY_URL);
            // Both flags default to false when absent, and they also stay false when the intent is
            // null.
            showCloseBtn = intent.getBooleanExtra(KEY_SHOW_CLOSE_BTN, false);
            hideTitle = intent.getBooleanExtra(KEY_HIDE_TITLE, false);
        }

        initView();
    }

    private void initView() {
        imHeadBar = (IMHeadBar) findViewById(R.id.headbar);
        mWebView = (RichWebView) findViewById(R.id.common_operations_web_view);
        mWebView.init(this);
        imHeadBar.enableDefaultBackEvent(this);
        closeImageView = (ImageView) findViewById(R.id.close);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView.loadUrl(url);

        // An empty title leaves the head bar's current title in place.
        if (!TextUtils.isEmpty(title)) {
            imHeadBar.setTitle(title);
        }
        if (hideTitle) {
            imHeadBar.setVisibility(View.GONE);
        } else {
            imHeadBar.setVisibility(View.VISIBLE);
        }

        // Hands the head bar to the web view's page-change handler.
        mWebView.setChangePageInfoInterface(new RichWebViewChangePageSimpleImpl(imHeadBar));

        //入口曝光埋点
        ZCMTrace.trace(pageInfo(), "first_buy_entry_show");
        rechargeTextView = (TextView) findViewById(R.id.recharge);
        rechargeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZCMTrace.trace(pageInfo(), "first_buy_entry_click");
                // The request runs with the busy indicator, and its subscription is registered
                // through addSubscription. A null result opens nothing.
                Subscription subscription = submitForObservableWithBusy(new GetV4NobleInfoTask("noblesign")).subscribe(new SimpleSubscriber<NobleInfo>() {
                    @Override
                    public void onNext(NobleInfo nobleInfo) {
                        if (nobleInfo != null) {
                            CommonWebViewActivity.startActivity(LoginGiftActivity.this, nobleInfo.getTitle(), nobleInfo.getUrl());
                        }
                    }
                });
                addSubscription(subscription);
            }
        });

    }

    /**
     * Back first walks the web history. The close button is shown on such a step only when the
     * caller asked for it, and the activity finishes only once no history is left.
     */
    @Override
    public void onBackPressed() {
        // 返回上一个页面
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            if (showCloseBtn)
                closeImageView.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    /**
     * Detaches and destroys the web view before the base class's onDestroy runs.
     */
    @Override
    public void onDestroy() {
        //回收webview
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Both short forms pass requestCode -1 and hideTitle false, so they always use a plain
     * startActivity.
     */
    public static void startActivity(Context context, String title, String url) {
        startActivity(context, title, url, -1, false, false);
    }

    public static void startActivity(Context context, String title, String url, boolean showCloseBtn) {
        startActivity(context, title, url, -1, showCloseBtn, false);
    }

    public static void startActivity(Context context,
                                     String title,
                                     String url,
                                     int requestCode,
                                     boolean showCloseBtn,
                                     boolean hideTitle) {
        Intent intent = new Intent(context, LoginGiftActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_SHOW_CLOSE_BTN, showCloseBtn);
        intent.putExtra(KEY_HIDE_TITLE, hideTitle);
        // Only a positive request code starts the activity for a result, and then context must be
        // a BaseActivity for the cast. A code of 0 or -1 falls back to context.startActivity.
        if (requestCode > 0) {
            ((BaseActivity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }
}
