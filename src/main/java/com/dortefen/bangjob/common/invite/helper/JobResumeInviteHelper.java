/*
 * Sends a standalone resume invite and turns the reply into a listener callback or a dialog. The
 * raw result is read as a JSONObject for a sub-code and a data object, and data is also mapped to
 * JobInviteBeforeCheckVo for the dialogs. Code 1 passes the raw data JSON on. Any other code
 * reports failure, and codes 2, 4, 6, 7 and 8 then show a dialog.
 */
package com.dortefen.bangjob.common.invite.helper;

import com.dortefen.bangjob.common.invite.task.AloneResumeInviteTask;
import com.dortefen.bangjob.job.jobaction.action.InviteDialogHelper;
import com.dortefen.bangjob.job.model.vo.JobInviteBeforeCheckVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.protoconfig.module.jobresume.callback.InviteResumeNextListener;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

import org.json.JSONObject;

public class JobResumeInviteHelper {
    public static void inviteResume(final RxActivity activity, final AloneResumeInviteTask newTask, final InviteResumeNextListener myInviteResumeNextListener) {
        if (activity == null || newTask == null) {
            return;
        }
        activity.addSubscription(newTask.exeForObservable().subscribe(new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onNext(Wrapper02 wrapper02) {
                if (wrapper02 == null || wrapper02.result == null) {
                    if (myInviteResumeNextListener != null) {
                        myInviteResumeNextListener.inviteResumeOnError();
                    }
                    return;
                }
                // -1 marks no code. An absent key leaves it at -1, which leads to the failure
                // path.
                int code = -1;
                JSONObject data = null;
                try {
                    JSONObject jsonObject = (JSONObject) wrapper02.result;
                    code = jsonObject.optInt("code", -1); //子code
                    data = jsonObject.optJSONObject("data");
                } catch (Exception e) {
                    // A result that is not a JSONObject ends handling with no listener call.
                    return;
                }
                JobInviteBeforeCheckVo response = data == null ? null : JsonUtils.getDataFromJson(data.toString(), JobInviteBeforeCheckVo.class);
                // Missing data, a null mapping result or no listener ends handling with no
                // callback and no dialog.
                if (response == null || myInviteResumeNextListener == null || data == null) {
                    return;
                }
                InviteDialogHelper helper = new InviteDialogHelper(activity);
                // Code 1 sends the raw data JSONObject, not the mapped response.
                if (1 == code) {
                    myInviteResumeNextListener.inviteResumeOnNext(data);
                    return;
                }

                myInviteResumeNextListener.inviteResumeOnError();
                if (2 == code) {    //无简历/简历不合格
                    // The source type is read from the task's field into the response for the
                    // no-resume dialog.
                    response.intername = newTask.sourceType;
                    helper.inviteNotResourceDialog(response);
                } else if (4 == code) {    //职位未发布,发布一个吧
                    helper.recommendPublishDialog();
                } else if (6 == code) { //6表示明确要给出提示
                    helper.recommendCommonAlert(response.tiptype, response.title, response.content, response.leftbtntext, response.rightbtntext, response.lefturl, response.righturl, response.reporttype);
                } else if (7 == code) {
                    helper.recommendReviewDialog(response.title, response.leftbtntext, response.rightbtntext, response.jobid);
                } else if (8 == code) {
                    // Code 8 reuses the common alert with tip type 1, passing the content as both
                    // title and body.
                    helper.recommendCommonAlert(1, response.content, response.content, response.leftbtntext, response.rightbtntext, response.lefturl, response.righturl, response.reporttype);
                }

                // Only the failure path reaches this base call.
                super.onNext(wrapper02);
            }

            @Override
            public void onError(Throwable e) {
                // The error text is shown and failure is reported before the base handler runs.
                if (activity != null) {
                    activity.showErrormsg(e);
                }
                if (myInviteResumeNextListener != null) {
                    myInviteResumeNextListener.inviteResumeOnError();
                }
                super.onError(e);
            }
        }));
    }
}
