/*
 * Drives a phone-number registration form with fields for the phone, a verification code, a
 * password, an optional user name and a protocol checkbox. Text watchers enable or disable the
 * get-code and register buttons from field lengths. A code request goes through
 * codeSenderPresenter; a successful send stores tokenCode and starts a TimerPresenter countdown
 * whose ticks update the code button and, at one tick, inject a voice-code option. Registering
 * validates the inputs and calls registerPresenter with tokenCode, then finishes the activity on
 * success or shows a toast. Presenters are created in onCreate, attached in onCreateView and
 * detached in onDestroyView.
 */
package com.dortefen.loginsdk.activity.account;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.config.CommonConfig;
import com.dortefen.loginsdk.database.dao.remember.RememberAccountMgr;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.login.PhoneCodeSenderPresenter;
import com.dortefen.loginsdk.login.PhoneRegisterPresenter;
import com.dortefen.loginsdk.login.RegisterGuideInjector;
import com.dortefen.loginsdk.login.TimerPresenter;
import com.dortefen.loginsdk.login.VoiceCountingLayoutInflater;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.ProtocolBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.report.LoginReport;
import com.dortefen.loginsdk.report.ReportBuilder;
import com.dortefen.loginsdk.storage.LoginInfoManager;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.utils.ContentChecker;
import com.dortefen.loginsdk.utils.DeviceUtils;
import com.dortefen.loginsdk.utils.LoginProtocolController;
import com.dortefen.loginsdk.utils.NetworkUtil;
import com.dortefen.loginsdk.utils.ProtocolDialogTipManager;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.LoginAutoClearEditView;
import com.dortefen.loginsdk.views.ProtocolClickSpan;
import com.dortefen.loginsdk.views.base.RequestLoadingDialog;
import com.dortefen.loginsdk.views.base.RequestLoadingView;

import java.util.ArrayList;

/**
 * 手机号注册页。
 */
public class PhoneRegisterFragment extends Fragment implements View.OnClickListener, OnBackListener {
    /**
     * Accepted verification code lengths in updateRegisterButton: a 6-character SMS code or a
     * 5-character voice code enables registration, and any other length keeps it disabled.
     */
    final int SMS_CODE_LENGTH = 6;
    final int VOICE_CODE_LENGTH = 5;
    /**
     * Exact phone length that enables the code button and is required to register; only the
     * character count of the untrimmed text is compared.
     */
    final int PHONE_LENGTH = 11;
    /**
     * Passwords must be strictly longer than this, so 6 characters is the shortest that enables
     * the register button.
     */
    final int PASSWORD_MIN_LENGTH = 5;
    /**
     * A failed send response with this code opens the dynamic-login dialog instead of showing a
     * toast.
     */
    final int dynLoginCode = 514;
    /**
     * Read from the fragment arguments in onCreate; keeps true when there are no arguments.
     */
    boolean closeEnabled = true;
    /**
     * When false, hideRegisterLoginButton makes the title bar's right button invisible; it stays
     * false without arguments.
     */
    private boolean registerLoginEnabled;
    private ImageView logoImageView;
    private LoginAutoClearEditView phoneEditView;
    private LoginAutoClearEditView smsCodeEditView;
    private Button smsCodeButton;
    private LoginAutoClearEditView passwordEditView;
    private View extraUserNameLayout;
    private LoginAutoClearEditView userNameEditView;
    private Button registerButton;
    private CheckBox passwordToggle;
    private CheckBox protocolCheckBox;
    private TextView protocolTextView;
    private TextView titleTextView;
    private Button titleRightButton;
    private TextView passwordTipView;
    private RequestLoadingView mLoadingView;
    private RequestLoadingDialog loadingDialog;

    TextView phoneRegisterLabel;
    private TextView titleLabel;

    /**
     * The SMS sender is built in onCreate; the voice sender is created lazily on the first
     * voice-code request and switched to voice type.
     */
    private PhoneCodeSenderPresenter codeSenderPresenter;
    private PhoneCodeSenderPresenter voiceCodeSenderPresenter;
    private PhoneRegisterPresenter registerPresenter;
    private TimerPresenter mCountDownTimerPresenter;
    /**
     * Created with the fragment so the countdown callback can inject the voice-code layout, and
     * the voice send callback can start its counting.
     */
    private VoiceCountingLayoutInflater voiceCountingInflater = new VoiceCountingLayoutInflater();

    /**
     * Countdown length passed to the timer after each successful SMS send.
     */
    private final long SMS_COUNTING_MILLS = 60000L;
    /**
     * Tick value at which the voice-code option is injected; the boxed Integer tick is unboxed and
     * widened to long for the comparison.
     */
    private final long voiceCodeThreshold = 50L;
    /**
     * True from a successful SMS send until the timer reports 0; while true the code button stays
     * disabled and the phone watcher leaves its color alone.
     */
    private boolean mIsCountingOn = false;
    /**
     * Picks report code 10131 for requests before any countdown has ended and 10136 afterwards.
     */
    private boolean firstSmsRequest = true;

    /**
     * Token from the latest successful SMS or voice send, persisted under TAG and passed to the
     * register call; when empty, onCreateView reloads it from LoginInfoManager.
     */
    private String tokenCode = "";
    private String phoneNumber;
    private Animation shakeAnimation;

    /**
     * Used both as the log tag and as the storage key for the persisted token.
     */
    private String TAG = "PhoneRegisterFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the page event before the arguments are read.
        report(10130L);

        if (getArguments() != null) {
            closeEnabled = getArguments().getBoolean("com.dortefen:loginsdk:is_close_enable");
            registerLoginEnabled = getArguments().getBoolean("com.dortefen:loginsdk:is_register_login_enable");
        }

        // The presenters exist before onCreateView calls attachPresenters, which depends on them
        // being non-null.
        codeSenderPresenter = new PhoneCodeSenderPresenter(getActivity());
        registerPresenter = new PhoneRegisterPresenter(getActivity());
        mCountDownTimerPresenter = new TimerPresenter();

        // Passes the raw arguments, which may be null, along with the register tip type.
        ProtocolDialogTipManager.getInstance().showTip(getActivity(), getArguments(), LoginProtocolController
                .REGISTER_TIPS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Restores a token saved by an earlier successful send, so a recreated view can still
        // register without requesting a new code.
        if (TextUtils.isEmpty(tokenCode)) {
            tokenCode = LoginInfoManager.getInstance().getStringOrEmpty(TAG);
        }

        // Registers the result callbacks on all three presenters; each callback uses view fields
        // that are bound later in onViewCreated.
        attachPresenters();

        return inflater.inflate(R.layout.loginsdk_phone_register_layout, container, false);
    }

    private void hideRegisterLoginButton() {
        // Depends on titleRightButton, so it must run after initTitleBar.
        if (!registerLoginEnabled)
            titleRightButton.setVisibility(View.INVISIBLE);
    }

    /**
     * 发送埋点信息。
     *
     * @param actionCode
     */
    private void report(long actionCode) {
        LoginReport.trackEventById(actionCode);
    }

    /**
     * 发送带手机号的埋点信息。
     *
     * @param actionCode
     */
    private void reportWithPhone(long actionCode) {
        // Needs phoneEditView to be bound, so it works only after initInputViews has run.
        String phone = phoneEditView.getText().toString().trim();
        ReportBuilder.create(actionCode).withPhoneNumber(phone).report();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LoginActionLog.writeClientLog(getActivity(), "loginregister", "pageshow", LoginSettings.clientType);

        // Order matters: hideRegisterLoginButton reads titleRightButton, which initTitleBar
        // assigns.
        initTitleBar(view);
        initInputViews(view);
        hideRegisterLoginButton();
    }

    private void initTitleBar(View view) {

        ((ImageButton) view.findViewById(R.id.title_left_btn)).setOnClickListener(this);

        titleTextView = (TextView) view.findViewById(R.id.title);
        // The title text is set, but the view stays invisible.
        titleTextView.setVisibility(View.INVISIBLE);
        titleTextView.setText("手机号注册");

        titleRightButton = (Button) view.findViewById(R.id.title_right_btn);
        titleRightButton.setText(R.string.login_manager_btn_text);
        titleRightButton.setVisibility(View.VISIBLE);
        titleRightButton.setOnClickListener(this);
    }

    private void initInputViews(View view) {
        // One animation instance is shared by every validation failure in doRegister.
        shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loginsdk_shake);
        phoneEditView = (LoginAutoClearEditView) view.findViewById(R.id.edt_phone);
        smsCodeEditView = (LoginAutoClearEditView) view.findViewById(R.id.edt_sms_code);

        passwordEditView = (LoginAutoClearEditView) view.findViewById(R.id.edt_password);
        // Pressing Done on the password keyboard runs the same registration as the button, but
        // without its report and client log. Both paths return false.
        passwordEditView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!protocolCheckBox.isChecked()) {
                        ToastUtils.showToast("请先勾选协议");
                        return false;
                    }
                    doRegister();
                }
                return false;
            }
        });
        passwordEditView.setHint(CommonConfig.getString("pwdInput"));
        passwordTipView = (TextView) view.findViewById(R.id.password_input_tip);

        passwordTipView.setText(CommonConfig.getString("pwdTip"));

        smsCodeButton = (Button) view.findViewById(R.id.btn_sms_code);

        extraUserNameLayout = view.findViewById(R.id.layout_extra_user_name);
        userNameEditView = (LoginAutoClearEditView) extraUserNameLayout.findViewById(R.id.edt_user_name);

        registerButton = (Button) view.findViewById(R.id.btn_register);
        registerButton.setText(CommonConfig.getString("RegBtn"));
        phoneRegisterLabel = (TextView) view.findViewById(R.id.phone_register_label);
        titleLabel = (TextView) view.findViewById(R.id.title);

        passwordToggle = (CheckBox) view.findViewById(R.id.login_pass_toggle);

        // Starts checked, which matches the plain-text transformation set near the end of this
        // method, so checked means the password is visible.
        passwordToggle.setChecked(true);

        passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                reportWithPhone(10133L);

                if (isChecked) {
                    passwordEditView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEditView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                // Swapping the transformation method moves the cursor, so it is put back at the
                // end of the text.
                passwordEditView.setSelection(passwordEditView.getText().length());

                LoginActionLog.writeClientLog(getActivity(), "allpage", isChecked ? "passwordshow" : "passwordhide", LoginSettings.clientType);
            }

        });

        passwordEditView.setClearClickListener(new LoginAutoClearEditView.OnClickClearListener() {
            @Override
            public void onClick(String text) {
                report(10138L);
            }
        });

        smsCodeButton.setOnClickListener(this);
        // Stays unclickable until updateGetCodeButton sees an 11-character phone.
        smsCodeButton.setClickable(false);

        registerButton.setOnClickListener(this);
        registerButton.setClickable(true);

        phoneEditView.requestFocus();
        // Computes the initial button state from the current field text; the watchers added below
        // keep it up to date.
        updateRegisterButton();

        mLoadingView = (RequestLoadingView) view.findViewById(R.id.request_loading);
        mLoadingView.setOnButClickListener(null);

        // Watchers are added after the initial updates and removed in onDestroyView. The phone
        // watcher refreshes both buttons, and the shared watcher refreshes only the register
        // button.
        phoneEditView.addTextChangedListener(phoneTextWatcher);
        smsCodeEditView.addTextChangedListener(registerStateWatcher);
        passwordEditView.addTextChangedListener(registerStateWatcher);

        updateGetCodeButton();
        loadingDialog = new RequestLoadingDialog(getActivity());
        loadingDialog.setOnButClickListener(loadingButtonListener);
        loadingDialog.setBackListener(backListener);

        // Both extras are optional; with no arguments the logo resource is -1 and cityType is
        // null.
        String cityType = getArguments() != null ? getArguments().getString("city_type") : null;

        final int logoRes = getArguments() != null ? getArguments().getInt("com.dortefen:loginsdk:logo_res") : -1;
        // Calling equalsIgnoreCase on the literal tolerates a null cityType, which simply skips
        // the guide.
        if ("abroad"
                .equalsIgnoreCase(cityType)) {
            new RegisterGuideInjector(logoRes).attach(view, R.id.abroad_view_holder, null);
        }

        passwordEditView.setTypeface(Typeface.DEFAULT);
        // The password starts as plain text, matching the toggle's checked start state.
        passwordEditView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        // Both the click handler and the Done handler read this checkbox, so it must be bound
        // before the user can act.
        protocolCheckBox = (CheckBox) view.findViewById(R.id.protocol_check);
        protocolTextView = (TextView) view.findViewById(R.id.protocol_txt);
        // Builds clickable protocol text from the configured prefix, an empty suffix and the
        // global protocol list.
        initProtocols(protocolTextView,
                CommonConfig.getString("regProtocol"), "", LoginSettings.protocolBeans);
    }

    /**
     * 控制是否可以获取验证码。
     */
    private void updateGetCodeButton() {
        // Only the length is checked here. Real phone validation happens on click through
        // ContentChecker.isPhoneValid. While the countdown runs, the button stays disabled.
        String phoneStr = phoneEditView.getText().toString();
        if (phoneStr.length() == PHONE_LENGTH && !mIsCountingOn) {
            smsCodeButton.setEnabled(true);
            smsCodeButton.setClickable(true);
        } else {
            // Both branches disable the button, whether because a countdown is running or because
            // the phone length is wrong.
            if (mIsCountingOn) {
                smsCodeButton.setEnabled(false);
                smsCodeButton.setClickable(false);
            } else {
                smsCodeButton.setEnabled(false);
                smsCodeButton.setClickable(false);
            }
        }
    }

    /**
     * 控制是否可以注册。
     */
    private void updateRegisterButton() {

        String smsLen = smsCodeEditView.getText().toString();
        String phone = phoneEditView.getText().toString();
        String pwd = passwordEditView.getText().toString();

        // Example: the voice code 12345, an 11-character phone and the 6-character password abc123
        // enable registration, but the 5-character password abcde does not. Lengths count
        // untrimmed text.
        if ((smsLen.length() == SMS_CODE_LENGTH || smsLen.length() == VOICE_CODE_LENGTH) && phone.length() == PHONE_LENGTH && pwd.length() > PASSWORD_MIN_LENGTH) {
            registerButton.setClickable(true);
            registerButton.setEnabled(true);
        } else {
            registerButton.setClickable(false);
            registerButton.setEnabled(false);
        }

        // The tip appears once any password character is typed and hides again when the field is
        // emptied.
        if (pwd.length() == 0) {
            passwordTipView.setVisibility(View.INVISIBLE);
        } else {
            passwordTipView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onBack() {
        // Back is always consumed: the page closes and true is returned.
        closePage();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Handles clicks by view id: the right title button goes to login, the left one closes,
        // the fields take focus and the keyboard, and the two buttons request a code or register.
        if (v.getId() == R.id.title_right_btn) {

            report(10135L);
            goToLogin();
        } else if (v.getId() == R.id.title_left_btn) {
            closePage();
        } else if (v.getId() == R.id.edt_phone) {
            phoneEditView.requestFocus();
            DeviceUtils.showSoftInput(getContext(), phoneEditView);
        } else if (v.getId() == R.id.edt_sms_code) {
            smsCodeEditView.requestFocus();
            DeviceUtils.showSoftInput(getContext(), smsCodeEditView);
        } else if (v.getId() == R.id.edt_password) {
            passwordEditView.requestFocus();
            DeviceUtils.showSoftInput(getContext(), passwordEditView);
        } else if (v.getId() == R.id.btn_sms_code) {

            // The report code depends on whether a countdown has finished yet.
            if (firstSmsRequest) {
                reportWithPhone(10131L);
            } else {
                reportWithPhone(10136L);
            }

            LoginActionLog.writeClientLog(getActivity(), "loginregister", "getcode", LoginSettings.clientType);

            // Stored in the field so the dynamic-login dialog can dispatch this same number later.
            phoneNumber = phoneEditView.getText().toString().trim();
            if (!ContentChecker.isPhoneValid(getActivity(), phoneNumber)) {
                return;
            }

            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showToastRes(R.string.net_unavailable_exception_msg);
                return;
            }

            // The keyboard hides only after the validation and network checks pass; the countdown
            // starts later, in the send callback, and only on success.
            DeviceUtils.hideSoftInputFromWindow(getContext(), v.getWindowToken());
            codeSenderPresenter.requestPhoneCode(phoneNumber, "1");

        } else if (v.getId() == R.id.btn_register) {
            // Registration requires the protocol checkbox. The keyboard's Done action on the
            // password field checks it as well.
            if (!protocolCheckBox.isChecked()) {
                ToastUtils.showToast("请先勾选协议");
                return;
            }
            reportWithPhone(10132L);

            LoginActionLog.writeClientLog(getActivity(), "loginregister",
                    "enter", LoginSettings.clientType);
            doRegister();
        }
    }

    private void goToLogin() {
        // If the launching request's extra_from param equals 21, the activity just finishes.
        // Inside UserAccountFragmentActivity it switches to the login page. Otherwise a
        // LoginNewFragment with the same request params replaces R.id.container.
        if (Dispatcher2.getRequest(getActivity().getIntent()).getParams().getInt("extra_from") ==
                21) {
            getActivity().finish();
        } else if (getActivity() instanceof UserAccountFragmentActivity) {
            LoginActionLog.writeClientLog(getActivity(), "loginregister",
                    "login", LoginSettings.clientType);
            ((UserAccountFragmentActivity) getActivity()).switchPage("login");
        } else {
            Fragment loginNewFragment = new LoginNewFragment();
            loginNewFragment.setArguments(Dispatcher2.getRequest(getActivity().getIntent()).getParams());

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.container, loginNewFragment);
            // commitAllowingStateLoss commits without throwing even if the activity state has
            // already been saved.
            ft.commitAllowingStateLoss();
        }
    }

    private void doRegister() {

        // Checks run in order: phone, code, optional user name, password presence, password
        // strength, then network. The first failure returns without sending anything.
        phoneNumber = phoneEditView.getText().toString().trim();
        if (!ContentChecker.isPhoneValid(getContext(), phoneNumber)) {
            registerButton.setClickable(true);
            return;
        }

        String smsCode = smsCodeEditView.getText().toString().trim();
        // Only emptiness is checked here; the keyboard Done path reaches this point without the
        // register button's length gate.
        if (TextUtils.isEmpty(smsCode)) {
            smsCodeEditView.requestFocus();
            smsCodeEditView.startAnimation(shakeAnimation);
            ToastUtils.showToast("验证码未填写");
            return;

        }


        String userName = null;
        // A user name is required only when a send response made the extra layout visible because
        // getName() was 1.
        if (extraUserNameLayout.getVisibility() == View.VISIBLE) {
            userName = userNameEditView.getText().toString().trim();
            if (!ContentChecker.isUserNameValid(getContext(), userName)) {
                return;
            }
        }

        // The trimmed value is the one that is checked and sent.
        String password = passwordEditView.getText().toString().trim();

        if (TextUtils.isEmpty(password)) {
            passwordEditView.requestFocus();
            passwordEditView.startAnimation(shakeAnimation);
            ToastUtils.showToast("密码未填写");
            return;

        }
        //校验密码
        if (ContentChecker.isPasswordTooSimple(getContext(), password)
                || ContentChecker.checkIsStrContainCHI(getContext(), password)) {
            passwordEditView.requestFocus();
            passwordEditView.startAnimation(shakeAnimation);
            registerButton.setClickable(true);
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showToastRes(R.string.net_unavailable_exception_msg);
            return;
        }
        DeviceUtils.hideSoftInputFromWindow(getActivity());
        // Blocks repeat clicks and shows the loading view until the register callback restores
        // both.
        registerButton.setClickable(false);
        mLoadingView.stateToLoading(getString(R.string.reg_wait_alert));

        // Records the phone as the current input account before the request is sent.
        RememberAccountMgr.setCurrInputAccountName(phoneNumber);

        // An empty or absent user name uses the plain register call; otherwise the white-list
        // variant also sends the name.
        if (TextUtils.isEmpty(userName)) {
            registerPresenter.register(phoneNumber, smsCode, password, tokenCode);
        } else {
            registerPresenter.registerWhiteListUser(phoneNumber, smsCode, password, tokenCode, userName);
        }
    }

    private void attachPresenters() {
        codeSenderPresenter.attach(this);
        codeSenderPresenter.addSMSCodeSentAction(new UIAction<Pair<Boolean, VerifyMsgBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, VerifyMsgBean> sentResult) {
                // Send results may arrive after the activity is finishing or gone; they are
                // ignored then.
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                // Success needs both the flag and a body. The token is persisted, the countdown
                // starts, and the code button is disabled through mIsCountingOn.
                if (sentResult.first && sentResult.second != null) {
                    tokenCode = sentResult.second.getTokenCode();
                    //持久化tokenCode
                    LoginInfoManager.getInstance().saveString(TAG, tokenCode);

                    mCountDownTimerPresenter.startCounting(SMS_COUNTING_MILLS);
                    mIsCountingOn = true;
                    updateGetCodeButton();

                } else {
                    boolean isDynLogin = false;
                    if (sentResult.second != null) {
                        // A failure whose code is 514 shows the cancel and confirm dialog that
                        // offers dynamic login. Other failures show the server message, or a
                        // network string when there is no body.
                        if (sentResult.second.getCode() == dynLoginCode) {
                            isDynLogin = true;
                            loadingDialog.stateToResult("", getActivity().getString(R.string.register_jump_dynlogin), "取消", "确定");
                        }
                    }
                    if (!isDynLogin) {
                        ToastUtils.showToast(sentResult.second != null ? sentResult.second.getMsg() : getString(R.string.network_login_unuseable));
                    }
                }
                // Any response with a body, success or failure, sets the user-name row: visible
                // when getName() is 1 and gone otherwise.
                if (sentResult.second != null)
                    extraUserNameLayout.setVisibility(sentResult.second.getName() == 1 ? View.VISIBLE : View.GONE);
            }
        });
        registerPresenter.attach(this);
        registerPresenter.addRegisterAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> registerResult) {

                // The loading view and clickability are restored first, whatever the outcome.
                mLoadingView.stateToNormal();
                registerButton.setClickable(true);

                // This fallback text is used only when no body arrives.
                String msg = "注册失败";
                if (registerResult.second != null) {
                    msg = registerResult.second.getMsg();
                }


                if (registerResult.first) {
                    // Success closes the whole activity, guarded against one that is already gone
                    // or finishing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().finish();
                    }
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });

        mCountDownTimerPresenter.attach(this);
        mCountDownTimerPresenter.addTimerCountDownAction(new UIAction<Integer>() {

            @Override
            public void onUpdateUIElements(Integer remainTime) {

                // At 0 the countdown ends: the counting flag clears, firstSmsRequest turns false,
                // the button shows retry text, and its enabled state is recomputed from the phone
                // length.
                if (remainTime == 0) {
                    mIsCountingOn = false;
                    firstSmsRequest = false;
                    smsCodeButton.setText(R.string.sms_request_retry);
                    smsCodeButton.setTextColor(Color.parseColor("#FF552E"));
                    updateGetCodeButton();
                } else {
                    // Other ticks show the formatted remaining value in the second color; the
                    // button stays disabled because mIsCountingOn is true.
                    String counting = getResources().getString(R.string.sms_request_counting, remainTime);
                    smsCodeButton.setText(counting);
                    smsCodeButton.setTextColor(Color.parseColor("#BFBFC5"));

                    // Injection happens on the tick whose value equals 50, not before, so the
                    // voice option appears only partway through a countdown.
                    if (remainTime == voiceCodeThreshold) { //监听到最低门限，填充语音验证码布局。

                        voiceCountingInflater.inject(getView(), R.id.view_holder, new VoiceCountingLayoutInflater.Listener() {
                            @Override
                            public boolean onClick(View v) {

                                // When offline, a toast appears and true is returned; otherwise
                                // the voice request is sent and false is returned.
                                reportWithPhone(10137L);
                                LoginActionLog.writeClientLog(v.getContext(), "loginregister", "getvoicecode");
                                if (!NetworkUtil.isNetworkAvailable()) {
                                    ToastUtils.showToastRes(R.string.net_unavailable_exception_msg);
                                    return true;
                                }
                                requestVoiceCode();
                                return false;
                            }
                        });
                    }
                }
            }
        });
    }

    private void requestVoiceCode() {

        // The presenter and its callback are created once and then reused; attach is called again
        // on every request.
        if (voiceCodeSenderPresenter == null) {
            voiceCodeSenderPresenter = new PhoneCodeSenderPresenter(getActivity());
            voiceCodeSenderPresenter.changeToVoiceType();
            voiceCodeSenderPresenter.addSMSCodeSentAction(new UIAction<Pair<Boolean, VerifyMsgBean>>() {
                @Override
                public void onUpdateUIElements(Pair<Boolean, VerifyMsgBean> sentResult) {
                    if (getActivity() == null || getActivity().isFinishing())
                        return;

                    // On success the token replaces any SMS token and the voice layout starts
                    // counting. Unlike the SMS callback, there is no dynamic-login dialog and no
                    // user-name toggle.
                    if (sentResult.first && sentResult.second != null) {
                        tokenCode = sentResult.second.getTokenCode();

                        if (voiceCountingInflater != null) {
                            voiceCountingInflater.startCounting();
                        }

                        //持久化tokenCode
                        LoginInfoManager.getInstance().saveString(TAG, tokenCode);

                    } else {
                        ToastUtils.showToast(sentResult.second != null ? sentResult.second.getMsg() : getString(R.string.network_login_unuseable));
                    }
                }
            });
        }

        voiceCodeSenderPresenter.attach(this);
        phoneNumber = phoneEditView.getText().toString().trim();
        // The number is re-read from the field, so a phone edited after the SMS request is the one
        // validated and sent.
        if (!ContentChecker.isPhoneValid(getContext(), phoneNumber)) {
            return;
        }
        voiceCodeSenderPresenter.requestPhoneCode(phoneNumber, "1");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the register presenter, then finishes the activity for every
        // request and result code.
        if (registerPresenter != null) {
            registerPresenter.onActivityResult(requestCode, resultCode, data);
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Tears down everything set up in onCreateView and initInputViews; the null checks cover
        // the lazily created voice presenter.
        if (loadingDialog != null) {
            loadingDialog.onDestroy();
        }

        if (codeSenderPresenter != null) {
            codeSenderPresenter.detach();
        }

        if (registerPresenter != null) {
            registerPresenter.detach();
        }

        if (mCountDownTimerPresenter != null) {
            mCountDownTimerPresenter.detach();
        }

        if (voiceCodeSenderPresenter != null) {
            voiceCodeSenderPresenter.detach();
        }
        if (voiceCountingInflater != null) {
            voiceCountingInflater.detach();
        }

        // Listener removal is wrapped so any exception is printed rather than thrown out of the
        // lifecycle call.
        try {
            phoneEditView.removeTextChangedListener(phoneTextWatcher);
            smsCodeEditView.removeTextChangedListener(registerStateWatcher);
            passwordEditView.removeTextChangedListener(registerStateWatcher);

            passwordToggle.setOnCheckedChangeListener(null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void closePage() {

        // Shared by back and the left title button: reports and logs the close, lets the register
        // presenter exit, then finishes the activity if it is still alive.
        report(10134L);
        LoginActionLog.writeClientLog(getActivity(), "loginregister",
                "close", LoginSettings.clientType);

        if (registerPresenter != null) {
            registerPresenter.onExit();
        }


        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }


    /**
     * Buttons of the dynamic-login dialog. Left only resets the dialog. Right also remembers the
     * phone and dispatches a request for that number with operate 21 and social entrance enabled.
     */
    private RequestLoadingDialog.OnButClickListener loadingButtonListener = new RequestLoadingDialog.OnButClickListener() {
        @Override
        public void onLeft(RequestLoadingDialog.State state, Object tag) {
            loadingDialog.stateToNormal();
        }

        @Override
        public void onRight(RequestLoadingDialog.State state, Object tag) {

            loadingDialog.stateToNormal();

            // phoneNumber holds the number last read from the phone field, which is the one
            // captured by the failed code request when the dialog opens.
            LoginPrefs.setRememberUserPhone(phoneNumber);

            Request request = new Request.Builder().setPhoneNumber(phoneNumber).setOperate(21).setSocialEntranceEnable(true).create();
            Dispatcher2.dispatch(getContext(), request);
        }

    };

    /**
     * Given to the loading dialog; returns false for every back press.
     */
    private OnBackListener backListener = new OnBackListener() {
        @Override
        public boolean onBack() {
            return false;
        }
    };

    /**
     * Shared by the code and password fields; every change recomputes the register button.
     */
    private TextWatcher registerStateWatcher = new SimpleTextWatcher2() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateRegisterButton();
        }
    };

    /**
     * An empty TextWatcher base, so each listener overrides only onTextChanged.
     */
    private static class SimpleTextWatcher2 implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    private SimpleTextWatcher2 phoneTextWatcher = new SimpleTextWatcher2() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!mIsCountingOn) {
                // Keeps the code button color in step with the phone length when no countdown is
                // running: 11 characters picks the first color, and any other length picks the
                // second.
                smsCodeButton.setTextColor(Color.parseColor((s != null && s.length() == PHONE_LENGTH) ? "#FF552E" : "#BFBFC5"));
            }

            // Phone edits affect both buttons because both require exactly 11 characters.
            updateGetCodeButton();
            updateRegisterButton();
        }
    };

    /**********************************************************协议相关***************************************************************/
    private void initProtocols(TextView textView,
                               String prefix, String suffix,
                               ArrayList<ProtocolBean> beans) {

        // A null view, an empty prefix or a null or empty protocol list returns early and leaves
        // the text view as the layout defines it.
        if (textView == null ||
                TextUtils.isEmpty(prefix) ||
                beans == null ||
                beans.size() <= 0) {
            LOGGER.d(TAG, "initProtocols:Parmas is null");
            return;
        }

        textView.setVisibility(View.VISIBLE);
        textView.setHighlightColor(textView.getResources().getColor(android.R.color.transparent));

        // Example: prefix P with protocols A and B builds P, A, &, B and a trailing space, with
        // click spans covering only A and B.
        SpannableStringBuilder ssb = new SpannableStringBuilder(prefix);

        int protocolCount = beans.size();
        for (int i = 0; i < protocolCount; i++) {
            // The separator comes before every item after the first, even when that item's name is
            // empty and nothing else is appended.
            if (i != 0) {
                ssb.append("&");
            }
            ProtocolBean protocolBean = beans.get(i);
            if (!TextUtils.isEmpty(protocolBean.protocolName)) {
                int itemStart = ssb.length();
                ssb.append(protocolBean.protocolName);
                // The span covers exactly the name just appended, from the length before appending
                // to that length plus the name length.
                int itemEnd = itemStart + (protocolBean.protocolName.length());
                ssb.setSpan(new ProtocolClickSpan(protocolBean, "#333333", true), itemStart, itemEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        if (!TextUtils.isEmpty(suffix)) {
            ssb.append(suffix);
        }
        ssb.append(" "); //最后加空格符
        textView.setText(ssb);
        textView.setTextSize(11f);

        textView.setLinkTextColor(textView.getContext().getResources().getColor(R.color.loginsdk_protocol_content_color));

        // LinkMovementMethod makes the click spans respond to taps; the transparent highlight set
        // above hides the press highlight.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

      /**********************************************************END协议相关***************************************************************/
}
