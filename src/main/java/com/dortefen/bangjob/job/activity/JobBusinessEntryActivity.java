/*
 * Shows a web page in a RichWebView. The URL and an optional head bar title come from the
 * launching intent, and the current user's uid is appended as a query parameter. Tapping the error
 * layout reloads the same URL.
 */
package com.dortefen.bangjob.job.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.user.User;

public class JobBusinessEntryActivity extends RxActivity {
	
	IMHeadBar mHeadBar;
	RichWebView webview;
	IMLinearLayout mErrorLayout;
	String url = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must come first because initData uses the views it finds.
		initView();
		initData();
	}
	
	private void initData(){
		url = getIntent().getStringExtra("url");
		String title = getIntent().getStringExtra("title");
		
        if(!TextUtils.isEmpty(title)){
        	mHeadBar.setTitle(title);
        }
		
		webview.init(this);
		webview.setRichWebErrorLayout(mErrorLayout);

        // The uid is appended after a leading '?', so the URL extra is expected to carry no query
        // string of its own. The result stays in url for reloads.
        url += "?uid=";
        url += User.getInstance().getUid();
		
		webview.loadUrl(url);
		// The activity handles the error layout click itself, reloading url in onClick.
		mErrorLayout.setOnClickListener(this);
	}
	
	private void initView(){
		setContentView(R.layout.job_business_entry_activity);
		mHeadBar = (IMHeadBar) findViewById(R.id.business_entry_head);
		mHeadBar.enableDefaultBackEvent(JobBusinessEntryActivity.this);
		webview = (RichWebView) findViewById(R.id.entry_web);
		mErrorLayout = (IMLinearLayout) findViewById(R.id.business_entry_error_layout);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.business_entry_error_layout:
			webview.loadUrl(url);
			break;
		}
	}
}
