/*
 * Requests a mail verification code through RequestManager and reports the result to the UI
 * actions under key 10 and to Dispatcher2's code-sent callbacks. Each new request cancels the one
 * still tracked, so only one task is kept. The mail and business type are stored so the
 * image-verify and slider callbacks can repeat the request. A nonzero code whose bean asks for a
 * web jump opens that page through Dispatcher2 and still counts as a failure.
 */
package com.dortefen.loginsdk.login.mail;

import android.app.Activity;
import android.util.Pair;

import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.SliderCodeReqBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.mvp.UIAction;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.utils.ErrorCode;

public class MailVerifyCodePresenter extends MailBasePresenter{
    private final int ACTION_KEY_MAIL_CODE_SENT = 10;
    /**
     * Last inputs to requestVerifyCode, reused when verification callbacks resend.
     */
    private String mCodeBusinessType;
    private String mMail;

    /**
     * Task of the latest request, kept so the next request can cancel it.
     */
    private WuBaRequest<VerifyMsgBean> requestTask;

    public MailVerifyCodePresenter(Activity activity) {
        super(activity);
    }

    @Override
    void onImageVerifyDialogRight(String validData, String validToken, Object msgData) {
        // Image verification passed; the stored mail and business type are resent with the
        // dialog's data.
        requestVerifyCode(mMail, mCodeBusinessType, validData, validToken,null);
    }

    @Override
    void onImageVerifyDialogLeft(Object msgData) {

    }

    @Override
    void onSliderCodeFinished(int result, SliderCodeReqBean sliderCodeReqBean) {
        // Only result 1 resends, with the slider bean and empty image data.
        if(result == 1){
            requestVerifyCode(mMail, mCodeBusinessType, "", "", sliderCodeReqBean);
        }
    }

    public void addVerifyCodeSentAction(UIAction<Pair<Boolean, VerifyMsgBean>> action) {
        addActionWith(ACTION_KEY_MAIL_CODE_SENT, action);
    }

    /**
     * Public entry for a first request, which carries no verification data.
     */
    public void requestVerifyCode(String mail, String codeBusinessType) {
        requestVerifyCode(mail, codeBusinessType, "", "",null);
    }

    private void requestVerifyCode(String mail, String codeBusinessType, String validData, String validToken, SliderCodeReqBean sliderCodeReqBean) {
        this.mMail = mail;
        this.mCodeBusinessType = codeBusinessType;
        // Any earlier task is cancelled before the new one replaces it in requestTask.
        cancelRequest();
        requestTask = RequestManager.requestMailVerifyCode(mail, codeBusinessType, validData, validToken, sliderCodeReqBean,
                new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // The cast relies on this request delivering a VerifyMsgBean.
                handleVerifyResult((VerifyMsgBean) result);
            }

            public void handleVerifyResult(VerifyMsgBean verifyMsgBean){
                // The outer private checkCode is named explicitly. It also opens a web page when
                // the bean asks for one.
                Pair<Boolean, VerifyMsgBean> pair = MailVerifyCodePresenter.this.checkCode(verifyMsgBean);
                // pair.second is the incoming bean and is non-null here, because checkCode has
                // already read its code.
                LOGGER.log("Request Code completed:" + pair.first + "|" + pair.second.getCode() + "|" + pair.second.getMsg());
                callActionWith(ACTION_KEY_MAIL_CODE_SENT, pair);
                dispatcherResult(pair);
            }

            @Override
            public void onError(Exception e) {
                LOGGER.log("Request Code failed", e);
                // An error yields a pair with no bean, so dispatcherResult supplies the local
                // message and code.
                Pair<Boolean, VerifyMsgBean> pair = new Pair<>(false, null);
                callActionWith(ACTION_KEY_MAIL_CODE_SENT, pair);
                dispatcherResult(pair);
            }
        }).start();
    }

    private void cancelRequest() {
        if(requestTask != null) {
            requestTask.cancel();
            requestTask = null;
        }
    }

    private void dispatcherResult(Pair<Boolean, VerifyMsgBean> pair) {
        // Success needs both a true flag and a bean to read the message, code and token from.
        if(pair.first && pair.second != null){
            Dispatcher2.notifySmsCodeSentWithBean(true, pair.second.getMsg(), pair.second);
            Dispatcher2.notifySmsCodeSent(true, pair.second.getMsg(), pair.second.getCode(), pair.second.getTokenCode());
        }else{
            // Without a bean, the message falls back to the EC_LOCAL_SMS_MAIL_CODE_FAILED text,
            // the code to -1 and the token to "". For example, a network error gives (false,
            // null), which is reported as notifySmsCodeSent(false, fallback message, -1, "").
            Dispatcher2.notifySmsCodeSentWithBean(false, pair.second!=null?pair.second.getMsg(): ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_SMS_MAIL_CODE_FAILED), pair.second);
            Dispatcher2.notifySmsCodeSent(false, pair.second!=null?pair.second.getMsg(): ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_SMS_MAIL_CODE_FAILED), pair.second!=null?pair.second.getCode():-1, "");
        }
    }

    /**
     * The base check runs first. Code 0 returns (true, bean). A nonzero code with the jump flag
     * dispatches an operate 22 request carrying the bean's url and title, then returns (false,
     * bean), the same as any other nonzero code.
     */
    private Pair<Boolean, VerifyMsgBean> checkCode(VerifyMsgBean verifyMsgBean) {
        super.checkCode(verifyMsgBean);
        if(verifyMsgBean.getCode() == 0){
            return mapResponse(true, verifyMsgBean);
        }else if(verifyMsgBean.isJumpToWebByCode()){
            Request.Builder jumpToWeb = new Request.Builder();
            jumpToWeb.setOperate(22).setJumpLoginUrl(verifyMsgBean.getUrl()).setJumpLoginTitle(verifyMsgBean.getTitle());
            Dispatcher2.dispatch(getActivity(), jumpToWeb.create());
        }
        return mapResponse(false, verifyMsgBean);
    }

    private Pair<Boolean, VerifyMsgBean> mapResponse(boolean code, VerifyMsgBean verifyMsgBean) {
        return new Pair<>(code, verifyMsgBean);
    }
}
