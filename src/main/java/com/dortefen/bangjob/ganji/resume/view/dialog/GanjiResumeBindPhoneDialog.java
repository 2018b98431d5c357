/*
 * Shows a dialog that checks the signed-in user's phone with an SMS code, or binds a phone when
 * the stored one is empty. The constructor reads the phone from the GanjiUserInfo singleton.
 * onCreate then inflates the layout, fills the title and number, and wires the listeners. Tapping
 * the get-code view disables it and submits the send task: success starts a 60-second countdown
 * that relabels the view, and failure re-enables it at once with a message. Confirm submits the
 * typed code with the same phone to the check task, and the dialog closes only when that check
 * succeeds.
 */
package com.dortefen.bangjob.ganji.resume.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.resume.task.GanjiResumeCheckSmsTask;
import com.dortefen.bangjob.ganji.resume.task.GanjiResumeSendSmsPhoneTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;

public class GanjiResumeBindPhoneDialog extends RxDialog implements View.OnClickListener {

    private String mPhone;

    private IMTextView phoneDialogTitle;
    private IMTextView phoneNumText;
    private IMTextView obtainValidateCodeTv;
    private IMEditText validateCodeEt;
    private IMTextView validateErrorView;
    private IMTextView cancelView;
    private IMTextView confirmView;


    public GanjiResumeBindPhoneDialog(Context context, int theme) {
        super(context, theme);

        // When no user object exists, the dialog dismisses itself and mPhone stays null.
        GanjiUserInfo userInfo = GanjiUserInfo.getInstance();
        if (userInfo == null) {
            dismiss();
            return;
        }
        mPhone = userInfo.getPhone();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
        initListener();
    }

    private void initview() {
        setContentView(R.layout.dialog_ganji_resume_binding_phone);

        phoneDialogTitle = findViewById(R.id.ganji_resume_phone_title);
        phoneNumText = findViewById(R.id.ganji_resume_phone_num);
        obtainValidateCodeTv = findViewById(R.id.ganji_resume_obtain_validate_code);
        validateCodeEt = findViewById(R.id.ganji_resume_volidate_code);
        validateErrorView = findViewById(R.id.ganji_resume_volidate_code_error);
        cancelView = findViewById(R.id.ganji_resume_bind_cancel);
        confirmView = findViewById(R.id.ganji_resume_bind_confirm);

        // An empty phone selects the bind title and any other value selects the verify title; the
        // number text is set either way.
        if (StringUtils.isEmpty(mPhone)) {
            phoneDialogTitle.setText("绑定手机号码");
        } else {
            phoneDialogTitle.setText("验证手机号码");
        }
        phoneNumText.setText(mPhone);
    }

    private void initListener() {
        initobtainValidateCodeTvClick();
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        // Darkens the text while the field has focus. On losing focus it greys the text only if
        // nothing was typed, so a filled-in code keeps the dark colour.
        validateCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    validateCodeEt.setTextColor(Color.rgb(0x33, 0x33, 0x33));
                } else {
                    if (validateCodeEt.getText().length() <= 0) {
                        validateCodeEt.setTextColor(Color.rgb(0xbb, 0xbb, 0xbb));
                    }
                }
            }
        });

    }


    /**
     * Returns the raw text without trimming, so a code made only of spaces passes the emptiness
     * check in publishClick.
     */
    public String getValidateCodeEt() {
        return validateCodeEt.getText().toString();
    }


    private void initobtainValidateCodeTvClick() {
        obtainValidateCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSendSmsPhone();
            }
        });
    }

    private void getSendSmsPhone() {
        // Disabled before the request so that repeated taps cannot start a second send while one
        // is pending. It is enabled again in onError, or by the timer's onFinish after a
        // successful send.
        obtainValidateCodeTv.setEnabled(false);
        addSubscription(submitForObservable(new GanjiResumeSendSmsPhoneTask(mPhone)).subscribe(new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onNext(Wrapper02 wrapper02) {
                // The countdown starts only after the send is accepted. onTick writes into
                // obtainValidateCodeTv, which already exists because this listener is only
                // attached from onCreate.
                timer.start();
                super.onNext(wrapper02);
            }

            @Override
            public void onError(Throwable e) {
                obtainValidateCodeTv.setEnabled(true);
                // A server ErrorResult with a non-empty message is shown as it is. An empty
                // message, or any other exception, falls back to the generic showErrorMsg.
                if (e instanceof ErrorResult) {
                    ErrorResult result = (ErrorResult) e;
                    if (!TextUtils.isEmpty(result.getMsg())) {
                        showMsg(result.getMsg());
                    } else {
                        showErrorMsg();
                    }
                } else {
                    showErrorMsg();
                }
                super.onError(e);
            }
        }));
    }

    @Override
    public void onClick(View v) {
        // Only the cancel and confirm views use this listener; the get-code view has its own
        // anonymous listener, so its id never reaches this switch.
        switch (v.getId()) {
            case R.id.ganji_resume_bind_cancel:
                cancelClick();
                break;
            case R.id.ganji_resume_bind_confirm:
                publishClick();
                break;
            default:
                break;
        }
    }

    private void cancelClick() {
        dismiss();
    }

    private void publishClick() {
        String validateCode = getValidateCodeEt();
        // An empty field shows a reminder and sends nothing.
        if (TextUtils.isEmpty(validateCode)) {
            showMsg("忘记填写验证码啦！");
            return;
        }
        getResumeCheckSms(validateCode);
    }


    private void getResumeCheckSms(String code) {
        // Checks the code against the same mPhone that was used for sending. Only success
        // dismisses; on failure the dialog stays open with the typed code so it can be corrected,
        // and the get-code view's state is left as it is.
        addSubscription(submitForObservable(new GanjiResumeCheckSmsTask(mPhone, code)).subscribe(new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onNext(Wrapper02 wrapper02) {
                dismiss();
                super.onNext(wrapper02);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ErrorResult) {
                    ErrorResult result = (ErrorResult) e;
                    if (!TextUtils.isEmpty(result.getMsg())) {
                        showMsg(result.getMsg());
                    } else {
                        showErrorMsg();
                    }
                } else {
                    showErrorMsg();
                }
                super.onError(e);
            }
        }));

    }

    /**
     * Runs for 60,000 ms in 1,000 ms ticks. onTick divides the remaining time by 1000 with integer
     * division, so 59,400 ms left shows as "59s重发".
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            long sec = millisUntilFinished / 1000;
            String text = sec + "s重发";
            setObtainValidateCodeTvValue(text);
        }

        @Override
        public void onFinish() {
            // Ends the countdown by restoring the original label along with the enabled state.
            obtainValidateCodeTv.setEnabled(true);
            setObtainValidateCodeTvValue("获取验证码");
        }
    };


    public void setObtainValidateCodeTvValue(String value) {
        obtainValidateCodeTv.setText(value);
    }


}
