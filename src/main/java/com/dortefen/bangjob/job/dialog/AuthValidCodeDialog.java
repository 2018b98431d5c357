/*
 * Shows an image captcha and, once the user types it, requests a phone verification code tied to
 * that captcha. The constructor takes an optional preloaded image, a captcha key and the phone
 * number. onCreate builds the views, wires the clicks, then either shows the given image or
 * fetches one. Both server calls go through submitForObservable and addSubscription, and their
 * results land in the two inner Subscribers, which update the image, show a toast, toggle the
 * error line or dismiss the dialog. The outcome of the phone-code request reaches the caller
 * through OnConfirmListener, which gets null on a request error.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.GetPhoneVrfCodeByPic;
import com.dortefen.bangjob.common.rx.task.job.GetPicVrfCode;
import com.dortefen.bangjob.job.model.vo.JobValidCodeResVO;
import com.dortefen.bangjob.job.model.vo.JobVrfResVO;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;

import rx.Subscriber;

public class AuthValidCodeDialog extends RxDialog implements View.OnClickListener {

    private IMEditText validateCodeEt;
    private IMImageView validateCodeImg;
    private IMImageView clear_text;
    private IMTextView errorCodeView;
    private IMTextView cancel;
    private IMTextView publish;
    private OnConfirmListener onConfirmListener;

    private Bitmap bitmap;
    /**
     * Captcha key sent both when fetching a new image and when requesting the phone code; it is
     * never replaced, so a refetched image is requested under the same key.
     */
    private String vcodekey;
    private String phone;
    /**
     * Stays null when the dialog is built from a non-Activity context; every toast in this class
     * is given this field.
     */
    private Activity attachActivity;


    /**
     * Receives the phone-code response: the server result on success or on any failure code except
     * 786, or null when the request errors.
     */
    public interface OnConfirmListener {
        void onClick(JobVrfResVO vrfResVO);
    }

    public AuthValidCodeDialog(Context context, Bitmap bitmap, String vcodekey, String phone, OnConfirmListener onConfirmListener) {
        super(context, R.style.dialog_goku);
        if (context instanceof Activity) {
            attachActivity =(Activity)context;
        }
        this.onConfirmListener = onConfirmListener;
        this.bitmap = bitmap;
        this.vcodekey = vcodekey;
        this.phone = phone;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        setListener();
        doLogic();
    }

    private void initView() {
        setContentView(R.layout.dialog_goku_validate_image);
        validateCodeEt = (IMEditText) findViewById(R.id.validateCodeEt);
        validateCodeImg = (IMImageView) findViewById(R.id.validateCodeImg);
        errorCodeView = (IMTextView) findViewById(R.id.errorCodeView);
        cancel = (IMTextView) findViewById(R.id.cancel);
        publish = (IMTextView) findViewById(R.id.publish);
        clear_text = (IMImageView) findViewById(R.id.clear_text);

        // Text is dark while the field is focused; on focus loss it turns light gray only when the
        // field is empty, so typed text stays dark.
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

    private void setListener() {
        cancel.setOnClickListener(this);
        clear_text.setOnClickListener(this);
        publish.setOnClickListener(this);
        validateCodeImg.setOnClickListener(this);
    }

    /**
     * A bitmap passed to the constructor is shown as-is and skips the first network fetch.
     */
    private void doLogic() {
        if (this.bitmap != null) {
            setValidateCodeImg(bitmap);
        } else {
            getValidImgFromServer();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                ZCMTrace.trace(pageInfo(), "bjob_goku_imagecode_cancel_click");
                dismiss();
                break;
            case R.id.clear_text:
                validateCodeEt.setText("");
                break;
            case R.id.publish:
                ZCMTrace.trace(pageInfo(), "bjob_goku_imagecode_confirm_click");
                confirmClick();
                break;
            // Tapping the image requests a fresh captcha.
            case R.id.validateCodeImg:
                getValidImgFromServer();
                break;
            default:
                break;
        }
    }

    /**
     * A null bitmap shows the failure icon instead, which is also how a fetch returning no image
     * is displayed.
     */
    public void setValidateCodeImg(Bitmap bitmap) {
        if (null == bitmap) {
            validateCodeImg.setImageResource(R.drawable.icon_goku_imgcode_fail);
            return;
        }

        validateCodeImg.setImageBitmap(bitmap);
    }

    /**
     * 获取图片验证码
     */
    private void getValidImgFromServer() {
        this.addSubscription(
                this.<JobValidCodeResVO>submitForObservable(
                        new GetPicVrfCode(vcodekey)
                ).subscribe(new ValidCodeObserver())
        );
    }

    /**
     * 手机验证,确定按钮
     */
    private void confirmClick() {
        // An empty code is stopped here with a toast, and no request is sent.
        String vcode = validateCodeEt.getText().toString();
        if (TextUtils.isEmpty(vcode)) {
            IMCustomToast.makeText(attachActivity, "请输入图片验证码", IMCustomToast.TYPE_FAIL).show();
            return;
        }

        this.addSubscription(
                this.<JobVrfResVO>submitForObservable(
                        new GetPhoneVrfCodeByPic(pageInfo(), phone, vcodekey, vcode)
                ).subscribe(new PhoneVrfCodeObserver())
        );

        // The loading indicator is raised after subscribing; both onNext and onError of
        // PhoneVrfCodeObserver close it.
        showLoading();
    }

    private class ValidCodeObserver extends Subscriber<JobValidCodeResVO> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Logger.td("tester", "tester>>>" + e.getMessage());
            showErrorMsg();
        }

        @Override
        public void onNext(JobValidCodeResVO jobValidCodeResVO) {
            // Only code 0 updates the image, and a null bitmap in that response shows the failure
            // icon; any other code toasts the server message and leaves the old image in place.
            if (jobValidCodeResVO.code == 0) {
                setValidateCodeImg(jobValidCodeResVO.bitmap);
            } else {
                IMCustomToast.makeText(attachActivity, jobValidCodeResVO.msg, IMCustomToast.TYPE_FAIL).show();
            }
        }
    }

    /**
     * 验证码自定义的错误提示语
     */
    private void setValidateErrorViewVisiable(boolean visiable) {
        // INVISIBLE rather than GONE keeps the line's space in the layout, so the dialog does not
        // change height when the error toggles.
        if (visiable) {
            errorCodeView.setVisibility(View.VISIBLE);
        } else {
            errorCodeView.setVisibility(View.INVISIBLE);
        }
    }

    private class PhoneVrfCodeObserver extends Subscriber<JobVrfResVO> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // The listener sees null here, unlike in onNext, and the dialog stays open while the
            // error message is shown.
            if (onConfirmListener != null) {
                onConfirmListener.onClick(null);
            }
            closeLoading();
            showErrorMsg();
        }

        @Override
        public void onNext(JobVrfResVO jobVrfResVO) {
            closeLoading();
            // resultType 0 hands the result to the listener and closes the dialog.
            if (jobVrfResVO.resultType == 0) {
                if (onConfirmListener != null) {
                    onConfirmListener.onClick(jobVrfResVO);
                }
                dismiss();

            } else if (786 == jobVrfResVO.resultType) {
                setValidateErrorViewVisiable(true);
                setValidateCodeImg(null);

                getValidImgFromServer();
            } else {
                // Every other result is passed on and closes the dialog; 545 does so silently,
                // while other values toast the server message first.
                if (onConfirmListener != null) {
                    onConfirmListener.onClick(jobVrfResVO);
                }
                if (545 != jobVrfResVO.resultType) {
                    IMCustomToast.makeText(attachActivity, jobVrfResVO.msg, IMCustomToast.TYPE_FAIL).show();
                }
                setValidateErrorViewVisiable(false);
                dismiss();
            }
        }
    }

}
