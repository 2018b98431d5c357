/*
 * Collects feedback text and an optional phone number, checks them, and posts them through
 * SettingProxy when the head bar's right button is tapped. A confirmation alert appears as the
 * request is sent, and confirming it closes the screen. When a check fails, a toast is shown and
 * focus moves to the field at fault, and nothing is sent.
 */
package com.dortefen.bangjob.common.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMAlertClickListener;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.proxy.SettingProxy;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.PhoneUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 *
 *	意见反馈页面
 *
 */
public class FeedbackActivity extends BaseActivity {

	private IMEditText phoneNumberEditText;
	private IMEditText contentEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_bangbang_feedback);

		IMHeadBar headBar = (IMHeadBar) findViewById(R.id.common_feedback_headbar);
		
		phoneNumberEditText = (IMEditText) findViewById(R.id.common_feedback_phonenumber);
		contentEditText = (IMEditText) findViewById(R.id.common_feedback_content);

		headBar.enableDefaultBackEvent(this);
		Button right = (Button)headBar.findViewById(R.id.head_bar_right_button);

		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkContentAndUploadText();
			}
		});
	}

	/**
	 * The phone number is normalised by PhoneUtils.optimize and written back into the field before
	 * it is checked, so the user sees the form that will be sent. An empty number is allowed and
	 * sent as an empty string; a non-empty number must pass StringUtils.isMobileNO.
	 */
	private void checkContentAndUploadText() {
		IMEditText phoneNumberEditText = (IMEditText) findViewById(R.id.common_feedback_phonenumber);
		String phoneNumber = PhoneUtils.optimize(phoneNumberEditText
				.getText().toString());
		phoneNumberEditText.setText(phoneNumber);
		if (StringUtils.isEmpty(phoneNumber)) {
			phoneNumber = "";
		} else if (StringUtils.isMobileNO(phoneNumber)) {

		} else {
			IMCustomToast.makeText(FeedbackActivity.this, this.getResources().getString(R.string.common_feedback_phonenumber_error)
					, IMCustomToast.TYPE_ALERT).show();
			phoneNumberEditText.setFocusable(true);
			phoneNumberEditText.setFocusableInTouchMode(true);
			phoneNumberEditText.requestFocus();
			return;
		}
		// The content must be at least 15 characters long, spaces included: 14 characters is
		// rejected as too short and 15 is accepted.
		String content = ((IMEditText) findViewById(R.id.common_feedback_content)).getText().toString();
		if (StringUtils.isEmpty(content) && StringUtils.isBlank(content)) {
			IMCustomToast.makeText(FeedbackActivity.this, this.getResources().getString(R.string.common_feedback_please_input),
					IMCustomToast.TYPE_FAIL).show();
			contentEditText.setFocusable(true);
			contentEditText.setFocusableInTouchMode(true);
			contentEditText.requestFocus();
		} else if (content.length() < 15) {
			IMCustomToast.makeText(FeedbackActivity.this, this.getResources().getString(R.string.common_feedback_too_short),
					IMCustomToast.TYPE_FAIL).show();
			contentEditText.setFocusable(true);
			contentEditText.setFocusableInTouchMode(true);
			contentEditText.requestFocus();
		} else {
			// The alert is shown as the request is sent, and its confirm click finishes the
			// activity whatever the request's outcome.
			IMAlert.initializeAlert(this,
									this.getResources().getString(R.string.common_bangbang_team_advice_feedback_submit_tip),
									null,
									this.getResources().getString(R.string.confirm),
									null,
									null, new IMAlertClickListener(true, null) {

										@Override
										protected void alertClick(View v, int buttonType, Object resultModel) {
											finish();
										}
									});

			// The feedback is sent as form fields: the text with the app version appended, the
			// phone as the reply channel, the current user's id and name, and the current date
			// string as the token.
			Map<String, String> params = new HashMap<String, String>();
			params.put("ddlCate", String.valueOf(172));
			params.put("subCate", String.valueOf(25));
			params.put("termsource", String.valueOf(2012));
			params.put("txtContent", content + "Android58同城 [版本号:" + AndroidUtil.getVersionName(FeedbackActivity.this) + "]");
			params.put("hfxx", "phone");
			params.put("txtPhone", phoneNumber);
			params.put("replyType", "phone");
			params.put("version", AndroidUtil.getAppVersionName(this));
			params.put("token", new Date().toString());
			params.put("userId", String.valueOf(User.getInstance().getUid()));
			params.put("userName", User.getInstance().getUserName());
			new SettingProxy(getProxyCallbackHandler(), this).postFeedback(params);
		}
	}
}
