/*
 * Success screen after sending batch invites, configured entirely by intent extras. A non-empty
 * "content" replaces the bottom text and hides the first line. Otherwise "needdata" chooses
 * between a search-more prompt when it is 0 and a highlighted remaining-count message. A non-empty
 * "title" replaces the header text. The bottom button, the head bar's right button and the back
 * key each close the screen.
 */
package com.dortefen.bangjob.job.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;

public class JobBatchInviteScuessActivity extends BaseActivity implements View.OnClickListener,IMHeadBar.IOnRightBtnClickListener{
    
    private IMHeadBar mHeadBar;
    private IMButton mInviteBtn;
    private IMTextView mInviteInfo;
    private IMTextView mInviteInfoFirst;
    private IMTextView mInviteInfoTitle;
    private int leftnum = 0;
    private String content;
    private String title;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_batch_invite_scuess_activity);
        Intent intent = super.getIntent();
        // A missing extra defaults to 0, which selects the search-more branch when no content is
        // given.
        leftnum = intent.getIntExtra("needdata", 0);
        content = intent.getStringExtra("content");
        title = intent.getStringExtra("title");
        ZCMTrace.trace(pageInfo(),"bjob_jlmy_yqcgy_show","0");
        init();
    }

    private void init() {
        mHeadBar = (IMHeadBar) findViewById(R.id.job_batch_invite_scuess_headbar);
        mHeadBar.setOnRightBtnClickListener(this);
        mInviteBtn = (IMButton) findViewById(R.id.job_batch_invite_info_scuess_button);
        mInviteInfo = (IMTextView) findViewById(R.id.job_batch_invite_info_scuess_bottom_second);
        mInviteInfoFirst = (IMTextView) findViewById(R.id.job_batch_invite_info_scuess_bottom_first);
        mInviteInfoTitle = (IMTextView) findViewById(R.id.job_batch_invite_scuess_info);
        mInviteBtn.setOnClickListener(this);
        // content takes priority: when it is present, leftnum affects neither the text nor the
        // button label, which keeps its layout default.
        if(!TextUtils.isEmpty(content)){
            mInviteInfoFirst.setVisibility(View.INVISIBLE);
            mInviteInfo.setText(content);
        }else if(leftnum==0){
            mInviteBtn.setText(getString(R.string.job_prefer_searchmore));
            mInviteInfo.setText(getString(R.string.job_invite_success_second));
        }else{
            mInviteBtn.setText(getString(R.string.job_invite_success_button));
            initView();
        }
        if(!TextUtils.isEmpty(title)){
            mInviteInfoTitle.setText(title);
        }
    }

    
    /**
     * Builds HTML with the count wrapped in a #ff704f font tag; for leftnum 5 the text is the
     * front string, a colored "5", then the behind string.
     */
    private void initView(){
        final String beforeoringal = getString(R.string.job_invitee_success_info_front);
        final String afteroringal = getString(R.string.job_invitee_success_info_behind);
        final String s = beforeoringal + "<font color='#ff704f'>" + Integer.toString(leftnum) + "</font>" + afteroringal;
        mInviteInfo.setText(Html.fromHtml(s));
    }
    
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.job_batch_invite_info_scuess_button:
            finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRightBtnClick(View v) {
		finish();
	}
	
    /**
     * Back finishes the screen directly and returns false without reaching the superclass handler;
     * other keys go to the superclass.
     */
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
      if (keyCode == KeyEvent.KEYCODE_BACK) {
          finish();
          return false; 
        }  
        return super.onKeyDown(keyCode, event);  
    }  
}
