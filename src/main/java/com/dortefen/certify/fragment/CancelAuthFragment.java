/*
 * Lets the user cancel an existing real-name verification. The user picks a reason from a radio
 * group, or types one when the cer_rd_4 option is checked. The button then opens the complaint
 * page when AuthInfo2.facePass() is true, or otherwise runs a face check. The check requests the
 * auth endpoint with name, ID number and reason to get a FaceAuthResult, then FaceHelper.start3
 * runs the face flow. Its callback triggers a getAuthState query whose outcome picks a success or
 * failure page. Name and ID number come from a JSON string under "q", parsed in onViewCreated.
 */
package com.dortefen.certify.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dortefen.certify.CertifyApp;
import com.dortefen.certify.CertifyItem;
import com.dortefen.certify.ErrorCode;
import com.dortefen.certify.R;
import com.dortefen.certify.WubaAgent;
import com.dortefen.certify.helper.ActivityStepHandler;
import com.dortefen.certify.helper.ApiCallback;
import com.dortefen.certify.helper.ApiResponse;
import com.dortefen.certify.helper.AuthInfo2;
import com.dortefen.certify.helper.AuthStatus;
import com.dortefen.certify.helper.FaceAuthResult;
import com.dortefen.certify.helper.FaceHelper;
import com.dortefen.certify.helper.HttpRequest;
import com.dortefen.certify.helper.PermissionUtil;
import com.dortefen.certify.helper.ResultPageHandler;
import com.google.gson.reflect.TypeToken;
import com.dortefen.certify.thrid.parsefull.impl.ContextResponseParser;
import com.dortefen.certify.thrid.parsefull.impl.JsonResponseParser;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取消认证
 */
public class CancelAuthFragment extends BaseCertifyFragment implements View.OnClickListener {

    private TextView authorize_button;
    private EditText cer_edt1;
    /**
     * Set from the checked radio label or, for cer_rd_4, from the typed text. An empty value
     * blocks onClick with a dialog.
     */
    private String cancelReason;
    private RadioGroup cer_rg;
    /**
     * Assigned by bindAuthInfo and read by onClick to choose between the complaint page and the
     * face check.
     */
    private AuthInfo2 authInfo;
    private String name;
    private String identityCard;
    private HttpRequest httpRequest;

    /**
     * A CANCEL result returns without delivering anything or querying state. SUCCESS is delivered
     * as 0. Any other code is delivered unchanged and still followed by the state query.
     */
    private FaceHelper.FaceCallback faceVerifyCallback = new FaceHelper.FaceCallback() {
        @Override
        public void onFaceVerify(int errorCode, FaceAuthResult data) {
            if (errorCode == ErrorCode.CANCEL.getCode()) {
                return;
            }
            deliverResult(errorCode == ErrorCode.SUCCESS.getCode() ? 0 : errorCode);
            queryFaceAuthState(data);
        }
    };

    /**
     * Success shows ZhimaResultFragment. Failure shows ErrorResultFragment with a retry button
     * and, only when isFaAuth is true, a second appeal button.
     */
    private void showResult(int code, boolean isFaAuth) {
        deliverResult(code);
        Fragment fragment;
        if (code == ErrorCode.SUCCESS.getCode()) {
            fragment = ZhimaResultFragment.newInstance2("已取消实名认证",
                    "取消实名认证成功",
                    "",
                    R.drawable.certify_zhima_success,
                    ActivityStepHandler.class.getName(), "", "cancelAuth");
        } else {
            fragment = ErrorResultFragment.newInstance3("取消实名认证失败",
                    "重试", isFaAuth ? "视频申诉" : "", R.drawable.certify_lisence_error,
                    ResultPageHandler.class.getName(), null, "cancelAuth");
        }
        // putString needs the factory to have set arguments on the new fragment, since
        // getArguments() returns null otherwise. tuid and authtype come from this fragment's own
        // arguments.
        Bundle bundle = fragment.getArguments();
        bundle.putString("tuid", getArguments().getString("tuid"));
        bundle.putString("authtype", getArguments().getString("authtype"));
        bundle.putString("name", name);
        bundle.putString("feedopt", "2");
        bundle.putString("cancelReason", cancelReason);
        bundle.putString("identityCard", identityCard);
        showFragment(fragment, "result");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.certify_fragment_cancel, container, false);
        rootView.findViewById(R.id.authorize_button).setOnClickListener(this);
        final TextView tvCount = (TextView) rootView.findViewById(R.id.cer_txt_count);
        cer_edt1 = (EditText) rootView.findViewById(R.id.cer_edt1);
        final View cer_input = rootView.findViewById(R.id.cer_input);
        cer_rg = (RadioGroup) rootView.findViewById(R.id.cer_rg);
        cer_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Picking the custom option copies the current text without trimming. Any other
                // option uses the radio button's label as the reason.
                if (checkedId == R.id.cer_rd_4) {
                    cer_input.setVisibility(View.VISIBLE);
                    cancelReason = cer_edt1.getText().toString();
                } else {
                    cer_input.setVisibility(View.GONE);
                    RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                    cancelReason = radioButton.getText().toString();
                }
            }
        });
        cer_edt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits only change the reason while the custom option is checked. The reason is
                // trimmed, but the counter shows the untrimmed length, so "  ab" shows 4.
                if (cer_rg.getCheckedRadioButtonId() == R.id.cer_rd_4) {
                    cancelReason = s.toString().trim();
                    String count = String.format("%s/100字", s.length());
                    tvCount.setText(count);
                }
            }
        });
        authorize_button = (TextView) rootView.findViewById(R.id.authorize_button);
        authorize_button.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 23000, any result other than 1 pops the back stack down to the entry
        // whose id is 0.
        if (resultCode != 1 && requestCode == 23000) {
            FragmentActivity activity = getActivity();
            activity.getSupportFragmentManager().popBackStack(0, 0);
        }
    }

    private void loadArguments() {
        // No arguments, an empty "q" or bad JSON leave authInfo, name and identityCard unset.
        if (getArguments() == null) {
            return;
        }
        String q = getArguments().getString("q");
        if (TextUtils.isEmpty(q)) {
            return;
        }
        try {
            AuthInfo2 info = new AuthInfo2(new JSONObject(q));
            bindAuthInfo(info);
        } catch (JSONException ignore) {

        }
    }

    private void bindAuthInfo(AuthInfo2 info) {
        // authInfo is stored before the check, so it holds the object even when the dialog is
        // shown.
        this.authInfo = info;
        // A missing name or ID number shows a failure dialog whose button goes back. The submit
        // button is enabled only when both are present.
        if (info == null || TextUtils.isEmpty(info.getName()) || TextUtils.isEmpty(info.getIdNo())) {
            showDialog("请求失败", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getActivity().onBackPressed();
                }
            });
            return;
        }
        this.name = info.getName();
        this.identityCard = info.getIdNo();
        authorize_button.setEnabled(true);
    }

    private void startFaceAuth() {
        // Camera permission is requested with request code 13 before the request is built.
        PermissionUtil.requestFragmentPermissions(this, new String[]{Manifest.permission.CAMERA}, 13);
        HttpRequest.RequestBuilder2 requestBuilder = new HttpRequest
                .RequestBuilder2(getContext())
                .url(HttpUrl.parse("https://authcenter.example/authcenter/" + CertifyItem.ZHIMA.getPath() + "/auth"))
                .addParam("name", name)
                .addParam("identityCard", identityCard)
                .addParam("cancelReason", cancelReason)
                .addParam("faceAuthType", String.valueOf(5));
        // The chain sets method, parsers and callback on requestBuilder through FaceHelper. The
        // request is then built from requestBuilder itself.
        FaceHelper.getInstance(getActivity())
                .withContext(requestBuilder, getContext())
                .post()
                .parser(new JsonResponseParser<ApiResponse<FaceAuthResult>>(new TypeToken<ApiResponse<FaceAuthResult>>() {
                }))
                .parser(new ContextResponseParser(getContext()))
                .callback(new ApiCallback(getContext()) {
                    @Override
                    protected void onFailure(int errorCode, String errorMessage) {
                        // On failure the user stays on this page, and the error code is delivered.
                        showDialog(errorMessage);
                        deliverResult(errorCode);
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    protected void onSuccess(ApiResponse<?> response) {
                        ApiResponse<FaceAuthResult> res = (ApiResponse<FaceAuthResult>) response;
                        // The first data item starts the face flow. Its outcome arrives in
                        // faceVerifyCallback.
                        FaceAuthResult data = res.getData(0);
                        FaceHelper.getInstance(getActivity()).start3(CancelAuthFragment.this,
                                data, faceVerifyCallback);
                    }
                });
        httpRequest = requestBuilder.build();
        httpRequest.enqueue(CertifyApp.getInstance().getHttpClient());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called here so authorize_button, bound in onCreateView, exists when bindAuthInfo enables
        // it.
        loadArguments();
        FragmentActivity activity = getActivity();
        activity.setTitle("取消实名认证");
        WubaAgent.getInstance().onAction("cancelAuth", "show", "fillin");
    }

    private void queryFaceAuthState(FaceAuthResult data) {
        HttpRequest.RequestBuilder2 requestBuilder2 =
                new HttpRequest.RequestBuilder2(getContext())
                        .url(HttpUrl.parse("https://authcenter.example/authcenter/faceauth/getAuthState"))
                        .addParam("faceAuthType", "5")
                        .addParam("aliyunOrderNo", data.getAliyunOrderNo())
                        .parser(new JsonResponseParser<ApiResponse<AuthStatus>>(new TypeToken<ApiResponse<AuthStatus>>() {
                        }))
                        .callback(new ApiCallback(getContext()) {
                            @Override
                            protected void onFailure(int errorCode, String errorMessage) {
                                // A failed query is always treated as a face-check failure,
                                // without the appeal button.
                                showResult(ErrorCode.faceauth_error.getCode(), false);
                            }

                            @SuppressWarnings("unchecked")
                            @Override
                            protected void onSuccess(ApiResponse<?> response) {
                                ApiResponse<AuthStatus> res = (ApiResponse<AuthStatus>) response;
                                AuthStatus authStatus = res.getData(0);
                                // Set for any successful reply, before the returned status is
                                // checked.
                                CertifyItem.ZHIMA.setStatus(1);
                                // Status 1 means the cancel succeeded. A null or other status is a
                                // failure, with the appeal button only when doubt() is 1.
                                if (authStatus != null && authStatus.getStatus() == 1) {
                                    showResult(ErrorCode.SUCCESS.getCode(), false);
                                } else {
                                    showResult(ErrorCode.faceauth_error.getCode(), authStatus != null && authStatus.doubt() == 1);
                                }
                            }
                        });
        FaceHelper.getInstance(getActivity())
                .addFaceParams(requestBuilder2, data);
        httpRequest = requestBuilder2
                .build();
        httpRequest.enqueue(CertifyApp.getInstance().getHttpClient());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the stored request reference together with the view.
        httpRequest = null;
    }

    @Override
    public void onClick(View v) {
        // The button tap is tracked before the reason is checked.
        WubaAgent.getInstance().onAction("cancelAuth", "button", "otherAuth");
        if (TextUtils.isEmpty(cancelReason)) {
            // The prompt depends on whether the custom option is selected: fill in a reason versus
            // choose one.
            String message = cer_rg.getCheckedRadioButtonId() == R.id.cer_rd_4 ? "请填写原因" : "请选择取消原因";
            showDialog(message);
        } else {
            // When facePass() is true, the complaint page is opened with an empty third value, the
            // ZHIMA id, "2" and the reason. Otherwise the face check starts.
            if (authInfo.facePass()) {
                showComplaintPage(name, identityCard, "",
                        CertifyItem.ZHIMA.getId(),
                        "2",
                        cancelReason);
            } else {
                startFaceAuth();
            }

        }
    }
}
