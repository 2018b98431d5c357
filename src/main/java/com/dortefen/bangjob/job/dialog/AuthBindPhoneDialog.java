/*
 * Dialog that binds a phone number using an SMS code. Tapping the code button checks and
 * normalizes the phone, requests a code, disables the button and starts a 60-second countdown. The
 * response either stores tokenCode or resets the button, and result 785 instead fetches a picture
 * code shown in AuthValidCodeDialog, whose confirmation can also store a token and restart the
 * countdown. Tapping publish needs a valid phone, a typed code and a stored tokenCode before it
 * sends the bind request; on success it reports source to OnBindSuccessListener and closes. The
 * countdown, button state and tokenCode are shared by these paths.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.BindPhoneAction;
import com.dortefen.bangjob.common.rx.task.job.GetPhoneVrfCode;
import com.dortefen.bangjob.common.rx.task.job.GetPicVrfCode;
import com.dortefen.bangjob.job.model.vo.JobValidCodeResVO;
import com.dortefen.bangjob.job.model.vo.JobVrfResVO;
import com.dortefen.bangjob.job.utils.JobGokuHelper;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.utils.PhoneUtils;

import rx.Subscription;

public class AuthBindPhoneDialog extends RxDialog implements View.OnClickListener {

    // 身份证号码状态为未验证
    public static final String SOURCE_UNCHECK = "source_uncheck";
    // 身份证号码状态为未通过
    public static final String SOURCE_UNPASS = "source_unpass";
    // 当真人认证结果为未验证时
    public static final String FACE_AUTH_SOURCE_UNCHECK = "face_auth_source_uncheck";
    // 人脸结果为未通过
    public static final String FACE_AUTH_SOURCE_UNPASS = "face_auth_source_unpass";


    // 手机号码
    private IMEditText phoneNumEt;
    // 获取验证码
    private IMTextView obtainValidateCodeTv;
    // 验证码
    private IMEditText validateCodeEt;
    // 验证码错误提示
    private IMTextView validateErrorView;
    // 取消
    private IMTextView cancelView;
    // 设置
    private IMTextView publishView;
    // 绑定成功的点击监听
    private OnBindSuccessListener onBindSuccessListener = null;
    // 验证成功之后返回的tokenCode用作验证码身份验证
    private String tokenCode = null;
    // 来源
    private String source;

    /**
     * Counts down 60 s in 1 s ticks on the code button; with 45000 ms left the text reads 45s重发,
     * since integer division drops the fraction. When it finishes, the button is enabled again and
     * its label restored.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            long s = millisUntilFinished / 1000;
            setObtainValidateCodeTvValue(s + "s重发");
        }

        @Override
        public void onFinish() {
            enableObtainValidateCodeTv(true);
            setObtainValidateCodeTvDefaultValue();
        }
    };

    private Activity attachActivity;

    public AuthBindPhoneDialog(Context context, int themeResId, String source, OnBindSuccessListener onBindSuccessListener) {
        super(context, themeResId);
        // Kept only for an Activity context; the toasts and the picture-code dialog use it.
        if (context instanceof Activity) {
            attachActivity = (Activity) context;
        }
        this.source = source;
        this.onBindSuccessListener = onBindSuccessListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView sets the content view, so it must run before setListener uses the views it
        // finds.
        initView();
        setListener();
    }

    public void initView() {
        this.setContentView(R.layout.dialog_auth_bind_phone);
        //加显示内容
        phoneNumEt = findViewById(R.id.phone_num);
        obtainValidateCodeTv = findViewById(R.id.obtain_validate_code);
        validateCodeEt = findViewById(R.id.volidate_code);
        validateErrorView = findViewById(R.id.volidate_code_error);
        cancelView = findViewById(R.id.cancel);
        publishView = findViewById(R.id.publish);

        // Dark text while focused; on losing focus the text turns light gray only if the field is
        // empty.
        phoneNumEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phoneNumEt.setTextColor(Color.rgb(51, 51, 51));
                } else {
                    if (phoneNumEt.getText().length() <= 0) {
                        phoneNumEt.setTextColor(Color.rgb(187, 187, 187));
                    }
                }
            }
        });
        // Same color rule as the phone field.
        validateCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    validateCodeEt.setTextColor(Color.rgb(51, 51, 51));
                } else {
                    if (validateCodeEt.getText().length() <= 0) {
                        validateCodeEt.setTextColor(Color.rgb(187, 187, 187));
                    }
                }
            }
        });
    }

    private void setListener() {
        obtainValidateCodeTv.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        publishView.setOnClickListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown so it no longer updates the button once the window is gone.
        timer.cancel();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.cancel) {// 取消
            dismiss();
        } else if (vid == R.id.obtain_validate_code) {// 获取验证码
            obtainValidateCodeBtnClick();
        } else if (vid == R.id.publish) {// 设置
            publishClick();
        }

    }

    /**
     * 获取验证码按钮点击
     */
    private void obtainValidateCodeBtnClick() {
        // 获取电话之前的检查
        String phone = checkPhone();
        if (phone == null) {
            return;
        }

        GetPhoneVrfCode getPhoneVrfCode = new GetPhoneVrfCode(pageInfo(), phone);
        // The response is handled by PhoneVrfCodeObserver.
        Subscription subscription = submitForObservable(getPhoneVrfCode).subscribe(new PhoneVrfCodeObserver());
        addSubscription(subscription);

        // The button is locked and the countdown started at once, before any response arrives;
        // PhoneVrfCodeObserver undoes both for a non-zero result.
        enableObtainValidateCodeTv(false);
        timer.start();
    }

    public void enableObtainValidateCodeTv(boolean enabled) {
        obtainValidateCodeTv.setEnabled(enabled);
    }

    private String checkPhone() {
        // The normalized number is written back into the field, so the field shows what is checked
        // and sent.
        String phone = PhoneUtils.optimize(getPhoneNumEt());
        phoneNumEt.setText(phone);
        // Returns null after a toast when the number is empty or fails the mobile-format check;
        // both callers stop on null.
        if (android.text.TextUtils.isEmpty(phone)) {
            IMCustomToast.makeText(attachActivity, "请输入手机号", IMCustomToast.TYPE_FAIL).show();
            return null;
        }

        if (!JobGokuHelper.isMobileNO(phone)) {
            IMCustomToast.makeText(attachActivity, attachActivity.getString(R.string.common_mobile_format_error), IMCustomToast.TYPE_FAIL).show();
            return null;
        }

        return phone;
    }

    /**
     * 最终设置的点击事件
     */
    private void publishClick() {
        String phone = checkPhone();
        if (phone == null) {
            return;
        }
        String validate = getValidateCodeEt();
        if (android.text.TextUtils.isEmpty(validate)) {
            IMCustomToast.makeText(attachActivity, "忘记填写验证码啦！", IMCustomToast.TYPE_FAIL).show();
            return;
        }

        // tokenCode is set only by a code response or by the picture-code dialog, so publishing
        // without one is refused.
        if (android.text.TextUtils.isEmpty(tokenCode)) {
            IMCustomToast.makeText(attachActivity, "当前验证码失效，请重新获取", IMCustomToast.TYPE_FAIL).show();
            return;
        }

        // Sends the phone, the typed code and the token together.
        BindPhoneAction action = new BindPhoneAction(phone, validate, tokenCode);
        Subscription subscription = submitForObservable(action).
                subscribe(new SimpleSubscriber<Void>() {

                    @Override
                    public void onError(Throwable e) {
                        // Loading is closed first. A server ErrorResult shows its own message, and
                        // any other error shows a generic one.
                        closeLoading();
                        if (e instanceof ErrorResult) {
                            showMsg(((ErrorResult) e).getMsg());
                        } else {
                            showErrorMsg();
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // The listener, if any, gets the constructor's source before the dialog
                        // closes.
                        if (onBindSuccessListener != null) {
                            onBindSuccessListener.bindSuccess(source);
                        }
                        closeLoading();
                        dismiss();
                    }
                });
        addSubscription(subscription);
        // Loading is shown after subscribing, and both callbacks close it.
        showLoading();
    }

    public void setObtainValidateCodeTvValue(String value) {
        obtainValidateCodeTv.setText(value);
    }

    public void setObtainValidateCodeTvDefaultValue() {
        setObtainValidateCodeTvValue("获取验证码");
    }


    public String getValidateCodeEt() {
        return validateCodeEt.getText().toString();
    }

    private void showValidateImage(String valicodekey, Bitmap bitmap) {
        // bitmap is null when the picture-code fetch returned a non-zero code.
        AuthValidCodeDialog dialogPrimary = new AuthValidCodeDialog(attachActivity, bitmap, valicodekey, getPhoneNumEt(),
                new AuthValidCodeDialog.OnConfirmListener() {
                    @Override
                    public void onClick(JobVrfResVO jobVrfResVo) {
                        if (jobVrfResVo != null) {
                            String data = jobVrfResVo.data;
                            int resultType = jobVrfResVo.resultType;
                            // tokenCode takes data before resultType is checked, so any result
                            // replaces the earlier token.
                            tokenCode = data;
                            // Success needs resultType 0 and non-null data, and it locks the
                            // button and restarts the countdown. Otherwise the button is reset,
                            // and only result 545 shows the server message.
                            if (resultType == 0 && data != null) {
                                enableObtainValidateCodeTv(false);
                                timer.start();
                            } else {
                                enableObtainValidateCodeTv(true);
                                setObtainValidateCodeTvDefaultValue();
                                timer.cancel();
                                if (545 == resultType) {
                                    IMCustomToast.makeText(attachActivity, jobVrfResVo.msg, IMCustomToast.TYPE_FAIL).show();
                                }
                            }
                        } else {
                            showErrorMsg();
                        }
                    }
                });
        dialogPrimary.show();
    }

    public String getPhoneNumEt() {
        return phoneNumEt.getText().toString();
    }


    public interface OnBindSuccessListener {
        void bindSuccess(String source);
    }

    private class PhoneVrfCodeObserver extends rx.Subscriber<JobVrfResVO> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Shows only a generic message; the button state and countdown set by the click are
            // left as they are.
            showErrorMsg();
        }

        @Override
        public void onNext(JobVrfResVO jobVrfResVo) {
            // resultType 0 stores the token, and the countdown started by the click keeps running.
            if (jobVrfResVo.resultType == 0) {
                tokenCode = jobVrfResVo.data;

            } else {
                // Any other result undoes the lock set in obtainValidateCodeBtnClick.
                enableObtainValidateCodeTv(true);
                setObtainValidateCodeTvDefaultValue();
                timer.cancel();
                if (785 == jobVrfResVo.resultType) {
                    // 需要图片验证码
                    GetPicVrfCode getPicVrfCode = new GetPicVrfCode(jobVrfResVo.data);
                    // This response's data is passed to GetPicVrfCode, and the picture is handled
                    // by PhoneValidCodeObserver.
                    Subscription subscription = submitForObservable(getPicVrfCode).subscribe(new PhoneValidCodeObserver());
                    addSubscription(subscription);
                } else if (550 == jobVrfResVo.resultType) {
                    // 不提示
                } else if (786 == jobVrfResVo.resultType) {
                    // 不提示
                } else {
                    // Reached for any non-zero result other than 785, 550 and 786, which are
                    // handled above without a toast.
                    IMCustomToast.makeText(attachActivity, jobVrfResVo.msg, IMCustomToast.TYPE_FAIL).show();
                }
            }
        }
    }


    private class PhoneValidCodeObserver extends rx.Subscriber<JobValidCodeResVO> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Logger.td("alder", "alder>>>" + e.getMessage());
            showErrorMsg();
        }

        @Override
        public void onNext(JobValidCodeResVO jobValidCodeResVo) {
            // Code 0 shows the fetched bitmap; any other code still opens the dialog with the same
            // key but no image.
            if (0 == jobValidCodeResVo.code) {
                showValidateImage(jobValidCodeResVo.vcodekey, jobValidCodeResVo.bitmap);
            } else {
                showValidateImage(jobValidCodeResVo.vcodekey, null);
            }
        }
    }

}
