/*
 * Shows a confirmation screen: onCreate inflates the layout, looks up five text views and a
 * confirm button, and routes the button's clicks to this activity's onClick.
 */
package com.dortefen.bangjob.job.activity;

import android.os.Bundle;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.RxActivity;

public class JobConfirmInfoActivity extends RxActivity {

	private IMTextView tvNameContent;
	private IMTextView tvNumContent;
	private IMTextView tvAddressContent;
	private IMTextView tvTelContent;
	private IMTextView tvVrfContent;
	private IMButton btnConfirm;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// initViewById also calls setContentView, so it must run before setListener, which needs
		// btnConfirm to be already looked up.
		initViewById();
		
		setListener();
		
		doLogic();
	}
	
	private void initViewById(){
		setContentView(R.layout.activity_job_confirm_info);
		tvNameContent = (IMTextView)findViewById(R.id.tv_name_content);
		tvNumContent = (IMTextView)findViewById(R.id.tv_num_content);
		tvAddressContent = (IMTextView)findViewById(R.id.tv_address_content);
		tvTelContent = (IMTextView)findViewById(R.id.tv_tel_content);
		tvVrfContent = (IMTextView)findViewById(R.id.tv_vrf_content);
		btnConfirm = (IMButton)findViewById(R.id.btn_confirm);
	}
	
	private void setListener(){
		// The activity itself listens for clicks; onClick tells buttons apart by view id.
		btnConfirm.setOnClickListener(this);
	}
	
	private void doLogic(){
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			
			break;

		default:
			break;
		}
	}
}
