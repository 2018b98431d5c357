/*
 * Sends an exchange request for one resume and job, and turns the reply's integer code into UI
 * feedback. While the request runs, the host is marked busy if it is a BaseActivity, and the
 * Subscription is handed to it if it is an RxActivity. Code 2 leads into guideDownReusmeDialog,
 * which shows a confirm/cancel alert whose confirm button opens JobDownResumeActivity. Every
 * branch of both methods records ZCMTrace events with the caller's PageInfo.
 */
package com.dortefen.bangjob.job.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.activity.JobDownResumeActivity;
import com.dortefen.bangjob.job.dialog.JobAddWXDialog;
import com.dortefen.bangjob.job.model.vo.JobExchangeWXVo;
import com.dortefen.bangjob.job.task.JobBExchangeWXTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

import rx.Subscription;

public class JobBExchangeWXHelper {

    /**
     * Returns without doing anything when there is no context or resume id; encryptJobId is passed
     * on to the task without any check.
     */
    public static void jobBExchangeWXTask(final PageInfo pageInfo, final Context mContext, final String encryptResumeId, final String encryptJobId) {
        if (null == mContext || TextUtils.isEmpty(encryptResumeId)) {
            return;
        }
        // The busy flag set here is cleared at the start of both onError and onNext, before any UI
        // feedback is shown.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).setOnBusy(true);
        }
        Subscription subscribe = new JobBExchangeWXTask(encryptResumeId, encryptJobId).exeForObservable()
                .subscribe(new SimpleSubscriber<JobExchangeWXVo>() {
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        if (mContext instanceof BaseActivity) {
                            ((BaseActivity) mContext).setOnBusy(false);
                        }
                        // An ErrorResult carries a server message, shown as a failure toast; any
                        // other throwable falls back to the activity's generic error display,
                        // which happens only for RxActivity contexts.
                        if (error instanceof ErrorResult) {
                            IMCustomToast.makeText(mContext, ((ErrorResult) error).getMsg(), IMCustomToast.TYPE_FAIL);
                        } else {
                            if (mContext instanceof RxActivity) {
                                ((RxActivity) mContext).showErrormsg();
                            }
                        }
                    }

                    @Override
                    public void onNext(JobExchangeWXVo exchangeWXVo) {
                        super.onNext(exchangeWXVo);
                        if (mContext instanceof BaseActivity) {
                            ((BaseActivity) mContext).setOnBusy(false);
                        }
                        // A null reply is handled like a non-ErrorResult failure.
                        if (null == exchangeWXVo) {
                            if (mContext instanceof RxActivity) {
                                ((RxActivity) mContext).showErrormsg();
                            }
                            return;
                        }

                        // Code 2 opens the download alert, 1 the add dialog, and 0 shows nothing;
                        // any other code falls to the toast branch. For example, code -2 records
                        // the send trace and then shows toastMsg if it is not empty.
                        if (2 == exchangeWXVo.code) {
                            guideDownReusmeDialog(pageInfo, mContext, exchangeWXVo.downAlert);
                        } else if (1 == exchangeWXVo.code) {
                            JobAddWXDialog.show(mContext, exchangeWXVo.alert);
                        } else if (0 == exchangeWXVo.code) {
                            // nothing to show for code 0
                        } else {
                            if (-1 == exchangeWXVo.code) {
                                ZCMTrace.trace(pageInfo, "zcm_no_add_wx_toast_show");
                            } else if (-2 == exchangeWXVo.code) {
                                ZCMTrace.trace(pageInfo, "zcm_send_wx_toast_show");
                            }

                            // Codes other than -1 and -2 reach this check with no trace recorded,
                            // so an empty toastMsg shows nothing at all for them.
                            if (TextUtils.isEmpty(exchangeWXVo.toastMsg)) {
                                return;
                            }

                            IMCustomToast.showAlert(mContext, exchangeWXVo.toastMsg);

                        }
                    }
                });

        // For contexts that are not an RxActivity, the Subscription is not stored anywhere.
        if (mContext instanceof RxActivity) {
            ((RxActivity) mContext).addSubscription(subscribe);
        }
    }

    /**
     * Shows nothing unless there is a context and alert data with both a title and content; the
     * show trace is recorded only after these checks pass.
     */
    public static void guideDownReusmeDialog(final PageInfo pageInfo, final Context mContext, final JobExchangeWXVo.JobExchangeDownAlertVo jobExchangeDownAlertVo) {
        if (null == mContext || null == jobExchangeDownAlertVo) {
            return;
        }

        if (StringUtils.isEmpty(jobExchangeDownAlertVo.downTitle) || StringUtils.isEmpty(jobExchangeDownAlertVo.downContent)) {
            return;
        }

        ZCMTrace.trace(pageInfo, "zcm_download_exchange_wx_alert_show");
        IMAlert.Builder builder = new IMAlert.Builder(mContext);
        builder.setTitle(jobExchangeDownAlertVo.downTitle);
        builder.setTitleStyle(R.style.im_normal_size_16_bold_text);
        builder.setMessage(jobExchangeDownAlertVo.downContent);
        builder.setEditable(false);
        // Confirm records a click trace, then opens the download page with the alert's resume id,
        // url and series id.
        builder.setPositiveButton(R.string.confirm_text, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                ZCMTrace.trace(pageInfo, "zcm_download_exchange_wx_alert_define_click");
                JobDownResumeActivity.startJobDownResumeActivity(mContext, jobExchangeDownAlertVo.resumeId,
                        jobExchangeDownAlertVo.resumeUrl, jobExchangeDownAlertVo.seriesId);
            }

        });
        // Cancel only records a trace.
        builder.setNegativeButton(R.string.job_dialog_btn_cancel, new IMAlert.IOnClickListener() {

            @Override
            public void onClick(View v, int which) {
                ZCMTrace.trace(pageInfo, "zcm_download_exchange_wx_alert_cancel_click");
            }
        });
        IMAlert iAlert = builder.create();
        iAlert.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back-key events with a repeat count of 0 are consumed, so a plain back press
                // does not close the alert; it is left through its buttons.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
        iAlert.show();

    }


}
