/*
 * Shows a fixed help page in a RichWebView under a head bar whose default back behaviour closes
 * the screen.
 */
package com.dortefen.bangjob.job.activity;

import android.os.Bundle;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.webviews.RichWebView;

/**
 * 常见问题详情页
 */
public class JobSettingProblemActivity extends BaseActivity {

    /**
     * Fixed address of the help page shown by this screen.
     */
    private final String URL = "https://jobapp.example/mobile/static/cjwtxq.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZCMTrace.trace(pageInfo(),"bjob_cjwtxqy_changjwtMy_show");
        setContentView(R.layout.activity_job_setting_problem);

        RichWebView richWebView = (RichWebView) findViewById(R.id.webView);
        // The web view is initialised with this activity before the page URL is loaded.
        richWebView.init(this);
        richWebView.loadUrl(URL);

        IMHeadBar headBar = (IMHeadBar) findViewById(R.id.headbar);
        headBar.enableDefaultBackEvent(this);
    }

}
