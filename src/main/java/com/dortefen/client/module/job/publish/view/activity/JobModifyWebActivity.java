/*
 * Hosts a web page for editing a posted job, whose address is a fixed base with the "infoid"
 * intent extra appended. The page reports completion by navigating to an address that starts with
 * the close prefix. The custom web client catches that address, sets the success result code for
 * the caller and finishes. Any other address loads normally, and the head bar back button only
 * finishes.
 */
package com.dortefen.client.module.job.publish.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.v2.webviews.ZCMWebViewClient;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.module.job.publish.R;

public class JobModifyWebActivity extends RxActivity implements IMHeadBar.IOnBackClickListener {

    private static final String MODIFY_URL = "https://jzpost.example/cat/postedit?os=android&infoid=";
    private static final String CLOSE_CURRENT_ACTIVITY = "bjob:pageback";
    //修改成功后返回给上一级页面的结果码
    public static final int MODIFY_SUCCESS_RESULT_CODE = 288;

    private String url;
    private IMHeadBar imHeadBar;
    private RichWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_jobpublish_modify_web_act);
        url = MODIFY_URL + getIntent().getStringExtra("infoid");
        initView();
    }

    private void initView() {
        imHeadBar = findViewById(R.id.headbar);
        mWebView = findViewById(R.id.common_operations_web_view);
        mWebView.init(this);
        imHeadBar.setOnBackClickListener(this);
        imHeadBar.setTitle("修改职位信息");
        // The client is installed before the loadUrl call at the end of this method, so the first
        // navigation already passes through this check.
        mWebView.getOrignalWebView().setWebViewClient(new ZCMWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //网页通过此协议通知结束本页面
                if (!TextUtils.isEmpty(url) && url.startsWith(CLOSE_CURRENT_ACTIVITY)) {
                    setResult(MODIFY_SUCCESS_RESULT_CODE);
                    finish();
                    // Returning true keeps the WebView from trying to load the custom-scheme
                    // address. Returning false below lets every other address load in the view.
                    return true;
                }
                return false;
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackClick(View view) {
        // This finishes without setResult, so the caller receives the default canceled result and
        // not the success code.
        finish();
    }
}
