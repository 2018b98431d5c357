/*
 * Runs a login page that verifies a phone number by SMS code and is driven by three presenters.
 * PhoneCodeSenderPresenter asks for the code. On success, its result passes a token code to
 * TelVerifyLoginPresenter and starts a 60-second countdown in TimerPresenter, whose ticks relabel
 * and gate the get-code button. The login button sends the mobile number and the typed code
 * through requestSafeLogin, and that result finishes the host activity or toasts an error. The
 * fields share state: mMobile comes from the arguments or from the phone field, mIsCountingOn
 * locks the get-code button, and isAllowDestoryCallbak stops onExit once a login result has closed
 * the page. The presenters are created in onCreate and bound in onCreateView, after the views they
 * update have been found.
 */
package com.dortefen.loginsdk.activity.account;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.activity.ActivityUtils;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.activity.UserUtils;
import com.dortefen.loginsdk.config.CommonConfig;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.login.PhoneCodeSenderPresenter;
import com.dortefen.loginsdk.login.TelVerifyLoginPresenter;
import com.dortefen.loginsdk.login.TimerPresenter;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.report.LoginReport;
import com.dortefen.loginsdk.report.ReportBuilder;
import com.dortefen.loginsdk.utils.NetworkUtil;
import com.dortefen.loginsdk.utils.SimpleTextWatcher;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.LoginAutoClearEditView;
import com.dortefen.loginsdk.views.base.RequestLoadingView;

public class TelVerifyFragment extends Fragment implements View.OnClickListener, IPageAction, OnBackListener {

    /**
     * Set on the first code request that passes validation, even if the send then fails; it picks
     * event 10164 instead of 10162 for later taps.
     */
    private boolean codeSent;

    private TelVerifyLoginPresenter telVerifyLoginPresenter;

    private PhoneCodeSenderPresenter phoneCodeSender;

    private TimerPresenter mCountDownTimerPresenter;

    private String mMobile;
    private String mVerifyNumber;

    private InputMethodManager inputMethodManager;

    private LoginAutoClearEditView telephoneEdit;             // 电话号码輸入
    private EditText verifyCodeEdit; // 验证码输入

    private Button getCodeButton;            // 获取验证码按钮
    private Button loginButton;              // 登录按钮

    private TextView codeSendMethodView;

    /**
     * True from a successful send until the timer reports 0; while it is true the get-code button
     * stays disabled whatever number has been typed.
     */
    private boolean mIsCountingOn = false;
    private RequestLoadingView mLoadingView;

    /**
     * Cleared when a login result closes the activity, so onBack, the close button and onDestroy
     * skip telVerifyLoginPresenter.onExit from then on.
     */
    private boolean isAllowDestoryCallbak = true;
    /**
     * Packs the page's inputs under fixed keys. Only "mobile" is read here; the whole bundle is
     * handed to the presenters' bindData.
     */
    public static Bundle createArguments(String mobile, String token, String nickName,
                                         String headUrl, String password, boolean isThird, String warnKey, String thirdLoginType, String userName) {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putString("token", token);
        bundle.putString("nickname", nickName);
        bundle.putString("headurl", headUrl);
        bundle.putString("password", password);
        bundle.putBoolean("isthird", isThird);
        bundle.putString("warnkey", warnKey);
        bundle.putString("thirdlogintype", thirdLoginType);
        bundle.putString("username", userName);
        return bundle;
    }

    public static TelVerifyFragment newInstance(String mobile, String token, String nickName,
                                                String headUrl, String password, boolean isThird, String warnKey, String thirdLoginType, String userName) {

        TelVerifyFragment loginFragment = new TelVerifyFragment();
        loginFragment.setArguments(TelVerifyFragment.createArguments(
                mobile, token, nickName, headUrl, password, isThird, warnKey, thirdLoginType, userName));
        return loginFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCountDownTimerPresenter = new TimerPresenter();
        phoneCodeSender = new PhoneCodeSenderPresenter(getActivity());
        telVerifyLoginPresenter = createLoginPresenter();

        LoginReport.trackEventById(10161L);
    }

    /** The login presenter of this page; the safeguard page hands in its own. */
    protected TelVerifyLoginPresenter createLoginPresenter() {
        return new TelVerifyLoginPresenter(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is forced visible and shown for the phone field. telephoneEdit is already
        // set, because onCreateView runs before onActivityCreated.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        telephoneEdit.setFocusable(true);
        inputMethodManager.showSoftInput(telephoneEdit, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.loginsdk_account_login_telverify_safeguard, container, false);
        LoginActionLog.writeClientLog(getActivity(), "loginbackfill", "pageshow",LoginSettings.clientType);

        telephoneEdit = (LoginAutoClearEditView) fragmentView.findViewById(R.id.telverify_telephone);
        verifyCodeEdit = (EditText) fragmentView.findViewById(R.id.resure_telverify_vericode);
        getCodeButton = (Button) fragmentView.findViewById(R.id.telverify_get_affirm_button);
        loginButton = (Button) fragmentView.findViewById(R.id.telverify_login_button);

        getCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        // Both buttons start non-clickable; the update methods below enable them once the input
        // allows it.
        loginButton.setClickable(false);
        getCodeButton.setClickable(false);
        codeSendMethodView = (TextView) fragmentView.findViewById(R.id.codeSendMethod);
        String codStr = CommonConfig.getString("verifyCodeTip");
        codeSendMethodView.setText(codStr);

        TextView title = (TextView) fragmentView.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        ImageButton ImageButton = (ImageButton) fragmentView.findViewById(R.id.title_left_btn);
        ImageButton.setOnClickListener(this);
        title.setText("手机号验证");

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key yields ""; with no arguments at all, mMobile stays null until a code
            // request or login reads the field.
            mMobile = arguments.getString("mobile", "");
        }

        // When a masked number can be built from the passed mobile, that number is used as is. The
        // input field is hidden but keeps its layout space, and get-code is enabled without any
        // typing.
        if (!TextUtils.isEmpty(getHiddenMobile())) {
            telephoneEdit.setVisibility(View.INVISIBLE);
            // 隐藏中间四位的手机号码
            TextView telephoneHint = (TextView) fragmentView.findViewById(R.id.telverify_hasbind_hint);
            telephoneHint.setVisibility(View.VISIBLE);
            telephoneHint.setText(getHiddenMobile());

            getCodeButton.setClickable(true);
            int codeBtnBgBlue = getResources().getColor(R.color.dynamic_login_verify_color);
            getCodeButton.setTextColor(codeBtnBgBlue);
        }

        // Each edit of the phone field re-evaluates both buttons, since both depend on the
        // number's length.
        telephoneEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateGetCodeButton();
                updateLoginButton();
            }
        });

        // Code edits affect only the login button, because get-code does not depend on the code.
        verifyCodeEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateLoginButton();
            }
        });

        bindPresenters();
        // These initial updates run after the presenters are bound, so the buttons reflect any
        // prefilled number from the start.
        updateGetCodeButton();
        mLoadingView = (RequestLoadingView) fragmentView.findViewById(R.id.telverify_request_loading);
        mLoadingView.setOnButClickListener(null);
        updateLoginButton();
        return fragmentView;
    }

    @Override
    public boolean onBack() {
        report(10165L);
        LOGGER.log("login back");
        RequestLoadingView.State state = mLoadingView.getState();
        if (state == RequestLoadingView.State.Loading) {
            cancelLogin();
            mLoadingView.stateToNormal();
            return true;
        }

        if (state == RequestLoadingView.State.Error) {
            mLoadingView.stateToNormal();
            return true;
        }
        if (isAllowDestoryCallbak) telVerifyLoginPresenter.onExit();
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_btn) {
            report(10165L);
            LoginActionLog.writeClientLog(this.getActivity(), "loginbackfill", "close",LoginSettings.clientType);
            this.getActivity().finish();
            ActivityUtils.closeDialogAcitvityTrans(this.getActivity());
            if (isAllowDestoryCallbak) telVerifyLoginPresenter.onExit();
        } else if (v.getId() == R.id.telverify_get_affirm_button) {
            // The event id tells a first code request (10162) apart from a repeat (10164).
            report(codeSent ? 10164L : 10162L);
            requestVerifyCode();
        } else if (v.getId() == R.id.telverify_login_button) {
            report(10163L);
            login(v);
        }
    }

    private void report(long eventId){
        ReportBuilder.create(eventId)
                .withPhoneNumber(mMobile)
                .report();
    }

    private void requestVerifyCode() {
        LoginActionLog.writeClientLog(getActivity(), "loginbackfill", "getcode",LoginSettings.clientType);
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showToastById(R.string.net_unavailable_exception_msg);
            return;
        }

        // The field is read only while it is visible; with a masked number, mMobile keeps the
        // value from the arguments.
        if (telephoneEdit.getVisibility() == View.VISIBLE) {
            mMobile = telephoneEdit.getText().toString().trim();
        }

        LOGGER.log("手机号回填：电话号码：" + mMobile);

        // On failure validateMobile has already focused the field and shown a toast, so nothing
        // else is needed here.
        if (!validateMobile(mMobile)) {
            LOGGER.w("获取验证码失败，手机号无效");
            return;
        }

        codeSent = true;

        // The loading state stays until the SMS-sent action resets it.
        mLoadingView.stateToLoading();


        phoneCodeSender.requestPhoneCode(mMobile, "6");
    }

    private void login(View v) {
        LoginActionLog.writeClientLog(getActivity(), "loginbackfill", "enter",LoginSettings.clientType);
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showToastById(R.string.net_unavailable_exception_msg);
            return;
        }
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // The login button is only clickable for 5- or 6-character codes, but the text is
        // re-checked here because it is trimmed.
        mVerifyNumber = verifyCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mVerifyNumber)) {
            ToastUtils.showToast("手机验证码不能为空");
            return;
        }


        // mMobile is read from the field only when still empty; once set by arguments or a code
        // request, later edits of the field are not used here.
        if (TextUtils.isEmpty(mMobile)) {
            mMobile = telephoneEdit.getText().toString().trim();
        }

        // The loading view shows the wait text until the safe-login action resets it.
        mLoadingView.stateToLoading(getString(R.string.login_wait_alert));
        telVerifyLoginPresenter.requestSafeLogin(mMobile, mVerifyNumber);
    }

    private void bindPresenters() {
        phoneCodeSender.attach(this);
        phoneCodeSender.bindData(getArguments());
        // The pair's first value is the success flag and its second the server bean. The callback
        // is dropped if the activity is gone or finishing. On success the token code goes to the
        // login presenter for the later requestSafeLogin, and a 60000 ms (60 s) countdown starts.
        phoneCodeSender.addSMSCodeSentAction(new UIAction<Pair<Boolean, VerifyMsgBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, VerifyMsgBean> responseSatatus) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                mLoadingView.stateToNormal();
                if (responseSatatus.first && responseSatatus.second != null) {
                    telVerifyLoginPresenter.setTokenCode(responseSatatus.second.getTokenCode());
                    mCountDownTimerPresenter.startCounting(60000L);
                    mIsCountingOn = true;
                    ToastUtils.showToast(responseSatatus.second.getMsg());
                    // Called after mIsCountingOn turns true, so the get-code button is disabled
                    // for the countdown.
                    updateGetCodeButton();
                } else {
                    if (responseSatatus.second != null) {
                        ToastUtils.showToast(responseSatatus.second.getMsg());
                    } else {
                        ToastUtils.showToastById(R.string.network_login_unuseable);
                    }

                }
            }
        });

        mCountDownTimerPresenter.attach(this);
        // The timer reports the remaining count. The value 0 ends the countdown: the label changes
        // to the retry text and the button is re-gated by number length. Any other value, say 45,
        // is formatted into the counting text with grey letters.
        mCountDownTimerPresenter.addTimerCountDownAction(new UIAction<Integer>() {
            @Override
            public void onUpdateUIElements(Integer actionRes) {
                if (actionRes == 0) {
                    mIsCountingOn = false;
                    getCodeButton.setText(R.string.sms_request_retry);
                    int codeBtnBgBlue = getResources().getColor(R.color.dynamic_login_verify_color);
                    getCodeButton.setTextColor(codeBtnBgBlue);
                    updateGetCodeButton();
                } else {
                    getCodeButton.setText(getResources().getString(R.string.sms_request_counting, actionRes));
                    int codeBtnBgGrey = getResources().getColor(R.color.unlogin_text_grey);
                    getCodeButton.setTextColor(codeBtnBgGrey);
                }
            }
        });

        telVerifyLoginPresenter.attach(this);
        telVerifyLoginPresenter.bindData(getArguments());
        // Success with a bean closes the activity. A bean whose code is 2 also closes it, with no
        // toast. Any other result toasts the bean's message, or the network text when there is no
        // bean. Both closing branches clear isAllowDestoryCallbak first.
        telVerifyLoginPresenter.addSafeGuardLoginAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> responseStatus) {

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                mLoadingView.stateToNormal();
                if (responseStatus.first && responseStatus.second != null) {
                    LoginActionLog.writeClientLog(getActivity(), "loginbackfill", "entersuc",LoginSettings.clientType);
                    isAllowDestoryCallbak = false;
                    getActivity().finish();
                } else if (responseStatus.second != null && 2 == responseStatus.second.getCode()) {
                    isAllowDestoryCallbak = false;
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    if (responseStatus.second != null) {
                        ToastUtils.showToast(responseStatus.second.getMsg());
                    } else {
                        ToastUtils.showToastById(R.string.network_login_unuseable);
                    }
                }

            }
        });
    }

    /**
     * Counting takes priority. Otherwise the button is enabled when the field holds exactly 11
     * characters or a masked number exists; for example 10 typed digits keep it disabled and the
     * 11th enables it.
     */
    private void updateGetCodeButton() {
        if (mIsCountingOn) {
            getCodeButton.setEnabled(false);
            getCodeButton.setClickable(false);
        } else if (telephoneEdit.getText().length() == 11 || !TextUtils.isEmpty(getHiddenMobile())) {
            getCodeButton.setEnabled(true);
            getCodeButton.setClickable(true);
        } else {
            getCodeButton.setEnabled(false);
            getCodeButton.setClickable(false);
        }
    }

    private void updateLoginButton() {
        int verifyNumberCodeLength = verifyCodeEdit.getText().length();
        // Both conditions must hold. A 4-digit code with an 11-digit number stays grey, while a 5-
        // or 6-digit code makes the button clickable with a white label on the active colour.
        if ((verifyNumberCodeLength == 6 || verifyNumberCodeLength == 5) && (telephoneEdit.getText().length() == 11 || !TextUtils.isEmpty(getHiddenMobile()))) {
            loginButton.setTextColor(Color.WHITE);
            loginButton.setClickable(true);

            int loginBtnBgBlue = getResources().getColor(R.color.dynamic_login_verify_color);
            loginButton.setBackgroundColor(loginBtnBgBlue);
        } else {
            int loginColorGrey = getResources().getColor(R.color.unlogin_text_grey);
            loginButton.setTextColor(loginColorGrey);
            loginButton.setClickable(false);

            int loginBtnBgGrey = getResources().getColor(R.color.unlogin_bg_grey);
            loginButton.setBackgroundColor(loginBtnBgGrey);
        }
    }

    /**
     * Rejects an empty number or one that UserUtils.isMobileNum refuses. Either case focuses the
     * phone field and toasts the matching message.
     */
    private boolean validateMobile(String mobile) {

        String errorMsg = null;

        if (TextUtils.isEmpty(mobile)) {
            errorMsg = "请输入手机号";
        } else if (!UserUtils.isMobileNum(mobile)) {
            errorMsg = "请输入正确的手机号";
        }

        if (errorMsg != null) {
            telephoneEdit.requestFocus();
            ToastUtils.showToast(errorMsg);
            return false;
        }

        return true;
    }

    private void cancelLogin() {
        telVerifyLoginPresenter.cancelRequest();
    }

    /**
     * Whether this is non-empty decides if the passed-in number replaces the input field; it is
     * re-evaluated on every button update.
     */
    private String getHiddenMobile() {
        return UserUtils.getPhoneNameWithHidden(mMobile);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onExit is skipped here too when a login result has already closed the page.
        if (isAllowDestoryCallbak) telVerifyLoginPresenter.onExit();
    }

    @Override
    public void onDestroyView() {
        // Each detach pairs with the attach in bindPresenters, which runs again on every
        // onCreateView. The presenters themselves come from onCreate and outlive the view.
        super.onDestroyView();
        if (phoneCodeSender != null) {
            phoneCodeSender.detach();
        }
        if (mCountDownTimerPresenter != null) {
            mCountDownTimerPresenter.detach();
        }
        if (telVerifyLoginPresenter != null) {
            telVerifyLoginPresenter.detach();
        }
    }

    @Override
    public void onLoading() {
        // Null-checked because these hooks may run before onCreateView has found the loading view.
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
}
