/*
 * Runs the dialog that asks for an SMS code before a résumé download. On creation it shows the
 * display phone and sends a code at once, and confirm sends the download request with the typed
 * code. Sending a code disables the resend button for a 60-second countdown. A download failure
 * with code -3 shows an inline error and keeps the dialog open; any other failure shows a toast,
 * and success closes the dialog and passes the returned string to the callback.
 */
package com.dortefen.bangjob.mvp.job.p;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.dialog.JobResumeDownloadCheckDlg;
import com.dortefen.bangjob.mvp.BasePresenter;
import com.dortefen.bangjob.mvp.job.task.JobResumeDownloadWithCheckTask;
import com.dortefen.bangjob.mvp.job.task.JobResumeSendChkTask;
import com.dortefen.bangjob.mvp.task.ModelTask;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.Map;

public class JobResumeDownloadCheckPresenter extends BasePresenter<JobResumeDownloadCheckDlg> implements View.OnClickListener {
    PageInfo pageInfo;
    private Map<String, String> params;
    private String url;
    /**
     * sign goes with the download request and sendSign with the code request, while cid is sent
     * with both.
     */
    private String sign;
    private String mobile;
    private String showMobile;
    private OnGetResumeCallback onGetResumeCallback;
    private String cid;
    private String sendSign;

    public JobResumeDownloadCheckPresenter(PageInfo pageInfo, String url, Map<String, String> params, String showMobile, String mobile
            , String sign, String sendSign, String cid, OnGetResumeCallback onGetResumeCallback) {
        this.pageInfo = pageInfo;
        this.url = url;
        this.params = params;
        this.showMobile = showMobile;
        this.mobile = mobile;
        this.sign = sign;
        this.sendSign = sendSign;
        this.cid = cid;
        this.onGetResumeCallback = onGetResumeCallback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mView.setPhoneNum(showMobile);
        // A code is requested on every creation, so opening the dialog starts the countdown
        // without a tap.
        onbtainValidateCodeBtnClick();
        ZCMTrace.trace(pageInfo, "bjob_resume_download_check_show");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                mView.dismiss();
                ZCMTrace.trace(pageInfo, "bjob_resume_download_check_cancell_click");
                break;
            case R.id.confirm:
                confirmClick();
                ZCMTrace.trace(pageInfo, "bjob_resume_download_check_confirm_click");
                break;
            case R.id.obtain_validate_code:
                onbtainValidateCodeBtnClick();
                ZCMTrace.trace(pageInfo, "bjob_resume_download_check_validatecode_click");
                break;
        }
    }

    private void confirmClick() {
        String validateCode = mView.getValidateCode();
        if (TextUtils.isEmpty(validateCode)) {
            toastError(-1, "请输入获取的验证码");
            return;
        }

        // Loading is shown before submitting, and the download handler closes it on every outcome.
        mView.showLoading();
        submitModelTask(new JobResumeDownloadWithCheckTask(url, params, mobile, validateCode, cid, sign));
    }

    private void onbtainValidateCodeBtnClick() {
        // The code request uses only sendSign and cid; the phone is not sent.
        submitModelTask(new JobResumeSendChkTask(sendSign, cid));
        mView.enableObtainValidateCode(false);
        timer.start();
    }

    public void onEventMainThread(JobResumeSendChkTask task) {
        // A failed send only shows a toast: the button stays disabled and the countdown keeps
        // running until it finishes.
        if (task.getStatusCode() == ModelTask.StatusCode.FAIL) {
            toastError(task);
        }
    }

    public void onEventMainThread(JobResumeDownloadWithCheckTask task) {
        mView.closeLoading();
        if (task.getStatusCode() == ModelTask.StatusCode.FAIL) {
            // -3: wrong validate code
            if (-3 == task.getErrorCode()) {
                mView.showValidateCodeError(task.getErrorMsg());
            }else {
                toastError(task);
            }
        } else {
            mView.dismiss();
            // The task's data string is what the callback receives as certificatetoken.
            onGetResumeCallback.onBack(task.getData());
        }
    }

    // 倒计时处理
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Truncating division makes 30999 ms left read "30s重发"; onFinish re-enables the button
            // and restores its default label.
            long downValue = millisUntilFinished / 1000;
            mView.setObtainValidateCodeValue(downValue + "s重发");
        }

        @Override
        public void onFinish() {
            mView.enableObtainValidateCode(true);
            mView.setObtainValidateCodeDefaultValue();
        }
    };

    public interface OnGetResumeCallback {
        void onBack(String certificatetoken);
    }

}
