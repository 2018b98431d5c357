/*
 * Runs the employer's invite of one job seeker: an optional auth-guide check, a pre-invite check,
 * then the invite request, followed by success handling. exec picks the entry point, and each step
 * starts the next from inside the callback of the step before it, with the activity's busy flag
 * set before each request and cleared in every callback. On success it posts RxBus events so lists
 * drop or mark the invited entry, updates a weakly cached list item, shows a toast, opens a chat
 * with the candidate and signals clear_resume_view. The order data comes from the constructor or
 * from setParams.
 */
package com.dortefen.bangjob.job.jobaction.action;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.conf.Request;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.bangjob.common.im.msg.resume.ResumeEvent;
import com.dortefen.bangjob.common.invite.callback.InviteCheckNextListener;
import com.dortefen.bangjob.common.invite.helper.JobInviteCheckHelper;
import com.dortefen.bangjob.common.invite.helper.JobResumeInviteHelper;
import com.dortefen.bangjob.common.invite.task.AloneResumeInviteTask;
import com.dortefen.bangjob.common.invite.task.InviteBeforeCheckTask;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.bangjob.common.view.component.IMNotToast;
import com.dortefen.bangjob.job.authentication.JobAuthGuide;
import com.dortefen.bangjob.job.business.JobInviteSuccessHelper;
import com.dortefen.bangjob.job.fragment.JobResumeDetailFragment;
import com.dortefen.bangjob.job.model.vo.JobInterestMeVo;
import com.dortefen.bangjob.job.model.vo.JobInviteBeforeCheckVo;
import com.dortefen.bangjob.job.model.vo.JobRequestInviteResultVo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.mvp.RxAction;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.callback.InviteResumeNextListener;
import com.dortefen.client.framework.utils.WeakCache;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;

import org.json.JSONObject;

public class InviteAction extends RxAction {

    /**
     * Supplies the candidate, job, resume, series and source identifiers for every request. If it
     * is null or its sourceType is empty, the flow stops before any request is sent.
     */
    JobInviteOrderVo jobInviteOrderVo;

    /**
     * Sent as the "from" property of the invite-success trace; stays empty unless a constructor
     * supplies a value.
     */
    String from = "";

    InviteDialogHelper mInviteDialogHelper;

    //参加抢人小面板操作标识 -1 正常逻辑
    int invitePositon = -1;

    private int pathSource = 0;//来源：0默认 1红心感兴趣列表

    /**
     * When true, exec goes straight to the pre-invite check and does not ask whether an auth guide
     * dialog should appear.
     */
    private boolean isSkipGuide = false;

    public InviteAction(RxActivity activity, Handler handler, JobInviteOrderVo jobInviteOrderVo, String from, int invitePositon) {
        super(activity, handler);
        this.jobInviteOrderVo = jobInviteOrderVo;
        this.from = from;
        this.invitePositon = invitePositon;
        // The dialog helper is built here and rebuilt in setParams, so it wraps whichever activity
        // the action was last given.
        mInviteDialogHelper = new InviteDialogHelper(activity);
    }

    // 设置来源参数
    public void setPathSource(int pathSource) {
        // A value of 1 sends success handling down the interest-list branch: cache update,
        // interestme event and the local chat opener. Any other value uses
        // JobResumeDetailFragment's chat opener.
        this.pathSource = pathSource;
    }


    public void isSkipGuide(boolean skipGuide){
        isSkipGuide = skipGuide;
    }

    public InviteAction(RxActivity activity, Handler handler, JobInviteOrderVo jobInviteOrderVo, String from) {
        // Delegates with invitePositon set to -1, the normal-logic marker.
        this(activity, handler, jobInviteOrderVo, from, -1);
    }

    @Override
    public void setParams(RxActivity activity, Handler handler, Object... args) {
        // Only args[0] is read, and it must be a JobInviteOrderVo. from, invitePositon, pathSource
        // and isSkipGuide keep whatever values this instance already had.
        super.setParams(activity, handler, args);
        jobInviteOrderVo = (JobInviteOrderVo) args[0];
        // Clears the destroyed flag so that a reused action can run again.
        this.isDestory = false;
        mInviteDialogHelper = new InviteDialogHelper(activity);
    }


    @Override
    public void exec() {
        if(isSkipGuide){
            inviteBeforeCheck();
        }else{
            getInviteIsGuideAuth();
        }


    }

    /**
     *  不展示认证引导弹框时，直接调用邀约检测
     */
    private void getInviteIsGuideAuth(){
        // Busy stays on during the guide lookup. Each callback then either hands over to
        // inviteBeforeCheck, which sets busy itself, or turns busy off.
        activity.setOnBusy(true);
        JobAuthGuide.getIsAuthGuideDialog(activity, 10, new JobAuthGuideShowListener() {
            @Override
            public void showJobAuthGuide(JobGuideAuthVo jobGuideAuthVo, boolean isShowDialog) {
                // When the guide dialog is shown, the invite flow ends here and nothing further is
                // sent from this call.
                if (!isShowDialog) {
                    inviteBeforeCheck();
                }else{
                    activity.setOnBusy(false);
                }
            }

            @Override
            public void showError() {
                activity.setOnBusy(false);
            }
        });



    }


    /**
     * 邀约前置检测
     */
    private void inviteBeforeCheck() {

        // Here and in pushInviteOrderToServer, missing order data or an empty sourceType returns
        // with no request made.
        if (jobInviteOrderVo == null || TextUtils.isEmpty(jobInviteOrderVo.sourceType)) {
            return;
        }

        int sourceType = getSourceType();

        activity.setOnBusy(true);
        InviteBeforeCheckTask task = new InviteBeforeCheckTask(jobInviteOrderVo.getUserId(), jobInviteOrderVo.getAppJobId(), jobInviteOrderVo.getOperationId(), jobInviteOrderVo.getSeriesId(), sourceType);

        // Of the four outcomes, a plain pass and a chosen consume type both go on to send the
        // invite. Job selection and errors only clear the busy state.
        JobInviteCheckHelper.inviteBeforeCheck(activity, task, new InviteCheckNextListener() {
            @Override
            public void inviteCheckOnNext(String title, String content, String leftBtn, String leftUrl, String rightUrl) {
                activity.setOnBusy(false);
                // The three strings after title and content are passed on by position, into the
                // identityId, orderId and operationId parameters of pushInviteOrderToServer.
                pushInviteOrderToServer(title, content, leftBtn, leftUrl, rightUrl);
            }

            @Override
            public void inviteSelectJobOnNext(JobInviteBeforeCheckVo jobInviteBeforeCheckVo) {
                activity.setOnBusy(false);
            }

            @Override
            public void inviteSelectConsumeOnNext(String title, String content, String leftBtn, String leftUrl, String rightUrl) {
                activity.setOnBusy(false);
                pushInviteOrderToServer(title, content, leftBtn, leftUrl, rightUrl);
            }

            @Override
            public void inviteCheckOnError() {
                activity.setOnBusy(false);
            }
        });
    }



    /**
     * 发送邀约给求职者
     */
    private void pushInviteOrderToServer(String dialogTitle, String dialogContent, String identityId, String orderId, String operationId) {

        if (jobInviteOrderVo == null || TextUtils.isEmpty(jobInviteOrderVo.sourceType)) {
            return;
        }

        int sourceType = getSourceType();

        activity.setOnBusy(true);

        // Besides the check results, the task carries the resume and series IDs, the heartbeat and
        // closeRecResume flags, and the derived source type.
        AloneResumeInviteTask task = new AloneResumeInviteTask(jobInviteOrderVo.getUserId(), jobInviteOrderVo.getAppJobId(),
                jobInviteOrderVo.getOperationId(), jobInviteOrderVo.getResumeId(), dialogTitle, dialogContent, identityId,
                sourceType, orderId, operationId, jobInviteOrderVo.isHeartbeatAction, jobInviteOrderVo.closeRecResume, jobInviteOrderVo.getSeriesId());

        JobResumeInviteHelper.inviteResume(activity, task, new InviteResumeNextListener() {
            @Override
            public void inviteResumeOnNext(JSONObject jsonObject) {
                activity.setOnBusy(false);

                // A null parse result is treated as a failure: only the retry toast is shown, and
                // no events or success handling follow.
                JobRequestInviteResultVo resume = JobRequestInviteResultVo.parse(jsonObject);
                if (resume != null) {
                    JobInviteSuccessHelper.showInviteSuccess(activity, resume.getJobGuideInviteRankVo());
                    isInviteSuccess(resume);
                } else {
                    IMCustomToast.makeText(activity, "操作异常请稍后重试", IMCustomToast.TYPE_FAIL).show();
                }
            }

            @Override
            public void inviteResumeOnError() {
                activity.setOnBusy(false);
            }
        });

    }

    /**
     * Maps the order's sourceType string: "1" gives 1, any other non-empty value such as "2" gives
     * 0, and null or empty gives -1.
     */
    private int getSourceType(){
        int sourceType = -1;

        if (jobInviteOrderVo == null || TextUtils.isEmpty(jobInviteOrderVo.sourceType)) {
            return -1;
        }

        sourceType = "1".equals(jobInviteOrderVo.sourceType) ? 1 : 0;

       return sourceType;
    }

    /**
     * 邀约成功之后的回调
     *
     * @param resume
     */
    private void isInviteSuccess(JobRequestInviteResultVo resume) {

        // Must run before normalInviteResult. For pathSource 1 it overwrites vo's ruserid with the
        // order's user ID, and that value is what the chat opener then receives.
        sendInviteEvent(resume);

        ZCMTrace.trace(com.dortefen.client.framework.zlog.page.PageInfo.get(activity), "zcm_invite_success", "", "from", from);

        normalInviteResult(resume);

        // Both task IDs are committed after the result is handled, and each commit is followed by
        // its own dev trace.
        TaskManager.commitTask("1002");
        TaskManager.commitTask("1020");
        ZCMTrace.traceDev("dev_task_manager_task_update_id_commit", this.getClass().getSimpleName() + ":1002");
        ZCMTrace.traceDev("dev_task_manager_task_update_id_commit", this.getClass().getSimpleName() + ":1020");

    }

    private void normalInviteResult(final JobRequestInviteResultVo vo) {

        ZCMTrace.trace(com.dortefen.client.framework.zlog.page.PageInfo.get(activity), "bjob_invite_catmoney_success_show");

        // The red-package branch needs an operation ID on both the order and the server result.
        // Otherwise the plain success toast path runs.
        if (jobInviteOrderVo != null && !TextUtils.isEmpty(jobInviteOrderVo.getOperationId()) && !TextUtils.isEmpty(vo.getOperationsid())) {
            RxBus.getInstance().postEmptyEvent("refresh_invite_list_and_card_data");
            IMNotToast.makeText(App.getApp(),
                    activity.getResources().getString(R.string.invite_red_package),
                    activity.getResources().getString(R.string.invite_red_package_msg),
                    4353)
                    .setToastClickListener(new IMNotToast.OnToastClickListener() {
                        @Override
                        public void onClick(View view, int type) {
                            if (!TextUtils.isEmpty(vo.getOperationsurl()) && StringUtils.isHttpOrHttpsUrl(vo.getOperationsurl())) {
                                CommonWebViewActivity.startActivity(activity, "活动有礼", vo.getOperationsurl());
                            }
                        }
                    })
                    .show();
        } else {
            // The stored flag changes only on the first invite; later invites leave it at 1.
            if (isFirstInvite()) {
                setHasInvite();
            }
            // Builds the toast text from title and content. Title "A" with content "B" gives
            // "A，B", title only gives "A", and content only gives "，B".
            String text = "";
            if (StringUtils.isNotEmpty(vo.title)) {
                text = vo.title;
            }
            if (StringUtils.isNotEmpty(vo.content)) {
                text += "，" + vo.content;
            }
            // An empty text returns here, which also skips opening the chat and the
            // clear_resume_view callback below.
            if (StringUtils.isEmpty(text)) {
                return;
            }
            IMCustomToast.makeText(activity, text, IMCustomToast.TYPE_SUCCESS).show();

        }
        if (pathSource == 1) {
            openChatFromInvite(activity, jobInviteOrderVo, vo.getRuserid());
        } else {
            JobResumeDetailFragment.openChatFromInvite(activity, jobInviteOrderVo, vo.getRuserid(), TextUtils.equals("1", vo.showHeartbeatImg), vo.jobHeartbeatDesc);

        }

        // Tells the action's listener to clear the resume view once the chat has been requested.
        onActionCallBack("clear_resume_view", null);
    }

    /**
     * Does nothing for a null invite. A null or empty ruserid becomes "" before it is set as the
     * chat friend, and the resume ID and creation time are attached through a ResumeEvent.
     */
    private static void openChatFromInvite(Context context, JobInviteOrderVo invite, String ruserid) {
        if (invite != null) {
            if (TextUtils.isEmpty(ruserid)) {
                ruserid = "";
            }
            Request.Builder builder = new Request.Builder().setContext(context).setFriendMB("").setSource(invite.getSource()).setFriendEB(ruserid).setFriendName(invite.getUserName()).setFriendIcon(invite.getUserIcon()).setFromType(4);
            builder.registerOnChatPageEvent(new ResumeEvent(9, invite.getResumeId(), invite.getResumeCreateTime()));
            Request request = builder.build();
            IMChatHelper.openChat(request);
        }
    }

    public static boolean isFirstInvite() {
        // A stored count of 0, which is also the default when the key is absent, means no invite
        // has been recorded yet.
        return SpManager.getSP().getInt(JobSharedKey.IS_FIRST_INVITE_TIMES, 0) == 0;
    }

    public static void setHasInvite() {
        SpManager.getSP().setInt(JobSharedKey.IS_FIRST_INVITE_TIMES, 1);
    }

    private void sendInviteEvent(JobRequestInviteResultVo vo) {

        Logger.d("sendInviteEvent:" + vo );
        // The interest-list branch marks the result as invited and posts it as an interestme
        // event. Every path then ends with clearDataEvent.
        if (pathSource == 1) {
            // 将当前的这条数据标记为已邀约
            vo.isinvited = 1;
            vo.setRuserid(jobInviteOrderVo.getUserId());

            if(!TextUtils.isEmpty(jobInviteOrderVo.key)) {
                // The cached entry is looked up by the order's key. If nothing is cached under it,
                // the flag update and the resume-time delete event are skipped.
                JobInterestMeVo detailVo = (JobInterestMeVo) WeakCache.get(jobInviteOrderVo.key);
                if (detailVo != null) {
                    detailVo.isinvited = 1;
                    if(detailVo.getJobInviteOrderVo() != null) {
                        detailVo.getJobInviteOrderVo().setIsdate(1);
                        SimpleEvent clear1 = new SimpleEvent("invite_scuess_delete_data_notify", jobInviteOrderVo.getResumeCreateTime()+ "");
                        RxBus.getInstance().postEvent(clear1);
                    }
                }
            }

            SimpleEvent clear = new SimpleEvent("interestme", vo);
            RxBus.getInstance().postEvent(clear);

        }
        // 将当前的这条数据从列表中删除
        clearDataEvent();
    }


    private void clearDataEvent() {
        // Posts the delete notification keyed by user ID. For pathSource 1, the same event name
        // may already have been posted keyed by resume creation time.
        if (jobInviteOrderVo != null) {
            SimpleEvent clear = new SimpleEvent("invite_scuess_delete_data_notify", jobInviteOrderVo.getUserId());
            RxBus.getInstance().postEvent(clear);
        }
    }
}
