/*
 * Shows a dialog with a given phone number, where the user requests an SMS verification code and
 * then submits the typed code to the subclass through callback. onCreate builds the view binding
 * first and then attaches the listeners, all of which read mBinding. Tapping the obtain-code
 * button starts a 60-second countdown on that button and submits a GanjiPublishBindPhoneTask for
 * the stored phone; a failed request cancels the countdown. Publishing requires a non-empty code,
 * passes it to callback and closes the dialog.
 */
package com.dortefen.client.module.ganji.job.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.module.ganji.job.databinding.DialogGanjiPublishBindingPhoneBinding;
import com.dortefen.client.module.ganji.job.task.GanjiPublishBindPhoneTask;

import rx.Observable;
import rx.functions.Func1;

public abstract class GanjiPublishBindPhoneDialog extends RxDialog {

    /**
     * Phone number passed to the constructor; it is displayed in the dialog and sent with each
     * code request.
     */
    private String                            mPhone;
    private DialogGanjiPublishBindingPhoneBinding mBinding;

    public GanjiPublishBindPhoneDialog(Context context, int themeResId, String phone) {
        super(context, themeResId);
        mPhone = phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initListener, since every listener and the countdown label write through
        // mBinding, which stays null until it is inflated here.
        initview();
        initListener();
    }

    private void initview() {
        mBinding = DialogGanjiPublishBindingPhoneBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.ganjiPhoneNum.setText(mPhone);
    }

    private void initListener() {
        initobtainValidateCodeTvClick();

        // While focused, the field shows dark text; on losing focus it turns gray only when empty,
        // so an entered code keeps the dark color.
        mBinding.ganjiVolidateCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mBinding.ganjiVolidateCode.setTextColor(Color.rgb(51, 51, 51));
                } else {
                    if (mBinding.ganjiVolidateCode.getText().length() <= 0) {
                        mBinding.ganjiVolidateCode.setTextColor(Color.rgb(187, 187, 187));
                    }
                }
            }
        });

        mBinding.ganjiBindCancel.setOnClickListener(v -> cancelClick());
        mBinding.ganjiBindPublish.setOnClickListener(v -> publishClick());
    }

    public String getValidateCodeEt() {
        return mBinding.ganjiVolidateCode.getText().toString();
    }

    private void initobtainValidateCodeTvClick() {
        // Each tap starts the countdown and submits a request; the inner onErrorResumeNext turns a
        // failed request into an empty stream, so the outer click subscription stays alive for
        // later taps.
        addSubscription(RxView.clicks(mBinding.ganjiObtainValidateCode)
                .flatMap(new Func1<Void, Observable<String>>() {
                    @Override
                    public Observable<String> call(Void aVoid) {
                        // Started before the request is submitted, so the button label begins
                        // counting down at once.
                        timer.start();
                        return submitForObservable(new GanjiPublishBindPhoneTask(mPhone))
                                .onErrorResumeNext(new Func1<Throwable, Observable<String>>() {
                                    @Override
                                    public Observable<String> call(Throwable throwable) {
                                        // A failed request shows an error and cancels the
                                        // countdown, while later taps can still send new requests.
                                        showErrorMsg();
                                        timer.cancel();
                                        return Observable.empty();
                                    }
                                });
                    }
                })
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        // Any other error ends the click stream; it shows an error and cancels the
                        // countdown.
                        super.onError(e);
                        showErrorMsg();
                        timer.cancel();
                    }

                    // The string result is only passed on to the base subscriber; this dialog does
                    // nothing else with it.
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                    }
                }));
    }

    private void cancelClick() {
        dismiss();
    }

    private void publishClick() {
        // TextUtils.isEmpty is true for an empty field, so the dialog shows a reminder and stays
        // open; otherwise the code goes to callback before dismiss.
        if (TextUtils.isEmpty(getValidateCodeEt())) {
            showMsg("忘记填写验证码啦！");
            return;
        }

        callback(getValidateCodeEt());
        dismiss();
    }

    /**
     * 倒计时  1min-发送验证码
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division of the remaining milliseconds: 59500 ms gives 59, and the label
            // reads 59s重发. Ticks arrive every 1000 ms over a 60000 ms span.
            long l = millisUntilFinished / 1000;
            setObtainValidateCodeTvValue(l + "s重发");
        }

        @Override
        public void onFinish() {
            // Restores the original label once the full minute has elapsed.
            setObtainValidateCodeTvValue("获取验证码");
        }
    };

    public void setObtainValidateCodeTvValue(String value) {
        mBinding.ganjiObtainValidateCode.setText(value);
    }

    /**
     * Receives the non-empty code just before the dialog dismisses itself.
     */
    public abstract void callback(String code);

}
