/*
 * Sends SMS or voice verification-code requests for a phone number and reports each result both to
 * the UIAction under ACTION_KEY_SMS_CODE_SENT and through Dispatcher2. The public requestPhoneCode
 * overloads record the phone, code type, warn key and an optional biz token, then send the request
 * without captcha data. If the response needs a captcha, the base checkCode shows it through the
 * helper, and the helper's listener sends the same request again with the typed code and key, or
 * with the slider token. Each new send cancels the one before, and onExit cancels the last one.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.SliderCodeReqBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.utils.ErrorCode;

public class PhoneCodeSenderPresenter extends LoginRxBasePresenter {
    private String mPhone;
    private String mCodeType;
    //动态短信查询码
    private String mWarnKey = "";
    /**
     * Sent again on captcha retries only when the stored phone contains "*".
     */
    private String mBizToken;
    /**
     * Once set to a non-empty value, it is added as the "source" body parameter on every later
     * request, captcha retries included.
     */
    private String mTargetSource;

    /**
     * Set for each send and reset to null by cancelRequest.
     */
    private WuBaRequest requestTask;
    //语音验证码
    private static final int SMS = 0;
    private static final int VOICE_58 = 1;
    private static final int VOICE_USER = 2;
    /**
     * Sent as is with every request; changeToVoiceType picks VOICE_58 and changeToSmsType goes
     * back to SMS.
     */
    private int mVoiceType = SMS;

    public void changeToVoiceType() {
        mVoiceType = VOICE_58;
    }

    public void changeToSmsType() {
        mVoiceType = SMS;
    }

    public boolean isSmsType() {
        return mVoiceType == SMS;
    }

    /**
     * Same value as the base ACTION_KEY_LOGIN_FINISHED, so both actions share one slot in the
     * table.
     */
    private final int ACTION_KEY_SMS_CODE_SENT = BASE_KEY;

    public PhoneCodeSenderPresenter(Activity activity) {
        super();
        // Must come first, because setActivity creates the helper used on the next line.
        setActivity(activity);
        mLoginImageVerifyHelper.setOnBtnClickListener(new LoginImageVerifyHelper.OnBtnClickListener() {

            @Override
            public void onImageCodeSubmit(String verifyCode, String vcodeKey, Object target) {
                // A phone such as "138****0000" contains "*", so the retry sends the stored biz
                // token; a plain number sends an empty one.
                if (!TextUtils.isEmpty(mPhone)) {
                    if (mPhone.contains("*")) {
                        requestPhoneCode(mPhone, verifyCode, vcodeKey, mBizToken, null);
                    } else {
                        requestPhoneCode(mPhone, verifyCode, vcodeKey, "", null);
                    }
                }
            }

            @Override
            public void onCancel(Object target) {
            }

            @Override
            public void onBack2() {
            }

            @Override
            public void onSliderResult(int result, SliderCodeReqBean sliderCodeReqBean) {
                // Any other code from the captcha library ends here, with no retry and no result
                // sent.
                if (result != LoginImageVerifyHelper.OnBtnClickListener.SLIDER_VERIFY) {
                    return;
                }
                if (!TextUtils.isEmpty(mPhone)) {
                    if (mPhone.contains("*")) {
                        // The image code and key are empty on a slider retry; only the slider bean
                        // carries the proof.
                        requestPhoneCode(mPhone, "", "", mBizToken, sliderCodeReqBean);
                    } else {
                        requestPhoneCode(mPhone, "", "", "", sliderCodeReqBean);
                    }
                }
            }
        });
    }

    public void addSMSCodeSentAction(UIAction<Pair<Boolean, VerifyMsgBean>> action) {
        addActionWith(ACTION_KEY_SMS_CODE_SENT, action);
    }

    @Override
    public void attach(Object target) {
        super.attach(target);
    }

    @Override
    public void bindData(Bundle args) {
        super.bindData(args);
        if (args != null) {
            // Falls back to an empty string when the bundle has no "warnkey".
            mWarnKey = getArguments().getString("warnkey", "");
        }
    }

    public void requestPhoneCode(String phone, String type) {
        // Keeps the current warn key.
        requestPhoneCode(phone, type, mWarnKey);
    }

    public void requestPhoneCode(String phone, String type, String warningKey) {
        mPhone = phone;
        mCodeType = type;
        mWarnKey = warningKey;
        // The biz token is null here, while captcha retries for unmasked phones send "".
        requestPhoneCode(phone, "", "", null, null);
    }

    /** Requests the code for another product's source (e.g. "abc-android") instead of this app's. */
    public void requestTargetSourcePhoneCode(String phone, String type, String targetSource) {
        // Stored before the send so the core method adds it as the source parameter.
        mTargetSource = targetSource;
        requestPhoneCode(phone, type);
    }

    public void requestPhoneCode(String phone, String type, String warningKey, String bizToken) {
        mPhone = phone;
        mCodeType = type;
        mWarnKey = warningKey;
        mBizToken = bizToken;
        requestPhoneCode(phone, "", "", bizToken, null);
    }


    private void requestPhoneCode(final String phone, String verifyCode, String key, String bizToken, SliderCodeReqBean sliderCodeReqBean) {
        // At most one code request is in flight at a time.
        cancelRequest();

        requestTask = RequestManager.requestVerifyCode(phone, mCodeType, verifyCode, key, mWarnKey, mVoiceType, bizToken, sliderCodeReqBean,
                new RequestCallback<VerifyMsgBean>() {
                    @Override
                    public void onSuccess(VerifyMsgBean verifyMsgBean) {
                        handleResponse(verifyMsgBean);
                    }

                    public void handleResponse(VerifyMsgBean response) {
                        Pair<Boolean, VerifyMsgBean> result = checkCode(response);
                        LOGGER.log("Request Code completed:" + result.first + "|" + result.second.getCode() + "|" + result.second.getMsg());

                        // The UI action runs before the global Dispatcher2 notice.
                        callActionWith(ACTION_KEY_SMS_CODE_SENT, result);
                        dispatcherResult(result);
                    }

                    @Override
                    public void onError(Exception e) {
                        LOGGER.log("Request Code failed", e);
                        // With a null bean, dispatcherResult falls back to the
                        // EC_LOCAL_SMS_CODE_FAILED message and code -1.
                        Pair<Boolean, VerifyMsgBean> result = new Pair<Boolean, VerifyMsgBean>(false, null);
                        callActionWith(ACTION_KEY_SMS_CODE_SENT, result);
                        dispatcherResult(result);
                    }
                });
        if (!TextUtils.isEmpty(mTargetSource)) {
            // Added after the task is built but before start, so it goes out with this request.
            requestTask.getRequest().addBodyParam("source", mTargetSource);
        }
        // Starts only after any extra body parameter has been added.
        requestTask.start();
    }

    public Pair<Boolean, VerifyMsgBean> checkCode(VerifyMsgBean verifyMsgBean) {
        // Runs the base check only for its captcha side effect; the pair it returns is dropped.
        super.checkCode(verifyMsgBean);
        int code = verifyMsgBean.getCode();
        switch (code) {
            // Only code 0 counts as success; every listed failure code maps to false with no
            // further action.
            case 0:
                return mapResponse(true, verifyMsgBean);
            case -2:
            case -1:
            case 1:
            case 5:
            case 6:
            case 7:
            case 8:
            case 513:
            case 514:
            case 531:
                return mapResponse(false, verifyMsgBean);
            case 545:
            case 546:
            case 547:
            case 548:
            case 549:
            case 550:
                return mapResponse(false, verifyMsgBean);
            default: {
                // For an unlisted code, for example 600, a bean flagged for a web jump dispatches
                // a request with operate 22 and the bean's URL and title; the result is still
                // false.
                if (verifyMsgBean.isJumpToWebByCode()) {
                    Request.Builder builder = new Request.Builder().setOperate(22).setJumpLoginUrl(verifyMsgBean.getUrl()).setJumpLoginTitle(verifyMsgBean.getTitle());
                    Dispatcher2.dispatch(getActivity(), builder.create());
                }
                return mapResponse(false, verifyMsgBean);
            }
        }
    }

    private Pair<Boolean, VerifyMsgBean> mapResponse(boolean result, VerifyMsgBean verifyMsgBean) {
        return new Pair<>(result, verifyMsgBean);
    }

    private void dispatcherResult(Pair<Boolean, VerifyMsgBean> result) {
        // On success it sends the bean's message, code and token code. Otherwise, for a missing
        // bean, it uses the local error message, code -1 and an empty token.
        boolean isRequestSuc = result.first;
        if (isRequestSuc && result.second != null) {
            Dispatcher2.notifySmsCodeSentWithBean(true, result.second.getMsg(), result.second);
            Dispatcher2.notifySmsCodeSent(true, result.second.getMsg(), result.second.getCode(), result.second.getTokenCode());
        } else {
            Dispatcher2.notifySmsCodeSentWithBean(false, result.second != null ? result.second.getMsg() : ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_SMS_CODE_FAILED), result.second);
            Dispatcher2.notifySmsCodeSent(false, result.second != null ? result.second.getMsg() : ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_SMS_CODE_FAILED), result.second != null ? result.second.getCode() : -1, "");
        }
    }

    private void cancelRequest() {
        if (requestTask != null) {
            requestTask.cancel();
            requestTask = null;
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        // Cancels the pending request and clears the jump exception held by UserCenter.
        cancelRequest();
        UserCenter.getUserInstance().setJumpToOtherException(null);
    }
}
