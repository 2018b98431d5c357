/*
 * Runs the phone-verification dialog that gates publishing: the user enters a phone, a check
 * request decides between publishing directly and requesting an SMS code, and the publish request
 * is then sent with that code. Requesting a code starts a 60-second countdown that disables the
 * resend button, and every failure along the chain re-enables the button and cancels the
 * countdown. A successful code request stores a value object and key that publishClick requires,
 * so publishing with a code only works after that step. A publish result for which the validator's
 * check() returns false closes the dialog and hands the response to the caller's callback.
 */
package com.dortefen.bangjob.mvp.job.p;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.dialog.JobGokuValidatePhoneDlg;
import com.dortefen.bangjob.job.model.vo.JobGokuGetValidatePhoneVo;
import com.dortefen.bangjob.job.utils.JobGokuHelper;
import com.dortefen.bangjob.job.utils.JobHttpUtils.JobHttpResultVO;
import com.dortefen.bangjob.mvp.BasePresenter;
import com.dortefen.bangjob.mvp.job.task.JobGokuCheckphoneTask;
import com.dortefen.bangjob.mvp.job.task.JobGokuGetValidatePhoneTask;
import com.dortefen.bangjob.mvp.job.task.JobGokuPublishTask;
import com.dortefen.bangjob.mvp.task.ModelTask;
import com.dortefen.bangjob.mvp.task.TaskDisposeCenter;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.utils.PhoneUtils;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.Map;

public class JobGokuValidatePhonePresenter extends BasePresenter<JobGokuValidatePhoneDlg> implements View.OnClickListener {

    private String dispcityid;
    private boolean isadd;
    private String defaultPhone;
    private String url;
    private Map<String, String> httpParams;
    private JobGokuHelper.OnPublishCallBack onPublishCallBack;
    private PageInfo pageInfo;
    /**
     * Set only by a successful code request, and publishClick refuses to publish while it or key
     * is missing. A later failed request leaves both values in place.
     */
    private JobGokuGetValidatePhoneVo jobGokuGetValidatePhoneVo = null;
    private String key = null;
    private String from = "";

    public JobGokuValidatePhonePresenter(PageInfo pageInfo, String dispcityid, boolean isadd, String defaultPhone, String url,
                                         Map<String, String> httpParams, String from, JobGokuHelper.OnPublishCallBack onPublishCallBack) {
        this.pageInfo = pageInfo;
        this.dispcityid = dispcityid;
        this.isadd = isadd;
        this.defaultPhone = defaultPhone;
        this.url = url;
        this.httpParams = httpParams;
        this.onPublishCallBack = onPublishCallBack;
        this.from = from;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // With a prefilled phone the code request is sent immediately, as if the button had been
        // tapped.
        if (!TextUtils.isEmpty(defaultPhone)) {
            mView.setPhoneNumEt(defaultPhone);
            onbtainValidateCodeBtnClick();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                ZCMTrace.trace(pageInfo, "bjob_goku_validate_cancel_click", from);
                mView.dismiss();
                break;

            case R.id.obtain_validate_code:
                ZCMTrace.trace(pageInfo, "bjob_goku_validate_obtain_code_click", from);
                onbtainValidateCodeBtnClick();
                break;
            case R.id.publish:
                ZCMTrace.trace(pageInfo, "bjob_goku_validate_publish_click", from);
                publishClick();
                break;
        }
    }

    private void publishClick() {
        String phone = checkPhone();
        // checkPhone has already shown a toast with the reason when it returns null.
        if (phone == null) return;

        String validateCodeEt = mView.getValidateCodeEt();
        if (TextUtils.isEmpty(validateCodeEt)) {
            toastError(0, "忘记填写验证码啦！");
            return;
        }
        // Blocks publishing until a code request has succeeded, even when the user has typed a
        // code.
        if (jobGokuGetValidatePhoneVo == null || TextUtils.isEmpty(key)) {
            toastError(0, "当前验证码失效，请重新获取");
            return;
        }
        submitModelTask(new JobGokuPublishTask(url, httpParams, jobGokuGetValidatePhoneVo == null ? "" : String.valueOf(jobGokuGetValidatePhoneVo.type), key, jobGokuGetValidatePhoneVo == null ? "" : jobGokuGetValidatePhoneVo.id, validateCodeEt, phone));
        mView.showLoading();
    }

    @Override
    protected void onDestory() {
        // The records for the check and code task classes are released before the base teardown.
        // The countdown is then cancelled so its callbacks stop updating the dialog.
        TaskDisposeCenter.getInstance().releaseRecord(JobGokuCheckphoneTask.class);
        TaskDisposeCenter.getInstance().releaseRecord(JobGokuGetValidatePhoneTask.class);
        super.onDestory();
        Logger.td(mTag, "[onDestory]");
        timer.cancel();
    }

    public void onEventMainThread(JobGokuPublishTask task) {
        mView.closeLoading();
        JobHttpResultVO data1 = task.getData();
        // A null result is passed to the validator as an empty string rather than "null".
        JobGokuHelper.Validate validator = new JobGokuHelper.Validate(data1.resultCode, data1.result != null ? data1.result.toString() : "", mView);
        // When check() returns true the dialog stays open and the callback is not called.
        if (!validator.check()) {
            mView.dismiss();
            onPublishCallBack.onBack(data1);
        }
    }

    // 倒计时处理
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Logger.td(mTag, "millisUntilFinished = " + millisUntilFinished);
            // Integer division truncates, so 59500 ms left shows "59s重发".
            long downValue = millisUntilFinished / 1000;
            mView.setObtainValidateCodeTvValue(downValue + "s重发");
        }

        @Override
        public void onFinish() {
            mView.enableObtainValidateCodeTv(true);
            mView.setObtainValidateCodeTvDefaultValue();
        }
    };

    /**
     * 获取验证码
     */
    private void onbtainValidateCodeBtnClick() {
        String phone = checkPhone();
        if (phone == null) return;

        submitModelTask(new JobGokuCheckphoneTask(phone, dispcityid, isadd));
        // The button is disabled and the countdown started right after submitting, before the
        // check result arrives; each error path in the check handler undoes both.
        mView.enableObtainValidateCodeTv(false);
        timer.start();
    }

    public void onEventMainThread(JobGokuCheckphoneTask task) {
        String data = task.getData();
        // "0" leads to direct publishing, so the countdown is stopped and a confirmation dialog is
        // offered instead of a code request.
        if ("0".equals(data)) {
            // 直接发布
            mView.enableObtainValidateCodeTv(true);
            mView.setObtainValidateCodeTvDefaultValue();
            timer.cancel();
            showPublishDirectlyDialog(task.getPhone());
        } else if ("-1".equals(data) || "-3".equals(data) || "-4".equals(data)) {
            mView.enableObtainValidateCodeTv(true);
            mView.setObtainValidateCodeTvDefaultValue();
            timer.cancel();
            toastError(task.getGokuErrorCode(), task.getGokuErrorMessage()); // 错误提示
        } else {
            // A null value or one without "|" is treated as an error; "key|" keeps its empty
            // phone. Note the order: arr[1] is passed first, then arr[0].
            String[] arr = data == null ? new String[0] : data.split("\\|", -1);
            if (arr.length < 2) {
                mView.enableObtainValidateCodeTv(true);
                mView.setObtainValidateCodeTvDefaultValue();
                timer.cancel();
                if (data == null) {
                    toastError(task); // the failed request's own message
                } else {
                    toastError(task.getGokuErrorCode(), task.getGokuErrorMessage()); // 错误提示
                }
                return;
            }
            // The countdown keeps running while this request is pending. Its handler below either
            // stores the key or undoes the countdown.
            submitModelTask(new JobGokuGetValidatePhoneTask(pageInfo, arr[1], arr[0]));
        }
    }

    public void onEventMainThread(JobGokuGetValidatePhoneTask task) {
        if (task.getStatusCode() == ModelTask.StatusCode.FAIL) {
            mView.enableObtainValidateCodeTv(true);
            mView.setObtainValidateCodeTvDefaultValue();
            timer.cancel();
            toastError(task);
        } else {
            jobGokuGetValidatePhoneVo = task.getData();
            key = task.getKey();
        }
    }

    /**
     * Kept as a field so the positive button's listener can dismiss the dialog it belongs to.
     */
    private Dialog publishDirectlyDlg = null;

    /**
     * 直接发布
     */
    private void showPublishDirectlyDialog(final String phone) {
        publishDirectlyDlg = new IMAlert.Builder(mView.getAttachedActivity()).setEditable(false).setTitle("当前手机号与绑定手机号一致，可直接发布噢")
                .setNegativeButton("取消", null).setPositiveButton("确定", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int id) {
                // The direct publish uses the short constructor with only the phone: no code type,
                // key, id or typed code.
                submitModelTask(new JobGokuPublishTask(url, httpParams, phone));
                mView.showLoading();
                if (publishDirectlyDlg != null) {
                    publishDirectlyDlg.dismiss();
                }
            }
        }).create();
        publishDirectlyDlg.show();
    }

    /**
     * 检查手机号
     */
    private String checkPhone() {
        // The normalised number is written back into the field, so the user sees exactly what is
        // checked and sent.
        String phone = PhoneUtils.optimize(mView.getPhoneNumEt());
        mView.setPhoneNumEt(phone);
        if (TextUtils.isEmpty(phone)) {
            IMCustomToast.makeText(mView.getAttachedActivity(), "请输入手机号", IMCustomToast.TYPE_FAIL).show();
            return null;
        }
        // Returns null after a toast for an empty or badly formed number, and callers stop on
        // null.
        if (!JobGokuHelper.isMobileNO(phone)) {
            IMCustomToast.makeText(mView.getAttachedActivity(), getString(R.string.common_mobile_format_error), IMCustomToast.TYPE_FAIL).show();
            return null;
        }
        return phone;
    }
}
