/*
 * Loads a URL under a given title in a RichWebView. Back, from either the head bar or the hardware
 * key, steps through web history before closing the screen. Callers pass the title, the URL and a
 * flag that selects ppuLoadUrl over loadUrl, using the three extras keys declared here.
 */
package com.dortefen.bangjob.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.jump.webviews.RichWebView;

public class WebCanGoBackActivity extends RxActivity implements IMHeadBar.IOnBackClickListener {

    private RichWebView webView;

    public static final String PARAM_STRING_TITLE = "WebCanGoBackActivity.param_string_title";

    public static final String PARAM_STRING_URL = "WebCanGoBackActivity.param_string_url";

    public static final String PARAM_BOOLEAN_ISPPU = "WebCanGoBackActivity.param_boolean_isppu";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_job_comm_web);
        webView = (RichWebView) findViewById(R.id.webView);
        IMHeadBar headBar = (IMHeadBar) findViewById(R.id.headBar);
        Intent intent = this.getIntent();
        String title = intent.getStringExtra(PARAM_STRING_TITLE);
        String url = intent.getStringExtra(PARAM_STRING_URL);
        boolean isPpu = intent.getBooleanExtra(PARAM_BOOLEAN_ISPPU, false);
        // When fromJs is "1", the flag is re-read as a string and parsed. Boolean.parseBoolean
        // returns true only for "true" in any case and false for null, so a missing value turns
        // the flag off.
        boolean fromJs = "1".equals(intent.getStringExtra("fromJs"));
        if (fromJs) {
            try {
                isPpu = Boolean.parseBoolean(intent.getStringExtra(PARAM_BOOLEAN_ISPPU));
            } catch (Exception e) {
            }
        }

        headBar.setTitle(title);
        headBar.setOnBackClickListener(this);
        webView.init(this);
        if (isPpu) {
            webView.ppuLoadUrl(url);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackClick(View v) {
        goBack();
    }

    private void goBack() {
        // History is checked on the underlying WebView, and the screen finishes only when there is
        // nothing to go back to. onBackClick and onBackPressed both call this method, so they
        // behave the same.
        if (webView.getOrignalWebView().canGoBack()) {
            webView.getOrignalWebView().goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

}
