/*
 * Drives a phone-number registration screen. The user enters a phone number, asks for an SMS or
 * voice verification code, then types the code and a password and submits them through the login
 * SDK's presenters. Text watchers and focus listeners keep the clear and eye icons, and the
 * enabled state of the code and register buttons, in step with the fields. Two 60-second countdown
 * timers lock the code buttons after a successful send. A successful send stores a token in
 * mCodeToken, and registration is refused without it. The login result arrives through
 * loginCallback, registered in onCreate and unregistered in Finish(), which also detaches the
 * presenters and removes the watchers before closing.
 */
package com.dortefen.client.framework.user.login.wuba.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomBottomToast;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.autoverify.VerifyCodeDetector;
import com.dortefen.client.framework.autoverify.callback.SmsCallBack;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.LoginHelper;
import com.dortefen.client.framework.user.login.wuba.task.GetUserJobInfo;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.user.login.wuba.vo.UserLoginHis;
import com.dortefen.client.framework.utils.PhoneUtils;
import com.dortefen.client.framework.utils.RegisterCheckUtils;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.loginsdk.external.LoginCallback;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.SimpleLoginCallback;
import com.dortefen.loginsdk.login.PhoneCodeSenderPresenter;
import com.dortefen.loginsdk.login.PhoneRegisterPresenter;
import com.dortefen.loginsdk.model.LoginSDKBean;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.mvp.UIAction;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Every button registers the activity itself as its click listener, so RxActivity must deliver
 * clicks to the onClick override below. That override calls super.onClick first.
 */
public class RegisterActivity extends RxActivity {

    /**
     * setProtocolTitle finds the two bracketed titles in this text by literal patterns, so editing
     * the wording without editing those patterns silently drops the link.
     */
    private final static String PROTOCOL_TITLE="已阅并同意《招才猫直聘使用协议》&《招才猫直聘个人信息保护政策》";
    /**
     * When true, setPwCanSee applies PasswordTransformationMethod, which masks the input, and
     * shows the encrypt icon. When false, the password is shown in plain text. Only
     * changePwVisiableIcon updates this field.
     */
    private boolean isPwCanSee;

    private Button mVoiceBtn;
    private Button mPhoneNumTips;
    private TextView mCloseBtn;


    private TextView mPWClear;  //clearicon
    private TextView mPhoneDeleteBtn;
    /**
     * Stays empty until an SMS or voice code send succeeds. Both senders overwrite it, so the
     * token from the most recent successful send is the one passed to register.
     */
    private String mCodeToken = "";
    private TextView mPwEncriptBtn;
    private TextView mVoiceTips;

    private EditText mPhone;
    private EditText mCode;
    private EditText mPw;

    private Button mRegisterBtn;
    private TextView mTvUserProtocol;
    private CheckBox mProtocolCheckBox;

    /**
     * These three cached, trimmed values are refreshed by getInputPhone, commonCheckCode,
     * commonCheckPw and updateRegisterBtnStatus. startRegister sends the cached values, so the
     * checks must run right before it.
     */
    private String inputPhone = "";
    private String inputPW = "";
    private String inputCode = "";

    private IMAlert choiceAlert;

    /**
     * One presenter for SMS codes, one for voice codes and one for registration. Each is attached
     * in initSDKPresenter and detached in Finish.
     */
    private PhoneCodeSenderPresenter mCodeSenderPresenter; //短信验证码
    private PhoneCodeSenderPresenter mVoiceSenderPresenter;  //语音验证码
    private PhoneRegisterPresenter mRegisterPresenter;//注册
    final int JUMP_TO_PHONEDYNAMIC = 0x202;


    /**
     * Each lock is true while its countdown runs. While a lock is set, checkVerifyBtnEnable keeps
     * the matching button disabled even for a valid phone number.
     */
    private boolean codeRequestLock = false;
    private boolean voiceCodeRequestLock = false;
    /**
     * Kept as fields so that Finish can remove exactly these listener instances.
     */
    private TextWatcher mPhoneWatcher;
    private TextWatcher mInputWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.client_framework_activity_register);
        // Views must be found before bindListener, because it dereferences every view field
        // without null checks for most of them.
        initView();
        bindListener();
        initSDKPresenter();
        // Paired with LoginClient.unregister in Finish. Leaving the screen any other way leaves
        // the callback registered.
        LoginClient.register(loginCallback);
    }

    private void initView() {
        mCloseBtn = (TextView) findViewById(R.id.tv_top_close);
        mPhoneDeleteBtn = (TextView) findViewById(R.id.tv_phone_delete);
        mPhoneNumTips = (Button) findViewById(R.id.tv_phone_num_tips);
        mVoiceBtn = (Button) findViewById(R.id.tv_send_voice_code);
        mVoiceTips = (TextView) findViewById(R.id.tv_voice_verify_code_tips);

        mPwEncriptBtn = (TextView) findViewById(R.id.tv_pw_encript);
        mTvUserProtocol = findViewById(R.id.tv_protocol_title);
        mRegisterBtn = (Button) findViewById(R.id.btn_register_58);

        mPhone = (EditText) findViewById(R.id.et_user_phone);
        mCode = (EditText) findViewById(R.id.et_user_verify_code);
        mPw = (EditText) findViewById(R.id.et_user_password);
        mPWClear = (TextView) findViewById(R.id.btn_pw_clear);

        mProtocolCheckBox = findViewById(R.id.cb_protocol_agree);
        setProtocolTitle();
    }

    private void setProtocolTitle() {

        SpannableStringBuilder spannableString = new SpannableStringBuilder(PROTOCOL_TITLE);

        String regex = "《招才猫直聘使用协议》";
        Matcher matcher = Pattern.compile(regex).matcher(spannableString);
        // Only the first match is linked. If the title text no longer contains the pattern, no
        // span is added and the text stays plain.
        if (matcher.find()) {
            setProtocolClickableSpan(spannableString, matcher);
        }

        String regex1 = "《招才猫直聘个人信息保护政策》";
        Matcher matcher1 = Pattern.compile(regex1).matcher(spannableString);
        if (matcher1.find()) {
            setPrivacyClickableSpan(spannableString, matcher1);
        }

        mTvUserProtocol.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans are drawn but do not receive taps.
        mTvUserProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Makes the matched range open the user agreement page and record a trace with "1".
     * updateDrawState overrides the default link look with a fixed color, no underline and no
     * shadow.
     */
    private void setProtocolClickableSpan(SpannableStringBuilder spannableString, Matcher matcher) {
        int start = matcher.start();
        int end = matcher.end();

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startWebView(getString(R.string.client_framework_about_user_protocol), Config.USER_USE_PROTOCOL);
                ZCMTrace.trace(pageInfo(), "zcm_register_page_protocol_btn_click", "1");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF704F"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * Same as setProtocolClickableSpan, but it opens the privacy page and traces with "2".
     */
    private void setPrivacyClickableSpan(SpannableStringBuilder spannableString, Matcher matcher) {
        int start = matcher.start();
        int end = matcher.end();

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startWebView(getString(R.string.client_framework_about_user_privacy), Config.USER_PRIVACY);
                ZCMTrace.trace(pageInfo(), "zcm_register_page_protocol_btn_click", "2");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF704F"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    private void bindListener() {
        mCloseBtn.setOnClickListener(this);
        mPhoneNumTips.setOnClickListener(this);
        mPwEncriptBtn.setOnClickListener(this);
        mVoiceBtn.setOnClickListener(this);
        mPhoneDeleteBtn.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);
        mPWClear.setOnClickListener(this);
        mPhoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The order matters here. checkVerifyBtnEnable refreshes inputPhone through
                // getInputPhone, and updateRegisterBtnStatus then reads that cached value, so
                // swapping the two calls would score a stale phone number.
                checkEditTextValue(mPhone, mPhoneDeleteBtn);
                checkVerifyBtnEnable();
                updateRegisterBtnStatus();
            }
        };
        mInputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This watcher is shared by the code and password fields. Its onTextChanged only
                // acts while the password field has focus, so edits to the code field only reach
                // afterTextChanged.
                if (s == null)
                {
                    return;
                }
                if (!mPw.isFocused()) {
                    return;
                }
                // Drops every char above 127 and writes the rest back. For example, "ab中1" becomes
                // "ab1". The setText call re-enters this watcher, but the second pass finds
                // nothing to strip and does not write again.
                boolean shouldRemoveWideChar = false;
                String inputStr = s.toString();
                if (!TextUtils.isEmpty(s)) {
                    char[] inputChars = inputStr.toCharArray();
                    StringBuffer sBuffer = new StringBuffer();
                    // 去掉非ASCII字符
                    for (char c : inputChars) {
                        if (c > 127) shouldRemoveWideChar = true;
                        else sBuffer.append(String.valueOf(c));
                    }
                    if (shouldRemoveWideChar) {
                        inputStr = sBuffer.toString();
                        inputPW = inputStr;
                        mPw.setText(inputStr);
                        sBuffer.setLength(0);
                    }
                }

                // Shows or hides the clear icon based on inputPW. That value was last refreshed by
                // the stripping branch above or by updateRegisterBtnStatus.
                if (TextUtils.isEmpty(inputPW) && mPWClear.getVisibility() == View.VISIBLE)
                    mPWClear.setVisibility(View.INVISIBLE);
                else if (mPWClear.getVisibility() == View.INVISIBLE)
                    mPWClear.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateRegisterBtnStatus();
            }
        };
        // Defaults to true, so on a fresh install the password starts masked.
        isPwCanSee = SpManager.getSP().getBoolean("key_user_login_pw_can_see", true);

        mPhone.addTextChangedListener(mPhoneWatcher);
        mPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The delete icon becomes visible only when the field gains focus, the phone
                // number is non-empty and the icon is currently INVISIBLE. Every other case sets
                // it to INVISIBLE.
                if (mPhoneDeleteBtn == null) {
                    return;
                }
                getInputPhone();
                mPhoneDeleteBtn.setVisibility(hasFocus && !TextUtils.isEmpty(inputPhone)
                        && mPhoneDeleteBtn.getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
            }
        });

        // Applies the masking state and eye icon before any listener can fire.
        setPwCanSee(mPw, mPwEncriptBtn, isPwCanSee);

        mPw.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                // Mirrors the register button's checks (token present, agreement checked) before
                // startRegister. It returns false on every path, so the keyboard's default
                // handling still runs.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    if (TextUtils.isEmpty(mCodeToken)) { // 没有获取验证码不让注册
                        showErrorToast("请先获取验证码");
                        return false;
                    }
                    if (!mProtocolCheckBox.isChecked()) {
                        IMCustomBottomToast.show(mContext,mContext.getResources()
                                .getString(R.string.client_framework_str_login_protocol));
                        return false;
                    }
                    startRegister();
                }
                return false;
            }
        });
        mPw.addTextChangedListener(mInputWatcher);
        mPw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mPwEncriptBtn == null) {
                    return;
                }
                // The eye icon is shown only while the password field has focus, and the clear
                // icon only when it also holds non-blank text.
                if (hasFocus && mPwEncriptBtn.getVisibility() == View.INVISIBLE) {
                    mPwEncriptBtn.setVisibility(View.VISIBLE);
                } else if (mPwEncriptBtn.getVisibility() == View.VISIBLE) {
                    mPwEncriptBtn.setVisibility(View.INVISIBLE);
                }
                if (mPWClear != null) {
                    inputPW = mPw.getText().toString().trim();
                    mPWClear.setVisibility(hasFocus && !TextUtils.isEmpty(inputPW) &&
                            mPWClear.getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
        // For the code field only afterTextChanged does work, which re-scores the register button.
        mCode.addTextChangedListener(mInputWatcher);
    }

    /**
     * 获取验证码获语音验证码按钮可用性检测
     */
    private void checkVerifyBtnEnable() {
        // PhoneUtils.checkPhoneNum returns an empty tip for a number it accepts. Each button is
        // enabled only when the number is accepted and its own countdown lock is clear.
        if (mPhone == null) {
            return;
        }
        getInputPhone();
        String checkTip = PhoneUtils.checkPhoneNum(inputPhone);
        if (TextUtils.isEmpty(checkTip) && !codeRequestLock) {
            mPhoneNumTips.setEnabled(true);
        } else {
            mPhoneNumTips.setEnabled(false);
        }
        if (TextUtils.isEmpty(checkTip) && !voiceCodeRequestLock) {
            mVoiceBtn.setEnabled(true);
        } else {
            mVoiceBtn.setEnabled(false);
        }
    }

    private void initSDKPresenter() {
        mCodeSenderPresenter = new PhoneCodeSenderPresenter(this);
        mCodeSenderPresenter.attach(this);
        mCodeSenderPresenter.addSMSCodeSentAction(new UIAction<Pair<Boolean, VerifyMsgBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, VerifyMsgBean> data) {
                // Responses can arrive after the screen is closing, so UI updates are skipped
                // then.
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                // On success the token is saved and the SMS countdown starts. That countdown also
                // sets codeRequestLock and later reveals the voice option.
                if (data.first && data.second != null) {
                    mCodeToken = data.second.getTokenCode();
                    if (timer != null) {
                        timer.start();//倒计时
                    }

                } else {
                    boolean isShow = false;
                    // A response code of 514 shows the message that the number is already
                    // registered as an alert, instead of the failure toast.
                    if (data.second != null && data.second.getCode() == 514) {
                        IMCustomToast.showAlert(RegisterActivity.this, "手机号码已注册，可直接登录");
                        isShow = true;
                    }
                    if (!isShow) {
                        // Uses the resource message by default and replaces it with the server
                        // message whenever a bean is present.
                        String msg = getString(R.string.client_framework_str_verify_code_error);
                        if (data.second != null) {
                            msg = data.second.getMsg();
                        }
                        IMCustomToast.showFail(RegisterActivity.this, msg);
                    }
                }
            }
        });

        mVoiceSenderPresenter = new PhoneCodeSenderPresenter(this);
        mVoiceSenderPresenter.attach(this);
        // Switches this second presenter to voice delivery. Its success writes the same mCodeToken
        // field as the SMS path.
        mVoiceSenderPresenter.changeToVoiceType();

        mVoiceSenderPresenter.addSMSCodeSentAction(new UIAction<Pair<Boolean, VerifyMsgBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, VerifyMsgBean> data) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                if (data.first && data.second != null) {
                    mCodeToken = data.second.getTokenCode();
                    if (timerVoice != null) {
                        timerVoice.start();
                    }

                } else {
                    String msg = getString(R.string.client_framework_str_voice_code_error);
                    if (data.second != null) {
                        msg = data.second.getMsg();
                    }
                    IMCustomToast.showFail(RegisterActivity.this, msg);
                }
            }
        });

        mRegisterPresenter = new PhoneRegisterPresenter(this);
        mRegisterPresenter.attach(this);
        mRegisterPresenter.addRegisterAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> data) {
                // On success this only sets the busy state; the outcome is handled later in
                // loginCallback. On failure it shows the server message, or the default text when
                // no bean came back.
                String msg = "注册失败";
                if (data.second != null) {
                    msg = data.second.getMsg();
                }

                if (data.first) {
                    if (!isFinishing()) {
                        setOnBusy(true);
                    }
                } else {
                    showErrorToast(msg);
                }
            }
        });
    }

    private void checkEditTextValue(EditText editText, TextView checkBtn) {
        String editTextValue = editText != null ? editText.getText().toString() : "";
        // Uses GONE, not INVISIBLE, for an empty field. It changes visibility only when the value
        // differs, which avoids redundant layout work.
        int showOrHidden = TextUtils.isEmpty(editTextValue) ? View.GONE : View.VISIBLE;
        if (checkBtn.getVisibility() != showOrHidden) {
            checkBtn.setVisibility(showOrHidden);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Rapid repeat taps are dropped before any branch runs, which protects the code requests
        // from duplicate sends.
        if (AndroidUtil.isFastClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.tv_top_close) {
            Finish();
        } else if (id == R.id.tv_phone_delete) {
            ZCMTrace.trace(pageInfo(), "zcm_register_page_delete_phone_btn_click");
            if (mPhone != null) {
                mPhone.setText("");
                mPhone.requestFocus();
            }
        } else if (id == R.id.tv_phone_num_tips) { // 点击获取短信验证码

            // commonPhoneCheck refreshes inputPhone and shows its own toast on failure. The trace
            // is recorded whether or not the request goes out.
            if (commonPhoneCheck()) {
                if (mCodeSenderPresenter != null) {
                    mCodeSenderPresenter.requestPhoneCode(inputPhone, "1");
                }
            }
            ZCMTrace.trace(pageInfo(), "zcm_register_page_verifycode_btn_click");

        } else if (id == R.id.tv_pw_encript) { // 明文密码
            // Flips the current state. changePwVisiableIcon then stores the new value in
            // isPwCanSee.
            setPwCanSee(mPw, mPwEncriptBtn, !isPwCanSee);

        } else if (id == R.id.tv_send_voice_code) { // 耳机图标 --语音语音验证码
            requestVoiceCode();
            ZCMTrace.trace(pageInfo(), "zcm_register_page_voicecode_btn_click");
        } else if (id == R.id.btn_register_58) {
            // Only the token and agreement are checked here. Full validation of phone, code and
            // password happens inside startRegister.
            hideIMSoftKeyboard();
            ZCMTrace.trace(pageInfo(), "zcm_register_page_register_btn_click");
            if (TextUtils.isEmpty(mCodeToken)) { // 没有获取验证码不让点击
                showErrorToast("请先获取验证码");
                return;
            }
            if (!mProtocolCheckBox.isChecked()) {
                IMCustomBottomToast.show(mContext,mContext.getResources()
                        .getString(R.string.client_framework_str_login_protocol));
                return;
            }
            startRegister();
        } else if (id == R.id.btn_pw_clear) {
            if (mPw != null) {
                mPw.setText("");
                mPw.requestFocus();
            }
        }
    }

    /**
     * Detaches all three presenters, unregisters loginCallback and removes the watchers before
     * calling finish(). The close button, back press and login success all route through here, so
     * every exit reports RESULT_OK.
     */
    private void Finish() {
        if (mVoiceSenderPresenter != null) {
            mVoiceSenderPresenter.detach();
        }
        if (mCodeSenderPresenter != null) {
            mCodeSenderPresenter.detach();
        }
        if (mRegisterPresenter != null) {
            mRegisterPresenter.detach();
        }
        if (loginCallback != null) {
            LoginClient.unregister(loginCallback);
        }
        setResult(RESULT_OK);
        // If removing a watcher throws, the exception is printed and finish() still runs.
        try {
            if (mPhoneWatcher != null) {
                mPhone.removeTextChangedListener(mPhoneWatcher);
                mPhoneWatcher = null;
            }
            if (mInputWatcher != null) {
                mCode.removeTextChangedListener(mInputWatcher);
                mPw.removeTextChangedListener(mInputWatcher);
                mInputWatcher = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Focuses the code field and starts VerifyCodeDetector filling mCode. The SMS request is sent
     * from both onNoPermission and onPermissionGuarantee, so the code is requested whatever the
     * permission outcome.
     */
    private void requestVerifyCode() {
        if (commonPhoneCheck()) {
            if (mCode != null) {
                mCode.requestFocus();
                VerifyCodeDetector.getInstance()
                        .with(this)
                        .into(mCode)
                        .smsCallback(new SmsCallBack() {
                            @Override
                            public void onNoPermission() {
                                super.onNoPermission();
                                if (mCodeSenderPresenter != null) {
                                    mCodeSenderPresenter.requestPhoneCode(inputPhone, "1");
                                }
                            }

                            @Override
                            public void onPermissionGuarantee() {
                                super.onPermissionGuarantee();
                                if (mCodeSenderPresenter != null) {
                                    mCodeSenderPresenter.requestPhoneCode(inputPhone, "1");
                                }
                            }

                            @Override
                            public void onGetCode(String code) {
                                super.onGetCode(code);
                            }
                        })
                        .start();
            }
        }
    }

    /**
     * Sends a voice code request only after the phone and network checks pass and the code field
     * exists. The code field gets focus first so the user can type the spoken code.
     */
    private void requestVoiceCode() {
        if (commonPhoneCheck()) {
            if (mCode != null) {
                mCode.requestFocus();
                if (mVoiceSenderPresenter != null) {
                    mVoiceSenderPresenter.requestPhoneCode(inputPhone, "1");
                }
            }
        }
    }

    /**
     * Refreshes inputPhone, then checks the number format before network state. Only the first
     * failure is toasted, and the method returns false.
     */
    private boolean commonPhoneCheck() {
        getInputPhone();
        String checkTip = PhoneUtils.checkPhoneNum(inputPhone);
        if (!TextUtils.isEmpty(checkTip)) {
            showErrorToast(checkTip);
            return false;
        }
        if (!NetworkDetection.getIsConnected(this)) {
            showErrorToast("当前网络不可用");
            return false;
        }
        return true;
    }

    /**
     * Requires at least 4 characters after trimming. For example, "123" fails and "1234" passes.
     * showTip is false when called from button scoring so that typing does not trigger toasts.
     */
    private boolean commonCheckCode(boolean showTip) {
        if (mCode == null) {
            return false;
        }
        inputCode = mCode.getText().toString().trim();
        if (TextUtils.isEmpty(inputCode) || inputCode.length() < 4) {
            if (showTip) {
                showErrorToast("请填写验证码");
            }
            return false;
        }
        return true;
    }

    /**
     * Accepts lengths 6 to 16 after trimming. It then rejects series, all-same-character and
     * Chinese-containing passwords via RegisterCheckUtils, stopping at the first failure with its
     * own toast.
     */
    private boolean commonCheckPw() {
        if (mPw == null) {
            return false;
        }
        inputPW = mPw.getText().toString().trim();
        if (TextUtils.isEmpty(inputPW) || inputPW.length() < 6 || inputPW.length() > 16) {
            showErrorToast("密码为空或长度错误，请输入正确的密码");
            return false;
        }
        if (RegisterCheckUtils.isSeries(inputPW)) {
            showErrorToast("不能使用连续的密码");
            return false;
        }

        if (RegisterCheckUtils.isSameChar(inputPW)) {
            showErrorToast("密码不能为相同的字符");
            return false;
        }

        if (RegisterCheckUtils.isContainChinese(inputPW)) {
            showErrorToast("密码不能包含中文");
            return false;
        }
        return true;
    }

    private void setPwCanSee(EditText editText, TextView click, boolean canSee) {
        if (editText == null) {
            return;
        }
        if (canSee) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            //设置密码可见
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        String text = editText.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            // Moves the cursor to the end of the text after the transformation method changes.
            editText.setSelection(text.length()); // 将光标移至文字末尾
        }
        changePwVisiableIcon(click, canSee);
    }

    /**
     * 修改密码小眼图标
     *
     * @param pwEncriptBtn 小眼图标所在的view
     * @param visiable     图标状态
     */
    private void changePwVisiableIcon(TextView pwEncriptBtn, boolean visiable) {
        // Returns without changing isPwCanSee when the screen is finishing, so the stored state
        // then no longer matches the transformation already applied.
        if (pwEncriptBtn == null || isFinishing() || isDestroyed()) {
            return;
        }
        Drawable drawable = visiable ? getResources().getDrawable(R.drawable.client_framework_icon_pw_encript) :
                getResources().getDrawable(R.drawable.client_framework_icon_pw_decript);
        pwEncriptBtn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        isPwCanSee = visiable;
    }

    /**
     * 直接打开webview
     * url 为空时不打开
     */
    private void startWebView(String title, String url) {
        // Does nothing when the URL is empty, so the link silently does nothing if no URL is
        // configured.
        if (!TextUtils.isEmpty(url)) {
            CommonWebViewActivity.startActivity(this, title, url, null, 0, -1, false, false);
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the back key through Finish so that the same cleanup and RESULT_OK apply.
        Finish();
    }

    private void startRegister() {
        // checkBeforeRegister refreshes inputPhone, inputCode and inputPW. Those fresh values are
        // sent together with the current mCodeToken.
        if (checkBeforeRegister()) {
            if (mRegisterPresenter != null) {
                mRegisterPresenter.register(inputPhone, inputCode, inputPW, mCodeToken);
            }
        }
    }

    private void closeUserChoice() {
        if (choiceAlert != null) {
            choiceAlert.dismiss();
        }
    }

    /**
     * Returns the last cached value when the field is null. Otherwise it re-reads and trims the
     * field and stores the result.
     */
    public String getInputPhone() {
        if (mPhone == null) {
            return inputPhone;
        }
        inputPhone = mPhone.getText().toString().trim();
        return inputPhone;
    }

    /**
     * 更新注册按钮的状态
     */
    private void updateRegisterBtnStatus() {
        // Enables register only when all three checks pass. For example, phone "13800000000"
        // (starts with 1, 11 digits), code "1234" and password "abc123" (6 chars) give a score of
        // 3. The phone check reads the cached inputPhone rather than the field.
        if (isFinishing() || null == mPhone || null == mCode || null == mPw) {
            return;
        }
        int score = 0;
        if (!TextUtils.isEmpty(inputPhone) && inputPhone.startsWith("1")
                && inputPhone.length() == 11) {
            score += 1;
        }
        if (commonCheckCode(false)) {
            score += 1;
        }
        inputPW = mPw != null ? mPw.getText().toString().trim() : "";
        // Length 6 to 16 is written here as greater than 5 and less than 17, matching
        // commonCheckPw.
        if (!TextUtils.isEmpty(inputPW)
                && inputPW.length() > 5
                && inputPW.length() < 17) {
            score += 1;
        }
        if (null != mRegisterBtn) {
            mRegisterBtn.setEnabled(score == 3);
        }
    }

    public boolean checkBeforeRegister() {
        // Short-circuits, so only the first failing check shows its toast, and later cached fields
        // stay unrefreshed.
        if (commonPhoneCheck()
                && commonCheckCode(true)
                && commonCheckPw()) {
            return true;
        }
        return false;
    }

    /**
     * On success it prepares the user and fetches job info, observing on the main thread. onNext
     * completes the login, while onError clears the busy state and chooses a message by
     * connectivity. On failure it clears busy and may toast the SDK message.
     */
    private LoginCallback loginCallback = new SimpleLoginCallback() {
        @Override
        public void onLoginFinished(boolean success, String msg, LoginSDKBean instance) {
            super.onLoginFinished(success, msg, instance);
            Logger.dn("RegisterActivity", "onLoginFinished-call:" + success + "=-----=" + msg);

            if (success) {
                LoginHelper.prepareUser();

                new GetUserJobInfo(pageInfo())
                        .exeForObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<Void>() {
                            @Override
                            public void onNext(Void unused) {
                                super.onNext(unused);
                                handleLoginSuccess();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                setOnBusy(false);
                                // Uses the global context for the connectivity check.
                                if (!NetworkDetection.getIsConnected(Docker.getGlobalContext())) {
                                    showErrorToast("网络不给力，请检查网络设置");
                                } else {
                                    doLogicErrorAction(e);
                                }
                            }
                        });
            } else {// 登录失败
                setOnBusy(false);
                doLoginErrorAction(msg, instance);
            }
        }
    };
    private void showErrorToast(String msg) {
        IMCustomToast.showFail(this, msg);
    }

    /**
     * 60-second countdown with 1-second ticks. The remaining seconds are millisUntilFinished /
     * 1000; for example, 42500 ms shows 42. The lock is reasserted on every tick and cleared in
     * onFinish, which then re-evaluates the button.
     */
    private CountDownTimer timerVoice = new CountDownTimer(60000, 1000) {

        public void onTick(long millisUntilFinished) {
            long c = millisUntilFinished / 1000;
            voiceCodeRequestLock = true;
            if (mVoiceBtn != null) {
                mVoiceBtn.setText(c + "s后重新获取");
                mVoiceBtn.setEnabled(false);
            }
        }

        public void onFinish() {
            voiceCodeRequestLock = false;
            if (mVoiceBtn != null) {
                mVoiceBtn.setText("重新获取");
                checkVerifyBtnEnable();
            }
        }
    };
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        public void onTick(long millisUntilFinished) {
            long c = millisUntilFinished / 1000;
            codeRequestLock = true;
            if (mPhoneNumTips != null) {
                mPhoneNumTips.setText(c + "s后重新获取");
                mPhoneNumTips.setEnabled(false);
            }
            // Once fewer than 50 seconds remain, roughly ten seconds after sending, the voice
            // button and its tip are revealed. The GONE check limits this to the first such tick.
            if (c < 50 && (mVoiceTips.getVisibility() == View.GONE)) {
                mVoiceBtn.setVisibility(View.VISIBLE);
                mVoiceTips.setVisibility(View.VISIBLE);
            }
        }

        public void onFinish() {
            codeRequestLock = false;
            if (mPhoneNumTips != null) {
                mPhoneNumTips.setText("重新获取");
                // On finish the SMS button's label is reset and its text color is set to the
                // accent color. checkVerifyBtnEnable then re-enables it if the phone number is
                // valid.
                mPhoneNumTips.setTextColor(getResources().getColor(R.color.color_ff704f));
                checkVerifyBtnEnable();
            }
        }
    };
    /**
     * Logs in with the cached phone and password through LoginHelper, with the result delivered to
     * loginCallback. Without a connection it just clears the busy state and shows no message.
     */
    public void loginWith58() {
        setOnBusy(true);
        LoginClient.register(loginCallback);
        if (NetworkDetection.getIsConnected(this)) {
            LoginHelper.requestLoginWithAccountPassword(this, inputPhone, inputPW);
        } else {
            setOnBusy(false);
        }
    }
    /*****************************************************************
     ***************************Login Result Action*******************
     *****************************************************************/
    private void handleLoginSuccess() {
        // Busy is cleared first. Without a JobUserInfo instance it stops here and the screen stays
        // open.
        setOnBusy(false);
        if (JobUserInfo.getInstance() == null) {
            return;
        }

        //通知其他展示
        RxBus.getInstance().postEvent(new SimpleEvent<Integer>("change_login_page", -1));

        int selectedInt = -1;
        // Moves this phone number to the front of the saved history. For example, [A, P, B] with P
        // as inputPhone becomes [P, A, B], and a number not in the list is simply prepended. The
        // new entry's second field is empty.
        List<UserLoginHis> accountHis= UserComponent.getAccountHistory();

        for (int i = 0; i < accountHis.size(); i++) {
            UserLoginHis dto = accountHis.get(i);
            if (inputPhone.equals(dto.getUserAccount())) {
                selectedInt = i;
                break;
            }
        }
        if (selectedInt >= 0) {
           accountHis.remove(selectedInt);
        }
        accountHis.add(0,new UserLoginHis(inputPhone, ""));

        UserComponent.saveAccountHistory(accountHis);

        // Sets the login page state before the component's success handler runs and Finish closes
        // the screen.
        UserComponent.setLoginPageState(UserComponent.LOGIN_GATEWAY);
        getComponent(UserComponent.class).onLoginsuccess(this);
        Finish();
    }
    private void doLogicErrorAction(Throwable e) {
        // Uses the default text unless the throwable is an ErrorResult with a non-empty message.
        String msg = "服务器开小差，请重新登录";
        if (e != null && e instanceof ErrorResult) {
            ErrorResult throwable = (ErrorResult) e;
            if (!TextUtils.isEmpty(throwable.getMsg())) {
                msg = throwable.getMsg();
            }
        }
        IMCustomToast.showFail(this, msg);
    }
    private void doLoginErrorAction(String msg, LoginSDKBean bean) {
        // No toast is shown for an empty message or for the SDK's cancel-operation code. Otherwise
        // the keyboard is hidden before the failure toast.
        boolean skipErrorToast = TextUtils.isEmpty(msg)
                || (bean != null && bean.getCode() == LoginSDKBean.CODE_CANCEL_OPERATION);
        if (skipErrorToast) {
            return;
        }

        AndroidUtil.hideSoftKeyboard(this);
        IMCustomToast.showFail(this, msg);
    }
}
