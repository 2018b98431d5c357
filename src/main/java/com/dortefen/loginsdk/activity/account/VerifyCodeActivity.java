/*
 * Screen where the user types a phone verification code, sent by SMS or by voice, to log in.
 * onCreate builds the login, SMS-sender, voice-sender and countdown presenters, reads the launch
 * extras and starts a 60-second countdown. bindPresenters then registers the UI actions through
 * which every presenter result comes back. A code of the expected length is submitted
 * automatically, and the countdown unlocks the resend button and may reveal a voice-code entry. A
 * voice request from an SMS page opens a new instance of this screen and leaves a static callback
 * that lets the new instance close this one.
 */
package com.dortefen.loginsdk.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.IPageAction;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.internal.EmptyPassportCallback;
import com.dortefen.loginsdk.internal.InternalDispatcher;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.PhoneCodeSenderPresenter;
import com.dortefen.loginsdk.login.PhoneLoginPresenter;
import com.dortefen.loginsdk.login.TimerPresenter;
import com.dortefen.loginsdk.login.VoiceCountingLayoutInflater;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.report.ReportBuilder;
import com.dortefen.loginsdk.storage.LoginInfoManager;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.utils.DeviceUtils;
import com.dortefen.loginsdk.utils.FollowKeyboardProtocolController;
import com.dortefen.loginsdk.utils.LoginProtocolController;
import com.dortefen.loginsdk.utils.NetworkUtil;
import com.dortefen.loginsdk.utils.StringUtils2;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.base.RequestLoadingView;
import com.dortefen.loginsdk.views.widget.VerifyCodeEditText;
import com.dortefen.loginsdk.views.widget.VerifyCodeWatcher;

/**
 * 验证码输入页
 *
 */
public class VerifyCodeActivity extends UserLoginBaseActivity implements View.OnClickListener, IPageAction {

    /**
     * Only matched in onActivityResult, where it just logs.
     */
    static final int REQUEST_CODE_FILL_PROFILE = 101;

    private TextView verifyCodeTip;
    private TextView mobileText;
    private VerifyCodeEditText verifyCodeEditText;

    /**
     * Serves both as the countdown label and as the resend button; updateCountdownButton locks it
     * while counting.
     */
    private TextView countdownButton;

    private PhoneLoginPresenter loginPresenter;
    private PhoneCodeSenderPresenter smsCodePresenter;

    private LinearLayout voiceVerifyLayout;
    private PhoneCodeSenderPresenter voiceCodePresenter;

    private String mMobile;
    private String mTokenCode;
    /**
     * 3 means a voice code and any other value is treated as SMS; only 1 lets the voice entry
     * appear during the countdown.
     */
    private int verifyCodeType;
    /**
     * Extra value that sets the tick at which the voice entry appears (see the timer action in
     * bindPresenters).
     */
    private int countDownTime;
    private FollowKeyboardProtocolController keyboardProtocolController;

    private boolean showVoiceVerify;
    /**
     * Box count of the input and the exact length that triggers automatic submission.
     */
    private int smsCodeLength;

    private TimerPresenter mCountDownTimerPresenter;
    /**
     * Set true after a successful resend restarts the countdown and false once the timer reaches
     * 0; updateCountdownButton reads it to lock or unlock the resend button.
     */
    private boolean mIsCountingOn;
    private RequestLoadingView mLoadingView;

   
    /**
     * Static so it outlives the page that set it: a voice request on an SMS page stores a callback
     * here that finishes that page, and the new page invokes it when the user cancels the
     * proxy-register dialog.
     */
    private static FinishCallback finishCallback;

    private final long countingSeconds = 60L;
    /**
     * 60 seconds in milliseconds, 60 × 1000 = 60000, used for every countdown start.
     */
    private final long SMS_COUNTING_MILLS = countingSeconds * 1000L;

    private VoiceCountingLayoutInflater voiceCountingInflater = new VoiceCountingLayoutInflater();

    /**
     * Also used as the storage key under which each newly issued token code is saved.
     */
    private String TAG = "VerifyCodeActivity";

    /**
     * Packs the arguments into named extras that initIntentData reads back; FLAG_ACTIVITY_NEW_TASK
     * lets callers pass a non-Activity context, as the voice-code path does with the application
     * context.
     */
    public static void start(Context context, String mobile, int verifyCodeType, String tokenCode,
                             String verifyCodeLabel, int countDownTime, boolean isShowVoiceVerify,
                             int smsCodeLength, Request request) {
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("verifyCodeType", verifyCodeType);
        intent.putExtra("tokencode", tokenCode);
        intent.putExtra("countDownTime", countDownTime);
        intent.putExtra("verifyCodeLabel", verifyCodeLabel);
        intent.putExtra("isShowVoiceVerify", isShowVoiceVerify);
        intent.putExtra("smscodelength", smsCodeLength);

        intent.putExtra("request", request);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginsdk_activity_verify_code);

        // Registered here and removed in onDestroy; mLoginEventCallback finishes the page on a
        // successful type-zero event.
        InternalDispatcher.addLoginEventListener(mLoginEventCallback);

        mCountDownTimerPresenter = new TimerPresenter();

        loginPresenter = new PhoneLoginPresenter(this);
        loginPresenter.attach(this);

        // Attached later in bindPresenters, unlike the voice presenter, which is attached and
        // switched to voice type here.
        smsCodePresenter = new PhoneCodeSenderPresenter(this);
        
        voiceCodePresenter = new PhoneCodeSenderPresenter(this);
        voiceCodePresenter.attach(this);
        voiceCodePresenter.changeToVoiceType();

        mRequest = Dispatcher2.getRequest(getIntent());

        // initView must run before initIntentData, which writes into the views it looks up;
        // bindPresenters comes last, after the first countdown has already been started.
        initTitleBar();
        initView();
        initIntentData();

        bindPresenters();

        keyboardProtocolController = new FollowKeyboardProtocolController(this, new Bundle(), LoginProtocolController.LOGIN_TIPS);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen clears any loading state and hides the keyboard.
        onLoadFinished();
        DeviceUtils.hideSoftInputFromWindow(VerifyCodeActivity.this);
    }

    private void initTitleBar() {
        ImageButton back = (ImageButton) findViewById(R.id.title_left_btn);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);

        findViewById(R.id.title_left_btn).setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText("");

        Button rightBtn = (Button) findViewById(R.id.title_right_btn);
        rightBtn.setText(R.string.register_text);
        // INVISIBLE rather than GONE keeps the button's space in the title bar layout.
        rightBtn.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        verifyCodeTip = (TextView) findViewById(R.id.verifyCodeTip);
        mobileText = (TextView) findViewById(R.id.mobileTxt);

        countdownButton = (TextView) findViewById(R.id.getVerifyCode);
        countdownButton.setOnClickListener(this);

        verifyCodeEditText = (VerifyCodeEditText) findViewById(R.id.verifyInput);
        voiceVerifyLayout = (LinearLayout) findViewById(R.id.voiceVerifyLayout);
        TextView voiceVerifyTip = (TextView) findViewById(R.id.voiceVerifyTip);
        TextView voiceVerifyButton = (TextView) findViewById(R.id.getVoiceVerify);
        voiceVerifyButton.setOnClickListener(this);
        Button verifyLoginButton = (Button) findViewById(R.id.login_login_button);
        // Hidden because a complete code in onCodeInputChanged normally triggers submission,
        // though a click on this button is still handled in onClick.
        verifyLoginButton.setVisibility(View.GONE);
        verifyLoginButton.setOnClickListener(this);
        mLoadingView = (RequestLoadingView) findViewById(R.id.request_loading);
        mLoadingView.setOnButClickListener(null);

        verifyCodeEditText.setVerifyCodeChangeListener(new VerifyCodeWatcher.VerifyCodeChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onCodeChanged(CharSequence code) {
                String verifyCode = code.toString();
                onCodeInputChanged(verifyCode);
            }
        });

        // With a null code the input is never full, so this call does not submit; verifyCodeType
        // is still 0 at this point.
        onCodeInputChanged(null);

    }

    private void initIntentData() {
        Intent intent = getIntent();
        mTokenCode = intent.getStringExtra("tokencode");
        mMobile = intent.getStringExtra("mobile");
        verifyCodeType = intent.getIntExtra("verifyCodeType", 0);
        // Defaults apply when an extra is missing: 10 for countDownTime and 6 for the code length.
        countDownTime = intent.getIntExtra("countDownTime", 10);

        String verifyCodeLabel = intent.getStringExtra("verifyCodeLabel");
        showVoiceVerify = intent.getBooleanExtra("isShowVoiceVerify", false);
        smsCodeLength = intent.getIntExtra("smscodelength", 6);

        // 设置以空格分隔的手机号
        mobileText.setText(StringUtils2.formatWithSeparator(mMobile, " ", 3, 7));

        // 隐藏语音提示语
        voiceVerifyLayout.setVisibility(View.INVISIBLE);

        String verifyTypeText;

        // Both branches set the same box count; only the report id and the label shown in
        // verifyCodeTip differ.
        if (verifyCodeType == 3) {
            report(10113L);
            verifyTypeText = "语音";
            verifyCodeEditText.setBoxCount(smsCodeLength);
        } else {
            report(10108L);
            verifyTypeText = "短信";
            verifyCodeEditText.setBoxCount(smsCodeLength);
        }

        verifyCodeTip.setText(String.format("输入%s验证码", verifyTypeText));

       // Starts the initial 60-second countdown without setting mIsCountingOn.
       mCountDownTimerPresenter.startCounting(SMS_COUNTING_MILLS);

    }

    private void bindPresenters() {
        smsCodePresenter.attach(this);

        smsCodePresenter.addSMSCodeSentAction(new UIAction<Pair<Boolean, VerifyMsgBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, VerifyMsgBean> data) {
                // Returns before touching views when the page is closing; on failure data.second
                // may be null, so the toast falls back to a generic network message.
                if (isFinishing()) {
                    return;
                }
                onLoadFinished();
                if (data.first && data.second != null) {
                    VerifyMsgBean msgBean = data.second;
                    // Each resend issues a new token code, and loginWithPhone reads mTokenCode, so
                    // the latest one is kept here and saved.
                    VerifyCodeActivity.this.mTokenCode = msgBean.getTokenCode();
                    LoginInfoManager.getInstance().saveString(TAG,mTokenCode);

                    mCountDownTimerPresenter.startCounting(SMS_COUNTING_MILLS);
                    mIsCountingOn = true;
                    updateCountdownButton();
                    ToastUtils.showToast(data.second.getMsg());
                }else {
                    ToastUtils.showToast(data.second != null ? data.second.getMsg() : getString(R.string.network_login_unuseable));
                }
            }
        });

        mCountDownTimerPresenter.attach(this);
        mCountDownTimerPresenter.addTimerCountDownAction(new UIAction<Integer>() {
            @Override
            public void onUpdateUIElements(Integer data) {
                // voiceShowSecond is the tick value that reveals the voice entry: for
                // countDownTime 10 it is 60 - 10 - 1 = 49, for 0 or less it is 59, and for 60 or
                // more it stays 0, so the entry appears on the final tick. It is computed only for
                // non-voice pages that allow voice, and the entry is shown only when
                // verifyCodeType is 1.
                long voiceShowSecond = 0;
                if (verifyCodeType != 3 && showVoiceVerify) {
                    if (countDownTime <= 0) {
                        voiceShowSecond = 59;
                    } else if (countDownTime < 60) {
                        voiceShowSecond = 60 - countDownTime - 1;
                    }
                }

                // Tick 0 ends the countdown: the button shows the retry text and is unlocked.
                if (data == 0) {
                    mIsCountingOn = false;
                    countdownButton.setText(R.string.sms_request_retry);
                    updateCountdownButton();
                } else {
                    String timingText = getResources().getString(R.string.sms_request_counting, data);
                    countdownButton.setText(timingText);
                }

                if ((verifyCodeType == 1) &&
                        showVoiceVerify && data == voiceShowSecond) {
                    showVoiceVerifyLayout();
                }
            }
        });

        // On success the phone number is remembered and the page closes. On failure the server may
        // ask for proxy registration; otherwise the typed code is cleared for another try and an
        // error is shown.
        loginPresenter.addLoginResponseAction(new UIAction<Pair<Boolean, PassportCommonBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, PassportCommonBean> result) {
                onLoadFinished();
                if (result.first) {
                    LoginPrefs.setRememberUserPhone(mMobile);
                   
                    if (!isFinishing()) {
                        finish();
                    }
                } else {
                    // Cancel closes this page and, through the static finishCallback, the page
                    // that launched it, then clears the callback after one use; confirm only shows
                    // the loading state here.
                    if (result.second != null && result.second.isProxyRegister()) {
                        reportPhoneCodeAction("show");
                        new com.dortefen.loginsdk.views.ProxyRegisterDialog(VerifyCodeActivity.this, result.second.getRegToken(),
                                new com.dortefen.loginsdk.views.ProxyRegisterDialog.ProxyRegisterCallback() {
                                    @Override
                                    public void confirm() {
                                        reportPhoneCodeAction("confirm");
                                        onLoading();
                                    }

                                    @Override
                                    public void cancel() {
                                        reportPhoneCodeAction("cancel");
                                        finish();
                                        if (finishCallback != null) {
                                            finishCallback.onFinish();
                                            finishCallback = null;
                                        }
                                    }
                                }).show();
                    } else {
                        verifyCodeEditText.clearCode();
                        if (result.second != null) {
                            ToastUtils.showToast(result.second.getMsg());
                        } else {
                            ToastUtils.showToastRes(R.string.login_check_fail);
                        }
                    }
                }
            }
        });
        
        voiceCodePresenter.addSMSCodeSentAction(new UIAction<Pair<Boolean, VerifyMsgBean>>() {
            @Override
            public void onUpdateUIElements(Pair<Boolean, VerifyMsgBean> data) {
                // Unlike the SMS action, the loading view is reset before the finishing check.
                onLoadFinished();
                if (isFinishing()) {
                    return;
                }

                if (data.first && data.second != null) {
                    VerifyMsgBean msgBean = data.second;
                    VerifyCodeActivity.this.mTokenCode = msgBean.getTokenCode();
                    LoginInfoManager.getInstance().saveString(TAG,mTokenCode);

                    // On a voice page a resend just restarts the countdown; on an SMS page the
                    // reply opens a new instance of this screen for the code type, length and
                    // countdown the server returned.
                    if (verifyCodeType == 3) {
                        mCountDownTimerPresenter.startCounting(SMS_COUNTING_MILLS);
                        mIsCountingOn = true;
                        updateCountdownButton();

                        ToastUtils.showToast(data.second.getMsg());
                    } else {
                        // Lets the new instance close this page when its proxy-register dialog is
                        // cancelled.
                        finishCallback = new FinishCallback() {
                            @Override
                            public void onFinish() {
                                finish();
                            }
                        };

                       
                        // Passes false for the voice flag, so the new page never shows the voice
                        // entry.
                        VerifyCodeActivity.start(getApplicationContext(), mMobile,
                                msgBean.getSmsCodeType(), msgBean.getTokenCode(),
                                msgBean.getLabel(), msgBean.getCountdownTime(),
                                false, msgBean.getSmsCodeLength(), mRequest);
                       
                    }
                } else {
                    ToastUtils.showToast(data.second != null ? data.second.getMsg() : getString(R.string.network_login_unuseable));
                }
            }
        });
       

    }

    /**
     * Proxy-register dialog events (show, confirm or cancel), all under report id 10241.
     */
    private void reportPhoneCodeAction(String action) {
        ReportBuilder.create(10241L)
                .withParam("page", "phoneCode")
                .withParam("action", action)
                .report();
    }

    private void updateCountdownButton() {
        if (mIsCountingOn) {
            countdownButton.setEnabled(false);
            countdownButton.setClickable(false);
        } else {
            countdownButton.setEnabled(true);
            countdownButton.setClickable(true);
        }
    }

    /**
     * Both branches apply the same test: the code counts as full only when its length equals
     * smsCodeLength exactly, so with 6 boxes "12345" does nothing and "123456" submits.
     */
    private void onCodeInputChanged(String code) {
        
        boolean isInputFull;
        if (verifyCodeType == 3) {
            isInputFull = TextUtils.isEmpty(code) || code.length() != smsCodeLength ? false : true;
        } else {
            isInputFull = TextUtils.isEmpty(code) || code.length() != smsCodeLength ? false : true;
        }
        if (isInputFull) {
            // Without a network the toast is shown and nothing is submitted, and this method
            // schedules no later retry.
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showToastRes(R.string.net_unavailable_exception_msg);
                return;
            }
            report(verifyCodeType == 3 ? 10114L : 10109L);
            DeviceUtils.hideSoftInputFromWindow(this);
            // The login uses the widget's current text rather than the code argument.
            String verifyCodeInput = verifyCodeEditText.getTextString();
            loginWithPhone(mMobile, verifyCodeInput, mTokenCode);
        }
    }

    /**
     * 显示语音验证码入口
     */
    private void showVoiceVerifyLayout() {
        voiceVerifyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike requestSmsCode, this does not show the loading view first; the voice action still
     * resets it.
     */
    private void requestVoiceCode() {
        voiceCodePresenter.requestPhoneCode(mMobile, "0");
    }

    private void requestSmsCode() {
        onLoading();
        smsCodePresenter.requestPhoneCode(mMobile, "0");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.getVoiceVerify) {//语音提示重新获取验证码
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showToastRes(R.string.net_unavailable_exception_msg);
                return;
            }
            report(10110L);
            requestVoiceCode();
        } else if (v.getId() == R.id.getVerifyCode) {//重新获取验证码
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showToastRes(R.string.net_unavailable_exception_msg);
                return;
            }
            // On a voice page the resend button asks for a new voice code instead of an SMS.
            if (verifyCodeType == 3) {
                report(10115L);
                requestVoiceCode();
            } else {
                report(10111L);
                requestSmsCode();
            }
        } else if (v.getId() == R.id.login_login_button) {
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showToastRes(R.string.net_unavailable_exception_msg);
                return;
            }
            report(verifyCodeType == 3 ? 10114L : 10109L);
            String verifyCodeInput = verifyCodeEditText.getTextString();

            loginWithPhone(mMobile, verifyCodeInput, mTokenCode);
        } else if (v.getId() == R.id.title_left_btn) {
            report(verifyCodeType == 3 ? 10116L : 10112L);
            finish();
        }
    }

    private void report(long actionID){
        ReportBuilder.create(actionID).withPhoneNumber(mMobile).report();
    }

    /**
     * smsCode is the typed code and verifyCode is the token code from the last send; the code type
     * is passed as text, e.g. "1" for type 1.
     */
    private void loginWithPhone(final String mobile, String smsCode, String verifyCode) {
        mLoadingView.stateToLoading(getString(R.string.login_wait_alert));
        loginPresenter.loginWithPhone(mobile, smsCode, verifyCode, "" + verifyCodeType);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_FILL_PROFILE:
                LOGGER.d(TAG, "");
                
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        InternalDispatcher.removeLoginEventListener(mLoginEventCallback);
        // Only non-voice pages clear the static callback on destroy.
        if (verifyCodeType != 3) {
            if (finishCallback != null) {
                finishCallback = null;
            }
        }

        // countDownTimer is inherited and is cancelled only when it has been set.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (loginPresenter != null) {
            loginPresenter.detach();
        }

        if (smsCodePresenter != null) {
            smsCodePresenter.detach();
        }
        
        if (voiceCountingInflater != null) {
            voiceCountingInflater.detach();
        }

        if (voiceCodePresenter != null) {
            voiceCodePresenter.detach();
        }
        if (mCountDownTimerPresenter != null) {
            mCountDownTimerPresenter.detach();
        }
        if (keyboardProtocolController != null) {
            keyboardProtocolController.destroy();
        }

    }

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

    public interface FinishCallback {
        void onFinish();
    }

    /**
     * A type-zero success closes the page unless it is already closing or destroyed; types -1 and
     * -11 keep the base behaviour and then call onLoginEventDone.
     */
    private EmptyPassportCallback mLoginEventCallback = new EmptyPassportCallback() {
        @Override
        public void onEventTypeZero(boolean isSuccess, String errorMsg, PassportCommonBean businessBean) {
            if (isSuccess) {
                if (!isFinishing() && !isDestroyed()) {
                    finish();
                }
            }
        }

        @Override
        public void onEventTypeMinusOne(boolean isSuccess, String errorMsg, PassportCommonBean businessBean) {
            super.onEventTypeMinusOne(isSuccess, errorMsg, businessBean);
            onLoginEventDone();
        }

        @Override
        public void onEventTypeMinus11(boolean isSuccess, String errorMsg, PassportCommonBean businessBean) {
            super.onEventTypeMinus11(isSuccess, errorMsg, businessBean);
            onLoginEventDone();
        }
    };

    @Override
    public void onBackPressed() {
        // The back event is reported after the base handling, with the same ids as the title back
        // button.
        super.onBackPressed();
        report(verifyCodeType == 3 ? 10116L : 10112L);
    }
}
