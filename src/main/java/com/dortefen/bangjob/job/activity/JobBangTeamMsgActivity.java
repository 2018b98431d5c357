/*
 * Shows a notice page: the JobMsgflowVo passed in the "JobMsgFlowActivity" extra supplies the URL
 * loaded into a RichWebView. Without that extra the web view stays empty. On destroy the web view
 * is detached from its parent and destroyed.
 */
package com.dortefen.bangjob.job.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobMsgflowVo;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.jump.webviews.RichWebView;

public class JobBangTeamMsgActivity extends RxActivity {

	private RichWebView richWebView;
    /**帮聘的滚动公告数据*/
    private JobMsgflowVo jobMsgFlowVo;
    
    private IMHeadBar job_hb_teammsg;
    private IMLinearLayout job_ll_msgflow_error;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.job_bangteam_msg_activity);
		 initializeView();
		 initializeData();
	}
	
	private void initializeView(){
		job_hb_teammsg = (IMHeadBar) findViewById(R.id.job_hb_teammsg);
		job_hb_teammsg.enableDefaultBackEvent(this);
		job_ll_msgflow_error = (IMLinearLayout) findViewById(R.id.job_ll_msgflow_error);
		richWebView = (RichWebView) findViewById(R.id.job_wb_bangteam_msg);
		// init must run before initializeData loads a URL into the view.
		richWebView.init(this);
	}
	
	private void initializeData(){
		Intent localIntent = getIntent();
		jobMsgFlowVo = (JobMsgflowVo) localIntent.getSerializableExtra("JobMsgFlowActivity");
		if (jobMsgFlowVo != null) {
		   richWebView.loadUrl(jobMsgFlowVo.getMsgUrl());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(richWebView != null){
			// The web view is removed from its parent before destroy is called; the null checks
			// cover destruction before the view was found.
			ViewGroup parent = (ViewGroup) richWebView.getParent();
			if(parent != null){
				parent.removeView(richWebView);
			}
			richWebView.destroy();
		}
	}
}
