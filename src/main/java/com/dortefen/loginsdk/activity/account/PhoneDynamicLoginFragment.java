/*
 * Shows a phone-number entry page that requests an SMS verification code and, on success, opens
 * VerifyCodeActivity with the returned token. The page also links to account login, registration,
 * social sign-in and biometric login. onCreate resolves configuration from the fragment arguments
 * or, failing that, from the launching Request's params. onCreateView binds the views, registers
 * the code-sent callback and calls refreshViews to apply that configuration and prefill the
 * number. The Done key and the get-code button share one path: network check, hide keyboard,
 * checkPhoneNumber, show loading, requestPhoneCode, after which the registered callback clears
 * loading and either navigates or shows a toast. A keyboard listener moves the phone-input block
 * using the info container height measured after the first layout.
 */
package com.dortefen.loginsdk.activity.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.activity.UserUtils;
import com.dortefen.loginsdk.biometric.BiometricPresenter;
import com.dortefen.loginsdk.config.CommonConfig;
import com.dortefen.loginsdk.database.UserDataCenter;
import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.login.PhoneCodeSenderPresenter;
import com.dortefen.loginsdk.login.PhoneLoginPresenter;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.report.ReportBuilder;
import com.dortefen.loginsdk.report.LoginReport;
import com.dortefen.loginsdk.storage.LoginInfoManager;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.thirdapi.IThirdLoginCallback;
import com.dortefen.loginsdk.thirdapi.ThirdManager;
import com.dortefen.loginsdk.thirdapi.bioauth.BiometricConstants;
import com.dortefen.loginsdk.thirdapi.qqauth.QQAuthClient;
import com.dortefen.loginsdk.thirdapi.weiboauth.WeiboSignInAuth;
import com.dortefen.loginsdk.thirdapi.wxauth.WXAuth;
import com.dortefen.loginsdk.utils.DensityUtils;
import com.dortefen.loginsdk.utils.DeviceUtils;
import com.dortefen.loginsdk.utils.FollowKeyboardProtocolController;
import com.dortefen.loginsdk.utils.LoginProtocolController;
import com.dortefen.loginsdk.utils.NetworkUtil;
import com.dortefen.loginsdk.utils.ProtocolDialogTipManager;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.LoginAutoClearEditView;
import com.dortefen.loginsdk.views.base.RecycleImageView;
import com.dortefen.loginsdk.views.base.RequestLoadingView;

import java.util.List;

/**
 * onLoading and onLoadFinished fulfil IPageAction and are also called directly here around code
 * requests and third-party login. onBack fulfils OnBackListener and always reports the back press
 * as consumed.
 */
public class PhoneDynamicLoginFragment extends Fragment implements View.OnClickListener, IPageAction, OnBackListener {

    private ImageView logoImage;
    private LoginAutoClearEditView phoneEdit;
    private LinearLayout phoneNumLayout;
    private Button getCodeButton, registerButton;
    private TextView codeSendMethodView, titleView, accountLoginView, accountSwitchView,biometricLoginView;
    private RecycleImageView qqLoginImage, sinaLoginImage, wxLoginImage;
    private View biometricSeparatorLine;

    private Animation shakeAnimation;
    private PhoneCodeSenderPresenter codeSenderPresenter;
    private RequestLoadingView mLoadingView;
    private PhoneLoginPresenter loginPresenter;

    private Request mRequest;
    private LinearLayout infoContainer;

    /**
     * Stays 0 when the logo key is absent from the resolved params, and is applied as-is in
     * refreshViews.
     */
    private int logoResId;
    protected boolean isCloseEnabled;
    protected boolean isRegisterEnabled;
    protected boolean isPhoneInputEnabled = true;
    private boolean isSocialEntranceEnabled;
    /**
     * The number the caller wants prefilled. It is replaced by the remembered login name when the
     * clear-remember flag is set, and is only shown if it passes UserUtils.isMobileNum.
     */
    private String businessPhoneNumber;
    /**
     * The trimmed input taken at the moment a code is requested. checkPhoneNumber may overwrite it
     * with the stored user phone, and it is the number handed to requestPhoneCode and
     * VerifyCodeActivity.
     */
    private String phoneNumber;

    private FollowKeyboardProtocolController keyboardController;
    private boolean isAccountLoginSwitchEnabled;
    private boolean isBiometricLoginEnabled;
    /**
     * Token from the last successful code send. It is persisted through LoginInfoManager under the
     * TAG key and restored in refreshViews when empty.
     */
    private String mTokenCode = "";
    /**
     * Also used as the storage key for mTokenCode, so changing it loses access to previously saved
     * tokens.
     */
    private String TAG = "PhoneDynamicLoginFragment";
    /**
     * Stays 0 until the post in onCreateView runs after the first layout. A keyboard event before
     * then computes the layout as if the container had no height.
     */
    private int infoContainerHeight = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment is attached and the intent carries a Request, because its params
        // are read unconditionally below.
        mRequest = Dispatcher2.getRequest(getActivity().getIntent());
        codeSenderPresenter = new PhoneCodeSenderPresenter(getActivity());
        loginPresenter = new PhoneLoginPresenter(getActivity());
        // Detached again in both onDestroyView and onDestroy.
        loginPresenter.attach(this);
        Bundle params = getArguments();
        // Fragment arguments win; the launching Request's params are only a fallback when no
        // arguments were set.
        if (params == null) {
            params = mRequest.getParams();
        }
        if (params != null) {
            logoResId = params.getInt("com.dortefen:loginsdk:logo_res");
            isCloseEnabled = params.getBoolean("com.dortefen:loginsdk:is_close_enable");
            isRegisterEnabled = params.getBoolean("com.dortefen:loginsdk:is_login_register_enable");
            // Read from the Request's params rather than from params, so fragment arguments cannot
            // change it. It also needs the global LoginSettings.sdkEnabled flag; an int of 1 alone
            // is not enough.
            isSocialEntranceEnabled = mRequest.getParams().getInt("com.dortefen:loginsdk:is_social_entrance_enable") == 1 && LoginSettings.sdkEnabled;
            businessPhoneNumber = params.getString("com.dortefen:loginsdk:business_with_phone_number");
            isAccountLoginSwitchEnabled = mRequest.getParams().getBoolean("com.dortefen:loginsdk:is_account_login_switch_enable");
            // When set, the remembered login name overrides any business number taken from the
            // arguments.
            if(mRequest.getParams().getBoolean("com.dortefen:loginsdk:is_need_clear_remember"))
            {
                businessPhoneNumber = mRequest.getParams().getString("com.dortefen:loginsdk:login_remember_name");
            }
            // This only allows the biometric entry. refreshViews also requires a positive open
            // count and device support before showing it.
            isBiometricLoginEnabled =  mRequest.getParams().getInt("com.dortefen:loginsdk:is_show_biometric_login") == 1 ;
        }
        // Runs even when params was null, in which case the reported number is null.
        ReportBuilder.create(10097L).withPhoneNumber(businessPhoneNumber).report();
        // params may still be null here if neither the arguments nor the Request supplied a
        // bundle.
        ProtocolDialogTipManager.getInstance().showTip(getActivity(), params, LoginProtocolController.LOGIN_TIPS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loginsdk_phone_dynamic_login_view, container, false);

        LoginActionLog.writeClientLog(getActivity(), "loginmobile", "pageshow", LoginSettings.clientType);
        
        // Used by checkPhoneNumber to shake the field on invalid input; onActivityCreated loads it
        // a second time.
        shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loginsdk_shake);

        // Must run before refreshViews and before any keyboard callback, because it assigns
        // titleView and registerButton. It also reads isRegisterEnabled, which onCreate sets.
        initTitleBar(view);
        logoImage = (ImageView) view.findViewById(R.id.login_sdk_logo);
        codeSendMethodView = (TextView) view.findViewById(R.id.codeSendMethod);
        codeSendMethodView.setText(CommonConfig.getString("verifyCodeTip"));
        getCodeButton = (Button) view.findViewById(R.id.getVerifyCodeBtn);
        accountLoginView = (TextView) view.findViewById(R.id.accountLogin);
        phoneEdit = (LoginAutoClearEditView) view.findViewById(R.id.phoneEdt);
        phoneEdit.setOnClickListener(this);
        phoneEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action starts a code request. The path mirrors the get-code button
                // but skips its client log and 10099 report. Every branch returns false, so the
                // editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!NetworkUtil.isNetworkAvailable()) {
                        ToastUtils.showResToast(R.string.net_unavailable_exception_msg);
                        return false;
                    }
                    DeviceUtils.hideSoftInputFromWindow(getActivity(), v.getWindowToken());
                    phoneNumber = phoneEdit.getText().toString().trim();
                    if (!checkPhoneNumber(phoneNumber)) {
                        return false;
                    }
                    onLoading();
                    codeSenderPresenter.requestPhoneCode(phoneNumber, "0");
                }
                return false;
            }
        });
        // Looks up the same id as accountLoginView, so both fields refer to one TextView.
        // refreshViews hides or relabels it through this field, while onClick handles its clicks
        // under R.id.accountLogin.
        accountSwitchView = (TextView) view.findViewById(R.id.accountLogin);
        qqLoginImage = (RecycleImageView) view.findViewById(R.id.qq_login_img);
        sinaLoginImage = (RecycleImageView) view.findViewById(R.id.sina_login_img);
        wxLoginImage = (RecycleImageView) view.findViewById(R.id.wx_login_img);
        infoContainer = (LinearLayout) view.findViewById(R.id.infoContainer);

        getCodeButton.setOnClickListener(this);
        getCodeButton.setText(CommonConfig.getString("MobileCodeLoginBtn"));

        qqLoginImage.setOnClickListener(this);
        sinaLoginImage.setOnClickListener(this);
        wxLoginImage.setOnClickListener(this);

        accountLoginView.setOnClickListener(this);

        biometricSeparatorLine =  view.findViewById(R.id.biometric_seperator_line);
        biometricLoginView = (TextView) view.findViewById(R.id.biometric_login);
        biometricLoginView.setOnClickListener(this);
        // Attaches the code sender and installs the result handler. Both must happen before either
        // request path can fire.
        registerSmsCodeCallback();
        mLoadingView = (RequestLoadingView) view.findViewById(R.id.request_loading);
        mLoadingView.setOnButClickListener(null);
        phoneNumLayout =  (LinearLayout) view.findViewById(R.id.phone_num_layout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) phoneNumLayout.getLayoutParams();
        TextView tipView = (TextView) view.findViewById(R.id.loginsdk_protocol);
        LoginProtocolController protocolController = new LoginProtocolController();
        // Renders the protocol tip text from the Request's params into the protocol TextView.
        protocolController.parseCompact(mRequest.getParams(),tipView,LoginProtocolController.LOGIN_TIPS);
        // Runs after every view lookup because it touches almost all view fields. The TextWatcher
        // is added only afterwards, so prefilled text does not trigger it.
        refreshViews();
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluates the 11-character rule on every edit, including clears from the
                // auto-clear button.
                updateGetCodeButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        phoneEdit.setClearClickListener(new LoginAutoClearEditView.OnClickClearListener() {
            @Override
            public void onClick(String name) {
                // The clear listener supplies the text that was cleared, which is reported as the
                // phone number.
                ReportBuilder.create(10106L).withPhoneNumber(name).report();
            }
        });
        // Built with an empty Bundle rather than the Request's params. It is refreshed in onResume
        // and destroyed in onDestroy.
        keyboardController = new FollowKeyboardProtocolController(getActivity(),new Bundle(),LoginProtocolController.LOGIN_TIPS);
        keyboardController.setKeyboardStatusListener(new FollowKeyboardProtocolController.KeyboardStatusListener() {
                    @Override
                    public void onKeyboardStatusChanged(FollowKeyboardProtocolController.KeyboardStatus status, int keyboardHeight) {
                        updateLayoutForKeyboard(status,keyboardHeight);
                    }
                });
        // Posting defers the read until after layout, when getHeight returns the measured size
        // instead of 0.
        infoContainer.post(new Runnable() {
            @Override
            public void run() {
                infoContainerHeight = infoContainer.getHeight();
            }
        });
        return view;
    }

    /**
     * Sets phoneNumLayout's top margin from the keyboard state. When the keyboard shows, the logo
     * is hidden, the title is shown, and the margin becomes half the vertical space left once the
     * keyboard, status bar, navigation bar, 42dp toolbar, 44dp protocol tip and adjusted container
     * height are removed. When it hides, the margin goes back to 90dp. Example at density 3: a
     * 2000px screen, 800 keyboard, 60 status bar, 120 navigation bar, 126 toolbar, 132 tip and a
     * 600 container (600-270=330) leave 432, which gives a margin of 216.
     */
    private void updateLayoutForKeyboard(FollowKeyboardProtocolController.KeyboardStatus status, int keyboardHeight) {

        int margin =0;
        // Fresh params replace the XML-defined ones on every call, so only width, height and the
        // top margin set below are applied.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        if(status == FollowKeyboardProtocolController.KeyboardStatus.SHOW)
        {
            logoImage.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            int statusBarHeight = DeviceUtils.getStatusBarHeight(getActivity());
            int  bottomHeight = DeviceUtils.getNavigationBarHeight(getActivity());
            int toolBarHeight = DensityUtils.dp2px(getActivity(),42);
            int protocolHeightTip = DensityUtils.dp2px(getActivity(),44);
            // Removes 90dp, the same margin this method restores when the keyboard hides.
            int infoContainerHeightOld = infoContainerHeight - DensityUtils.dp2px(getActivity(),90);
            int infoContainerTop =  DeviceUtils.getScreenHeight(getActivity()) - keyboardHeight - statusBarHeight - bottomHeight -toolBarHeight
                    - protocolHeightTip - infoContainerHeightOld;
            // The threshold is in raw pixels, not dp. At 200 or below the margin stays 0 and the
            // block sits directly under the title bar.
            if(infoContainerTop > 200)
            {
                margin = infoContainerTop/2;
            }
        }
        else
        {
            margin = DensityUtils.dp2px(getContext(),90);
            logoImage.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the title's space in the bar while the logo is
            // shown.
            titleView.setVisibility(View.INVISIBLE);
        }
        layoutParams.setMargins(0,margin,0,0);
        phoneNumLayout.setLayoutParams(layoutParams);
    }

    /**
     * Binds the title bar: the back button closes the page, and the right button opens
     * registration.
     */
    private void initTitleBar(View view) {
        ImageButton leftButton = (ImageButton) view.findViewById(R.id.title_left_btn);
        leftButton.setOnClickListener(this);

        titleView = (TextView) view.findViewById(R.id.title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("登录");

        registerButton = (Button) view.findViewById(R.id.title_right_btn);
        registerButton.setText(R.string.register_text);
        if (isRegisterEnabled) {
            registerButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space in the title bar so the other title items do not
            // shift.
            registerButton.setVisibility(View.INVISIBLE);
        }
        registerButton.setOnClickListener(this);
    }

    /**
     * Applies the stored and configured state to the views. The business number is set after the
     * remembered phone, so a valid business number overrides it. Each social image is hidden when
     * its client is not injected, and all three are hidden when the social entrance is disabled.
     * The biometric entry appears only when all three of its conditions hold.
     */
    private void refreshViews() {
        if (!TextUtils.isEmpty(LoginPrefs.getRememberUserPhone())) {
            phoneEdit.setText(LoginPrefs.getRememberUserPhone());
            phoneEdit.setSelection(phoneEdit.getText().length());
        }
        // Text that fails UserUtils.isMobileNum is ignored, so the remembered phone, if any, stays
        // in the field.
        if (!TextUtils.isEmpty(businessPhoneNumber) && UserUtils.isMobileNum(businessPhoneNumber)) {
            phoneEdit.setText(businessPhoneNumber);
            phoneEdit.setSelection(businessPhoneNumber.length());
        }
        // Only fills the token from storage when nothing is held yet, so a token set during this
        // fragment's life is kept.
        if (TextUtils.isEmpty(mTokenCode)) {
            mTokenCode = LoginInfoManager.getInstance().getStringOrEmpty(TAG);
        }
        logoImage.setImageResource(logoResId);
        if (!isRegisterEnabled) {
            registerButton.setVisibility(View.INVISIBLE);
        }
        if (!QQAuthClient.isInject()) {
            qqLoginImage.setVisibility(View.GONE);
        }
        if (!WXAuth.isInject()) {
            wxLoginImage.setVisibility(View.GONE);
        }
        if (!WeiboSignInAuth.isInject()) {
            sinaLoginImage.setVisibility(View.GONE);
        }
        if (!isSocialEntranceEnabled) {
            wxLoginImage.setVisibility(View.GONE);
            qqLoginImage.setVisibility(View.GONE);
            sinaLoginImage.setVisibility(View.GONE);
        }
        if(!isAccountLoginSwitchEnabled)
        {
            accountSwitchView.setVisibility(View.GONE);
        }

        // Needs the configured flag, at least one opened biometric record, and device capability;
        // otherwise both the entry and its separator are hidden.
        if (isBiometricLoginEnabled && LoginPrefs.getOpenBiometricCount() > 0 && BiometricPresenter.isCanDoBiometric())
        {
            // While the biometric entry is shown, the account-switch view gets a different label.
            accountSwitchView.setText("密码登录");
            try {
                // Loads the user's login-scene biometrics and labels the entry from the first
                // record's type. FACEID_AUTH gets the face label, and any other type gets the
                // fingerprint label.
                UserDataCenter.getInstance().getUserBiometrics(1, false, BiometricConstants.SCENE_LOGIN,
                        new ICallback() {
                            @Override
                            public void call(Object data){
                                onBiometricsLoaded((List<UserBiometricBean>) data);
                            }
                            public void onBiometricsLoaded(List<UserBiometricBean> biometricList){
                                // A null or empty list, or a null first record, leaves the
                                // layout's default label unchanged.
                                if(biometricList != null && biometricList.size() > 0){
                                    UserBiometricBean bean = biometricList.get(0);
                                    if(bean != null) {
                                        String bioMessage = bean.getBiometricType() == BiometricConstants.BioType.FACEID_AUTH ? "面容ID登录" : "指纹登录";
                                        biometricLoginView.setText(bioMessage);
                                    }
                                }
                            }
                        });
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        else
        {
            biometricSeparatorLine.setVisibility(View.GONE);
            biometricLoginView.setVisibility(View.GONE);
        }

        // Needed because the TextWatcher is not attached yet when the text is prefilled above.
        updateGetCodeButton();
    }

    /**
     * Checks only that the raw text is 11 characters long, without trimming. Format is checked
     * later by checkPhoneNumber, so an 11-character masked number also enables the button.
     */
    private void updateGetCodeButton() {
        if (phoneEdit.getText().length() == 11) {
            getCodeButton.setClickable(true);
            getCodeButton.setEnabled(true);
        } else {
            getCodeButton.setClickable(false);
            getCodeButton.setEnabled(false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Replaces the animation loaded in onCreateView; checkPhoneNumber uses whichever instance
        // was loaded last.
        shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loginsdk_shake);
    }



    @Override
    public void onResume() {
        super.onResume();
        // keyboardController is created in onCreateView, so it can still be null if onResume runs
        // before a view exists.
        if(keyboardController != null)
        {
            keyboardController.refreshOnResume();
        }
    }

    /**
     * Two separate if-chains: the first handles the code button, input field, title buttons and
     * account login, and the second handles the social images and biometric entry. No id appears
     * in both chains, so each click runs at most one branch.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.getVerifyCodeBtn) {
            LoginActionLog.writeClientLog(getActivity(), "loginmobile", "getcode", LoginSettings.clientType);
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showResToast(R.string.net_unavailable_exception_msg);
                return;
            }
            DeviceUtils.hideSoftInputFromWindow(getActivity(), v.getWindowToken());
            phoneNumber = phoneEdit.getText().toString().trim();
            // Reported before validation, so invalid or empty input is recorded too.
            ReportBuilder.create(10099L).withPhoneNumber(phoneNumber).report();
            if (!checkPhoneNumber(phoneNumber)) {
                return;
            }
            onLoading();
            codeSenderPresenter.requestPhoneCode(phoneNumber,"0");
        } else if (v.getId() == R.id.phoneEdt) {
            LoginReport.trackEventById(10098L);
            phoneEdit.requestFocus();
            DeviceUtils.showSoftInput(getActivity(), phoneEdit);
        } else if (v.getId() == R.id.title_left_btn) {
            closePage();
        } else if (v.getId() == R.id.title_right_btn) {
            LoginReport.trackEventById(10105L);
            LoginActionLog.writeClientLog(getActivity(), "loginmobile", "register", LoginSettings.clientType);
            openRegister();
        } else if (v.getId() == R.id.accountLogin) {
            LoginReport.trackEventById(100100L);
            LoginActionLog.writeClientLog(getActivity(), "loginmobile", "account", LoginSettings.clientType);
            openAccountLogin();
            // The keyboard is hidden after the account-login request has already been dispatched.
            DeviceUtils.hideSoftInputFromWindow(getActivity(), v.getWindowToken());
        }

        if (v.getId() == R.id.wx_login_img) {
            LoginReport.trackEventById(10101L);
            LoginActionLog.writeClientLog(getActivity(), "login", "wechat", LoginSettings.clientType);
            // Each social image passes a different operate code to thirdLogin: 11, 24 or 25.
            thirdLogin(11);
        } else if (v.getId() == R.id.qq_login_img) {
            LoginReport.trackEventById(10102L);
            LoginActionLog.writeClientLog(getActivity(), "login", "qq", LoginSettings.clientType);
            thirdLogin(24);
        } else if (v.getId() == R.id.sina_login_img) {
            LoginReport.trackEventById(10103L);
            LoginActionLog.writeClientLog(getActivity(), "login", "sina", LoginSettings.clientType);
            thirdLogin(25);
        } else if(v.getId() == R.id.biometric_login){
            // Forwards the current Request's params so the biometric flow receives the same
            // configuration.
            Request biometricRequest = new Request.Builder().setOperate(44).setExtra(mRequest.getParams()).create();
            Dispatcher2.dispatch(getContext(), biometricRequest);

        }
    }

    /**
     * Attaches the code sender to this fragment and installs the handler for its code-sent result.
     */
    private void registerSmsCodeCallback() {
        codeSenderPresenter.attach(this);
        codeSenderPresenter.addSMSCodeSentAction(new UIAction<Pair<Boolean, VerifyMsgBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, VerifyMsgBean> content) {
                // If the activity is gone, the handler returns before clearing loading or touching
                // any views.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                onLoadFinished();
                // Success needs both the true flag and a non-null bean; a true flag with a null
                // bean takes the failure branch.
                if (content.first && content.second != null) {
                    VerifyMsgBean verifyMsg = content.second;
                    mTokenCode = verifyMsg.getTokenCode();
                    // Persisting the token lets refreshViews restore it the next time this page is
                    // built.
                    LoginInfoManager.getInstance().saveString(TAG, mTokenCode);
                    // phoneNumber is the field, which may hold the stored user phone that
                    // checkPhoneNumber swapped in for masked input.
                    VerifyCodeActivity.start(getContext(), phoneNumber, verifyMsg.getSmsCodeType(), verifyMsg.getTokenCode(), verifyMsg.getLabel(),
                            verifyMsg.getCountdownTime(), verifyMsg.isVoice(), verifyMsg.getSmsCodeLength(),mRequest);
                } else {
                    // Shows the server message when a bean came back; otherwise shows the generic
                    // network string.
                    ToastUtils.showTextToast(content.second != null ? content.second.getMsg() : getString(R.string.network_login_unuseable));
                }
            }
        });
    }

    private void openAccountLogin() {
        // Forwards the current Request's params to the account-login page.
        Request loginRequest = new Request.Builder().setOperate(35).setExtra(mRequest.getParams()).create();
        Dispatcher2.dispatch(getContext(), loginRequest);
    }

    /**
     * Inside UserAccountFragmentActivity it swaps in PhoneRegisterFragment with this fragment's
     * arguments. Anywhere else it dispatches a new Request with an extra_from marker and the
     * social entrance enabled.
     */
    private void openRegister() {
            if (getActivity() instanceof UserAccountFragmentActivity){
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                PhoneRegisterFragment phoneLoginFragment = new PhoneRegisterFragment();
                phoneLoginFragment.setArguments(getArguments());
                transaction.setCustomAnimations(R.anim.loginsdk_push_left_in, R.anim.loginsdk_push_left_out, R.anim.loginsdk_push_right_in, R.anim.loginsdk_push_right_out);
                transaction.replace(R.id.container, phoneLoginFragment);
                // The back stack entry lets a back-stack pop return to this fragment after
                // registration.
                transaction.addToBackStack(null);
                transaction.commit();
            } else{
                Bundle extra = new Bundle();
                extra.putInt("extra_from", 21);
                Request loginRequest = new Request.Builder().setOperate(2).setExtra(extra).setSocialEntranceEnable(true).create();
                Dispatcher2.dispatch(getActivity(), loginRequest);
        }
    }

    @Override
    public boolean onBack() {
        closePage();
        return true;
    }

    /**
     * Shows a toast only on failure and only while the activity is alive. It clears the loading
     * state in every case, which ends the loading started in thirdLogin.
     */
    private IThirdLoginCallback thirdLoginCallback = new IThirdLoginCallback() {

        @Override
        public void onFinish(boolean success, String msg) {
            if (getActivity() != null && !getActivity().isFinishing() && !success) {
                ToastUtils.showTextToast(msg);
            }
            onLoadFinished();
        }
    };

    /**
     * Returns early without showing loading when there is no network. Otherwise it shows the
     * loading view with a wait message and hands a Request carrying only the operate code to
     * ThirdManager.
     */
    private void thirdLogin(int who) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showResToast(R.string.net_unavailable_exception_msg);
            return;
        }
        Request request = new Request.Builder().setOperate(who).create();

        mLoadingView.stateToLoading(getString(R.string.login_wait_alert));

        ThirdManager.getInstance().handleThirdRequest(request, thirdLoginCallback);

    }

    /**
     * On failure it focuses the field, shakes it, shows a toast with the error and returns false.
     * Empty input and input rejected by UserUtils.isMobileNum both fail.
     */
    private boolean checkPhoneNumber(final String phoneNumber) {
        String errormsg = null;

        // A masked number stands for the stored user phone
        if (phoneNumber.contains("*")) {
            // Writes the field, not the parameter, and accepts the input without any other check.
            // Both callers read the field afterwards, so the code request uses the stored phone
            // rather than the masked text.
            this.phoneNumber = LoginPrefs.getUserPhone();
        } else {
            if (TextUtils.isEmpty(phoneNumber)) {
                errormsg = "请输入手机号";
            } else if (!UserUtils.isMobileNum(phoneNumber)) {
                errormsg = "请输入正确的手机号";
            }
        }

        if (errormsg != null) {
            phoneEdit.requestFocus();
            phoneEdit.startAnimation(shakeAnimation);
            ToastUtils.showTextToast(errormsg);
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Besides the presenters, this also releases the keyboard controller, which onDestroyView
        // leaves alone.
        super.onDestroy();
        if (loginPresenter != null) {
            loginPresenter.detach();
        }
        if (codeSenderPresenter != null) {
            codeSenderPresenter.detach();
        }

        if (keyboardController != null) {
            keyboardController.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches both presenters when the view is torn down, even if the fragment instance
        // itself survives.
        super.onDestroyView();
        if (codeSenderPresenter != null) {
            codeSenderPresenter.detach();
        }
        if (loginPresenter != null) {
            loginPresenter.detach();
        }

    }

    @Override
    public void onLoading() {
        // mLoadingView is assigned in onCreateView, so calls made before a view exists do nothing.
        if (mLoadingView != null) {
            mLoadingView.stateToLoading();
        }
    }

    @Override
    public void onLoadFinished() {
        if (mLoadingView != null) {
            mLoadingView.stateToNormal();
        }
    }

    /**
     * Reports and logs the close, lets loginPresenter handle the exit, and then finishes the host
     * activity unless it is already finishing.
     */
    private void closePage() {
        LoginReport.trackEventById(10104L);
        LoginActionLog.writeClientLog(getActivity(), "loginmobile", "close", LoginSettings.clientType);
        if (loginPresenter != null) {
            loginPresenter.onExit();
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }
}
