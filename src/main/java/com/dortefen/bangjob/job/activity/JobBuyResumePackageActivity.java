/*
 * Displays a purchase page in a RichWebView, loading the URL passed under KEY_FOR_URL and logging
 * a page-show trace event on creation. Back on the head bar only finishes the activity, and
 * onDestroy releases the web view.
 */
package com.dortefen.bangjob.job.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.webviews.RichWebView;

/**
 * 简历套餐购买界面
 */
public class JobBuyResumePackageActivity extends BaseActivity implements IMHeadBar.IOnBackClickListener {
    
    /**
     * Intent extra key that callers use to pass the page URL.
     */
    public static final String KEY_FOR_URL = "buy_page_url";
    
    private RichWebView mLoadSharePageWebview;
    private String mUrl = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_buyresume_package);
        ZCMTrace.trace(pageInfo(), "bjob_gmjltc_goumjltcy_show");
        
        mUrl = getIntent().getStringExtra(KEY_FOR_URL);
        
        mLoadSharePageWebview = (RichWebView) findViewById(R.id.job_buyresume_package_webview);
        mLoadSharePageWebview.init(this);
        mLoadSharePageWebview.loadUrl(mUrl);
        
        IMHeadBar headBar = (IMHeadBar) findViewById(R.id.job_buyresume_package_headbar);
        headBar.setOnBackClickListener(this);
    }

    @Override
    public void onBackClick(View backbutton) {
        finish();
    }

    @Override
    public void onDestroy() {
        if (null != mLoadSharePageWebview) {
            // The web view is removed from its parent before destroy(), so the destroyed view no
            // longer sits in the layout. Both steps run before super.onDestroy.
            ViewGroup parent = (ViewGroup) mLoadSharePageWebview.getParent();
            if (null != parent) {
                parent.removeView(mLoadSharePageWebview);
            }
            mLoadSharePageWebview.destroy();
        }
        
        super.onDestroy();
    }
}
