/*
 * Runs face verification in three steps. The name and ID form is posted to the auth endpoint, and
 * the returned FaceAuthResult starts the face check through FaceHelper. The face callback then
 * queries the auth state using the orderId argument. Result pages come only from that state query:
 * status 1 gives success, and any other status or a failed request gives a failure page, with an
 * appeal button when the server flags doubt. The fragment rechecks both fields after each edit to
 * enable the authorize button and colour an invalid ID red.
 */
package com.dortefen.certify.fragment;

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

import androidx.fragment.app.Fragment;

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
import com.dortefen.certify.helper.CharBlacklistInput;
import com.dortefen.certify.helper.FaceAuthResult;
import com.dortefen.certify.helper.FaceHelper;
import com.dortefen.certify.helper.HttpRequest;
import com.dortefen.certify.helper.IdCardInput;
import com.dortefen.certify.helper.IdCardInputFilter;
import com.dortefen.certify.helper.InputFilterWatcher;
import com.dortefen.certify.helper.ResultPageHandler;
import com.google.gson.reflect.TypeToken;
import com.dortefen.certify.thrid.parsefull.impl.ContextResponseParser;
import com.dortefen.certify.thrid.parsefull.impl.JsonResponseParser;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceAuthFragment2 extends BaseCertifyFragment implements TextWatcher, View.OnClickListener {
    private InputFilterWatcher creditValidator;
    private InputFilterWatcher nameValidator;
    private EditText creditEdit;
    private EditText nameEdit;
    private TextView authorizeButton;
    private TextView promptTitle;
    private CheckBox agreementCheck;
    /**
     * Holds the latest request built by onClick or checkAuthState; cleared in onDestroyView.
     */
    private HttpRequest httpRequest;

    /**
     * Reads name and ID from the fields at result time and adds them, with feedopt "1", to the
     * result fragment's arguments. Both newInstance2 and newInstance3 must therefore set
     * arguments. The appeal label is passed only when showAppeal is true.
     */
    private void showResult(int errorCode, boolean showAppeal, String message) {
        deliverResult(errorCode);
        String name = nameEdit.getText().toString();
        String identity = creditEdit.getText().toString();
        Fragment resultFragment;
        if (errorCode == ErrorCode.SUCCESS.getCode()) {
            resultFragment = ZhimaResultFragment.newInstance2("认证成功", "完成认证", "", R.drawable.certify_zhima_success,
                    ActivityStepHandler.class.getName(), "", "bodyface");
        } else {
            resultFragment = ErrorResultFragment.newInstance3("认证未通过!", "重新认证", showAppeal ? "视频申诉" : "",
                    R.drawable.certify_lisence_error, ResultPageHandler.class.getName(), message, "bodyface");
        }
        Bundle bundle = resultFragment.getArguments();
        bundle.putString("name", name);
        bundle.putString("feedopt", "1");
        bundle.putString("identityCard", identity);
        showFragment(resultFragment, "result");
    }

    /**
     * A cancelled face check ends here with nothing delivered and the form unchanged. Any other
     * outcome reports 0 for success or the raw errno, then asks the server for the final state
     * whatever errno was.
     */
    FaceHelper.FaceCallback faceVerifyListener = new FaceHelper.FaceCallback() {
        @Override
        public void onFaceVerify(int errno, FaceAuthResult result) {
            if (errno != ErrorCode.CANCEL.getCode()) {
                deliverResult(errno == ErrorCode.SUCCESS.getCode() ? 0 : errno);
                checkAuthState(result);
            }
        }
    };

    /**
     * Needs non-null arguments; orderId defaults to an empty string. FaceHelper.addFaceParams adds
     * to the builder, so it must run before builder.build(). ZHIMA is marked with status 1 on
     * every successful response, before the returned status is checked.
     */
    private void checkAuthState(FaceAuthResult result) {
        HttpRequest.RequestBuilder2 builder = new HttpRequest.RequestBuilder2(getContext())
                .url(HttpUrl.parse("https://authcenter.example/authcenter/"+CertifyItem.ZHIMA.getPath()+"/getAuthState"))
                .param("orderId", getArguments().getString("orderId", ""))
                .param("aliyunOrderNo", result.getAliyunOrderNo())
                .parser(new JsonResponseParser(new TypeToken<ApiResponse<AuthStatus>>() {
                }));
        builder.callback(new ApiCallback(getContext()) {
            @Override
            protected void onFailure(int errno, String message) {
                showResult(ErrorCode.faceauth_error.getCode(), false, message);
            }

            @Override
            protected void onSuccess(ApiResponse<?> result) {
                AuthStatus authStatus = (AuthStatus) result.getData(0);
                CertifyItem.ZHIMA.setStatus(1);
                // Example: status 1 shows the success page. Status 0 with doubt 1 shows the
                // failure page with the appeal label and the server's word text. A null AuthStatus
                // gives no appeal and a fixed message.
                if (authStatus != null && authStatus.getStatus() == 1) {
                    showResult(ErrorCode.SUCCESS.getCode(), false, "");
                } else {
                    showResult(ErrorCode.faceauth_error.getCode(),
                            authStatus != null && authStatus.doubt() == 1, authStatus != null ? authStatus.getWord() : "网络请求失败");
                }
            }
        });
        FaceHelper.getInstance(getActivity()).addFaceParams(builder, result);
        httpRequest = builder.build();
        httpRequest.execute(CertifyApp.getInstance().getHttpClient());
    }

    /**
     * Only authorizeButton registers this listener, and arguments must be set for the orderId
     * lookup. FaceHelper.withContext adds to the same builder before it is posted. On success
     * start3 launches the face check with faceVerifyListener; a failure only shows a dialog and
     * reports errno, leaving the form for another attempt.
     */
    @Override
    public void onClick(View view) {
        WubaAgent.getInstance().onAction("bodyface", "button", "fillinsubmit");
        final String name = nameEdit.getText().toString();
        final String identity = creditEdit.getText().toString();
        Bundle bundle = getArguments();
        HttpRequest.RequestBuilder2 builder = new HttpRequest.RequestBuilder2(getContext())
                .url(HttpUrl.parse("https://authcenter.example/authcenter/"+CertifyItem.ZHIMA.getPath()+"/auth"))
                .param("name", name)
                .param("identityCard", identity)
                .param("orderId", bundle.getString("orderId", ""))
                .param("faceAuthType", String.valueOf(1));
        FaceHelper.getInstance(getActivity()).withContext(builder, getContext());
        builder.post()
                .parser(new JsonResponseParser(new TypeToken<ApiResponse<FaceAuthResult>>() {
                }))
                .parser(new ContextResponseParser(getContext()))
                .callback(new ApiCallback(getContext()) {
                    @Override
                    protected void onFailure(int errno, String message) {
                        showDialog(message);
                        deliverResult(errno);
                    }

                    @Override
                    protected void onSuccess(ApiResponse<?> result) {
                        FaceAuthResult authResult = (FaceAuthResult) result.getData(0);
                        FaceHelper.getInstance(getActivity()).start3(FaceAuthFragment2.this, authResult, faceVerifyListener);
                    }

                    @Override
                    public void onResponse(HttpRequest request, HttpRequest.HttpResponse<?> response) {
                        // The id-card status is answered with a confirm dialog instead of the default handling
                        if (response.code == 200) {
                            ApiResponse<FaceAuthResult> result = (ApiResponse<FaceAuthResult>) response.body;
                            // Only this status bypasses super.onResponse; all other responses get
                            // the default handling.
                            if (result.getStatus()==ErrorCode.idcard_more_error.getCode()) {
                                FaceAuthResult faceAuthResult = result.getData(0);
                                showConfirmDialog(result.getMsg(), name, identity, faceAuthResult.getShen(),
                                        faceAuthResult.getTUID(), CertifyItem.ZHIMA.getId(), "0");
                                return;
                            }
                        }
                        super.onResponse(request, response);
                    }
                });
        httpRequest = builder.build();
        httpRequest.execute(CertifyApp.getInstance().getHttpClient());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.certify_fragment_body, container, false);
        creditEdit = (EditText) layout.findViewById(R.id.credit_edit);
        nameEdit = (EditText) layout.findViewById(R.id.name_edit);
        authorizeButton = (TextView) layout.findViewById(R.id.authorize_button);
        promptTitle = (TextView) layout.findViewById(R.id.prompt_title);
        agreementCheck = (CheckBox) layout.findViewById(R.id.agreement);
        agreementCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateSubmitState();
            }
        });
        // Each validator is added as a watcher before the fragment, so isValid is current when
        // afterTextChanged runs. Unlike the bank form, no hint watchers are attached.
        creditValidator = new IdCardInput();
        creditEdit.addTextChangedListener(creditValidator);
        InputFilterWatcher creditWatcher = creditValidator;
        creditEdit.setFilters(new InputFilter[]{new IdCardInputFilter(), creditWatcher});
        creditEdit.addTextChangedListener(this);
        nameEdit.setTextColor(getResources().getColor(R.color.certify_input));
        nameValidator = new CharBlacklistInput(2);
        nameEdit.addTextChangedListener(nameValidator);
        InputFilterWatcher nameWatcher = nameValidator;
        nameEdit.setFilters(new InputFilter[]{nameWatcher});
        nameEdit.addTextChangedListener(this);
        authorizeButton.setOnClickListener(this);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        restoreArguments();
        WubaAgent.getInstance().onAction("bodyface", "show", "fillin");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        httpRequest = null;
    }

    private void restoreArguments() {
        if (getArguments() == null)
            return;
        String creditJson = getArguments().getString("q");
        try {
            if (TextUtils.isEmpty(creditJson)) {
                return;
            }
            AuthInfo2 authInfo = new AuthInfo2(new JSONObject(creditJson));
            fillUserInfo(authInfo);
        } catch (JSONException e) {
        }
    }

    /**
     * Prefills and disables both fields only when name and ID are both present. It changes the
     * prompt to certify_tip_id_has instead of hiding it.
     */
    private void fillUserInfo(AuthInfo2 authInfo) {
        if (authInfo == null)
            return;
        if (!TextUtils.isEmpty(authInfo.getName())
                && !TextUtils.isEmpty(authInfo.getIdentityCard())) {
            promptTitle.setText(R.string.certify_tip_id_has);
            creditEdit.setText(authInfo.getIdentityCard());
            creditEdit.setEnabled(false);
            nameEdit.setText(authInfo.getName());
            nameEdit.setEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume rather than once, so the title is reapplied whenever this fragment
        // returns to the foreground.
        getActivity().setTitle("人脸认证");
    }

    private void updateSubmitState() {
        // Also called from the checkbox listener; both validators and the agreement must pass.
        authorizeButton.setEnabled(creditValidator.isValid() && nameValidator.isValid() && agreementCheck.isChecked());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        creditEdit.setTextColor(creditValidator.isValid() ? getResources().getColor(R.color.certify_input)
                : Color.RED);
        updateSubmitState();
    }
}
