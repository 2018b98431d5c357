/*
 * Runs the pre-invite check request through the activity's subscriptions and turns its reply into
 * listener callbacks. ycInvite subscribes to the task's observable. Request errors and replies
 * without data both end in inviteCheckOnError. A reply with data is dispatched by its code: code 1
 * reports success, code 6 reports failure and then shows the alert the reply describes, and any
 * other code reports failure only. Request errors and every code-dispatched reply are also traced
 * under a fixed success or failure event name.
 */
package com.dortefen.bangjob.common.invite.helper;

import com.dortefen.bangjob.common.invite.callback.YCInviteListener;
import com.dortefen.bangjob.common.invite.task.YCInviteCheckTask;
import com.dortefen.bangjob.job.jobaction.action.InviteDialogHelper;
import com.dortefen.bangjob.job.model.vo.JobInviteBeforeCheckCodeVo;
import com.dortefen.bangjob.job.model.vo.JobInviteBeforeCheckVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;

/**
 * desc : pre-invite check
 */
public class YCInviteHelper {

    public static final int YC_JOB_RESUME_TYPE = 0; // 职位投递
    public static final int YC_RESUME_INTEREST_TYPE = 1; // 牛人面聊/求简历
    public static final int YC_RESUME_ONLINE_TYPE = 2; // 牛人/在线简历/接待简历 面聊 /求简历


    /**
     * Returns at once when the activity or task is null, so the listener gets no callback at all
     * in that case; the listener itself may be null.
     */
    public static void ycInvite(final RxActivity activity, YCInviteCheckTask task, final YCInviteListener ycInviteListener) {
        if (activity == null || task == null) {
            return;
        }

        activity.addSubscription(
                task.exeForObservable().subscribe(new SimpleSubscriber<JobInviteBeforeCheckCodeVo>() {
                    @Override
                    public void onError(Throwable e) {
                        // On a request error, the message is shown, a failure trace is sent and
                        // the listener is told, all before the base handler runs.
                        activity.showErrormsg(e);
                        ZCMTrace.trace(activity.pageInfo(), "zcm_chinahr_resume_preinvite_fail");
                        if (ycInviteListener != null) {
                            ycInviteListener.inviteCheckOnError();
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onNext(JobInviteBeforeCheckCodeVo jobInviteBeforeCheckCodeVo) {

                        // A missing reply or missing data body counts as failure, with no trace
                        // and no dialog.
                        if (jobInviteBeforeCheckCodeVo == null || jobInviteBeforeCheckCodeVo.data == null) {
                            if (ycInviteListener != null) {
                                ycInviteListener.inviteCheckOnError();
                            }
                            return;
                        }

                        // With no listener there is nobody to notify, so the code dispatch, its
                        // traces and the code-6 alert are all skipped.
                        if (ycInviteListener == null) {
                            return;
                        }
                        JobInviteBeforeCheckVo inviteCheckBean = jobInviteBeforeCheckCodeVo.data;
                        int resultcode = jobInviteBeforeCheckCodeVo.code;
                        // The dialog helper is built for every dispatched reply, though only code
                        // 6 uses it.
                        InviteDialogHelper helper = new InviteDialogHelper(activity);
                        switch (resultcode) {
                            case 1:
                                ycInviteListener.ycInviteSuccess(inviteCheckBean);
                                ZCMTrace.trace(activity.pageInfo(), "zcm_chinahr_resume_preinvite_success");
                                break;
                            case 6:
                                // 失败并弹出提示框
                                ycInviteListener.inviteCheckOnError();
                                ZCMTrace.trace(activity.pageInfo(), "zcm_chinahr_resume_preinvite_fail");
                                // The reply's data carries the whole alert (tip type, title, body,
                                // both button texts and URLs, and a report type), and these values
                                // are passed through unchanged.
                                helper.recommendCommonAlert(inviteCheckBean.tiptype, inviteCheckBean.title,
                                        inviteCheckBean.content, inviteCheckBean.leftbtntext,
                                        inviteCheckBean.rightbtntext, inviteCheckBean.lefturl, inviteCheckBean.righturl,
                                        inviteCheckBean.reporttype);
                                // Unlike the success branch, both failure branches also hand the
                                // reply to the base subscriber's onNext.
                                super.onNext(jobInviteBeforeCheckCodeVo);
                                break;

                            default:
                                ycInviteListener.inviteCheckOnError();
                                ZCMTrace.trace(activity.pageInfo(), "zcm_chinahr_resume_preinvite_fail");
                                super.onNext(jobInviteBeforeCheckCodeVo);
                                break;
                        }
                    }
                }));
    }


}
