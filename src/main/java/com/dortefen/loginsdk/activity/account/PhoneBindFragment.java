/*
 * Runs a phone-binding screen. The user types an 11-digit number, requests an SMS code, enters the
 * 6-character code and submits both for a forced bind. Three presenters are created in onCreate,
 * then wired to this fragment in bindPresenters, which onCreateView runs before the layout is
 * inflated. Their callbacks drive the loading view, the buttons and the countdown text. A
 * successful code request hands its token code to the bind presenter and starts a 60-second
 * countdown, and mIsCountingOn keeps the send button disabled until that countdown reaches zero or
 * the clear-data action runs.
 */
package com.dortefen.loginsdk.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.activity.ActivityUtils;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.config.CommonConfig;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.login.ForceBindLoginPresenter;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.login.PhoneCodeSenderPresenter;
import com.dortefen.loginsdk.login.TimerPresenter;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.report.LoginReport;
import com.dortefen.loginsdk.report.ReportBuilder;
import com.dortefen.loginsdk.utils.ContentChecker;
import com.dortefen.loginsdk.utils.DeviceUtils;
import com.dortefen.loginsdk.utils.NetworkUtil;
import com.dortefen.loginsdk.utils.SimpleTextWatcher;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.base.RequestLoadingView;

/**
 * 绑定手机号
 *
 */
public class PhoneBindFragment extends Fragment implements View.OnClickListener, IPageAction, OnBackListener {
    private EditText mPhoneEdit, mSmsCodeEdit;
    private Button mSendCodeButton, mBindButton;
    private TextView mCodeSendMethodView;

    private boolean mIsCountingOn = false;// 标志短信倒计时是否进行
    private Animation mShakeAnimation;
    private PhoneCodeSenderPresenter mPhoneCodeSender;
    private ForceBindLoginPresenter mForceBindPresenter;
    private TimerPresenter mCountDownTimerPresenter;

    /**
     * Last trimmed phone number and code read from the inputs. They are refreshed on resume, send
     * and bind, and reset to empty by the clear-data action.
     */
    private String mMobile, mVerifyCode;
    /**
     * 用户离开页面标志：在界面销毁的时候对界面关闭时的一些操作(因为界面关闭时可以有两种退出方式：正常退出、返回键退出)：停止一些后台任务、关闭一些activity...等等
     */
    private boolean isAllowDestoryCallbak = true;
    /**
     * The overlay that a back press dismisses first, and that the send and bind requests show
     * while they run.
     */
    private RequestLoadingView mLoadingView;
    /**
     * Picks which event the send button reports: 10156 before any request has gone out, 10159
     * afterwards. It is set only after the phone and network checks pass, so a rejected attempt
     * still counts as first.
     */
    private boolean mHasRequestedCode = false;

    /**
     * Stores warn under "warnkey"; this same arguments Bundle is later given to both presenters'
     * bindData.
     */
    public static PhoneBindFragment newInstance(String warn) {
        PhoneBindFragment mFragment = new PhoneBindFragment();
        Bundle args = new Bundle();
        args.putString("warnkey", warn);
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenters must exist before onCreateView, because bindPresenters runs there and
        // attaches to them.
        mPhoneCodeSender = new PhoneCodeSenderPresenter(getActivity());
        mForceBindPresenter = new ForceBindLoginPresenter(getActivity());
        mCountDownTimerPresenter = new TimerPresenter();
        LoginReport.trackEventById(10155L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers the presenter callbacks before the views exist. The callbacks read view fields
        // that initViews assigns later, in onViewCreated.
        bindPresenters();
        return inflater.inflate(R.layout.loginsdk_phonebind_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar(view);
        initViews(view);
        LoginActionLog.writeClientLog(getActivity(), "forcebind", "pageshow", LoginSettings.clientType);
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshInputState();
    }

    /**
     * Called from onResume. When the trimmed phone and code pass ContentChecker, it makes the bind
     * button clickable; otherwise it leaves the button as it is.
     */
    private void refreshInputState() {
        mMobile = mPhoneEdit.getText().toString().trim();
        mVerifyCode = mSmsCodeEdit.getText().toString().trim();
        if (ContentChecker.isPhoneAndSMSCodeValid(getContext(), mMobile, mVerifyCode, false)) {
            mBindButton.setClickable(true);
        }
    }

    private void initTitleBar(View parentView) {
        ImageButton backButton = (ImageButton) parentView
                .findViewById(R.id.title_left_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        TextView titleView = (TextView) parentView
                .findViewById(R.id.title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.login_tobind);
    }

    private void initViews(View parentView) {
        mShakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loginsdk_shake);
        mPhoneEdit = (EditText) parentView.findViewById(R.id.edt_phone);
        mSmsCodeEdit = (EditText) parentView.findViewById(R.id.edt_sms_code);
        mSendCodeButton = (Button) parentView.findViewById(R.id.btn_sms_code);
        mBindButton = (Button) parentView.findViewById(R.id.btn_bind);
        mBindButton.setText(getResources().getText(
                R.string.login_tobind));
        mSendCodeButton.setOnClickListener(this);
        // Starts unclickable; updateSendCodeButton at the end of initViews sets the real state
        // from the phone length.
        mSendCodeButton.setClickable(false);
        mBindButton.setOnClickListener(this);
        mBindButton.setClickable(true);

        mCodeSendMethodView = (TextView) parentView.findViewById(R.id.codeSendMethod);
        mCodeSendMethodView.setText(CommonConfig.getString("verifyCodeTip"));

        // Runs before the text watchers exist, so it sets the initial state. With both fields
        // empty this disables the button, overriding the setClickable(true) just above.
        updateBindButton();// 更新绑定按钮

        mLoadingView = (RequestLoadingView) parentView
                .findViewById(R.id.request_loading);
        mLoadingView.setOnButClickListener(null);

        // Phone edits update both buttons: sending needs 11 characters, and binding needs 11 plus
        // a 6-character code.
        mPhoneEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSendCodeButton();// 更新获取验证码按钮
                updateBindButton();// 更新绑定按钮
            }
        });

        mSmsCodeEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateBindButton();// 更新绑定按钮
            }
        });

        updateSendCodeButton();// 更新获取验证码按钮
    }

    @Override
    public boolean onBack() {
        LoginReport.trackEventById(10160L);
        // A Loading or Error overlay is dismissed first and the press is reported as handled
        // (true), so the host activity stays open.
        RequestLoadingView.State loadingStatus = mLoadingView.getState();
        if (loadingStatus == RequestLoadingView.State.Loading) {
            mLoadingView.stateToNormal();
            return true;
        } else if (loadingStatus == RequestLoadingView.State.Error) {
            mLoadingView.stateToNormal();
            return true;
        }
        // Returning false lets the host run its default back handling. onExit is skipped once a
        // successful bind has cleared the flag.
        if (isAllowDestoryCallbak) {
            mForceBindPresenter.onExit();
        }
        return false;
    }

    private void updateSendCodeButton() {
        // While counting, the button stays disabled whatever is typed. Otherwise only exactly 11
        // characters enable it, so 10 or 12 both disable it.
        if (mIsCountingOn) {
            mSendCodeButton.setEnabled(false);
            mSendCodeButton.setClickable(false);
        } else {
            int length = mPhoneEdit.getText().length();
            if (11 == length) {
                mSendCodeButton.setEnabled(true);
                mSendCodeButton.setClickable(true);
            } else {
                mSendCodeButton.setEnabled(false);
                mSendCodeButton.setClickable(false);
            }
        }
    }

    private void updateBindButton() {
        // Lengths are of the raw, untrimmed text. The button is enabled only when both exact
        // lengths (6 and 11) match at once.
        int smsCodeLength = mSmsCodeEdit.getText().length();
        int phoneLength = mPhoneEdit.getText().length();
        if (6 == smsCodeLength && 11 == phoneLength) {
            mBindButton.setClickable(true);
            mBindButton.setEnabled(true);
        } else {
            mBindButton.setClickable(false);
            mBindButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // 返回按钮
        if (v.getId() == R.id.title_left_btn) {
            // Same exit step as onBack, but this path always finishes the activity itself and runs
            // its dialog close transition.
            LoginReport.trackEventById(10160L);
            if (isAllowDestoryCallbak) {
                mForceBindPresenter.onExit();
            }
            LoginActionLog.writeClientLog(getActivity(), "forcebind",
                    "close", LoginSettings.clientType);
            getActivity().finish();
            ActivityUtils.closeDialogAcitvityTrans(getActivity());
            // 点击了输入框
        } else if (v.getId() == R.id.edt_phone) {
            mPhoneEdit.requestFocus();
            DeviceUtils.showSoftInput(getContext(), mPhoneEdit);
        } else if (v.getId() == R.id.edt_sms_code) {
            mSmsCodeEdit.requestFocus();
            DeviceUtils.showSoftInput(getContext(), mSmsCodeEdit);
            // 点击了获取验证码
        } else if (v.getId() == R.id.btn_sms_code) {
            LoginActionLog.writeClientLog(getActivity(), "forcebind",
                    "getcode", LoginSettings.clientType);

            // Re-read so the report below carries the number currently typed.
            mMobile = mPhoneEdit.getText().toString().trim();

            if (!mHasRequestedCode) {
                report(10156L);
            } else {
                report(10159L);
            }

            // On an invalid number nothing further happens here; the request goes out only after
            // both the phone and network checks pass.
            if (!ContentChecker.isPhoneValid(getActivity(), mMobile)) {
                return;
            } else {
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtils.showToastById(R.string.net_unavailable_exception_msg);
                    return;
                } else {
                    mHasRequestedCode = true;
                    DeviceUtils.hideSoftInputFromWindow(getContext(), v.getWindowToken());
                    // This loading state is reset to normal by the sent-code callback registered
                    // in bindPresenters.
                    mLoadingView.stateToLoading();
                    mPhoneCodeSender.requestPhoneCode(mMobile, "15");
                }
            }
            // 点击了绑定
        } else if (v.getId() == R.id.btn_bind) {
            LoginActionLog.writeClientLog(getActivity(), "forcebind",
                    "enter", LoginSettings.clientType);

            doBind();
        }
    }

    /**
     * Tags the event with the current mMobile, so each caller refreshes mMobile before calling.
     */
    private void report(long eventId) {
        ReportBuilder.create(eventId)
                .withPhoneNumber(mMobile)
                .report();
    }

    /**
     * Checks in order: phone, non-empty code, then network, and each failure returns early. Only
     * the full path disables the bind button and starts the request; the bind callback re-enables
     * the button.
     */
    private void doBind() {
        mMobile = mPhoneEdit.getText().toString().trim();
        report(10157L);
        if (!ContentChecker.isPhoneValid(getContext(), mMobile)) {
            mBindButton.setClickable(true);
            return;
        }
        mVerifyCode = mSmsCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mVerifyCode)) {
            mSmsCodeEdit.requestFocus();
            mSmsCodeEdit.startAnimation(mShakeAnimation);
            // An empty code gets focus, a shake animation and a toast rather than a request.
            ToastUtils.showToast("验证码未填写");
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showToastById(R.string.net_unavailable_exception_msg);
            return;
        }
        DeviceUtils.hideSoftInputFromWindow(getActivity());
        // Blocks repeat submissions while the request runs; the bind-result callback restores
        // clickability on success or failure.
        mBindButton.setClickable(false);
        // 显示进度条
        mLoadingView.stateToLoading(getString(R
                .string.bind_wait_alert));
        mForceBindPresenter.forceBind(mMobile, mVerifyCode);
    }

    private void bindPresenters() {
        // 获取验证码
        mPhoneCodeSender.attach(this);
        // Both presenters get the same fragment arguments, including the "warnkey" value from
        // newInstance.
        mPhoneCodeSender.bindData(getArguments());
        mPhoneCodeSender.addSMSCodeSentAction(new UIAction<Pair<Boolean, VerifyMsgBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, VerifyMsgBean> result) {
                // 获取验证码结果：成功则开始倒计时，失败则提示
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Reached only while the activity exists and isn't finishing; a result
                    // arriving later changes no UI.
                    mLoadingView.stateToNormal();
                    if (result.first && result.second != null) {
                        // The token code from the send result goes to the bind presenter. Then a
                        // 60000 ms countdown starts and the send button locks.
                        mForceBindPresenter.setTokenCode(result.second.getTokenCode());
                        mCountDownTimerPresenter.startCounting(60000L);
                        mIsCountingOn = true;
                        updateSendCodeButton();
                    } else {
                        // On failure the toast shows the returned message if a bean came back,
                        // otherwise a generic network string.
                        ToastUtils.showToast(result.second != null ? result.second.getMsg() : getString(R.string.network_login_unuseable));
                    }
                }
            }
        });

        // 绑定手机号
        mForceBindPresenter.attach(this);
        // The bind result, clear-data and countdown callbacks below are all registered here, once
        // per view creation.
        mForceBindPresenter.bindData(getArguments());
        mForceBindPresenter.addBindLoginAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> result) {
                // 绑定结束页面效果变化（等待页面消失，按钮恢复可点击）
                mLoadingView.stateToNormal();
                // These two steps run for success and failure alike, so the overlay always clears
                // and the button re-enables.
                mBindButton.setClickable(true);
                if (result.first && result.second != null) {
                    // Clearing the flag makes later back handling and onDestroyView skip their
                    // exit steps after a successful bind.
                    isAllowDestoryCallbak = false;
                    LoginActionLog.writeClientLog(getActivity(), "forcebind",
                            "entersuc", LoginSettings.clientType);
                    getActivity().finish();
                }
                // The toast appears on success too; without a bean the fixed failure text is
                // shown.
                ToastUtils.showToast(result.second != null ? result.second.getMsg() : "绑定失败");
            }
        });
        mForceBindPresenter.addClearDataAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> objects) {
                mMobile = "";
                mVerifyCode = "";
                // Cleared before updateSendCodeButton so the button follows phone length again;
                // with the phone just emptied, that leaves it disabled.
                mIsCountingOn = false;
                if (mLoadingView != null) {
                    mLoadingView.stateToNormal();
                }
                mPhoneEdit.setText("");
                mSmsCodeEdit.setText("");
                if (mCountDownTimerPresenter != null) {
                    mCountDownTimerPresenter.cancelCounting();
                }
                // Restores the initial label, replacing whatever countdown or retry text was
                // showing.
                mSendCodeButton.setText(R.string.login_phone_get_verify_num);
                updateSendCodeButton();
            }
        });

        // 获取验证码倒计时
        mCountDownTimerPresenter.attach(this);
        // A value of 0 ends the countdown: the flag clears, the button shows the retry text and
        // re-enables if the phone still has 11 characters. Any other value is formatted into the
        // counting string.
        mCountDownTimerPresenter.addTimerCountDownAction(new UIAction<Integer>() {
            @Override
            public void onUpdateUIElements(Integer arg) {
                // 倒计时结束，重新获得验证码
                if (arg == 0) {
                    mIsCountingOn = false;
                    mSendCodeButton
                            .setText(R.string.sms_request_retry);
                    updateSendCodeButton();
                } else {
                    String sRemainTime = getResources().getString(
                            R.string.sms_request_counting, arg);
                    mSendCodeButton.setText(sRemainTime);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each presenter is detached only if it was created. The final block runs only while no
        // successful bind has cleared isAllowDestoryCallbak.
        if (mPhoneCodeSender != null) {
            mPhoneCodeSender.detach();
        }
        if (mForceBindPresenter != null) {
            mForceBindPresenter.detach();
        }
        if (mCountDownTimerPresenter != null) {
            mCountDownTimerPresenter.detach();
        }
        //绑定界面关闭调用这里的销毁(绑定界面关闭一般有两种方式：正常退出、返回键退出)
        if (isAllowDestoryCallbak) {
            if (mForceBindPresenter != null) {
                mForceBindPresenter.detach();
            }
        }
    }

    /**
     * IPageAction hooks; the host activity's onLoginEventDone calls onLoadFinished to drop the
     * overlay.
     */
    @Override
    public void onLoading() {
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
