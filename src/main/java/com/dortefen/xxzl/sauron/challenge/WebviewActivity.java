/*
 * Shows the page from the "url" extra in a WebView and closes when the back button is tapped.
 * JavaScript is on and file access and password saving are off, and links followed inside the page
 * load in the same WebView.
 */
package com.dortefen.xxzl.sauron.challenge;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.xxzl.sauron.R;

/**
 * Describe: 解决被封禁的挑战
 */
public class WebviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // This is null if the activity is started without the extra; PublicChallenge only starts
        // it with a non-empty URL.
        String url = this.getIntent().getStringExtra("url");

        final WebView webView = (WebView) this.findViewById(R.id.wv_banned_url);
        ImageButton challBack = (ImageButton) this.findViewById(R.id.iv_web_chall_back);

        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        //启用js
        webSettings.setJavaScriptEnabled(true);
        //禁止访问file数据
        webSettings.setAllowFileAccess(false);
        //禁止保存密码
        webSettings.setSavePassword(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing the link to another app.
                view.loadUrl(url);
                return true;
            }
        });

        challBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is reported to WmdaAgent before the screen closes.
                WmdaAgent.onViewClick(view);
                // finish returns to the previous screen; no result is sent back to whoever started
                // this activity.
                WebviewActivity.this.finish();
            }
        });
    }
}
