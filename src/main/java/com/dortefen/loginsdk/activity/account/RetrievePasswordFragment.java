/*
 * Runs a phone-based password reset screen: the user enters a phone number, requests a
 * verification code, types the code and a new password, and submits. Text watchers enable the
 * get-code and submit buttons from field lengths, and click handlers validate the input before
 * passing requests to PhoneRetrievePasswordComponent. The component reports back through the
 * listener callbacks, which update the loading view, the countdown label and the activity result.
 * The countingDown flag is shared by those callbacks and the button-refresh logic; at a fixed
 * countdown value a voice-code option appears, served by a separately created
 * PhoneCodeSenderPresenter. The component must be created in onCreate before onCreateView attaches
 * it, and views must exist before the phone number is prefilled.
 */
package com.dortefen.loginsdk.activity.account;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.activity.UserUtils;
import com.dortefen.loginsdk.config.CommonConfig;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.login.PhoneCodeSenderPresenter;
import com.dortefen.loginsdk.login.VoiceCountingLayoutInflater;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.report.LoginReport;
import com.dortefen.loginsdk.report.ReportBuilder;
import com.dortefen.loginsdk.database.dao.remember.RememberAccountMgr;
import com.dortefen.loginsdk.router.PhoneRetrievePasswordComponent;
import com.dortefen.loginsdk.router.PhoneRetrievePasswordListener;
import com.dortefen.loginsdk.utils.ContentChecker;
import com.dortefen.loginsdk.utils.DeviceUtils;
import com.dortefen.loginsdk.utils.FollowKeyboardProtocolController;
import com.dortefen.loginsdk.utils.LoginProtocolController;
import com.dortefen.loginsdk.utils.NetworkUtil;
import com.dortefen.loginsdk.utils.SimpleTextWatcher;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.LoginAutoClearEditView;
import com.dortefen.loginsdk.views.base.RequestLoadingDialog;
import com.dortefen.loginsdk.views.base.RequestLoadingView;

/**
 * Implements the component's listener interface so SMS, countdown and reset outcomes arrive here
 * directly; onBack sends back presses to exit() and returns true to mark them handled.
 */
public class RetrievePasswordFragment extends Fragment implements View.OnClickListener, IPageAction, OnBackListener, PhoneRetrievePasswordListener {
    private TextView passwordTipView ; 
    private TextView codeSendMethodView ; 

    private LoginAutoClearEditView newPasswordInput; //新密码输入
    private EditText verifyCodeInput;//验证码输入
    private LoginAutoClearEditView phoneInput;//手机号
    private Animation shakeAnimation;
    private Button getCodeButton; //获取验证码按钮
    private Button submitButton;//提交按钮
    private TextView titleView;
    private TextView registerLabel;

    private RequestLoadingView loadingView;
    private String phoneNumber;
    private String verifyNumber;
    private String password;
    private TextView titleText;
    private RequestLoadingDialog loadingDialog;

    private InputMethodManager inputMethodManager;
    private PhoneRetrievePasswordComponent retrievePasswordComponent;
    private FollowKeyboardProtocolController keyboardProtocolController;
    private Request request;
    private PhoneCodeSenderPresenter phoneCodeSender;

    /**
     * Compared with each countdown tick in onTimerCountDown; the voice-code entry is injected on
     * the tick whose value equals this number.
     */
    private final long voiceTriggerSeconds = 50;
    private VoiceCountingLayoutInflater voiceCountingInflater = new VoiceCountingLayoutInflater();
    final int PHONE_LENGTH = 11;
    private CheckBox passwordToggle;
    private boolean exitRequested;

    public static Fragment newInstance() {
        return new RetrievePasswordFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counts a page view once for each fragment creation, before any view exists.
        reportEvent(10139);
        // Created with an empty Bundle; its listener touches registerLabel and titleView, which
        // are only assigned in onViewCreated, so keyboard events must not arrive before the view
        // is built.
        keyboardProtocolController = new FollowKeyboardProtocolController(getActivity(), new Bundle(),
                LoginProtocolController.LOGIN_TIPS);
        keyboardProtocolController.setKeyBoardActionListener(new FollowKeyboardProtocolController.keyboardListener() {
            @Override
            public void onAction(int action) {
                // Keyboard up shows the compact title and hides the label; any other action
                // restores the label and hides the title.
                if (action == FollowKeyboardProtocolController.KEYBOARD_UP) {
                    registerLabel.setVisibility(View.GONE);
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    registerLabel.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.GONE);
                }
            }
        });
        // The component takes this fragment as its listener and is initialised here, before
        // onCreateView calls attach; onDestroyView detaches it.
        retrievePasswordComponent = new PhoneRetrievePasswordComponent(this);
        retrievePasswordComponent.onCreate(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.loginsdk_account_retrieve_password, container, false);
        // Attached on every view creation, paired with detach in onDestroyView, so a recreated
        // view re-binds the component.
        retrievePasswordComponent.attach(this);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loginsdk_shake);
        // The title bar and views must be bound before the phone is prefilled, because setting
        // phoneInput text fires its watcher, which refreshes getCodeButton and submitButton.
        initTitleBar(view);
        initViews(view);
        fillPhoneFromArguments();
    }
    /**
     * 返回
     */
    @Override
    public boolean onBack() {
        exit();
        return true;
    }
    private void reportEvent(long id) {
        LoginReport.trackEventById(id);
    }



    /**
     * Reads the trimmed phone text at click time, so each report carries the number as currently
     * typed; initViews must have run first.
     */
    private void logClickAction(long id) {
        String phoneNum = phoneInput.getText().toString().trim();
        ReportBuilder.create(id).withPhoneNumber(phoneNum).report();
    }



    /**
     * Fragment arguments take precedence; the request params from the activity intent are used
     * only when there are no arguments. The request is stored in the field either way.
     */
    private void fillPhoneFromArguments() {
        request = Dispatcher2.getRequest(getActivity().getIntent());
        Bundle bundle = getArguments();
        if (null == bundle) {
            bundle = request.getParams();
        }
        String phoneNumber = null;
        if (null != bundle) {
            phoneNumber = bundle.getString("com.dortefen:loginsdk:business_with_phone_number");
        }
        // Only a non-empty value that passes isMobileNum is prefilled, and the caret is put after
        // the last digit; anything else leaves the field blank.
        if (!TextUtils.isEmpty(phoneNumber) && UserUtils.isMobileNum(phoneNumber)) {
            phoneInput.setText(phoneNumber);
            phoneInput.setSelection(phoneNumber.length());
        }
    }
    private void initTitleBar(View rootView) {
        final ImageButton leftBtn = (ImageButton) rootView.findViewById(R.id.title_left_btn);
        leftBtn.setOnClickListener(this);

        titleView = (TextView) rootView.findViewById(R.id.title);
        // Starts INVISIBLE; after that the keyboard listener switches it between VISIBLE and GONE.
        titleView.setVisibility(View.INVISIBLE);
        titleView.setText(R.string.register_text);

        // titleText is the same view as titleView, so this text replaces the register string set
        // just above.
        titleText = titleView;
        titleText.setText("找回密码");

    }

    private void initViews(View rootView) {
        // The appeal container is shown only when the config flag is true, but the appeal click
        // listener is attached regardless.
        boolean isVisible = CommonConfig.getBoolean("is-show-appeal-enter");
        if (isVisible) {
            rootView.findViewById(R.id.account_appeal_container).setVisibility(View.VISIBLE);
        }
        rootView.findViewById(R.id.account_appeal).setOnClickListener(this);
        getCodeButton = (Button) rootView.findViewById(R.id.get_affirm_button);
        newPasswordInput = (LoginAutoClearEditView) rootView.findViewById(R.id.set_new_password);
        newPasswordInput.setHint(CommonConfig.getString("pwdInput"));
        newPasswordInput.setOnClickListener(this);
        // The IME Done action runs the same submission path as the submit button; returning false
        // leaves the action unconsumed, so default editor handling still runs.
        newPasswordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) { submitPasswordReset(v); }
                return false;
            }
        });
        phoneInput = (LoginAutoClearEditView) rootView.findViewById(R.id.retrieve_phone);
        verifyCodeInput = (EditText) rootView.findViewById(R.id.affirm_retrieve_phone);
        getCodeButton.setOnClickListener(this);
        // Stays unclickable until refreshGetCodeButton sees an 11-character phone.
        getCodeButton.setClickable(false);
        phoneInput.setOnClickListener(this);
        verifyCodeInput.setOnClickListener(this);
        submitButton = (Button) rootView.findViewById(R.id.phone_retrieve_password_button);
        submitButton.setOnClickListener(this);
        passwordTipView = (TextView) rootView.findViewById(R.id.password_input_tip);
        passwordTipView.setText(CommonConfig.getString("pwdTip"));
        codeSendMethodView = (TextView) rootView.findViewById(R.id.codeSendMethod);
        codeSendMethodView.setText(CommonConfig.getString("verifyCodeTip"));
        //等待框
        loadingDialog = new RequestLoadingDialog(getActivity());
        // The left-button listener interprets error codes; the back listener clears exitRequested
        // without consuming the back press.
        loadingDialog.setOnButClickListener(loadingButtonListener);
        loadingDialog.setBackListener(backListener);

        registerLabel = (TextView) rootView.findViewById(R.id.phone_register_label);

        //加载遮罩视图
        loadingView = (RequestLoadingView) rootView.findViewById(R.id.request_loading);

        //电话号码输入框
        phoneInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshGetCodeButton();
                refreshSubmitButton();
            }
        });

        phoneInput.setClearClickListener(new LoginAutoClearEditView.OnClickClearListener() {
            @Override
            public void onClick(String content) {
                logClickAction(10145L);
            }
        });

        //新密码输入框
        newPasswordInput.setClearClickListener(new LoginAutoClearEditView.OnClickClearListener() {
            @Override
            public void onClick(String content) {
                logClickAction(10147L);
            }
        });

        // The code and password fields affect only the submit button.
        verifyCodeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshSubmitButton();
            }
        });

        newPasswordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshSubmitButton();
            }
        });

        passwordToggle = (CheckBox) rootView.findViewById(R.id.findpass_toggle);
        // Starts checked to match the HideReturns transformation set below, so the new password is
        // shown in plain text until the user unchecks it.
        passwordToggle.setChecked(true);
        passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                logClickAction(10146L);
                // Checked means visible (HideReturns); unchecked masks with
                // PasswordTransformationMethod.
                if (isChecked) {
                    newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the caret back to the end after the transformation changes.
                newPasswordInput.setSelection(newPasswordInput.getText().length());
                LoginActionLog.writeClientLog(getActivity(), "allpage", isChecked ? "passwordshow" : "passwordhide", LoginSettings.clientType);
            }
        });

        newPasswordInput.setTypeface(Typeface.DEFAULT);
        newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        // Initial refresh so the buttons match any text already present before the first watcher
        // fires.
        refreshSubmitButton();
        refreshGetCodeButton();
    }

    /**
     * During a countdown the button is disabled and uses the inactive colour. Otherwise it is
     * enabled with the active colour only when the raw phone text is exactly 11 characters: 10 or
     * 12 characters leave it disabled. Length counts untrimmed text.
     */
    private void refreshGetCodeButton() {
        //获取验证码按钮
        if (countingDown) {
            getCodeButton.setEnabled(false);
            getCodeButton.setClickable(false);
        } else {
            if (phoneInput.getText().length() == 11) {
                getCodeButton.setEnabled(true);
                getCodeButton.setClickable(true);
            } else {
                getCodeButton.setEnabled(false);
                getCodeButton.setClickable(false);
            }
        }
        if (countingDown) {
            getCodeButton.setClickable(false);
            int textColor = getResources().getColor(R.color.dynamic_unlog_verify_color);
            getCodeButton.setTextColor(textColor);
        } else {
            if (phoneInput.getText().length() == 11) {
                getCodeButton.setClickable(true);
                int textColor = getResources().getColor(R.color.dynamic_login_verify_color);
                getCodeButton.setTextColor(textColor);
            } else {
                getCodeButton.setClickable(false);
                int textColor = getResources().getColor(R.color.dynamic_unlog_verify_color);
                getCodeButton.setTextColor(textColor);
            }
        }
    }

    /**
     * Enables submit only when the code is 5 or 6 characters, the phone is exactly 11 and the
     * password is at least 6. For example, code "12345", an 11-digit phone and password "abc123"
     * enable it, while password "abc12" keeps it disabled. Only lengths are checked here; content
     * is checked in submitPasswordReset.
     */
    private void refreshSubmitButton() {
        int codeLen = verifyCodeInput.getText().length();
        if (!((codeLen == 6 || codeLen == 5)) ||
                phoneInput.getText().length() != 11 ||
                newPasswordInput.getText().length() < 6) {
            submitButton.setClickable(false);
            submitButton.setEnabled(false);
        } else {
            submitButton.setClickable(true);
            submitButton.setEnabled(true);
        }
    }

    /**
     * Registered on the loading dialog; returning false leaves the back press unconsumed.
     */
    private OnBackListener backListener = new OnBackListener() {
        @Override
        public boolean onBack() {
            if (exitRequested) {
                exitRequested = false;
            }
            return false;
        }
    };

    private RequestLoadingDialog.OnButClickListener loadingButtonListener = new RequestLoadingDialog.OnButClickListener() {
        @Override
        public void onLeft(RequestLoadingDialog.State state, Object object) {
            loadingDialog.stateToNormal();

            // Only Integer payloads are treated as error codes; any other payload just returns the
            // dialog to normal.
            if (!(object instanceof Integer)) {
                return;
            }

            loadingDialog.stateToNormal();

            int errorCode = (Integer) object;
            // Code 13 finishes the activity; 11, 22 and 23 change nothing. Any other code ends the
            // countdown and relabels the button as retry, so the user can request a new code.
            switch(errorCode){
                case 13:
                    exitRequested = false;
                    getActivity().finish();
                    break;
                case 11:
                    break;
                case 22:
                case 23:
                    break;
                default:
                    countingDown = false;
                    getCodeButton.setText(R.string.sms_request_retry);
                    refreshGetCodeButton();
                    break;
            }
        }

        @Override
        public void onRight(RequestLoadingDialog.State state, Object object) {

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (retrievePasswordComponent != null) {
            retrievePasswordComponent.detach();
        }
        if (voiceCountingInflater != null) {
            voiceCountingInflater.detach();
        }
        if (keyboardProtocolController != null) {
            keyboardProtocolController.destroy();
        }
    }

    /**
     * Steps run in order: network check, hide keyboard, read trimmed values, check phone and code,
     * check password strength and character set, remember the account name, show loading, then
     * call the component. The outcome arrives in onRequestResult or onRequestException.
     */
    private void submitPasswordReset(View v) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showToastById(R.string.net_unavailable_exception_msg);
            // Leaves submit clickable so the user can retry once the network is back.
            submitButton.setClickable(true);
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        phoneNumber = phoneInput.getText().toString().trim();
        verifyNumber = verifyCodeInput.getText().toString().trim();
        if (!checkPhoneAndCode(phoneNumber, verifyNumber)) return;

        password = newPasswordInput.getText().toString().trim();
        // A rejected password only focuses and shakes the field; no toast is shown here.
        if (ContentChecker.isPasswordTooSimple(getActivity(), password) || ContentChecker.checkIsStrContainCHI(getActivity(), password)) {
            newPasswordInput.requestFocus();
            newPasswordInput.startAnimation(shakeAnimation);
            return;
        }
        // Records the phone as the current input account before the request is sent.
        RememberAccountMgr.setCurrInputAccountName(phoneNumber);
        loadingView.stateToLoading("请求中...");
        retrievePasswordComponent.phoneResetPassword(phoneNumber, password, verifyNumber);
    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id; the field clicks only focus their input and open the soft
        // keyboard.
        if (v.getId() == R.id.phone_retrieve_password_button) {
            /*
             * 完成/提交按钮
             */
            logClickAction(10141L);
            LoginActionLog.writeClientLog(getActivity(), "loginretrieve", "enter", LoginSettings.clientType);
            submitPasswordReset(v);
        } else if (v.getId() == R.id.retrieve_phone) {
            /*
             * 验证手机号
             */
            phoneInput.requestFocus();
            inputMethodManager.showSoftInput(phoneInput, 0);
        } else if (v.getId() == R.id.affirm_retrieve_phone) {
            /*
             * 验证码
             */
            verifyCodeInput.requestFocus();
            inputMethodManager.showSoftInput(verifyCodeInput, 0);
        } else if (v.getId() == R.id.get_affirm_button) {
            /*
             * 获取验证码
             */
            logClickAction(10140L);
            LoginActionLog.writeClientLog(getActivity(), "loginretrieve", "getcode", LoginSettings.clientType);
            // Get-code order: network check, basic phone check, countdown guard, then
            // ContentChecker validation before requesting. Success or failure comes back in
            // onSMSCodeSent.
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showToastById(R.string.net_unavailable_exception_msg);
                return;
            }
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            phoneNumber = phoneInput.getText().toString().trim();
            if (!checkPhone(phoneNumber)) return;
            DeviceUtils.hideSoftInputFromWindow(getActivity());
            // Rejects a new request with a toast while a countdown is running.
            if (countingDown) {
                ToastUtils.showToast("请稍候重试");
                return;
            }
            if (!ContentChecker.isPhoneValid(getActivity(), phoneNumber)) return;
            retrievePasswordComponent.requestPhoneCode(phoneNumber);
        } else if (v.getId() == R.id.set_new_password) {
            /*
             * 新密码
             */
            newPasswordInput.requestFocus();
            inputMethodManager.showSoftInput(newPasswordInput, 0);
        } else if (v.getId() == R.id.title_left_btn) {
            exit();
        } else if (v.getId() == R.id.account_appeal) {
            // The appeal entry dispatches a Request built with operate 41 through Dispatcher2,
            // using the app context.
            Request appealRequest = new Request.Builder().setOperate(41).create();
            Dispatcher2.dispatch(LoginSettings.appContext, appealRequest);
        }
    }

    private boolean countingDown = false;

    /**
     * An empty number and a number failing isMobileNum each give their own message; on failure the
     * phone field is focused, shaken and toasted, and false is returned.
     */
    private boolean checkPhone(String phoneNumber) {
        String msg = null;
        if (TextUtils.isEmpty(phoneNumber)) {
            msg = "请输入已注册的手机号";
        } else {
            if (!UserUtils.isMobileNum(phoneNumber)) {
                msg = "手机号码有误";
            }
        }
        if (null != msg) {
            phoneInput.requestFocus();
            phoneInput.startAnimation(shakeAnimation);
            ToastUtils.showToast(msg);
            return false;
        }
        return true;
    }

    /**
     * The phone is checked first and returns early, so at most one field is flagged per call. The
     * code is only checked for being non-empty, because its length is already enforced by
     * refreshSubmitButton; an empty code focuses and shakes the code field.
     */
    private boolean checkPhoneAndCode(String phoneNumber, String code) {
        String msg = null;
        if (TextUtils.isEmpty(phoneNumber)) {
            msg = "请输入已注册的手机号";
        } else {
            if (!UserUtils.isMobileNum(phoneNumber)) {
                msg = "手机号码有误";
            }
        }

        if (null != msg) {
            phoneInput.requestFocus();
            phoneInput.startAnimation(shakeAnimation);
            ToastUtils.showToast(msg);
            return false;
        }

        if (TextUtils.isEmpty(code)) {
            msg = "请输入验证码";
        }

        if (null != msg) {
            verifyCodeInput.requestFocus();
            verifyCodeInput.startAnimation(shakeAnimation);
            ToastUtils.showToast(msg);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestResult(boolean success, PassportCommonBean bean) {
        // On success the activity finishes with RESULT_OK so its caller sees the reset succeed. On
        // failure the server message is shown, or a fixed fallback when bean is null.
        if (success) {
            loadingView.stateToNormal();
            LoginActionLog.writeClientLog(getActivity(), "loginretrieve", "entersuc", LoginSettings.clientType);
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            loadingView.stateToNormal();
            ToastUtils.showToast(bean == null ? "重置密码失败" : bean.getMsg());
        }
    }

    @Override
    public void onRequestException(Exception exception) {
        loadingView.stateToNormal();
        // The loading view is always cleared, but a toast appears only for a non-null exception.
        if (null != exception) {
            ToastUtils.showToastById(R.string.network_login_unuseable);
        }
    }

    @Override
    public void onSMSCodeSent(boolean success, VerifyMsgBean bean) {
        // Success sets countingDown, which disables the get-code button until onTimerCountDown
        // reports 0. Failure leaves countingDown unchanged, so the button stays usable.
        if (success) {
            countingDown = true;
            refreshGetCodeButton();
        } else {
            ToastUtils.showToast(bean != null ? bean.getMsg() : getString(R.string.network_login_unuseable));
        }
    }

    @Override
    public void onTimerCountDown(Integer timer) {
        // A tick of 0 ends the countdown, relabels the button as retry, logs and refreshes it. Any
        // other tick shows the remaining count; the Integer is unboxed and widened to compare with
        // the long trigger, so a tick of 50 injects the voice entry into R.id.view_holder.
        if (timer == 0) {
            countingDown = false;
            getCodeButton.setText(R.string.sms_request_retry);
            logClickAction(10148L);
            refreshGetCodeButton();
        } else {
            String txt = getResources().getString(R.string.sms_request_counting, timer);
            getCodeButton.setText(txt);

            if (timer == voiceTriggerSeconds) {
                voiceCountingInflater.inject(getView(), R.id.view_holder, new VoiceCountingLayoutInflater.Listener() {
                    @Override
                    public boolean onClick(View view) {
                        logClickAction(10144L);
                        LoginActionLog.writeClientLog(view.getContext(), "loginregister", "getvoicecode");
                        // Returns true when the network is unavailable, after showing a toast;
                        // otherwise it requests a voice code and returns false.
                        if (!NetworkUtil.isNetworkAvailable()) {
                            ToastUtils.showToastById(R.string.net_unavailable_exception_msg);
                            return true;
                        } else {
                            requestVoiceCode();
                        }
                        return false;
                    }
                });
            }
        }
    }

    /**
     * The presenter is created once, switched to voice type and given one result action. A
     * successful result with a bean starts the voice countdown and hands the returned token to the
     * component via saveToken; anything else shows a toast. Results are ignored once the activity
     * is gone or finishing.
     */
    private void requestVoiceCode() {
        if (phoneCodeSender == null) {
            phoneCodeSender = new PhoneCodeSenderPresenter(getActivity());
            phoneCodeSender.changeToVoiceType();
            phoneCodeSender.addSMSCodeSentAction(new UIAction<Pair<Boolean, VerifyMsgBean>>() {
                @Override
                public void onUpdateUIElements(Pair<Boolean, VerifyMsgBean> resultPair) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (resultPair.first && resultPair.second != null) {
                            String tokenCode = resultPair.second.getTokenCode();
                            if (voiceCountingInflater != null) {
                                voiceCountingInflater.startCounting();
                            }

                            retrievePasswordComponent.saveToken(tokenCode);
                        } else {
                            ToastUtils.showToast(resultPair.second != null ? resultPair.second.getMsg() : getString(R.string.network_login_unuseable));
                        }
                    }
                }
            });
        }
        // Attach runs on every call, even though the presenter and its action are set up only
        // once.
        phoneCodeSender.attach(this);
        phoneNumber = phoneInput.getText().toString().trim();
        // An invalid number stops the request after the presenter is already attached.
        if (!ContentChecker.isPhoneValid(getContext(), phoneNumber)) return;
        phoneCodeSender.requestPhoneCode(phoneNumber, "4");
    }

    @Override
    public void onLoading() {
        // Null-guarded because these callbacks may arrive before onViewCreated has bound
        // loadingView.
        if (loadingView != null) {
            loadingView.stateToLoading();
        }
    }

    @Override
    public void onLoadFinished() {
        if (loadingView != null) {
            loadingView.stateToNormal();
        }
    }

    /**
     * Reached from onBack and the title back button; it reports, logs, notifies the component,
     * then finishes the activity unless it is already finishing.
     */
    private void exit() {
        reportEvent(10143L);
        LoginActionLog.writeClientLog(getActivity(), "loginretrieve", "goback", LoginSettings.clientType);
        if (retrievePasswordComponent != null) {
            retrievePasswordComponent.onExit();
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }
}
