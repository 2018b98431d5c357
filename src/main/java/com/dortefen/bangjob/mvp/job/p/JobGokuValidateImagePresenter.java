/*
 * Drives the image-code dialog that guards phone binding: it shows a captcha bitmap it was given
 * or fetches one, and on confirm sends the typed code with the phone and vcodekey in a binding
 * request. The two onEventMainThread handlers update the dialog with each image fetch and binding
 * result. A rejected code triggers a fresh image, while any other binding outcome closes the
 * dialog. The confirm and cancel listeners are optional and are only notified from the click
 * handler.
 */
package com.dortefen.bangjob.mvp.job.p;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.dialog.JobGokuValidateImageDlg;
import com.dortefen.bangjob.mvp.BasePresenter;
import com.dortefen.bangjob.mvp.job.task.JobGokuGetBingdingPhoneTask;
import com.dortefen.bangjob.mvp.job.task.JobGokuGetValidcodeTask;
import com.dortefen.bangjob.mvp.task.ModelTask;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class JobGokuValidateImagePresenter extends BasePresenter<JobGokuValidateImageDlg> implements View.OnClickListener {
    private PageInfo pageInfo;
    private String phone;
    private Bitmap img;
    /**
     * Passed unchanged to every image fetch and to the binding request; it is never reassigned.
     */
    private String vcodekey;
    private JobGokuValidateImagePresenter.OnConfirmListener onConfirmListener;
    private JobGokuValidateImagePresenter.OnCancelListener onCancelListener;

    public JobGokuValidateImagePresenter(PageInfo pageInfo, String phone, Bitmap img, String vcodekey, OnConfirmListener onConfirmListener, OnCancelListener onCancelListener) {
        this.pageInfo = pageInfo;
        this.phone = phone;
        this.img = img;
        this.vcodekey = vcodekey;
        this.onConfirmListener = onConfirmListener;
        this.onCancelListener = onCancelListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // A bitmap handed in by the caller is shown as it is and no fetch is made; only a null one
        // starts a request for a new image.
        if (img != null) {
            mView.setValidateCodeImg(img);
        } else {
            submitModelTask(new JobGokuGetValidcodeTask(pageInfo, vcodekey, phone));
        }
    }

    public void onEventMainThread(JobGokuGetValidcodeTask task) {
        if (task.getStatusCode() == ModelTask.StatusCode.SUCCESS) {
            mView.setValidateCodeImg(task.getData());
        } else {
            // Clearing the image on failure keeps a stale picture from being shown next to the
            // error toast.
            mView.setValidateCodeImg(null);
            mView.toastError(task.getErrorCode(), task.getErrorMsg());
        }
    }

    public void onEventMainThread(JobGokuGetBingdingPhoneTask task) {
        // confirmClick showed the loading indicator, so it is closed first on every outcome,
        // including the retry path.
        mView.closeLoading();

        // 786: the entered image code was rejected, fetch a new one
        if (task.getStatusCode() == ModelTask.StatusCode.FAIL && 786 == task.getErrorCode()) {
            mView.setValidateErrorViewVisiable(true);
            mView.setValidateCodeImg(null);
            // Unlike the initial fetch and the image-tap refresh, this refetch passes null for the
            // phone.
            submitModelTask(new JobGokuGetValidcodeTask(pageInfo, vcodekey, null));
            return;
        }
        // Success and every failure other than 786 close the dialog without notifying any listener
        // here.
        mView.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                ZCMTrace.trace(pageInfo, "bjob_goku_imagecode_cancel_click");
                mView.dismiss();
                if (onCancelListener != null) {
                    onCancelListener.onClick();
                }
                break;

            case R.id.publish:
                ZCMTrace.trace(pageInfo, "bjob_goku_imagecode_confirm_click");
                confirmClick();
                break;

            case R.id.validateCodeImg:
                submitModelTask(new JobGokuGetValidcodeTask(pageInfo, vcodekey, phone));
                break;
            case R.id.clear_text:
                mView.clearInputValidateCode();
                break;
        }
    }

    private void confirmClick() {
        String inputValidateCode = mView.getInputValidateCode();
        if (TextUtils.isEmpty(inputValidateCode)) {
            mView.toastError(0, "请输入图片验证码");
            return;
        }

        // The confirm listener gets the typed code before the binding request is sent, so it is
        // called even if that request later fails.
        if (onConfirmListener != null) {
            onConfirmListener.onClick(inputValidateCode);
        }
        submitModelTask(new JobGokuGetBingdingPhoneTask(pageInfo, phone, inputValidateCode, vcodekey));
        mView.showLoading();
    }


    public interface OnConfirmListener {
        void onClick(String validateCode);
    }

    public interface OnCancelListener {
        void onClick();
    }
}
