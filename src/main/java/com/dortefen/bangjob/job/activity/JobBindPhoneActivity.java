/*
 * Lets a signed-in user bind a mobile number with an SMS code. Typing in the phone field decides
 * which buttons are enabled. The code button sends GetPhoneVrfCode, and PhoneVrfCodeObserver then
 * does one of three things: it stores the returned token and starts a 60-second countdown, or it
 * routes to a picture-code check (GetPicVrfCode, then AuthValidCodeDialog), or it routes to an
 * already-bound lookup (GetBindInfo, then an alert). These callbacks share tokenCode, which must
 * be set before bindPhoneNumber submits BindPhoneAction with the phone, code and token. Leaving
 * the screen by back logs the user out.
 */
package com.dortefen.bangjob.job.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.BindPhoneAction;
import com.dortefen.bangjob.common.rx.task.job.GetBindInfo;
import com.dortefen.bangjob.common.rx.task.job.GetPhoneVrfCode;
import com.dortefen.bangjob.common.rx.task.job.GetPicVrfCode;
import com.dortefen.bangjob.job.dialog.AuthValidCodeDialog;
import com.dortefen.bangjob.job.model.vo.JobValidCodeResVO;
import com.dortefen.bangjob.job.model.vo.JobVrfResVO;
import com.dortefen.bangjob.job.utils.JobFunctionalUtils;
import com.dortefen.bangjob.job.utils.JobGokuHelper;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobPublishService;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.PhoneUtils;

import rx.Subscriber;
import rx.Subscription;

/**
 * Implements the head bar back listener so that the head bar's back arrow and the system back key
 * both end in onBackClick.
 */
public class JobBindPhoneActivity extends RxActivity implements IMHeadBar.IOnBackClickListener {

    private IMHeadBar mHeadBar;
    private IMEditText phoneNumET;
    private IMTextView obtianCodeTV;
    private IMEditText volidateCodeET;
    private IMTextView bindTelTV;
    private TextWatcher phoneTextWatcher;
    private TextWatcher volidateTextWatcher;
    /**
     * Token from a successful code request or picture-code confirmation. It stays null until then,
     * and bindPhoneNumber refuses to submit while it is empty.
     */
    private String tokenCode = null;
    /**
     * The already-bound alert currently shown, kept so that closeAlert can dismiss it from either
     * of its buttons.
     */
    private IMAlert dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZCMTrace.trace(pageInfo(), "bjob_login_bindphone_page_show");
        // initView must run first because initListener reads the views it looks up.
        initView();
        initListener();
    }


    private void initView() {
        setContentView(R.layout.acitvity_bind_phone);
        mHeadBar = (IMHeadBar) findViewById(R.id.headbar);
        phoneNumET = (IMEditText) findViewById(R.id.phone_num);
        obtianCodeTV = (IMTextView) findViewById(R.id.obtain_validate_code);
        volidateCodeET = (IMEditText) findViewById(R.id.volidate_code);
        bindTelTV = (IMTextView) findViewById(R.id.bind_tel);
    }


    private void initListener() {
        // bind headbar
        mHeadBar.setOnBackClickListener(this);
        obtianCodeTV.setOnClickListener(this);
        bindTelTV.setOnClickListener(this);
        // Both actions start disabled. The text watchers below enable them only once the inputs
        // pass validation.
        bindTelTV.setEnabled(false);

        setObtainValidateCodeTvDefaultValue();
        enableObtainValidateCodeTv(false);


        phoneTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Silent check with no toast, because this runs on every keystroke. A null result
                // means the field is empty or not a mobile number, which keeps the code button
                // disabled.
                String phoneNum = checkPhone(false);
                if (!TextUtils.isEmpty(phoneNum)) {
                    enableObtainValidateCodeTv(true);
                } else {
                    enableObtainValidateCodeTv(false);
                }
                updateBindButton();
            }
        };
        phoneNumET.addTextChangedListener(phoneTextWatcher);


        volidateTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The bind button depends on both fields, so edits to the code field re-run the
                // same check.
                updateBindButton();
            }
        };
        volidateCodeET.addTextChangedListener(volidateTextWatcher);
    }

    @Override
    protected void onDestroy() {
        // Watchers are detached before super.onDestroy so the fields stop calling back into this
        // activity.
        if (phoneNumET != null) {
            phoneNumET.removeTextChangedListener(phoneTextWatcher);
        }

        if (volidateCodeET != null) {
            volidateCodeET.removeTextChangedListener(volidateTextWatcher);
        }

        super.onDestroy();
    }

    /**
     * Enables bind only when the code passes isValidateCode and the normalized phone passes
     * isMobileNO. It does not look at tokenCode, which bindPhoneNumber checks on click.
     */
    private void updateBindButton() {
        // Writes the normalized number back into the field when it differs from the current text.
        String phoneNumber = PhoneUtils.optimize(phoneNumET.getText().toString());
        // setText here fires phoneTextWatcher again, which calls back into this method. Once the
        // field already holds the normalized text, this check skips the rewrite and the chain
        // stops.
        if (!TextUtils.equals(phoneNumber, phoneNumET.getText().toString())) {
            phoneNumET.setText(phoneNumber);
        }
        String vcode = volidateCodeET.getText().toString();
        if (JobGokuHelper.isValidateCode(vcode) && JobGokuHelper.isMobileNO(phoneNumber)) {
            bindTelTV.setEnabled(true);
        } else {
            bindTelTV.setEnabled(false);
        }
    }


    /**
     * Dispatches clicks from the two buttons registered in initListener; any other id gets only
     * the superclass handling.
     */
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.obtain_validate_code:

                obtainValidateCodeBtnClick();
                break;
            case R.id.bind_tel:
                bindPhoneNumber();
                break;
        }
    }

    private void obtainValidateCodeBtnClick() {
        // checkPhone with toasts; null means the number is empty or malformed, so nothing is sent.
        String phoneNum = checkPhone();
        if (null == phoneNum) {
            return;
        }

        // 上报ZCM
        ZCMTrace.trace(pageInfo(), "bjob_login_bindphone_page_obtionbtn");

        Subscription subscription = submitForObservable(new GetPhoneVrfCode(pageInfo(), phoneNum))
                .subscribe(new PhoneVrfCodeObserver());
        // The button and phone field are then locked so the number cannot change while the request
        // is pending. PhoneVrfCodeObserver unlocks them on error or on a non-zero result, and the
        // countdown unlocks them when it finishes.
        addSubscription(subscription);

        // 禁用获取验证码按钮
        enableObtainValidateCodeTv(false);
        /// disable phoneNum
        phoneNumET.setEnabled(false);
    }

    /**
     * Validates in a fixed order (phone, then typed code, then tokenCode) and toasts at the first
     * failure. Only when all three pass does it submit BindPhoneAction.
     */
    private void bindPhoneNumber() {

        // start 上报ZCM
        ZCMTrace.trace(pageInfo(), "bjob_login_bindphone_page_bindbtn");
        // end 上报ZCM

        String phone = checkPhone();
        // checkPhone has already shown the reason.
        if (phone == null)
            return;
        String vcode = volidateCodeET.getText().toString();
        if (TextUtils.isEmpty(vcode)) {
            IMCustomToast.makeText(this, "忘记填写验证码啦！", IMCustomToast.TYPE_FAIL).show();
            return;
        }
        // A code typed without a prior successful request leaves tokenCode empty, so the bind is
        // refused here.
        if (TextUtils.isEmpty(tokenCode)) {
            IMCustomToast.makeText(this, "请输入有效验证码", IMCustomToast.TYPE_FAIL).show();
            return;
        }


        // Busy variant of the submit call. On failure it shows the server message when the error
        // is an ErrorResult, and the generic error text otherwise.
        Subscription subscription = submitForObservableWithBusy(new BindPhoneAction(phone, vcode, tokenCode))
                .subscribe(new SimpleSubscriber<Void>() {

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ErrorResult) {
                            showMsg(((ErrorResult) e).getMsg());
                        } else {
                            showErrormsg();
                        }
                    }

                    @Override
                    public void onNext(Void result) {
                        showMsg("绑定成功", IMCustomToast.TYPE_SUCCESS);
                        // After success, users with no effective job are handed to
                        // JobPublishService's publish strategy check, which gets this activity's
                        // composite subscription. The activity then finishes.
                        JobUserInfo jobUserInfo = JobUserInfo.getInstance();
                        if (null != jobUserInfo) {
                            if (!jobUserInfo.isHasEffectJob()) {   // 无有效职位
                                JobPublishService apiService = Docker.getModuleGlobalManager()
                                        .getModuleApi(JobPublishService.class);
                                if (null != apiService) {
                                    apiService.checkPublishStragegy(JobBindPhoneActivity.this, getCompositeSubscription());
                                }
                            }
                        }

                        finish();
                        // 上报ZCM
                        ZCMTrace.trace(pageInfo(), "bjob_login_bindphone_page_bind_success");
                    }

                });
        addSubscription(subscription);
    }

    /**
     * 绑定号码检查
     */
    private void getBindInfo() {
        // start 上报ZCM
        ZCMTrace.trace(pageInfo(), "bjob_login_bindphone_page_binded_dialog_show");
        // end 上报ZCM

        String phone = checkPhone();
        // Asks for the already-bound message for this number, and GetBindInfoObserver turns the
        // reply into an alert or a toast. Reached when a code request or picture-code confirmation
        // returns result type 545.
        Subscription subscription = submitForObservable(new GetBindInfo(phone))
                .subscribe(new GetBindInfoObserver());
        addSubscription(subscription);
    }

    /**
     * 显示已绑定提示，可去登录或取消
     */
    private void showAlert(String alertMsg) {
        // The alert is built non-cancelable, so the user must pick one of its two buttons.
        IMAlert.Builder builder = new IMAlert.Builder(this);
        builder.setEditable(false);
        builder.setTitle(alertMsg);
        builder.setTitleGravity(Gravity.LEFT);

        builder.setPositiveButton("去登录", new IMAlert.IOnClickListener() {

            @Override
            public void onClick(View view, int which) {
                // start 上报ZCM
                ZCMTrace.trace(pageInfo(), "bjob_login_bindphone_page_binded_dialog_okbtn");
                // end 上报ZCM
                closeAlert();
                // Positive choice: closes the alert, sets the login page state to 3, then logs
                // out.
                UserComponent.setLoginPageState(3);
                JobFunctionalUtils.logout(JobBindPhoneActivity.this);
            }
        });
        builder.setNegativeButton(R.string.cancel, new IMAlert.IOnClickListener() {

            @Override
            public void onClick(View view, int which) {
                // Negative choice clears the number. The cleared text re-runs phoneTextWatcher,
                // which disables both the code button and the bind button.
                closeAlert();
                if (phoneNumET != null) {
                    phoneNumET.setText("");
                }
            }
        });

        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    private void closeAlert() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Variant that shows a toast for each failure.
     */
    private String checkPhone() {
        return checkPhone(true);
    }


    /**
     * Returns the normalized number, or null when it is empty or fails isMobileNO. It toasts only
     * when isShowMsg is true.
     */
    private String checkPhone(boolean isShowMsg) {
        String phone = PhoneUtils.optimize(phoneNumET.getText().toString());
        // Normalized text is written back into the field when it differs.
        if (!TextUtils.equals(phone, phoneNumET.getText().toString())) {
            phoneNumET.setText(phone);
        }
        if (TextUtils.isEmpty(phone)) {
            if (isShowMsg) {
                IMCustomToast.makeText(this, "请输入手机号", IMCustomToast.TYPE_FAIL).show();
            }
            return null;
        } else if (!JobGokuHelper.isMobileNO(phone)) {
            if (isShowMsg) {
                IMCustomToast.makeText(this, getString(R.string.common_mobile_format_error), IMCustomToast.TYPE_FAIL).show();
            }
            return null;
        }
        return phone;
    }

    private void showValidateImage(String vcodeKey, Bitmap validateImage) {
        // Opens the picture-code dialog for the current number. checkPhone runs again here and
        // toasts if the field has become invalid.
        AuthValidCodeDialog dialog = new AuthValidCodeDialog(JobBindPhoneActivity.this, validateImage, vcodeKey, checkPhone(), new AuthValidCodeDialog.OnConfirmListener() {
            @Override
            public void onClick(JobVrfResVO authCodeResVO) {
                // A non-null token from the dialog is handled like a sent SMS code: lock the
                // number, start the countdown and focus the code field.
                if (null != authCodeResVO) {
                    String token = authCodeResVO.data;
                    int type = authCodeResVO.resultType;

                    tokenCode = token;

                    if (tokenCode != null) {
                        enableObtainValidateCodeTv(false);
                        /// disable phoneNum
                        phoneNumET.setEnabled(false);
                        timer.start();
                        volidateCodeET.setFocusable(true);
                        volidateCodeET.setFocusableInTouchMode(true);
                        volidateCodeET.requestFocus();
                    } else {
                        // No token: unlock the inputs, reset the button text and stop the
                        // countdown. Result type 545 also starts the already-bound lookup.
                        enableObtainValidateCodeTv(true);
                        /// enable phoneNum
                        phoneNumET.setEnabled(true);
                        setObtainValidateCodeTvDefaultValue();
                        timer.cancel();
                        if (type == 545) {
                            getBindInfo();
                        }
                    }
                } else {
                    // A null response from the dialog is shown as the generic error.
                    showErrormsg();
                }
            }
        });

        dialog.show();
    }

    /**
     * 设置获取验证码按钮提示信息
     */
    public void setObtainValidateCodeTvValue(String value) {
        obtianCodeTV.setText(value);
    }

    public void setObtainValidateCodeTvDefaultValue() {
        setObtainValidateCodeTvValue("获取验证码");
    }

    public void enableObtainValidateCodeTv(boolean enabled) {
        obtianCodeTV.setEnabled(enabled);
    }

    /**
     * Countdown of 60 000 ms that ticks every 1000 ms. It is created with the activity and
     * restarted on each successful code request. Each tick shows whole seconds by integer
     * division, for example 42 700 ms left shows 42.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {


        @Override
        public void onTick(long millisUntilFinished) {
            String tip = "剩余 " + millisUntilFinished / 1000 + "S";
            setObtainValidateCodeTvValue(tip);
        }

        @Override
        public void onFinish() {
            // When time runs out, the user may edit the number and ask for a new code.
            enableObtainValidateCodeTv(true);
            /// enable phoneNum
            phoneNumET.setEnabled(true);
            setObtainValidateCodeTvDefaultValue();
        }
    };

    /**
     * Handles the SMS code reply. Result type 0 means the code was sent. Any other type unlocks
     * the inputs and stops the countdown before branching on the type.
     */
    private class PhoneVrfCodeObserver extends Subscriber<JobVrfResVO> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            enableObtainValidateCodeTv(true);
            /// enable phoneNum
            phoneNumET.setEnabled(true);
            setObtainValidateCodeTvDefaultValue();

            showErrormsg();
        }

        @Override
        public void onNext(JobVrfResVO vrfResVO) {
            if (vrfResVO.resultType == 0) {
                IMCustomToast.makeText(JobBindPhoneActivity.this, "验证码已发送", IMCustomToast.TYPE_SUCCESS).show();
                // The token is kept for bindPhoneNumber, which will not submit without it.
                tokenCode = vrfResVO.data;
                timer.start();
                volidateCodeET.setFocusable(true);
                volidateCodeET.setFocusableInTouchMode(true);
                volidateCodeET.requestFocus();
            } else {

                enableObtainValidateCodeTv(true);
                /// enable phoneNum
                phoneNumET.setEnabled(true);
                setObtainValidateCodeTvDefaultValue();
                timer.cancel();
                // 785 fetches a picture code using the returned data; 550 and 786 do nothing
                // further; 545 runs the already-bound lookup; any other type toasts the server
                // message.
                if (785 == vrfResVO.resultType) {
                    Subscription subscription = submitForObservable(new GetPicVrfCode(vrfResVO.data))
                            .subscribe(new PhoneValidCodeObserver());

                    addSubscription(subscription);
                } else if (550 == vrfResVO.resultType) {

                } else if (786 == vrfResVO.resultType) {

                } else if (545 == vrfResVO.resultType) {
                    getBindInfo();
                } else {
                    IMCustomToast.makeText(JobBindPhoneActivity.this, vrfResVO.msg, IMCustomToast.TYPE_FAIL).show();
                }
            }

        }
    }

    /**
     * The picture-code dialog opens with the returned key in every case, but the bitmap is passed
     * only when code is 0; otherwise it is null.
     */
    private class PhoneValidCodeObserver extends Subscriber<JobValidCodeResVO> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

            showErrormsg();

        }

        @Override
        public void onNext(JobValidCodeResVO jobValidCodeResVO) {

            if (jobValidCodeResVO.code == 0) {
                showValidateImage(jobValidCodeResVO.vcodekey, jobValidCodeResVO.bitmap);
            } else {
                showValidateImage(jobValidCodeResVO.vcodekey, null);
            }
        }
    }


    /**
     * On error it unlocks the inputs and toasts. A non-empty reply opens the alert that offers
     * login, and an empty or null reply shows the same toast as an error.
     */
    private class GetBindInfoObserver extends Subscriber<String> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            enableObtainValidateCodeTv(true);
            /// enable phoneNum
            phoneNumET.setEnabled(true);
            setObtainValidateCodeTvDefaultValue();

            IMCustomToast.makeText(JobBindPhoneActivity.this, "该手机号码已绑定，可直接用该手机登录", IMCustomToast.TYPE_ALERT).show();
        }

        @Override
        public void onNext(String msg) {
            if (null != msg && msg.length() > 0) {
                showAlert(msg);
            } else {
                IMCustomToast.makeText(JobBindPhoneActivity.this, "该手机号码已绑定，可直接用该手机登录", IMCustomToast.TYPE_ALERT).show();
            }
        }

    }

    @Override
    public void onBackClick(View backbutton) {
        // Back from the head bar logs the user out instead of just finishing.
        JobFunctionalUtils.logout(this);
    }

    @Override
    public void onBackPressed() {
        // System back runs the default handling first, then the same logout as the head bar.
        super.onBackPressed();
        onBackClick(null);
    }

}
