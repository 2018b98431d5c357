/*
 * Sends one batch invite of resumes to a job. exec parses the job id and, when it is non-zero,
 * passes the resume uid and id lists and the series ids to the global visitor's inviteResumeAlone.
 * On success the callback clears the busy flag, commits two task-manager ids with matching dev
 * traces, reports ACTION_BATCH_INVITE_SUCCESS to the view callback and posts two bus events. On
 * error it only clears the busy flag.
 */
package com.dortefen.client.module.job.publish.action;

import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.mvp.RxAction;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.callback.InviteResumeNextListener;

import java.util.List;

import org.json.JSONObject;

public class BatchInviteRAction extends RxAction {

    /**
     * Event key handed to mActionViewCallBack once the invite succeeds, so the view can tell this
     * result from other actions.
     */
    public static final String ACTION_BATCH_INVITE_SUCCESS = "action_batch_invite_success";

    List<String> ruids;
    List<String> rids;
    List<String> sids;
    List<String> sources;

    List<JobInviteOrderVo> mJobInviteOrderVos;
    String jobid;
    List<String> seriesIds;

    int iscontinue = 0;
    /**
     * Stays 0 when the second constructor builds the action, because only the first one takes a
     * recharge flag.
     */
    int isrecharge = 0;

    public BatchInviteRAction(RxActivity activity, String jobid, List<String> ruids, List<String> rids, List<String> sids, List<String> sources, List<JobInviteOrderVo> mJobInviteOrderVos, int isrecharge, List<String> seriesIds) {
        super(activity);
        this.ruids = ruids;
        this.rids = rids;
        this.sids = sids;
        this.sources = sources;
        this.mJobInviteOrderVos = mJobInviteOrderVos;
        this.jobid = jobid;

        this.isrecharge = isrecharge;
        this.seriesIds = seriesIds;
    }

    /**
     * Same as the first constructor except that it takes no recharge flag, so isrecharge keeps its
     * default of 0.
     */
    public BatchInviteRAction(RxActivity activity, String jobid, List<String> ruids, List<String> rids, List<String> sids, List<String> sources, List<JobInviteOrderVo> mJobInviteOrderVos, List<String> seriesIds) {
        super(activity);
        this.ruids = ruids;
        this.rids = rids;
        this.sids = sids;
        this.sources = sources;
        this.mJobInviteOrderVos = mJobInviteOrderVos;
        this.jobid = jobid;
        this.seriesIds = seriesIds;
    }

    @Override
    public void exec() {
        getPublishBatchResumeTask();
    }

    private void getPublishBatchResumeTask() {
        // Starts at 0 so that a null, empty or non-numeric jobid, whose parse exception is
        // swallowed below, ends at the early return; for example "abc" gives 0 and returns, while
        // "123" gives 123 and goes on.
        long id = 0;
        try {
            id = Long.parseLong(jobid);
        } catch (Exception e) {

        }
        // no valid job id, nothing to invite for
        if (0 == id) {
            return;
        }
        // Only ruids, rids and seriesIds reach the request, and the literal 4 is passed as given.
        Docker.getGlobalVisitor().inviteResumeAlone(activity, id, ruids, rids, new InviteResumeNextListener() {
            @Override
            public void inviteResumeOnNext(JSONObject object) {
                // Both callbacks clear the busy flag first, so the action is released whether the
                // invite succeeds or fails.
                setOnBusy(false);

                Docker.getGlobalVisitor().commit2TaskManager("1002");
                Docker.getGlobalVisitor().commit2TaskManager("1020");
                ZCMTrace.traceDev("dev_task_manager_task_update_id_commit", getClass().getSimpleName() + ":1002");
                ZCMTrace.traceDev("dev_task_manager_task_update_id_commit", getClass().getSimpleName() + ":1020");

                mActionViewCallBack.onCallBack(ACTION_BATCH_INVITE_SUCCESS, null);
                // The talk-list refresh waits 3000 ms on the activity's proxy handler, while the
                // invite-list and card refresh below is posted at once.
                activity.getProxyCallbackHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RxBus.getInstance().postEmptyEvent("job_update_talk_list");
                    }
                }, 3000);
                RxBus.getInstance().postEmptyEvent("refresh_invite_list_and_card_data");
            }

            @Override
            public void inviteResumeOnError() {
                setOnBusy(false);
            }
        }, 4, seriesIds);


    }
}
