/*
 * Requests an SMS verification code for binding or rebinding a phone, toasts the outcome and calls
 * the listener's onSuccess when the send succeeds. exec builds the task from the fields of mData
 * and subscribes VerifyCodeObserver to it.
 */
package com.dortefen.bangjob.ganji.resume.action;

import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.resume.task.GanjiAuthenBindSendCodeTask;
import com.dortefen.bangjob.ganji.resume.vo.GJBindPhoneVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiAuthenSendCodeRespVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.RxActivity;

public class GanjiAuthenBindSendCodeAction extends GanjiRxAction {

    /**
     * May be null, in which case no callback runs.
     */
    private SendResultListener mListener;

    public interface SendResultListener {
        void onSuccess();

        void onFailure();
    }

    private GJBindPhoneVo mData;

    public GanjiAuthenBindSendCodeAction(RxActivity rxActivity, GJBindPhoneVo data, SendResultListener listener) {
        super(rxActivity);

        mData = data;
        mListener = listener;
    }

    @Override
    public void exec() {
        sendSmsCodeTask();
    }

    public void sendSmsCodeTask() {
        // mData must be non-null; its uid, code, phone and rebind flag go to the task in that
        // order.
        GanjiAuthenBindSendCodeTask task = new GanjiAuthenBindSendCodeTask(mData.getmGJUid(), mData.getmSScode(), mData.getmPhone(), mData.isRebind());

        addSubscription(submitForObservable(task).subscribe(
                new VerifyCodeObserver()));
    }

    private class VerifyCodeObserver extends SimpleSubscriber<GanjiAuthenSendCodeRespVo> {
        @Override
        public void onNext(GanjiAuthenSendCodeRespVo respVo) {
            // The server message is preferred, with a local send-success or send-failure string
            // when it is empty. Result "-1" gives a fail toast and no callback; any other value
            // gives a success toast and onSuccess. Example: result "0" with an empty message shows
            // msg_verifycode_send_success and notifies the listener.
            String respToastStr = respVo.getRespMsg();
            if (TextUtils.isEmpty(respToastStr)) {
                int resId = "-1".equals(respVo.getResult()) ? R.string.msg_verifycode_send_failure : R.string.msg_verifycode_send_success;
                respToastStr = activity.getResources().getString(resId);
            }

            if ("-1".equals(respVo.getResult())) {
                IMCustomToast.makeText(activity, respToastStr, IMCustomToast.TYPE_FAIL).show();
            } else {
                IMCustomToast.makeText(activity, respToastStr, IMCustomToast.TYPE_SUCCESS).show();
                if (mListener != null) {
                    mListener.onSuccess();
                }
            }
        }

        @Override
        public void onError(Throwable ex) {
            // The error path toasts the ErrorResult or exception message, else the local
            // send-failure string, and does not call the listener.
            super.onError(ex);
            String errorMsg;
            if (ex instanceof ErrorResult) {
                errorMsg = ((ErrorResult) ex).getMsg();
            } else {
                errorMsg = ex.getMessage();
            }

            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = activity.getResources().getString(R.string.msg_verifycode_send_failure);
            }

            IMCustomToast.makeText(activity, errorMsg, IMCustomToast.TYPE_FAIL).show();
        }
    }

}
