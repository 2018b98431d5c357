/*
 * Shows a payment web page in a RichWebView, using the URL from the KEY_FOR_URL extra with the
 * current user's uid appended as a query parameter. Links with the mailto, geo, tel or smsto
 * schemes are handed to the system, and busy state follows page loads. Both the head-bar back and
 * the system back step through the web history before finishing.
 */
package com.dortefen.bangjob.job.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.jump.webviews.CommonWebViewClient;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.user.User;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class JobCateringPayWebActivity extends BaseActivity implements IMHeadBar.IOnBackClickListener {

    private String mUrl = "";
    private RichWebView webView;

    /**
     * Intent extra key that callers use to pass the page URL, as JobCateringActivity does.
     */
    public static final String KEY_FOR_URL = "buy_page_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catering_pay_web);
        IMHeadBar headbar = (IMHeadBar) findViewById(R.id.job_catering_pay_web_headBar);
        webView = (RichWebView) findViewById(R.id.job_catering_pay_web_webView);
        mUrl = getIntent().getStringExtra(KEY_FOR_URL);
        webView.init(this);
        // The uid is appended after "?", so a base URL ending in /pay becomes /pay?uid= followed
        // by the uid.
        mUrl += "?uid=" + User.getInstance().getUid();
        headbar.setOnBackClickListener(this);
        seturl();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before destroy is called, so the layout no
        // longer holds it.
        if (webView != null) {
            ViewGroup view = (ViewGroup) webView.getParent();
            if (view != null) {
                view.removeView(webView);
            }
            webView.destroy();
        }
        if (mProxy != null) {
            mProxy.destroy();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onResponse(ProxyEntity response) {
        super.onResponse(response);
    }

    @Override
    public void onBackClick(View v) {
        // Back first steps through the WebView's own history and finishes the activity only when
        // there is nothing left to go back to.
        if (webView.getOrignalWebView().canGoBack()) {
            webView.getOrignalWebView().goBack();
        } else {
            finish();
        }
    }

    private void seturl() {
        webView.loadUrl(mUrl);
        webView.setWebViewClientListener(new CommonWebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.td("PayWebLog", "url = " + url);
                String replace = "";
                try {
                    // Percent-encoding is decoded before the scheme check, so an encoded tel link
                    // still matches; a decoding failure returns false, which lets the WebView load
                    // the URL itself.
                    replace = URLDecoder.decode(url, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return false;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    return false;
                }
                // These schemes are opened through ACTION_VIEW, and true is returned even when no
                // activity can handle them, so the WebView never tries to load such links.
                if (replace.startsWith("mailto:") || replace.startsWith("geo:") || replace.startsWith
                        ("tel:") || replace.startsWith("smsto:")) {
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(replace));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Busy state is set at every page start and cleared at every page finish.
                setOnBusy(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                setOnBusy(false);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webView.getOrignalWebView().canGoBack()) {
            webView.getOrignalWebView().goBack();
        } else {
            finish();
        }
    }

}
