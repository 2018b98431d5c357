/*
 * Collects a phone number and an SMS code to bind or rebind a phone for account authorization, and
 * reports the results through AuthenBindPhoneListener. An empty encrypted phone means a first
 * binding with an editable number; otherwise the masked number is shown read-only, and the
 * encrypted value is what the listener receives. Every click first passes a shared fast-click
 * gate, then phone and code checks that toast and return true on bad input. The countdown timer
 * runs only through startCountDown, which callers invoke. The Builder offers a chained alternative
 * to the static show entry.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.RegexUtil;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.job.dynamicupdate.utils.CalcUtils;

/**
 * 授权：58/赶集 账号，绑定手机号
 */
public class AuthenBindPhoneDialog extends RxDialog implements View.OnClickListener {

    private IMTextView mDialogTitle;
    private IMEditText mPhoneEdit;
    private IMTextView mCodeBtn;
    private IMEditText mCodeEdit;
    private IMTextView mPositiveBtn;
    private IMTextView mNagativeBtn;
    private AuthenBindPhoneListener mListener;
    private String mEncryptPhone;
    private String mHidePhone;
    private int requestTag;

    public AuthenBindPhoneDialog(Context context, int themeResId, String encryptPhone, String hidePhone, int tag, AuthenBindPhoneListener listener) {
        super(context, themeResId);
        mListener = listener;
        mEncryptPhone = encryptPhone;
        mHidePhone = hidePhone;
        requestTag = tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the dialog opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.dialog_auth_bind_phone_58_2gj);

        this.mDialogTitle = (IMTextView) this.findViewById(R.id.dialog_bind_phone_title);
        this.mPhoneEdit = (IMEditText) this.findViewById(R.id.phone_num);
        this.mCodeBtn = (IMTextView) this.findViewById(R.id.obtain_validate_code);
        this.mCodeEdit = (IMEditText) this.findViewById(R.id.et_volidate_code);
        this.mPositiveBtn = (IMTextView) this.findViewById(R.id.btn_ok);
        this.mNagativeBtn = (IMTextView) this.findViewById(R.id.btn_cancel);

        String dialogTitleStr;
        // Mode switch: with no encrypted phone the dialog shows the bind title and an editable
        // field; otherwise it shows the rebind title, fills in the masked number and disables the
        // field so it cannot be edited.
        if (TextUtils.isEmpty(mEncryptPhone)) {
            dialogTitleStr = getResStr(R.string.title_dialog_bind_phone_gj);
        } else {
            dialogTitleStr = getResStr(R.string.title_dialog_rebind_phone_gj);
            mPhoneEdit.setText(mHidePhone);
            mPhoneEdit.setEnabled(false);
        }

        mDialogTitle.setText(dialogTitleStr);
        mCodeBtn.setOnClickListener(this);
        mPositiveBtn.setOnClickListener(this);
        mNagativeBtn.setOnClickListener(this);
    }


    public static void show(PageInfo pageInfo, Context context, String encryptPhone, String hidePhone, int tag, AuthenBindPhoneListener listener) {
        // Only first-time binding emits the impression trace.
        if (TextUtils.isEmpty(encryptPhone)) {
            ZCMTrace.trace(pageInfo, "bjob_gj_resume_down_bind_phone_show");
        }
        AuthenBindPhoneDialog dialog = new AuthenBindPhoneDialog(context, R.style.dialog_goku, encryptPhone, hidePhone, tag, listener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // A tap reported as a fast double click is dropped before any button is handled, so no
        // validation, callback or dismiss runs.
        if (CalcUtils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.btn_ok:
                String mobileStr = mPhoneEdit.getText().toString().trim();
                String codeStr = mCodeEdit.getText().toString().trim();
                // In bind mode both the typed number and the code must pass, and the typed number
                // goes to the listener. Each failure returns early, so the dialog is dismissed
                // only after the checks pass.
                if (TextUtils.isEmpty(mEncryptPhone)) {
                    if (isRightPhone(mobileStr)) {
                        return;
                    }
                    if (isRightVerifyCode(codeStr)) {
                        return;
                    }
                    if (mListener != null) {
                        mListener.onPosClick(mobileStr, codeStr);
                    }

                } else {
                    // Rebind mode skips the phone check and sends the encrypted phone instead of
                    // the masked text shown.
                    if (isRightVerifyCode(codeStr)) {
                        return;
                    }
                    if (mListener != null) {
                        mListener.onPosClick(mEncryptPhone, codeStr);
                    }
                }
                dismiss();
                break;
            case R.id.btn_cancel:
                if (mListener != null) {
                    mListener.onNagClick();
                }
                dismiss();
                break;
            case R.id.obtain_validate_code:
                // In rebind mode this reads the masked number, which passes on length alone; the
                // listener then gets the encrypted phone.
                String tel = mPhoneEdit.getText().toString().trim();
                if (isRightPhone(tel)) {
                    return;
                }
                if (mListener != null) {
                    if (TextUtils.isEmpty(mEncryptPhone)) {
                        mListener.onValidateCodeClick(tel);
                    } else {
                        mListener.onValidateCodeClick(mEncryptPhone);
                    }
                }
                break;
        }
    }

    /**
     * 手机号不合法时提示并返回 true
     */
    private boolean isRightPhone(String mobiles) {
        // Both halves must hold to reject. In bind mode the first half is always true, so
        // RegexUtil.checkMobile decides. In rebind mode the second half is always true, so only
        // the length decides, and any 11-character text passes. An empty string fails in both
        // modes.
        if ((TextUtils.isEmpty(mobiles) || TextUtils.isEmpty(mEncryptPhone) || mobiles.length() != 11)
                && (TextUtils.isEmpty(mobiles) || !TextUtils.isEmpty(mEncryptPhone) || !RegexUtil.checkMobile(mobiles))) {
            IMCustomToast.makeText(mPhoneEdit.getContext(), getResStr(R.string.tips_input_right_phonenum), IMCustomToast.TYPE_ALERT).show();
            return true;
        }
        return false;
    }

    /**
     * 验证码不合法（非 4~6 位）时提示并返回 true
     */
    private boolean isRightVerifyCode(String vcode) {
        // Example: "12345" passes, while "123" and "1234567" toast and return true.
        if ((TextUtils.isEmpty(vcode) || vcode.length() < 4 || vcode.length() > 6)) {
            IMCustomToast.makeText(mPhoneEdit.getContext(), getResStr(R.string.tips_input_right_verify_code), IMCustomToast.TYPE_ALERT).show();
            return true;
        }
        return false;
    }


    /**
     * Returns an empty string before onCreate has found the views, since mPhoneEdit is null until
     * then.
     */
    private String getResStr(int res) {
        if (mPhoneEdit == null) {
            return "";
        }
        return mPhoneEdit.getResources().getString(res);
    }

    /*** 验证码点击后5分钟后，重新获取验证码*/
    private CountDownTimer timer = new CountDownTimer(5 * 60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds, e.g. 299600 ms remaining displays 299 followed
            // by the resend suffix.
            long value = millisUntilFinished / 1000;
            setObtainValidateCodeTvValue(value + "s后重发");
        }

        @Override
        public void onFinish() {
            // Re-enables both the phone field and the code button, then restores the default
            // label; this also makes the phone field editable in rebind mode, where onCreate
            // disabled it.
            mPhoneEdit.setEnabled(true);
            mCodeBtn.setEnabled(true);
            setObtainValidateCodeTvDefaultValue();
        }
    };

    /***
     * 开始倒计时
     */
    public void startCountDown() {
        // Disables only the code button. Nothing in this class calls this method, and the
        // obtain-code click only notifies the listener.
        mCodeBtn.setEnabled(false);
        timer.start();
    }

    /***
     * 设置验证码标签（验证码按钮）的内容
     */
    private void setObtainValidateCodeTvValue(String value) {
        mCodeBtn.setText(value);
    }

    /***
     * 恢复验证码标签的默认状态
     */
    private void setObtainValidateCodeTvDefaultValue() {
        mCodeBtn.setText(mCodeBtn.getContext().getResources().getString(R.string.tips_verify_code_default));
    }


    /**
     * onPosClick gets the typed number in bind mode or the encrypted phone in rebind mode, plus
     * the checked code; onValidateCodeClick gets the same phone choice.
     */
    public interface AuthenBindPhoneListener {
        void onPosClick(String phone, String code);

        void onNagClick();

        void onValidateCodeClick(String target);
    }


    /**
     * Chained setters return this. build uses R.style.dialog_goku like show, but leaves
     * setCanceledOnTouchOutside and show to the caller, and unset fields are passed through as
     * null or 0.
     */
    public static class Builder {
        private String mEncryptPhone;
        private String mHidePhone;
        private int mRequestTag;
        private AuthenBindPhoneListener mBindListener;
        private Context mContext;

        public AuthenBindPhoneDialog build() {
            return new AuthenBindPhoneDialog(getmContext(), R.style.dialog_goku, getmEncryptPhone(), getmHidePhone(), getmRequestTag(), mBindListener);
        }

        public String getmEncryptPhone() {
            return mEncryptPhone;
        }

        public Builder setmEncryptPhone(String mEncryptPhone) {
            this.mEncryptPhone = mEncryptPhone;
            return this;
        }

        public String getmHidePhone() {
            return mHidePhone;
        }

        public Builder setmHidePhone(String mHidePhone) {
            this.mHidePhone = mHidePhone;
            return this;
        }

        public int getmRequestTag() {
            return mRequestTag;
        }

        public Builder setmRequestTag(int mRequestTag) {
            this.mRequestTag = mRequestTag;
            return this;
        }

        public AuthenBindPhoneListener getmListener() {
            return mBindListener;
        }

        public Builder setmListener(AuthenBindPhoneListener mListener) {
            this.mBindListener = mListener;
            return this;
        }

        public Context getmContext() {
            return mContext;
        }

        public Builder setmContext(Context mContext) {
            this.mContext = mContext;
            return this;
        }
    }
}
