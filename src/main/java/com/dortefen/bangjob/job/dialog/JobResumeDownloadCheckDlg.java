/*
 * Holds the views for a phone verification check before a resume download, while a presenter
 * handles the logic. The cancel, confirm and get-code views all share the presenter as their click
 * listener, so it must tell them apart by view id. The presenter calls the public setters to show
 * the phone number, update the get-code label and its enabled state, read the entered code and
 * show errors.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.mvp.BasePresenterDialog;
import com.dortefen.bangjob.mvp.job.p.JobResumeDownloadCheckPresenter;

public class JobResumeDownloadCheckDlg extends
		BasePresenterDialog<JobResumeDownloadCheckPresenter> {

	public JobResumeDownloadCheckDlg(JobResumeDownloadCheckPresenter presenter, Context context) {
		super(presenter, context, R.style.dialog_goku);
	}

	private IMTextView cancel;

	private IMTextView confirm;

	private IMTextView obtainValidateCode;

	private IMTextView phoneNum;

	private IMTextView volidateCodeError;

	private IMEditText volidateCode;

	@Override
	public void initView() {
		setContentView(R.layout.dialog_resume_download_check);
		cancel = (IMTextView) findViewById(R.id.cancel);
		confirm = (IMTextView) findViewById(R.id.confirm);
		obtainValidateCode = (IMTextView) findViewById(R.id.obtain_validate_code);
		phoneNum = (IMTextView) findViewById(R.id.phone_num);
		volidateCodeError = (IMTextView) findViewById(R.id.volidate_code_error);
		volidateCode = (IMEditText) findViewById(R.id.volidate_code);

		// mPresenter comes from the base class and receives all three button clicks.
		cancel.setOnClickListener(mPresenter);
		confirm.setOnClickListener(mPresenter);
		obtainValidateCode.setOnClickListener(mPresenter);

		// The code field's text turns dark while it has focus and light grey when focus leaves
		// with the field empty.
		volidateCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					volidateCode.setTextColor(Color.rgb(51, 51, 51));
				} else {
					if (volidateCode.getText().length() <= 0) {
						volidateCode.setTextColor(Color.rgb(187, 187, 187));
					}
				}
			}
		});
	}

	public void setPhoneNum(String phone) {
		phoneNum.setText(phone);
	}

	public void setObtainValidateCodeValue(String value) {
		obtainValidateCode.setText(value);
	}

	public void setObtainValidateCodeDefaultValue() {
		setObtainValidateCodeValue("获取验证码");
	}

	public void enableObtainValidateCode(boolean enable) {
		obtainValidateCode.setEnabled(enable);
	}

	/**
	 * Returns the raw text as typed, with no trimming or checks; the caller does any validation.
	 */
	public String getValidateCode() {
		return volidateCode.getText().toString();
	}

	public void setValidateErrorVisiable(boolean isShow) {
		if (isShow) {
			volidateCodeError.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the error row's space, so the layout does not jump
			// when an error appears.
			volidateCodeError.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Makes the error row visible and fills it with the message in one call.
	 */
	public void showValidateCodeError(String msg) {
		setValidateErrorVisiable(true);
		volidateCodeError.setText(msg);
	}
}
