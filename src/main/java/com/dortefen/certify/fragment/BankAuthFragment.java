/*
 * Collects a bank card verification form (ID number, name, card number, phone and SMS code) and
 * submits it in two requests. The captcha request for the phone returns a rid, and the auth
 * request sends that rid back with the code. Each input has a validator that both filters
 * keystrokes and reports validity, and the fragment, added as the last text watcher, recomputes
 * whether the authorize button is enabled. A successful captcha starts a 120-second countdown
 * driven by a weakly held Handler, paused in onPause and resumed in onResume through
 * pendingDuration.
 */
package com.dortefen.certify.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dortefen.certify.CertifyApp;
import com.dortefen.certify.CertifyItem;
import com.dortefen.certify.ErrorCode;
import com.dortefen.certify.R;
import com.dortefen.certify.WubaAgent;
import com.dortefen.certify.helper.ActivityStepHandler;
import com.dortefen.certify.helper.ApiCallback;
import com.dortefen.certify.helper.ApiResponse;
import com.dortefen.certify.helper.AuthInfo2;
import com.dortefen.certify.helper.BankAccountValidator;
import com.dortefen.certify.helper.CharBlacklistInput;
import com.dortefen.certify.helper.FaceAuthResult;
import com.dortefen.certify.helper.HttpRequest;
import com.dortefen.certify.helper.IdCardInput;
import com.dortefen.certify.helper.IdCardInputFilter;
import com.dortefen.certify.helper.InputFilterWatcher;
import com.dortefen.certify.helper.InputHintWatcher;
import com.dortefen.certify.helper.PhoneInput;
import com.dortefen.certify.helper.RidInfo;
import com.dortefen.certify.helper.ResultPageHandler;
import com.google.gson.reflect.TypeToken;
import com.dortefen.certify.thrid.parsefull.impl.ContextResponseParser;
import com.dortefen.certify.thrid.parsefull.impl.JsonResponseParser;

import java.lang.ref.WeakReference;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

public class BankAuthFragment extends BaseCertifyFragment implements TextWatcher, View.OnClickListener {
    private InputFilterWatcher idCardValidator;
    private InputFilterWatcher nameValidator;
    private InputFilterWatcher accountValidator;
    private InputFilterWatcher phoneValidator;
    private InputFilterWatcher codeValidator;
    private EditText idEdit;
    private EditText nameEdit;
    private EditText accountEdit;
    private EditText phoneEdit;
    private EditText codeEdit;
    private CheckBox agreementCheck;
    private TextView authorizeButton;
    private TextView submitButton;
    private TextView promptTitle;

    /**
     * Created in onCreate as a CountDownHandler; each queued message has what 1 and carries the
     * next remaining seconds in arg1.
     */
    private Handler handler;
    private HttpRequest httpRequest;
    /**
     * Written only by startCountdown, so it always equals the last value passed there.
     */
    private int pendingDuration;
    /**
     * Set from the captcha response and sent as the rid parameter on submit; it stays null until a
     * captcha request succeeds.
     */
    private String rid;
    /**
     * Tag passed to every action event and to both result pages.
     */
    private String mBizType = "bankcard";

    // Drives the captcha countdown one second at a time without leaking the fragment
    private static class CountDownHandler extends Handler {
        private WeakReference<BankAuthFragment> wkFragment;

        public CountDownHandler(BankAuthFragment fragment) {
            wkFragment = new WeakReference<BankAuthFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // A tick only reaches the fragment while it has not been garbage-collected; otherwise
            // the message is dropped and the countdown ends.
            if (wkFragment != null && wkFragment.get() != null) {
                wkFragment.get().startCountdown(msg.arg1);
            }
        }
    }

    /**
     * Prefills and disables the ID and name fields only when both values are present; a partial
     * record leaves the form editable and the prompt visible. setText runs the fields' filters and
     * watchers, so validity and the button state update as if the text had been typed.
     */
    private void fillUserInfo(AuthInfo2 authInfo) {
        if (authInfo == null)
            return;
        if (!TextUtils.isEmpty(authInfo.getName())
                && !TextUtils.isEmpty(authInfo.getIdentityCard())) {
            promptTitle.setVisibility(View.GONE);
            idEdit.setText(authInfo.getIdentityCard());
            idEdit.setEnabled(false);
            nameEdit.setText(authInfo.getName());
            nameEdit.setEnabled(false);
        }
    }

    /**
     * Called from every field's afterTextChanged and from the checkbox listener; all five
     * validators and the agreement box must pass.
     */
    private void updateSubmitState() {
        authorizeButton.setEnabled(idCardValidator.isValid() && nameValidator.isValid() && accountValidator.isValid()
                && codeValidator.isValid() && phoneValidator.isValid() && agreementCheck.isChecked());
    }

    /**
     * Shows remain as the button hint and, while it is positive, disables the phone field and code
     * button and posts the next tick one second later. Example: startCountdown(120) shows 120s and
     * posts 119; after 120 ticks remain is 0, the phone field and button are enabled again and the
     * label text returns.
     */
    private void startCountdown(int remain) {
        pendingDuration = remain;
        submitButton.setHint(String.format("%ss", remain));
        if (remain > 0) {
            // An empty text lets the hint, the seconds left, show in the button.
            submitButton.setText("");
            phoneEdit.setEnabled(false);
            submitButton.setEnabled(false);
            // what 1 is the code onPause removes; arg1 already holds remain minus one for the next
            // call.
            Message msg = Message.obtain(null, 1, --remain, 0);
            handler.sendMessageDelayed(msg, 1000);
        } else {
            phoneEdit.setEnabled(true);
            submitButton.setText("立即获取");
            submitButton.setEnabled(true);
        }
    }

    /**
     * statusCode is 0 on success and the server errno otherwise. startCountdown(0) zeroes
     * pendingDuration, so onResume will not restart the countdown, before the code is delivered
     * and the matching result page is shown.
     */
    private void showResult(int statusCode, String message){
        startCountdown(0);
        int resultCode = statusCode != 0 ? statusCode : 0;
        deliverResult(resultCode);
        Fragment resultFragment;
        if (statusCode == 0) {
            resultFragment = ZhimaResultFragment.newInstance2("认证成功", "完成认证", "", R.drawable.certify_zhima_success,
                    ActivityStepHandler.class.getName(), message, mBizType);
        } else {
            resultFragment = ErrorResultFragment.newInstance3("认证未通过!", "重新认证", "",
                    R.drawable.certify_lisence_error, ResultPageHandler.class.getName(), message, mBizType);
        }
        showFragment(resultFragment, "result");
    }

    /**
     * Posts the validated phone number to getCaptcha, parsed as ApiResponse<RidInfo>. On success
     * the rid is kept for submitBankAuth and the 120-second countdown starts. On failure only a
     * dialog appears, so the code button stays enabled for another try.
     */
    private void requestCaptcha() {
        final String phone = phoneValidator.getValue();
        httpRequest = new HttpRequest.RequestBuilder2(getContext())
                .url(HttpUrl.parse("https://authcenter.example/authcenter/"+CertifyItem.BANK.getPath()+"/getCaptcha"))
                .param("mobile", phone)
                .post()
                .parser(new JsonResponseParser(new TypeToken<ApiResponse<RidInfo>>() {
                }))
                .parser(new ContextResponseParser(getContext()))
                .callback(new ApiCallback(getContext()) {
                    @Override
                    protected void onFailure(final int errno, String message) {
                        showDialog(message);
                    }

                    @Override
                    protected void onSuccess(ApiResponse<?> result) {
                        RidInfo ridInfo = (RidInfo) result.getData(0);
                        rid = ridInfo.rid();
                        startCountdown(120);
                    }
                }).build();
        httpRequest.execute(CertifyApp.getInstance().getHttpClient());
    }

    /**
     * Posts all five validated values plus the rid from the last successful captcha. They are
     * captured as finals so onResponse can reuse name and identity for the confirm dialog.
     */
    private void submitBankAuth() {
        WubaAgent.getInstance().onAction(mBizType, "button", "fillinsubmit");
        final String name = nameValidator.getValue();
        final String identity = idCardValidator.getValue();
        final String bankNo = accountValidator.getValue();
        final String authCode = codeValidator.getValue();
        final String mobile = phoneValidator.getValue();
        httpRequest = new HttpRequest.RequestBuilder2(getContext())
                .url(HttpUrl.parse("https://authcenter.example/authcenter/"+CertifyItem.BANK.getPath()+"/auth"))
                .param("name", name)
                .param("identityCard", identity)
                .param("bankNo", bankNo)
                .param("mobile", mobile)
                .param("rid", rid)
                .param("code", authCode)
                .post()
                .parser(new JsonResponseParser(new TypeToken<ApiResponse<FaceAuthResult>>() {
                }))
                .parser(new ContextResponseParser(getContext()))
                .callback(new ApiCallback(getContext()) {
                    @Override
                    protected void onFailure(final int errno, String message) {
                        showResult(errno, message);
                    }

                    @Override
                    protected void onSuccess(ApiResponse<?> result) {
                        showResult(0, "");
                    }

                    @Override
                    public void onResponse(HttpRequest request, HttpRequest.HttpResponse<?> response) {
                        // The id-card status is answered with a confirm dialog instead of the default handling
                        if (response.code == 200) {
                            ApiResponse<FaceAuthResult> result = (ApiResponse<FaceAuthResult>) response.body;
                            // Only this status bypasses super.onResponse; every other response,
                            // including non-200 codes, gets the default handling.
                            if (result.getStatus()==ErrorCode.idcard_more_error.getCode()) {
                                FaceAuthResult faceAuthResult = result.getData(0);
                                showConfirmDialog(result.getMsg(), name, identity, faceAuthResult.getShen(),
                                        faceAuthResult.getTUID(), CertifyItem.ZHIMA.getId(), "0");
                                return;
                            }
                        }
                        super.onResponse(request, response);
                    }
                }).build();
        httpRequest.execute(CertifyApp.getInstance().getHttpClient());
    }

    /**
     * The fragment is added after each field's validator, so isValid already reflects the new text
     * when this runs.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateSubmitState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onClick(View view) {
        if (view == authorizeButton) {
            submitBankAuth();
        } else {
            requestCaptcha();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-argument Handler binds to the thread running onCreate, so ticks are handled on
        // the main thread where views may be changed.
        handler = new CountDownHandler(this);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_bank, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.certify_fragment_bank, container, false);
        idEdit = (EditText) layout.findViewById(R.id.cer_edt_id);
        nameEdit = (EditText) layout.findViewById(R.id.cer_edt_name);
        accountEdit = (EditText) layout.findViewById(R.id.cer_edt_account);
        phoneEdit = (EditText) layout.findViewById(R.id.cer_edt_phone);
        codeEdit = (EditText) layout.findViewById(R.id.cer_edt_code);
        authorizeButton = (TextView) layout.findViewById(R.id.authorize_button);
        submitButton = (TextView) layout.findViewById(R.id.txt_code);
        promptTitle = (TextView) layout.findViewById(R.id.prompt_title);
        agreementCheck = (CheckBox) layout.findViewById(R.id.agreement);
        agreementCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateSubmitState();
            }
        });

        TextWatcher hintWatcher;
        InputFilterWatcher filterWatcher;

        // Each of the first four fields gets its validator as a watcher and as the last input
        // filter, an InputHintWatcher, and finally the fragment.
        idCardValidator = new IdCardInput();
        idEdit.addTextChangedListener(idCardValidator);
        filterWatcher = idCardValidator;
        // setFilters replaces any filters from the layout, such as a maxLength, so only these
        // filters apply.
        idEdit.setFilters(new InputFilter[]{new IdCardInputFilter(), filterWatcher});
        hintWatcher = new InputHintWatcher(idEdit, idCardValidator);
        idEdit.addTextChangedListener(hintWatcher);
        idEdit.addTextChangedListener(this);

        nameEdit.setTextColor(getResources().getColor(R.color.certify_input));
        nameValidator = new CharBlacklistInput(2);
        nameEdit.addTextChangedListener(nameValidator);
        filterWatcher = nameValidator;
        nameEdit.setFilters(new InputFilter[]{filterWatcher});
        hintWatcher = new InputHintWatcher(nameEdit, nameValidator);
        nameEdit.addTextChangedListener(hintWatcher);
        nameEdit.addTextChangedListener(this);

        // The phone keypad only picks the keyboard; DigitsKeyListener as a filter still drops any
        // non-digit, such as a pasted space or dash.
        accountEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        accountValidator = new BankAccountValidator();
        accountEdit.addTextChangedListener(accountValidator);
        filterWatcher = accountValidator;
        accountEdit.setFilters(new InputFilter[]{new DigitsKeyListener(), filterWatcher});
        hintWatcher = new InputHintWatcher(accountEdit, accountValidator);
        accountEdit.addTextChangedListener(hintWatcher);
        accountEdit.addTextChangedListener(this);

        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneValidator = new PhoneInput();
        phoneEdit.addTextChangedListener(phoneValidator);
        filterWatcher = phoneValidator;
        phoneEdit.setFilters(new InputFilter[]{new DigitsKeyListener(), filterWatcher});
        hintWatcher = new InputHintWatcher(phoneEdit, phoneValidator);
        phoneEdit.addTextChangedListener(hintWatcher);
        phoneEdit.addTextChangedListener(this);

        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeValidator = new CharBlacklistInput(4);
        codeEdit.addTextChangedListener(codeValidator);
        // The code validator is only a watcher here, so DigitsKeyListener alone filters this
        // field.
        codeEdit.setFilters(new InputFilter[]{new DigitsKeyListener()});
        hintWatcher = new InputHintWatcher(codeEdit, codeValidator);
        codeEdit.addTextChangedListener(hintWatcher);
        codeEdit.addTextChangedListener(this);

        authorizeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        restoreArguments();
        getActivity().setTitle("银行卡认证");
        WubaAgent.getInstance().onAction(mBizType, "show", "fillin");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        httpRequest = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_bank) {
            // Replaces the whole certify container with the bank list and adds the transaction to
            // the back stack, so Back returns to this form. commitAllowingStateLoss lets the
            // commit go through even after state is saved.
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Fragment fragment = new BankListFragment();
            transaction.replace(R.id.activity_certify, fragment);
            transaction.addToBackStack("banklist");
            transaction.commitAllowingStateLoss();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown while paused; the remaining time stays in pendingDuration, so the
        // countdown continues after resume.
        handler.removeMessages(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // pendingDuration holds the seconds shown last; 0 means no countdown is running.
        if (pendingDuration != 0) {
            startCountdown(pendingDuration);
        }
    }

    /**
     * A missing bundle, an empty q value or malformed JSON all skip fillUserInfo and leave the
     * form empty.
     */
    private void restoreArguments() {
        if (getArguments() == null)
            return;
        String creditJson = getArguments().getString("q");
        if (TextUtils.isEmpty(creditJson)) {
            return;
        }
        try {
            AuthInfo2 authInfo = new AuthInfo2(new JSONObject(creditJson));
            fillUserInfo(authInfo);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
