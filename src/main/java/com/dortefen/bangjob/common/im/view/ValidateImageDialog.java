/*
 * Image-captcha dialog that must be passed before a held chat message is sent again. On create it
 * requests a captcha through IMSDKMgr, which answers in onGetCaptcha; tapping the image asks for a
 * new one, which answers in onUpdateCaptcha. Either callback stores the captcha only when the code
 * is 0 and a bitmap is present. Confirm sends the typed text together with the stored captcha's
 * responseId. done() then either resends the message and closes, or shows a toast, clears the
 * input and fetches a new image. Back and outside touches do not close it; only the cancel button
 * closes it without passing.
 */
package com.dortefen.bangjob.common.im.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.common.gmacs.parse.captcha.Captcha;
import com.common.gmacs.parse.message.Message;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.core.IMMessageMgr;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.client.framework.base.BaseDialog;

public class ValidateImageDialog extends BaseDialog implements View.OnClickListener, IMSDKMgr.CaptchaCallBack {

    /**
     * 图片
     */
    private IMImageView validateCodeImg;
    /**
     * 错误文案
     */
    private IMTextView errorCodeView;
    /**
     * 输入
     */
    private IMEditText validateCodeEt;
    /**
     * 取消
     */
    private IMTextView cancel;
    /**
     * 确定
     */
    private IMTextView publish;
    /**
     * x
     */
    private IMImageView clear_text;
    /**
     * The message that is resent after a successful check; when it is null, success only closes
     * the dialog.
     */
    private Message message;
    /**
     * Kept for the failure toasts, which cast it to Activity, so the dialog must be built with an
     * Activity.
     */
    private Context context;
    /**
     * The latest captcha from a successful callback; it stays null until the first one arrives,
     * and while it is null confirm does nothing.
     */
    private Captcha captcha;

    /**
     * 设置校验图片
     */
    public void setValidateCodeImg(Bitmap bitmap) {
        // A null bitmap shows the failure image; done() relies on this to hide a used captcha
        // while a new one loads.
        if (bitmap == null) {
            validateCodeImg.setImageResource(R.drawable.icon_goku_imgcode_fail);
            return;
        }
        validateCodeImg.setImageBitmap(bitmap);
    }

    /**
     * 获取当前用户输入验证码
     */
    public String getInputValidateCode() {
        return validateCodeEt.getText().toString();
    }

    /**
     * 清空用户输入
     */
    public void clearInputValidateCode() {
        validateCodeEt.setText("");
    }

    /**
     * 显示输入错误文案
     */
    public void setValidateErrorViewVisiable(boolean visiable) {
        // INVISIBLE rather than GONE keeps the error line's space, so the layout does not shift
        // when it appears.
        if (visiable)
            errorCodeView.setVisibility(View.VISIBLE);
        else
            errorCodeView.setVisibility(View.INVISIBLE);
    }

    public ValidateImageDialog(Context context, Message message) {
        super(context, R.style.dialog_goku);
        this.message = message;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before the captcha request, because its callbacks write into
        // validateCodeImg.
        initView();
        initData();
    }

    private void initData() {
        getCaptcha();
    }

    private void getCaptcha() {
        IMSDKMgr.getCaptcha(this);
    }

    private void updateCaptcha() {
        IMSDKMgr.updateCaptcha(this);
    }

    public void initView() {
        setCancelable(false);
        setContentView(R.layout.dialog_goku_validate_image);
        validateCodeEt = findViewById(R.id.validateCodeEt);
        validateCodeImg = findViewById(R.id.validateCodeImg);
        errorCodeView = findViewById(R.id.errorCodeView);
        cancel = findViewById(R.id.cancel);
        publish = findViewById(R.id.publish);
        clear_text = findViewById(R.id.clear_text);
        cancel.setOnClickListener(this);
        clear_text.setOnClickListener(this);
        publish.setOnClickListener(this);
        validateCodeImg.setOnClickListener(this);
        // The input text turns dark while focused; on losing focus it turns grey again only when
        // the field is empty.
        validateCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    //有焦点
                    validateCodeEt.setTextColor(Color.rgb(51, 51, 51));
                } else {
                    if (validateCodeEt.getText().length() <= 0) {
                        validateCodeEt.setTextColor(Color.rgb(187, 187, 187));
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.clear_text:
                clearInputValidateCode();
                break;
            case R.id.publish:
                confirmClick();
                break;
            case R.id.validateCodeImg:
                updateCaptcha();
                break;
        }
    }

    private void confirmClick() {
        String code = getInputValidateCode();
        // Empty input only shows a toast and sends no request.
        if (TextUtils.isEmpty(code)) {
            IMCustomToast.makeText((Activity) context, "请输入图片验证码", IMCustomToast.TYPE_FAIL).show();
            return;
        }
        // If no captcha has loaded yet, there is no responseId to check against, so the tap is
        // ignored.
        if (captcha == null) {
            return;
        }
        IMSDKMgr.validateCaptcha(captcha.responseId, code, this);
    }

    @Override
    public void onGetCaptcha(int code, String errMsg, Captcha captcha) {
        // A failed fetch leaves the previous image and the stored captcha as they are.
        if (code == 0 && captcha != null && captcha.bitmap != null) {
            setValidateCodeImg(captcha.bitmap);
            this.captcha = captcha;
        }
    }

    @Override
    public void onUpdateCaptcha(int code, String errMsg, Captcha captcha) {
        if (code == 0 && captcha != null && captcha.bitmap != null) {
            setValidateCodeImg(captcha.bitmap);
            this.captcha = captcha;
        }
    }

    @Override
    public void done(int code, String errMsg) {
        if (code == 0) { //验证成功
            resendMessage();
            dismiss();
        } else { //验证失败
            IMCustomToast.makeText((Activity) context, "校验图片验证码失败" , IMCustomToast.TYPE_FAIL).show();
            // On failure the input is cleared, the failure image is shown and a new captcha is
            // requested; the stored responseId is replaced only when that request succeeds.
            clearInputValidateCode();
            setValidateCodeImg(null);
            updateCaptcha();
        }
    }

    private void resendMessage() {
        if (message != null){
            // The update time is set to now before the message is resent.
            message.mMsgUpdateTime = System.currentTimeMillis();
            IMMessageMgr.resendIMMsg(message);
        }
    }
}
