/*
 * Shows a detail web page for the signed-in user at a fixed address from the app config.
 * startActivity is the entry point: it puts Config.CATMONEY_DETAILS under KEY_FOR_URL, and
 * onCreate reads it back, adds the uid query parameter, sets a fixed title and loads the page in a
 * RichWebView. onResume loads the URL again, so the page is fetched afresh whenever the activity
 * returns to the foreground. The head bar back button finishes the activity at once and does not
 * walk back through the web history.
 */
package com.dortefen.bangjob.job.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.user.User;

public class JobMyCatMoneyDetailsActivity extends BaseActivity implements IMHeadBar.IOnBackClickListener, View.OnClickListener {
    /**
     * Same key string as JobMyCatMoneyGetActivity.KEY_FOR_URL; each activity reads only its own
     * Intent, so the shared value does not clash.
     */
    public static final String KEY_FOR_URL = "buy_page_url";
    private String mUrl = "";
    private RichWebView mLoadSharePageWebview;
    private IMLinearLayout mErrorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kzpay_web);
        IMHeadBar headBar = (IMHeadBar) findViewById(R.id.job_kzpay_web_headbar);
        mUrl = getIntent().getStringExtra(KEY_FOR_URL);
        // For a configured base of ".../details" and uid 12, the page loaded is
        // ".../details?uid=12".
        mUrl = mUrl + "?uid=" + User.getInstance().getUid();
        headBar.setTitle("简历点明细");
        mErrorLayout = (IMLinearLayout) findViewById(R.id.job_web_error_layout);
        if (StringUtils.isNullOrEmpty(mUrl)) {
            return;
        }
        mLoadSharePageWebview = (RichWebView) findViewById(R.id.job_kzpay_web_webview);
        mLoadSharePageWebview.init(this);
        mLoadSharePageWebview.setRichWebErrorLayout(mErrorLayout);
        mLoadSharePageWebview.loadUrl(mUrl);
        headBar.setOnBackClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mLoadSharePageWebview != null)
            mLoadSharePageWebview.loadUrl(mUrl);
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }
    
    @Override
    public void onDestroy() {
        // The web view is only detached from the view tree here; it is not destroyed, unlike the
        // web view in JobMyCatMoneyGetActivity.
        if(mLoadSharePageWebview != null){
            ViewGroup parent = (ViewGroup) mLoadSharePageWebview.getParent();
            if(parent != null)
                parent.removeView(mLoadSharePageWebview);
        }
        super.onDestroy();
    }
    
    /**
     * 启动Activity
     * 
     * @param context
     */
    public static void startActivity(Context context){
        // The Intent carries no flags, so the detail page opens in the caller's task and sends no
        // result back.
        Intent intent = new Intent(context, JobMyCatMoneyDetailsActivity.class);
        intent.putExtra(KEY_FOR_URL, Config.CATMONEY_DETAILS);
        context.startActivity(intent);
    }
}
