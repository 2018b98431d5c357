/*
 * Collects a name and an identity card number, enabling the submit button only while both pass
 * their validators and the agreement box is checked. The "q" JSON argument can prefill and lock
 * both fields. Submitting posts the pair to the realname auth endpoint and, on success, opens
 * CertifyWebFragment on the returned URL. A response whose status equals idcard_more_error is
 * taken out of the normal callback path and turned into the confirm-or-appeal dialog from
 * BaseCertifyFragment.
 */
package com.dortefen.certify.fragment;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dortefen.certify.CertifyApp;
import com.dortefen.certify.CertifyItem;
import com.dortefen.certify.ErrorCode;
import com.dortefen.certify.R;
import com.dortefen.certify.WubaAgent;
import com.dortefen.certify.helper.AuthInfo2;
import com.dortefen.certify.helper.ApiCallback;
import com.dortefen.certify.helper.ApiResponse;
import com.dortefen.certify.helper.CharBlacklistInput;
import com.dortefen.certify.helper.HttpRequest;
import com.dortefen.certify.helper.HttpRequest.HttpResponse;
import com.dortefen.certify.helper.HttpRequest.RequestBuilder2;
import com.dortefen.certify.helper.IdCardInput;
import com.dortefen.certify.helper.IdCardInputFilter;
import com.dortefen.certify.helper.InputFilterWatcher;
import com.dortefen.certify.helper.RealnameData;
import com.google.gson.reflect.TypeToken;
import com.dortefen.certify.thrid.parsefull.impl.ContextResponseParser;
import com.dortefen.certify.thrid.parsefull.impl.JsonResponseParser;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

public class RealnameFragment extends BaseCertifyFragment implements TextWatcher, View.OnClickListener {
	private CheckBox agreementBox;
	private EditText idCardEdit;
	private EditText nameEdit;
	private TextView authorizeButton;
	private TextView promptTitle;
	/**
	 * Used both as the analytics page name and as the "page" argument of the result page.
	 */
	private String pageTag = "zhima";
	
	private HttpRequest request;
	
	/**
	 * updateSubmitState reads isValid from both validators; cardValidator also serves as an
	 * InputFilter on the card field.
	 */
	private InputFilterWatcher cardValidator;
	private InputFilterWatcher nameValidator;
	
	private void fillUserInfo(AuthInfo2 user) {
		// Only a complete pair is applied; with either part empty, both fields stay editable and
		// empty.
		if(user == null || TextUtils.isEmpty(user.getName()) || TextUtils.isEmpty(user.getIdentityCard())) {
			return;
		} else {
			idCardEdit.setText(user.getIdentityCard());
			// Disabling stops edits to the prefilled values, while setText still fires the text
			// watchers, so the submit state updates.
			idCardEdit.setEnabled(false);
			nameEdit.setText(user.getName());
			nameEdit.setEnabled(false);
		}
	}
	
	private void updateSubmitState() {
		// All three must hold. This runs on every text change and every agreement toggle.
		authorizeButton.setEnabled(cardValidator.isValid() && nameValidator.isValid() && agreementBox.isChecked());
	}
	
	private void openResultPage(String url) {
		CertifyWebFragment fragment = new CertifyWebFragment();
		Bundle bundle = new Bundle();
		bundle.putString("q", url);
		bundle.putString("page", pageTag);
		fragment.setArguments(bundle);
		showFragment(fragment, "result");
	}

	private void loadArguments() {
		if(getArguments() == null) return;
		String json = getArguments().getString("q");
		// An empty string is not skipped here; it fails JSON parsing and is dropped in the catch.
		if(json == null) return;
		try {
			JSONObject user = new JSONObject(json);
			AuthInfo2 userInfo = new AuthInfo2(user);
			fillUserInfo(userInfo);
        } catch (JSONException e) {
            return;
        }
    }
	
	@Override
	public void afterTextChanged(Editable s) {
		// 检查身份证，设置不同的颜色
		idCardEdit.setTextColor(cardValidator.isValid() ? getResources().getColor(R.color.certify_input) : Color.RED);
		updateSubmitState();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onClick(View v) {
		// Values are read at click time and captured as finals, so the confirm dialog in the
		// callback uses the same submitted pair.
		WubaAgent.getInstance().onAction(pageTag, "button", "fillinsubmit");
		final String name = nameEdit.getText().toString();
		final String identityCard = idCardEdit.getText().toString();
		request = new RequestBuilder2(getContext())
			.url(HttpUrl.parse("https://authcenter.example/authcenter/" + CertifyItem.REALNAME.getPath() + "/auth"))
			.param("name", name)
			.param("identityCard", identityCard)
			.post()
			.parser(new JsonResponseParser(new TypeToken<ApiResponse<RealnameData>>(){}))
			.parser(new ContextResponseParser(getContext()))
			.callback(new ApiCallback(getContext()) {

				@Override
				protected void onFailure(int code, String message) {
					showDialog(message);
					deliverResult(code);
				}

				@Override
				protected void onSuccess(ApiResponse<?> response) {
					RealnameData data = (RealnameData) response.getData(0);
					// The URL becomes the "q" argument of the web result page.
					openResultPage(data.getUrl());
				}

				// Checked before the normal handling. An HTTP 200 whose body status is
				// idcard_more_error shows the confirm dialog with the server message, the shen
				// flag choosing complaint or retry, the TUID, ZHIMA's id as authtype and "0" as
				// feedopt. Every other response, other statuses included, is handed to
				// super.onResponse unchanged.
				@Override
				public void onResponse(HttpRequest req, HttpResponse resp) {
					if(resp.code == 200) {
						ApiResponse<?> response = (ApiResponse<?>) resp.body;
						if(response.getStatus() == ErrorCode.idcard_more_error.getCode()) {
							RealnameData zhimaData = (RealnameData) response.getData(0);
							showConfirmDialog(response.getMsg(), name, identityCard, zhimaData.getShen(), zhimaData.getTUID(), CertifyItem.ZHIMA.getId(), "0");
							return;
						}
					}
					super.onResponse(req, resp);
				}
				
			}).build();
		request.execute(CertifyApp.getInstance().getHttpClient());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.certify_fragment_realname, container, false);
		idCardEdit = rootView.findViewById(R.id.credit_edit);
		nameEdit = rootView.findViewById(R.id.name_edit);
		authorizeButton = rootView.findViewById(R.id.authorize_button);
		promptTitle = rootView.findViewById(R.id.prompt_title);
		agreementBox = rootView.findViewById(R.id.agreement);
		agreementBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				updateSubmitState();
			}
		});
		cardValidator = new IdCardInput();
		idCardEdit.addTextChangedListener(cardValidator); // 验证身份证
		idCardEdit.setFilters(new InputFilter[]{new IdCardInputFilter(), cardValidator});
		// Watchers run in the order added, so cardValidator has updated isValid before
		// afterTextChanged reads it.
		idCardEdit.addTextChangedListener(this);
		nameValidator = new CharBlacklistInput(2);
		nameEdit.addTextChangedListener(nameValidator);
		// Added after nameValidator for the same ordering reason as the card field.
		nameEdit.addTextChangedListener(this);
		authorizeButton.setOnClickListener(this);
		WubaAgent.getInstance().onAction(pageTag, "show", "fillin");
		// Prefill runs last, after every watcher is attached, so the button state reflects the
		// prefilled text.
		loadArguments();
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		request = null;
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty result array means the permission request was interrupted, so nothing is
		// decided.
		if(grantResults.length == 0) {
			return;
		}
		// Only request code 33 is handled; denial of its first permission shows a dialog whose
		// button backs out.
		if(requestCode == 33) {
			if(grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				showDialog("没有获取相机权限", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						getActivity().onBackPressed();
					}
				});
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getActivity().setTitle("芝麻实名认证");
	}
	
}
