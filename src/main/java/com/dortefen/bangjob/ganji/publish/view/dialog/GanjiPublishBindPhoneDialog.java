/*
 * Dialog that binds a phone number through a verification code before publishing; subclasses
 * supply callback to receive the typed code. Tapping the obtain-code label starts a 60-second
 * countdown shown on that label and submits a GanjiPublishBindPhoneTask for the phone passed to
 * the constructor. The publish button checks that a code was entered, hands it to callback and
 * then closes the dialog. The request subscription is registered through addSubscription on the
 * RxDialog base.
 */
package com.dortefen.bangjob.ganji.publish.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.publish.task.GanjiPublishBindPhoneTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxDialog;

import rx.Observable;
import rx.functions.Func1;

public abstract class GanjiPublishBindPhoneDialog extends RxDialog implements View.OnClickListener {
    private IMTextView phoneNumText;
    private IMTextView obtainValidateCodeTv;
    private IMTextView publishView;
    private IMEditText validateCodeEt;
    private IMTextView validateErrorView;
    private IMTextView cancelView;
    private String mPhone;

    /**
     * Receives the non-empty code typed by the user, called from publishClick just before the
     * dialog is dismissed.
     */
    public abstract void callback(String validateCode);

    /**
     * Counts down 60 seconds with a tick each second; at 45,300 ms left the label reads 45s重发
     * because integer division drops the remainder.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
        	long second = millisUntilFinished/1000;
			setObtainValidateCodeTvValue(second+"s重发");
        }

        @Override
        public void onFinish() {
			setObtainValidateCodeTvValue("获取验证码");
        }
    };

	/**
	 * The phone is both displayed in the dialog and sent with each code request.
	 */
	public GanjiPublishBindPhoneDialog(Context context, int theme, String Phone) {
		super(context, theme);
		mPhone = Phone;
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be looked up before listeners are attached, since initListener uses the
		// fields set by initview.
		initview();
		initListener();
	}
	
	private void initview() {
		setContentView(R.layout.dialog_ganji_publish_binding_phone);
		phoneNumText = (IMTextView) findViewById(R.id.ganji_phone_num);
		obtainValidateCodeTv = (IMTextView) findViewById(R.id.ganji_obtain_validate_code);
		validateCodeEt = (IMEditText) findViewById(R.id.ganji_volidate_code);
		validateErrorView = (IMTextView) findViewById(R.id.ganji_volidate_code_error);
		cancelView = (IMTextView) findViewById(R.id.ganji_bind_cancel);
		publishView = (IMTextView) findViewById(R.id.ganji_bind_publish);
		
		phoneNumText.setText(mPhone);
	}
	private void initListener(){
		initobtainValidateCodeTvClick();
		cancelView.setOnClickListener(this);
		publishView.setOnClickListener(this);
		// Gaining focus turns the code text dark gray (51,51,51). Losing focus with an empty field
		// turns it light gray (187,187,187), and a non-empty field keeps its current color.
		validateCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if(hasFocus){
					validateCodeEt.setTextColor(Color.rgb(51, 51, 51));
				}else{
					int length = validateCodeEt.getText().length();
					if(length>0){
					}else{
						validateCodeEt.setTextColor(Color.rgb(187, 187, 187));
					}
					
				}
			}
		});
	}
	public String getValidateCodeEt(){
		return validateCodeEt.getText().toString();
	}
	
    private void initobtainValidateCodeTvClick() {
        // Each tap starts the countdown and submits one bind request. flatMap merges the requests
        // into a single stream, so repeated taps can have several requests in flight.
        addSubscription(RxView.clicks(obtainValidateCodeTv).flatMap(new Func1<Void, Observable<String>>() {
            @Override
            public Observable<String> call(Void aVoid) {
                timer.start();
                return submitForObservable(new GanjiPublishBindPhoneTask(mPhone))
                        .onErrorResumeNext(new Func1<Throwable, Observable<String>>() {
                            @Override
                            public Observable<String> call(Throwable throwable) {
                                // A failed request shows an error and stops the countdown,
                                // while later taps can still send new requests.
                                showErrorMsg();
                                timer.cancel();
                                return Observable.empty();
                            }
                        });
            }
        }).subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onError(Throwable e) {
                // Any other error ends the click stream; an error is shown and the countdown is
                // stopped.
                super.onError(e);
                showErrorMsg();
                timer.cancel();
            }

            @Override
            public void onNext(String o) {
                // Results only reach the base subscriber; nothing in the dialog changes on
                // success.
                super.onNext(o);
            }
        }));
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ganji_bind_cancel:
			cancelClick();
			break;
		case R.id.ganji_bind_publish:
			publishClick();
			break;
		default:
			break;
		}
	}
	
	private void cancelClick(){
		dismiss();
	}
	private void publishClick(){
		// An empty code shows a reminder and leaves the dialog open.
		if (TextUtils.isEmpty(getValidateCodeEt())) {
			showMsg("忘记填写验证码啦！");
			return;
		}
		// The callback runs before dismiss, so it still sees the dialog's views.
		callback(getValidateCodeEt());
		dismiss();
	}
	
	/**
	 * Used by the countdown to show the remaining seconds and the final reset text.
	 */
	public void setObtainValidateCodeTvValue(String text) {
		obtainValidateCodeTv.setText(text);
	}
	

}
