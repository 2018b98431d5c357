/*
 * Shows a phone number with an optional validity text and three buttons. The constructor only
 * stores its arguments, and onCreate binds the views, fills the number and applies the validity
 * text through setInvalidInfo. setInvalidInfo hides the validity view when the text is empty and
 * records a show trace, "0" with text and "1" without. The right button traces with the same flag
 * and passes the dialog and the button to the listener. The add button opens the protect-phone
 * activity, and cancel dismisses.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.activity.JobAddProtectPhoneNumActivity;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;

/**
 * 
 * @description  虚拟号码电话转接
 */
public class SecretCallDialog extends RxDialog implements
		View.OnClickListener {
	Context mContext;
	IMTextView cancleBT, addPhoneTV;
	IMTextView rightBT,phoneTV;
	private OnRightButtonClickListener rightlistener;
	IMTextView validtimeTV;
	String phone;
	String invalidInfo;
	public static final int NO_SHOW_TYPE=1;
	public static final int SHOW_TYPE=0;
	public SecretCallDialog(Context context, String phone,String invalidInfo, OnRightButtonClickListener rightlistener) {
		super(context, R.style.dialog_goku);
		this.mContext = context;
		this.rightlistener = rightlistener;
		this.phone = phone;
		this.invalidInfo=invalidInfo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_secret_call);
		cancleBT = (IMTextView) findViewById(R.id.dialog_cancle_bt);
		cancleBT.setOnClickListener(this);
		addPhoneTV=(IMTextView)findViewById(R.id.add_phonenum_butto_tv);
		addPhoneTV.setOnClickListener(this);
		rightBT = (IMTextView) findViewById(R.id.dialog_right_bt);
		rightBT.setOnClickListener(this);
		phoneTV=(IMTextView) findViewById(R.id.phone_tv);
		phoneTV.setText(phone);
		validtimeTV=(IMTextView) findViewById(R.id.validtime_tv);
		setInvalidInfo(invalidInfo);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_cancle_bt:
			this.dismiss();
			break;
		case R.id.dialog_right_bt:
			// Traces "0" when validity text is present and "1" when it is absent, matching the
			// codes setInvalidInfo uses.
			if(isShowInValidInfo(invalidInfo)){
				ZCMTrace.trace(pageInfo(), "bjob_secret_call_dialog_confirm_click","0");
			}else{
				ZCMTrace.trace(pageInfo(), "bjob_secret_call_dialog_confirm_click","1");
			}
			// A null listener makes the click a no-op after the trace, and this branch never
			// dismisses on its own.
			if (rightlistener != null) {
				rightlistener.onRightClick(this, rightBT);
			}
			break;
		case R.id.add_phonenum_butto_tv:
			ZCMTrace.trace(pageInfo(), "bjob_sc_secerct_number_add_click");
			// Opens the add-number screen with the mContext passed to the constructor and leaves
			// the dialog open.
			JobAddProtectPhoneNumActivity.startJobAddProtectPhoneActivity(mContext,JobAddProtectPhoneNumActivity.FROM_SECRET_CALL_DAILOG, JobAddProtectPhoneNumActivity.ACTION_ADD);
			break;
		}
	}

	public boolean isShowInValidInfo(String invalidInfo) {
		return !TextUtils.isEmpty(invalidInfo);
	}
	/**
	 * Call only after onCreate, because phoneTV is null before that.
	 */
	public void setPhoneTV(String phoneNum){
		this.phone=phoneNum;
		phoneTV.setText(phone);
	}
	/**
	 * Also needs onCreate to have run; each call records another show trace, so a call after
	 * onCreate logs a second one.
	 */
	public void setInvalidInfo(String invalidInfo){
		this.invalidInfo=invalidInfo;
		if(isShowInValidInfo(invalidInfo)){
			validtimeTV.setText(invalidInfo);
			validtimeTV.setVisibility(View.VISIBLE);
			ZCMTrace.trace(pageInfo(), "bjob_secret_call_dialog_show","0");
		}else{
			validtimeTV.setVisibility(View.GONE);
			ZCMTrace.trace(pageInfo(), "bjob_secret_call_dialog_show","1");
		}
	}
	/**
	 * Receives the dialog itself and the right button view on each right-button click.
	 */
	public interface OnRightButtonClickListener {
		public void onRightClick(DialogInterface dialog, View view);
	}
}
