/*
 * Takes a verification code typed into six single-character boxes, submits it with the identifiers
 * from the earlier code request and runs a countdown before a resend is allowed. initData needs
 * both the phone number and the request's Result from the launcher. It chains the boxes so focus
 * moves right on input and left on delete, and it enables confirm only when the last box is
 * filled. Each resend replaces the stored Result and restarts the timer. On a successful check the
 * screen closes the number entry screen by broadcast, opens the success screen, posts a refresh
 * event and finishes.
 */
package com.dortefen.bangjob.job.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.task.IACObtainPhoneVerificationCodeTask;
import com.dortefen.bangjob.job.task.IACPhoneAuthTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.utils.RegexUtil;
import com.dortefen.client.framework.base.RxActivity;

public class IACPhoneVerificationCodeActivity extends RxActivity {
    private IMHeadBar headBar;
    private TextView phoneText;
    private EditText editText1;
    private EditText editText2;
    private EditText editText3;
    private EditText editText4;
    private EditText editText5;
    private EditText editText6;
    private Button confirmButton;
    private TextView verificationEffectTimeText;
    /**
     * Countdown for the resend link; it is replaced for each new Result and cancelled in
     * onDestroy.
     */
    private CountDownTimer timer;
    private String phone;
    /**
     * Holds the latest code-request result. Its response id and encrypted string are sent with the
     * code, so after a resend the new values are used.
     */
    private IACObtainPhoneVerificationCodeTask.Result result;

    private static final String VERIFICATION_PHONE_TEXT = "VERIFICATION_PHONE_TEXT";
    private static final String VERIFICATION_PHONE_DATA = "VERIFICATION_PHONE_DATA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iac_phone_code_auth_layout);
        initView();
        initData();
    }

    private void initView() {
        headBar = findViewById(R.id.auth_headbar);
        headBar.setBackButtonLeftDrawable(R.drawable.black_back);
        headBar.setBackgroundColorDefaultId(android.R.color.transparent);
        headBar.enableDefaultBackEvent(this);
        phoneText = findViewById(R.id.phone_text);
        confirmButton = findViewById(R.id.confirmbutton);
        verificationEffectTimeText = findViewById(R.id.send_verification_code);
        editText1 = findViewById(R.id.phone_edit1);
        editText2 = findViewById(R.id.phone_edit2);
        editText3 = findViewById(R.id.phone_edit3);
        editText4 = findViewById(R.id.phone_edit4);
        editText5 = findViewById(R.id.phone_edit5);
        editText6 = findViewById(R.id.phone_edit6);
        verificationEffectTimeText.setOnClickListener(view -> reSendCode(view));
        confirmButton.setOnClickListener(view -> confirmCode(view));
    }

    private void initData() {
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra(VERIFICATION_PHONE_TEXT))) {
            phone = getIntent().getStringExtra(VERIFICATION_PHONE_TEXT);
            result = getIntent().getParcelableExtra(VERIFICATION_PHONE_DATA);
        }
        // A missing number or task result closes the screen and the rest of the setup is skipped.
        if (result == null || TextUtils.isEmpty(phone)) {
            finish();
            return;
        }
        phoneText.setText(phone);
        // Each box knows its left and right neighbours. The first box has no left neighbour and
        // the last has no right one, so the last box reports completion through its callback
        // instead.
        editText1.setOnKeyListener(new VerificationCodeChangeListener(null, editText1, editText2));
        editText2.setOnKeyListener(new VerificationCodeChangeListener(editText1, editText2, editText3));
        editText3.setOnKeyListener(new VerificationCodeChangeListener(editText2, editText3, editText4));
        editText4.setOnKeyListener(new VerificationCodeChangeListener(editText3, editText4, editText5));
        editText5.setOnKeyListener(new VerificationCodeChangeListener(editText4, editText5, editText6));
        VerificationCodeChangeListener longVerificationCodeChangeListener = new VerificationCodeChangeListener(editText5, editText6, null);
        longVerificationCodeChangeListener.setCallBack(new VerificationCodeChangeListener.CallBack() {
            @Override
            public void complete() {
                // Confirm is enabled only when the sixth box reaches one character, and any delete
                // key in that box disables it again.
                hideIMSoftKeyboard();
                confirmButton.setEnabled(true);
            }

            @Override
            public void delete() {
                confirmButton.setEnabled(false);
            }
        });
        editText6.setOnKeyListener(longVerificationCodeChangeListener);

        editText1.setFocusable(true);
        editText1.setFocusableInTouchMode(true);
        editText1.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            editText1.postDelayed(() -> inputManager.showSoftInput(editText1, 0), 500);
        }
        confirmButton.setEnabled(false);
        updateTime(result);
    }

    /**
     * Stores the new result, cancels any running countdown and starts a new one lasting
     * getRemainTime() seconds with one-second ticks; the int overload below renders each tick.
     */
    public void updateTime(IACObtainPhoneVerificationCodeTask.Result result) {
        this.result = result;
        if (timer != null) {
            timer.cancel();
        }
        // The remaining time is given in seconds, so it is scaled to milliseconds for
        // CountDownTimer.
        timer = new CountDownTimer(result.getRemainTime() * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds are found by truncation, so 59999 ms is shown as 59.
                updateTime((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // A value of -1 marks the end and re-enables the resend link.
                updateTime(-1);
            }
        };
        timer.start();
    }

    /**
     * Zero or more disables the link and shows the count in the label; a negative value enables
     * the link with the resend text.
     */
    private void updateTime(int time) {
        if (time >= 0) {
            verificationEffectTimeText.setEnabled(false);
            verificationEffectTimeText.setText("发送验证码（" + time + "）");
        } else {
            verificationEffectTimeText.setEnabled(true);
            verificationEffectTimeText.setText("重新发送验证码");
        }
    }

    private void confirmCode(View view) {
        // The code is the six trimmed box texts joined in order; an empty box adds nothing to the
        // string.
        String verificationCode = editText1.getText().toString().trim() +
                editText2.getText().toString().trim() +
                editText3.getText().toString().trim() +
                editText4.getText().toString().trim() +
                editText5.getText().toString().trim() +
                editText6.getText().toString().trim();
        // The task receives the code, the response id and encrypted string from the current
        // Result, and the phone number.
        addSubscription(submitForObservableWithBusy(new IACPhoneAuthTask(verificationCode, result.getResponseId(), result.getEncryptStr(), phone)).subscribe(new SimpleSubscriber<IACPhoneAuthTask.Result>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
            }

            @Override
            public void onNext(IACPhoneAuthTask.Result result) {
                super.onNext(result);
                if (result != null) {
                    // An auth result of 1 is the success path; any other value only shows the
                    // server message and leaves the screen open for another attempt.
                    if (result.getAuthResult() == 1) {
                        if (!TextUtils.isEmpty(result.getAuthMsg())) {
                            showSuccessTip(result.getAuthMsg());
                        }
                        Intent intent = new Intent();
                        intent.setAction(IACPhoneAuthActivity.ACTION_PROCESS_CLOSE);
                        // This broadcast makes IACPhoneAuthActivity finish, so neither input
                        // screen remains behind the success screen once this one also finishes.
                        LocalBroadcastManager.getInstance(IACPhoneVerificationCodeActivity.this).sendBroadcast(intent);
                        startActivity(new Intent(IACPhoneVerificationCodeActivity.this, IACPhoneAuthSuccessActivity.class));
                        RxBus.getInstance().postEmptyEvent("REFRESH_AUTH_LIST");
                        finish();
                    } else {
                        if (!TextUtils.isEmpty(result.getAuthMsg())) {
                            showFailTip(result.getAuthMsg());
                        }
                    }
                } else {
                    showErrormsg();
                }
            }
        }));
    }

    private void reSendCode(View view) {
        // Resending reuses the number screen's subscriber, so messages and errors are handled the
        // same way; here success restarts the countdown with the new Result instead of opening a
        // screen.
        addSubscription(submitForObservableWithBusy(new IACObtainPhoneVerificationCodeTask(phone)).subscribe(new IACPhoneAuthActivity.MySimpleSubscriber(this, phone, (s, result) -> updateTime(result))));
    }

    /**
     * Key and text listener for one code box. Typing one character moves focus to the right box,
     * or calls complete on the last box. A delete key moves focus left when the text read at
     * key-down is empty by key-up, and every delete key-up calls delete.
     */
    public static class VerificationCodeChangeListener implements View.OnKeyListener {
        private EditText leftView;
        private EditText currentView;
        private EditText rightView;
        /**
         * Text read from this box when a delete key goes down, checked when the key comes up.
         */
        private CharSequence charSequence;
        private CallBack callBack;

        VerificationCodeChangeListener(EditText leftView, EditText currentView, EditText rightView) {
            this.leftView = leftView;
            this.currentView = currentView;
            this.rightView = rightView;
            currentView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Focus moves on only when the length is exactly one, so clearing the box does
                    // not move it.
                    if (s.length() == 1) {
                        if (rightView != null) {
                            rightView.requestFocus();
                        } else {
                            if (callBack != null) {
                                callBack.complete();
                            }
                        }
                    }
                }
            });
        }

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    // When there is no left neighbour, as in the first box, focus stays where it
                    // is.
                    if (TextUtils.isEmpty(charSequence)) {
                        if (leftView != null) {
                            leftView.requestFocus();
                        }
                    }
                    if (callBack != null) {
                        callBack.delete();
                    }
                } else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    charSequence = currentView.getText();
                }
            }
            // Returning false lets the EditText still handle the key, so the character is actually
            // deleted.
            return false;
        }

        public void setCallBack(CallBack callBack) {
            this.callBack = callBack;
        }

        interface CallBack {
            void complete();

            void delete();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further ticks from updating the label of a destroyed screen.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Starts the screen only for a non-empty number that passes RegexUtil.checkMobile. The Result
     * travels as a Parcelable extra, and if it is null the screen closes in initData.
     */
    public static void startActivity(Activity activity, String phone, IACObtainPhoneVerificationCodeTask.Result result) {
        if (activity == null || TextUtils.isEmpty(phone) || !RegexUtil.checkMobile(phone)) {
            return;
        }
        Intent intent = new Intent(activity, IACPhoneVerificationCodeActivity.class);
        intent.putExtra(VERIFICATION_PHONE_TEXT, phone);
        intent.putExtra(VERIFICATION_PHONE_DATA, result);
        activity.startActivity(intent);
    }
}
