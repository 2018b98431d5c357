/*
 * Shows a web page whose title and address come from intent extras, loading it through
 * RichWebView's ppuLoadUrl, and closes when back is tapped. On destroy the web view is detached
 * from its parent and destroyed before the activity's own teardown runs.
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

public class JobSettingShareActivity extends BaseActivity implements IMHeadBar.IOnBackClickListener {
    /**
     * Extra keys callers put into the intent; if either is missing, the title or URL read in
     * onCreate is null.
     */
    public static final String KEY_FOR_TITLE = "share_page_title";
    public static final String KEY_FOR_URL = "share_page_url";
    private IMHeadBar mHeadBar;
    private RichWebView mLoadSharePageWebview;
    private String mTitle;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_setting_share);
        mUrl = getIntent().getStringExtra(KEY_FOR_URL);
        mTitle = getIntent().getStringExtra(KEY_FOR_TITLE);

        mHeadBar = (IMHeadBar) findViewById(R.id.job_setting_share_headbar);
        mHeadBar.setTitle(mTitle);
        mHeadBar.setOnBackClickListener(this);

        mLoadSharePageWebview = (RichWebView) findViewById(R.id.job_setting_share_load_sharepage);
        mLoadSharePageWebview.init(this);
        mLoadSharePageWebview.ppuLoadUrl(mUrl);
    }

    @Override
    public void onBackClick(View view) {
        // Back is traced before the screen finishes.
        ZCMTrace.trace(pageInfo(), "bjob_w_fx_fanh_click");
        finish();
    }

    @Override
    public void onDestroy() {
        if (mLoadSharePageWebview != null) {
            // The web view is removed from its parent before destroy is called on it.
            ViewGroup viewGroupWebview = (ViewGroup) mLoadSharePageWebview.getParent();
            if (viewGroupWebview != null) {
                viewGroupWebview.removeView(mLoadSharePageWebview);
            }
            mLoadSharePageWebview.destroy();
        }
        // The base teardown runs last, after the web view has been released.
        super.onDestroy();
    }

}
