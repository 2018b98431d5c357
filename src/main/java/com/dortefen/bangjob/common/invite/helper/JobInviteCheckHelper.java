/*
 * Runs an invite pre-check and routes its result code either to an InviteCheckNextListener or to
 * InviteDialogHelper dialogs. The subscription is handed to the activity via addSubscription.
 * Codes 1, 3 and 5 continue the invite. Any other code reports failure first, and codes 2, 4, 6
 * and 7 then show a matching dialog.
 */
package com.dortefen.bangjob.common.invite.helper;

import com.dortefen.bangjob.common.invite.callback.InviteCheckNextListener;
import com.dortefen.bangjob.common.invite.task.InviteBeforeCheckTask;
import com.dortefen.bangjob.job.jobaction.action.InviteDialogHelper;
import com.dortefen.bangjob.job.model.vo.JobInviteBeforeCheckCodeVo;
import com.dortefen.bangjob.job.model.vo.JobInviteBeforeCheckVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;

public class JobInviteCheckHelper {
    public static final int SELECT_MATCH_INVITE_CODE = 30202;

    /**
     * Returns without subscribing when activity or task is null, so no callback fires.
     */
    public static void inviteBeforeCheck(final RxActivity activity, final InviteBeforeCheckTask newTask, final InviteCheckNextListener myInviteCheckNextListener) {
        if (activity == null || newTask == null) {
            return;
        }
        activity.addSubscription(newTask.exeForObservable().subscribe(new SimpleSubscriber<JobInviteBeforeCheckCodeVo>() {
            @Override
            public void onNext(final JobInviteBeforeCheckCodeVo jobInviteBeforeCheckCodeVo) {
                if (jobInviteBeforeCheckCodeVo == null || jobInviteBeforeCheckCodeVo.data == null) {
                    if (myInviteCheckNextListener != null) {
                        myInviteCheckNextListener.inviteCheckOnError();
                    }
                    return;
                }
                // With no listener nothing below runs, not even the dialogs.
                if (myInviteCheckNextListener == null) {
                    return;
                }
                JobInviteBeforeCheckVo response = jobInviteBeforeCheckCodeVo.data;
                int code = jobInviteBeforeCheckCodeVo.code;
                InviteDialogHelper helper = new InviteDialogHelper(activity);

                if (1 == code) {
                    myInviteCheckNextListener.inviteCheckOnNext(response.disprootcities, response.sign4invite, response.timestamp4invite, response.consumetype, response.consumenum);
                    return;
                } else if (3 == code) {//是否选择花费方式
                    // Code 3 gives the response and the listener to selectConsumeType instead of
                    // calling the listener here.
                    helper.selectConsumeType(response, myInviteCheckNextListener);
                    return;
                } else if (5 == code) {    //选择发布职位
                    myInviteCheckNextListener.inviteSelectJobOnNext(response);
                    return;
                }

                // Any other code, even an unknown one such as 9, reports failure here; 9 then gets
                // no dialog.
                myInviteCheckNextListener.inviteCheckOnError();
                if (2 == code) {    //无简历/简历不合格
                    // The source type is copied into the response so the no-resume dialog gets it.
                    response.intername = newTask.getSourceType();
                    helper.inviteNotResourceDialog(response);
                } else if (4 == code) {    //职位未发布,发布一个吧
                    helper.recommendPublishDialog();
                } else if (6 == code) { //6表示明确要给出提示
                    helper.recommendCommonAlert(response.tiptype, response.title, response.content, response.leftbtntext, response.rightbtntext, response.lefturl, response.righturl, response.reporttype);
                } else if (7 == code) {
                    helper.recommendReviewDialog(response.title, response.leftbtntext, response.rightbtntext, response.jobid);
                }
                // Only failure codes reach this base call; the continue branches return before it.
                super.onNext(jobInviteBeforeCheckCodeVo);
            }

            @Override
            public void onError(Throwable e) {
                // activity is non-null because of the entry guard. The error text is shown before
                // the listener hears of the failure.
                activity.showErrormsg(e);
                if (myInviteCheckNextListener != null) {
                    myInviteCheckNextListener.inviteCheckOnError();
                }
                super.onError(e);
            }
        }));
    }
}
