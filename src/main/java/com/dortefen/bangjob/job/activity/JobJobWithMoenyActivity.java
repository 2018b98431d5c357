/*
 * Hosts a RichWebView page whose URL is Config.MONEY_BY_PERSON with the current user's uid added
 * as a query value. The head bar has a back button and a right button labelled "攻略". The right
 * button runs the page's showStrategy() JavaScript function on the proxy callback handler. Back
 * first walks the web view's history and leaves the screen only when there is none. onDestroy
 * detaches the web view from its parent and then destroys it.
 */
package com.dortefen.bangjob.job.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.utils.javascript.JavaScriptUtils;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.user.User;

/**
 * Description  : 找人赚钱网页，右上角按钮展示攻略
 */

public class JobJobWithMoenyActivity extends RxActivity implements IMHeadBar.IOnBackClickListener,
        IMHeadBar.IOnRightBtnClickListener {

    private IMHeadBar imHeadBar;
    private RichWebView mWebView;
    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_web_view);

        this.title = getResources().getString(R.string.custom_zcm_find_someone_use_money);
        // The uid is read from the User singleton once, when the screen is created.
        this.url = JavaScriptUtils.addKeyValueForUrl(Config.MONEY_BY_PERSON, "uid", String.valueOf(User.getInstance().getUid()));

        initView();
    }

    private void initView() {
        imHeadBar = (IMHeadBar) findViewById(R.id.headbar);
        mWebView = (RichWebView) findViewById(R.id.common_operations_web_view);
        mWebView.init(this);

        imHeadBar.setOnBackClickListener(this);
        if (!TextUtils.isEmpty(title)) {
            imHeadBar.setTitle(title);
        }

        imHeadBar.setRightButtonText("攻略");
        imHeadBar.setOnRightBtnClickListener(this);
        // The page loads only after the web view is initialised with this activity and the head
        // bar is wired.
        mWebView.loadUrl(url);
    }

    @Override
    public void onRightBtnClick(View view) {
        //点击攻略，调用网页的showStrategy
        getProxyCallbackHandler().post(new Runnable() {
            @Override
            public void run() {
                // Guards against a click that arrives after onDestroy has torn the web view down.
                // Loading a javascript: URL runs the function in the current page instead of
                // navigating, and failures are only logged.
                if (mWebView != null) {
                    try {
                        mWebView.loadUrl("javascript:showStrategy()");
                    } catch (Exception e) {
                        Logger.te(mTag, "javascript:showStrategy()     " + e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Web history is popped first, so back returns to the previous page inside the site before
        // closing the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (null != mWebView) {
            // The web view is removed from its parent before destroy() is called on it.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (null != parent) {
                parent.removeView(mWebView);
            }
            this.mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackClick(View v) {
        // The head-bar back button goes through onBackPressed, so it also honours web history.
        onBackPressed();
    }
}
