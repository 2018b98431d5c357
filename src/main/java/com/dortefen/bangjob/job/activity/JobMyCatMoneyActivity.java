/*
 * Shows a web page in a RichWebView, with its URL and optional title taken from intent extras, and
 * finishes when no URL was given. The header's right button opens the instructions page, and both
 * the header back button and the system back key record a trace before finishing.
 * skipMyCatCoinView sets a per-user flag and opens the page with the user's uid as a query
 * parameter.
 */
package com.dortefen.bangjob.job.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.jump.webviews.RichWebViewChangePageSimpleImpl;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;

/**
 * 我的猫币
 */
public class JobMyCatMoneyActivity extends BaseActivity implements IMHeadBar.IOnBackClickListener,IMHeadBar.IOnRightBtnClickListener,View.OnClickListener{
	
	/**
	 * Extra keys read in onCreate and written by the static startActivity helpers.
	 */
	public static final String MY_CAT_MOANY_URL = "cat_money_url";
	
	public static final String MY_CAT_MONEY_TITLE = "my_cat_money_title";
	
	private String url;
	
	private String title;
	
	//顶部标题
	private IMHeadBar mHeadbar;
	
	private RichWebView richWebView;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_mycatmoney_view);
		
	    richWebView = findViewById(R.id.richWebView);
		mHeadbar = findViewById(R.id.mycatmoney_headbar);
		mHeadbar.setOnBackClickListener(this);
		mHeadbar.setOnRightBtnClickListener(this);
		Intent intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra(MY_CAT_MOANY_URL);
			title = intent.getStringExtra(MY_CAT_MONEY_TITLE);
			// Without a title extra the header keeps the title from the layout.
			if (StringUtils.isNotEmpty(title)) {
				mHeadbar.setTitle(title);
			}
		}
		if (TextUtils.isEmpty(url)) {
			finish();
		}
		
		richWebView.init(this);
        richWebView.loadUrl(url);
		// Page information reported by the web view is applied to the header bar.
		richWebView.setChangePageInfoInterface(new RichWebViewChangePageSimpleImpl(mHeadbar));
	}
	
	@Override
	public void onBackClick(View view) {
		ZCMTrace.trace(pageInfo(),"bjob_my_catcoin_back_click");
		finish();
	}

	@Override
	public void onBackPressed() {
		// Routes the system back key through onBackClick, so it records the same trace.
		onBackClick(null);
	}
    
    @Override
    public void onRightBtnClick(View v) {
    	Intent intent = new Intent();
    	intent.setClass(this,JobMyCatMoneyCommonActivity.class);
    	intent.putExtra("mycatmoney_url", Config.CATMONEY_INSTRUCTIONS);
    	startActivity(intent);
    	
    }
    
    /**
     * Overload with no title, so the header keeps its layout title.
     */
    public static void startActivity(Context mContext,String url){
    	Intent intent = new Intent(mContext,JobMyCatMoneyActivity.class);
    	intent.putExtra(MY_CAT_MOANY_URL, url);
    	mContext.startActivity(intent);
    }
    
    public static void startActivity(Context mContext,String url,String title){
    	Intent intent = new Intent(mContext,JobMyCatMoneyActivity.class);
    	intent.putExtra(MY_CAT_MOANY_URL, url);
    	intent.putExtra(MY_CAT_MONEY_TITLE, title);
    	mContext.startActivity(intent);
    }

    public static void skipMyCatCoinView(Context context){
		// Per-user key that is raised from 0 to 1 only on the first visit and left alone after
		// that.
		String key_words = "MyCatMoneyNewIcon" + String.valueOf(User.getInstance().getUid());
		if (SpManager.getSP().getInt(key_words, 0) == 0){
			SpManager.getSP().setInt(key_words,1);
		}

		// The page URL is CATMONEY_PAGE followed by "?uid=" and the current user's id.
		JobMyCatMoneyActivity.startActivity(context, Config.CATMONEY_PAGE + "?uid=" + User.getInstance().getUid());
	}

	@Override
	public void onClick(View v) {
		
	}
	
}
