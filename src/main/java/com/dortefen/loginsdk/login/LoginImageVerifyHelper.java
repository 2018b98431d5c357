/*
 * Decides from a passport response whether the user must pass an image captcha or a slider captcha
 * before a login step can go on, and shows the matching UI. check() tries the image path first. A
 * show-verify-code response stores the vcode key, fetches a bitmap and opens the
 * AuthenticationDialog, whose cancel, refresh, submit, reload and back events are passed on to the
 * registered OnBtnClickListener. A wrong-code response only refetches the image and shows an error
 * tip in the open dialog. Any other code closes the dialog and, if the response asks for a slider,
 * hands off to Captcha.showCode, whose result also reaches the listener.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.SliderCodeReqBean;
import com.dortefen.loginsdk.network.RequestClient;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.utils.NetworkUtil;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.AuthenticationDialog;
import com.dortefen.xxzl.vcode.Captcha;
import com.dortefen.xxzl.vcode.CaptchaListener;

import java.lang.ref.WeakReference;

import okhttp3.Call;

/**
 * 登录换验证方式，从接口定义上统一
 */

public class LoginImageVerifyHelper {

    private final String TAG = "LoginImageVerifyHelper";
    /**
     * Loaded once from the dialog's context by getSuggestLoading and reused for every showLoading
     * call.
     */
    private Animation mSuggestLoading;

    /**
     * Set only by a show-verify-code response; every later image refresh and every submitted code
     * reuse this key until the next such response.
     */
    private String mVCodeKey;

    //是否被调用释放资源了
    private boolean isDetach = false;
    /**
     * The dialog below is created only if the activity is still alive when the constructor runs,
     * so it can stay null for the helper's whole life.
     */
    private WeakReference<Activity> mActivityRef;
    //登录图片验证弹层
    private AuthenticationDialog mLoginAuthenticationDialog;
    /**
     * May be null; every call site checks it first, so events are dropped silently until a
     * listener is set.
     */
    private OnBtnClickListener mOnBtnClickListener;

    /**
     * Passed to RequestClient.cancel before each new image fetch and when the dialog is cancelled
     * or backed out of.
     */
    private Call imageRequest;

    public interface OnBtnClickListener {
        int RESULT_CANCEL = -1;
        int RESULT_FAILED = -2;
        /**
         * onSliderResult receives the raw finish code from the captcha library;
         * PhoneCodeSenderPresenter treats only a value equal to SLIDER_VERIFY as a pass.
         */
        int SLIDER_VERIFY = 1;

        void onBack2();

        /**
         * vcodeKey is the key stored from the last show-verify-code response; target is the object
         * handed over by the dialog.
         */
        void onImageCodeSubmit(String verifyCode, String vcodeKey, Object target);

        void onCancel(Object target);

        void onSliderResult(int result, SliderCodeReqBean verifyInfo);
    }

    public LoginImageVerifyHelper(WeakReference<Activity> weakReference) {
        mActivityRef = weakReference;
        if (activityValid()) {
            mLoginAuthenticationDialog = new AuthenticationDialog(getActivity());
        }
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        mOnBtnClickListener = onBtnClickListener;
    }


    /**
     * Returns true when a captcha UI was shown or updated, and false for a gone or finishing
     * activity, a null bean, or a response that needs no captcha. For example, an
     * EC_INPUT_VERIFY_CODE_FAIL code returns true from the image path, so the slider branch is
     * never reached.
     */
    public boolean check(PassportCommonBean passportCommonBean) {
        Activity activity = mActivityRef.get();
        if (activity == null || activity.isFinishing()) {
            LOGGER.d(TAG, "check: activity is null or isFinishing");
            return false;
        }
        if (passportCommonBean == null) return false;
        if (!activityValid()) {
            return false;
        }
        // The image path always runs first, and its default branch closes any open dialog before
        // the slider flag is checked.
        if (doImageVerifyCode(passportCommonBean)) return true;
        if (!passportCommonBean.isSliderVerifyCode()) return false;

        return doSliderVerifyCode(passportCommonBean);
    }


    /**
     * Returns true as soon as the slider is shown; the outcome arrives later in onFinish, paired
     * with the scid and sctoken read here.
     */
    private boolean doSliderVerifyCode(PassportCommonBean passportCommonBean) {
        if (passportCommonBean.isSliderVerifyCode()) {
            String scid = passportCommonBean.getActionBean().getScid();
            String sctoken = passportCommonBean.getActionBean().getSctoken();

            Captcha.showCode(getActivity(), scid,
                    new CaptchaListener() {
                        @Override
                        public void onFinish(int code, String message, String successToken) {
                            // Null message and token are logged as empty strings.
                            LOGGER.log(String.format("%s,responseId：%s,successToken:%s", code, message == null ? "" : message, successToken == null ? "" : successToken));
                            if (mOnBtnClickListener != null) {
                                // The success token from the captcha library is bundled with the
                                // scid and sctoken captured before it was shown.
                                SliderCodeReqBean sliderCodeReqBean = new SliderCodeReqBean(scid, successToken, sctoken);
                                mOnBtnClickListener.onSliderResult(code, sliderCodeReqBean);
                            }
                        }
                    });
            return true;
        } else {
            return false;
        }
    }

    private boolean doImageVerifyCode(PassportCommonBean passportCommonBean) {
        int code = passportCommonBean.getCode();

        switch (code) {
            case ErrorCode.EC_SHOW_VERIFY_CODE:     //需要显示图片
                // The key must be stored before the fetch below, because
                // fetchImageCodeWithVCodeKey reads mVCodeKey.
                mVCodeKey = passportCommonBean.getVcodekey();
                break;

            case ErrorCode.EC_INPUT_VERIFY_CODE_FAIL:  //输入信息或图形验证码错误
                // Refetches with the old key, since this response carries no new one. It returns
                // true even when there is no dialog, so check() skips the slider.
                if (mLoginAuthenticationDialog != null) {
                    fetchImageCodeWithVCodeKey();
                    mLoginAuthenticationDialog.showErrorTip(true, "验证码填写错误");
                    LoginActionLog.writeClientLog(mLoginAuthenticationDialog.getContext(), "picturecode", "error", LoginSettings.clientType);
                }
                return true;
            default:
                // Any code that is neither captcha case closes an open dialog.
                dismissAuthDialog();
                return false;
        }

        // The fetch starts before the listeners are set and before the dialog is shown, so the
        // spinner is already running when it appears.
        fetchImageCodeWithVCodeKey();

        // Listeners are set again on each show-verify-code response and replace the ones set
        // before.
        mLoginAuthenticationDialog.setAuthDialogListener(new AuthenticationDialog.AuthDialogListener() {
            @Override
            public void onCancel(Object target) {
                // The pending image fetch is cancelled before the dialog is closed and the cancel
                // is reported.
                cancelRequest();
                dismissAuthDialog();
                LoginActionLog.writeClientLog(mLoginAuthenticationDialog.getContext(), "picturecode", "cancel", LoginSettings.clientType);
                if (mOnBtnClickListener != null)
                    mOnBtnClickListener.onCancel(target);

            }

            @Override
            public void onRefresh(Object target) {
                fetchImageCodeWithVCodeKey();
            }

            @Override
            public void onSubmit(Object target) {
                LoginActionLog.writeClientLog(mLoginAuthenticationDialog.getContext(), "picturecode", "enter", LoginSettings.clientType);
                String verifyCode = mLoginAuthenticationDialog.getInputCode();
                // Network is checked before the input, so an offline user with an empty field sees
                // the toast, not the tip.
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtils.showToast(R.string.net_unavailable_exception_msg);
                    return;
                }

                // Empty input never reaches the listener; the dialog stays open with an error tip.
                if (TextUtils.isEmpty(verifyCode)) {
                    if (mLoginAuthenticationDialog != null)
                        mLoginAuthenticationDialog.showErrorTip(true, "请输入图片验证码");
                    return;
                }

                if (mOnBtnClickListener != null)
                    mOnBtnClickListener.onImageCodeSubmit(verifyCode, mVCodeKey, target);
            }

            @Override
            public void onReload(Object target) {
                fetchImageCodeWithVCodeKey();
            }
        });

        mLoginAuthenticationDialog.setBackListener(new OnBackListener() {
            @Override
            public boolean onBack() {
                // Hides the keyboard and cancels the image fetch before telling the listener.
                hideSoftInputFromWindow();
                cancelRequest();
                if (mOnBtnClickListener != null)
                    mOnBtnClickListener.onBack2();
                return false;
            }
        });
        mLoginAuthenticationDialog.setTitleText(R.string.login_phone_verify_title);
        LoginActionLog.writeClientLog(mLoginAuthenticationDialog.getContext(), "picturecode", "pageshow", LoginSettings.clientType);//弹框曝光


        // When the dialog is already open, resetViews and show are skipped and only the image is
        // refetched.
        if (!mLoginAuthenticationDialog.isShowing()) {
            mLoginAuthenticationDialog.resetViews();
            mLoginAuthenticationDialog.show();
        }
        return true;
    }

    /**
     * Cancels any earlier fetch, starts the spinner, then requests a new image for mVCodeKey. The
     * callback stops the spinner and either shows the bitmap or marks the load as failed. Needs a
     * non-null dialog.
     */
    private void fetchImageCodeWithVCodeKey() {
        cancelRequest();

        mLoginAuthenticationDialog.showLoading(getSuggestLoading(), true);

        imageRequest = RequestManager.requestImageCaptcha(mVCodeKey, "15", new ICallback<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                updateImage(bitmap);
            }

            public void updateImage(Bitmap bitmap) {
                mLoginAuthenticationDialog.showLoading(getSuggestLoading(), false);
                // A null or recycled bitmap counts as a failed load and also shows a network
                // toast.
                if (bitmap != null && !bitmap.isRecycled()) {
                    mLoginAuthenticationDialog.setVerifyImage(bitmap);
                    mLoginAuthenticationDialog.setLoadFailed(false);
                } else {
                    //图片验证码加载失败
                    mLoginAuthenticationDialog.setLoadFailed(true);

                    ToastUtils.showToast(R.string.network_login_unuseable);
                }
            }
        });
    }

    private void cancelRequest() {
        RequestClient.cancel(imageRequest);
    }

    /**
     * Does nothing unless the dialog is showing; the spinner is stopped before dismiss and the
     * keyboard is hidden after.
     */
    private void dismissAuthDialog() {
        if (mLoginAuthenticationDialog != null && mLoginAuthenticationDialog.isShowing()) {
            mLoginAuthenticationDialog.showLoading(getSuggestLoading(), false);
            mLoginAuthenticationDialog.dismiss();
            mLoginAuthenticationDialog.hideSoftInputFromWindow();
        }
    }

    private void hideSoftInputFromWindow() {
        if (mLoginAuthenticationDialog != null) {
            mLoginAuthenticationDialog.hideSoftInputFromWindow();
        }
    }

    /**
     * Needs the dialog, whose context is used to load the animation the first time.
     */
    private Animation getSuggestLoading() {
        if (mSuggestLoading == null) {
            mSuggestLoading = AnimationUtils.loadAnimation(mLoginAuthenticationDialog.getContext(), R.anim.loginsdk_area_refresh_rotate);
        }
        return mSuggestLoading;
    }

    private boolean isVerifyCode(PassportCommonBean passportCommonBean) {
        // False for a null bean; otherwise true when either captcha flag is set.
        return passportCommonBean != null && (passportCommonBean.isImageVerifyCode() || passportCommonBean.isSliderVerifyCode());
    }

    public boolean isDetach() {
        return isDetach;
    }

    /**
     * onDetachedFromWindow is called only when the dialog was showing; the detached flag is set
     * either way.
     */
    public void detach() {
        if (mLoginAuthenticationDialog != null && mLoginAuthenticationDialog.isShowing()) {
            dismissAuthDialog();
            mLoginAuthenticationDialog.onDetachedFromWindow();
        }

        isDetach = true;
    }

    protected boolean activityValid() {
        return mActivityRef != null && mActivityRef.get() != null;
    }

    protected Activity getActivity() {
        return mActivityRef.get();
    }

}
