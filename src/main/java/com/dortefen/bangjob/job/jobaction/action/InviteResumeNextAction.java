/*
 * Carries out the invite or chat for one resume list item. exec opens chat when the item is
 * already invited; otherwise it runs a server pre-check, then the invite request, then a
 * recommended-resume fetch, and finally opens a result screen, updates the item through the action
 * callback and an RxBus event, and commits task-manager ids. With an OnGuideInviteListener set,
 * the flow stops after the invite request and tells that listener of success or failure instead.
 * The activity's busy flag is raised before each network step and cleared in its callbacks;
 * position, item, sourceType and topFrom must be set before exec.
 */
package com.dortefen.bangjob.job.jobaction.action;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.bangjob.common.invite.callback.InviteCheckNextListener;
import com.dortefen.bangjob.common.invite.helper.JobInviteCheckHelper;
import com.dortefen.bangjob.common.invite.helper.JobResumeInviteHelper;
import com.dortefen.bangjob.common.invite.task.AloneResumeInviteTask;
import com.dortefen.bangjob.common.invite.task.InviteBeforeCheckTask;
import com.dortefen.bangjob.common.invite.task.InviteRecommendResumeTask;
import com.dortefen.bangjob.common.rx.bus.event.PositionEvent;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.bangjob.job.activity.JobBatchInviteActivity;
import com.dortefen.bangjob.job.activity.JobBatchInviteScuessActivity;
import com.dortefen.bangjob.job.activity.MatchJobListActivity;
import com.dortefen.bangjob.job.business.JobInviteSuccessHelper;
import com.dortefen.bangjob.job.model.vo.InviteRecommendResumeVo;
import com.dortefen.bangjob.job.model.vo.JobInviteBeforeCheckVo;
import com.dortefen.bangjob.job.model.vo.JobPushResumeVo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.mvp.RxAction;
import com.dortefen.client.framework.protoconfig.module.font.IFontManager;
import com.dortefen.client.framework.protoconfig.module.jobresume.callback.InviteResumeNextListener;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.zlog.page.PageInfo;

import org.json.JSONObject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class InviteResumeNextAction extends RxAction {
    private int topFrom;

    public InviteResumeNextAction(RxActivity baseActivity, Handler mhandler, int position, JobResumeListItemVo vo) {
        super(baseActivity);
        this.position = position;
        this.vo = vo;
    }

    /**
     * Forwarded to the batch invite screen as the topFrom extra.
     */
    public void setTopFrom(int topFrom) {
        this.topFrom = topFrom;
    }

    /**
     * The source sent with the pre-check and the invite; 2 unless a caller sets another.
     */
    private int sourceType = 2;

    private OnGuideInviteListener mOnGuideInviteListener;

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * A caller that leads the invite flow by itself (the user guide) hears of the invite's end;
     * on success no result screen opens then.
     */
    public void setOnInviteListener(OnGuideInviteListener listener) {
        mOnGuideInviteListener = listener;
    }

    public interface OnGuideInviteListener {
        void onInviteSuccess();

        void onInviteError();
    }

    JobResumeListItemVo vo;

    private int from = 2;

    /**
     * Holds subscriptions given to addSubscription; it is nulled on destroy, after which new ones
     * are unsubscribed at once.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Public and mutable; logTrace compares against it, so a call passing its current value always
     * traces.
     */
    public static int REPORT_FROM_ALL;


    private int position;
    private JobPushResumeVo mPushResnmeVo;


    /**
     * args[0] is the int position and args[1] the resume item.
     */
    public void setParams(RxActivity baseActivity, Handler mhandler, Object... args) {
        super.setParams(baseActivity, mhandler, args);
        Logger.td("InviteResumeNextAction",  "setParams() called with: baseActivity = [" + baseActivity + "], mhandler = [" + mhandler + "], args = [" + args + "]");
        this.position = (int) args[0];
        this.vo = (JobResumeListItemVo) args[1];
    }

    @Override
    public void exec() {
        postInviteFromResumeList(vo);
    }

    @Override
    public void onActionDestory() {
        super.onActionDestory();
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    /**
     * An already invited item opens chat instead of inviting. A source of -1 or 0 falls back to
     * the IM SDK's current source, so an item with source 0 chats under
     * IMSDKMgr.getCurrentSource() while one with source 5 keeps 5.
     */
    private void postInviteFromResumeList(JobResumeListItemVo vo) {
        if (vo == null || TextUtils.isEmpty(vo.ruserId)) {
            return;
        }
        int source;
        //点击聊天
        if (vo.isInvited) {
            logTrace("bjob_fjqzz_sjllb_chat_click", 1);
            if (vo.source == -1 || vo.source == 0) {
                source = IMSDKMgr.getCurrentSource();
            } else {
                source = vo.source;
            }
            IMChatHelper.openChat(activity, "", source, vo.ruserId, vo.name, 4);
        } else {
            //点击邀请
            logTrace("bjob_fjqzz_sjllb_yqbutton_click", 1);
            inviteBeforeCheck();
        }
    }

    private void inviteBeforeCheck() {
        if (vo == null) {
            return;
        }
        // The pre-check sends the item's user, job, resume and series ids together with
        // sourceType.
        InviteBeforeCheckTask task = new InviteBeforeCheckTask(vo.ruserId, vo.applyjobid, vo.resumeID, vo.seriesId, sourceType);
        activity.setOnBusy(true);
        // Every callback clears the busy flag raised above. Both pass-through callbacks feed the
        // ids the check returned into the invite request; the select-job callback instead opens
        // the match job list with the check result, this item and its position, and this action
        // goes no further.
        JobInviteCheckHelper.inviteBeforeCheck(activity, task, new InviteCheckNextListener() {
            @Override
            public void inviteCheckOnNext(String resumeid, String applyjobid, String score, String seriesid, String from) {
                activity.setOnBusy(false);
                exeGetMatchJobList(resumeid, applyjobid, score, seriesid, from);
            }

            @Override
            public void inviteSelectConsumeOnNext(String resumeid, String applyjobid, String score, String seriesid, String from) {
                activity.setOnBusy(false);
                exeGetMatchJobList(resumeid, applyjobid, score, seriesid, from);
            }

            @Override
            public void inviteCheckOnError() {
                activity.setOnBusy(false);
                // Only a guide caller hears of a failed pre-check; otherwise the flow just stops.
                if (mOnGuideInviteListener != null) {
                    mOnGuideInviteListener.onInviteError();
                }
            }

            @Override
            public void inviteSelectJobOnNext(JobInviteBeforeCheckVo vo) {
                activity.setOnBusy(false);
                MatchJobListActivity.startMatchJobListActivity(activity, vo, InviteResumeNextAction.this.vo, position);
            }
        });
    }


    private void exeGetMatchJobList(String resumeid, String applyjobid, String score, String seriesid, String from) {
        if (vo == null) {
            return;
        }
        activity.setOnBusy(true);
        // The task mixes the item's own ids (user, job, resume, series and closeRecResume) with
        // the resume id, job id, score, series id and from value the pre-check returned, plus
        // sourceType.
        AloneResumeInviteTask task = new AloneResumeInviteTask(vo.ruserId, vo.applyjobid, "", vo.resumeID, resumeid, applyjobid, score, sourceType, seriesid, from, vo.closeRecResume, vo.seriesId);
        JobResumeInviteHelper.inviteResume(activity, task, new InviteResumeNextListener() {
            @Override
            public void inviteResumeOnNext(JSONObject jsonObject) {
                // The parsed push result is kept in a field for handlePushResume. With a guide
                // listener the item is marked invited here and only the task commits run, so no
                // result screen opens and no update callback or RxBus event is sent; without one
                // the busy flag stays raised until getRecommendResumeData clears it.
                mPushResnmeVo = JobPushResumeVo.parse(jsonObject);
                if (mOnGuideInviteListener != null) {
                    activity.setOnBusy(false);
                    vo.isInvited = true;
                    handlePushResumeSuccess();
                    mOnGuideInviteListener.onInviteSuccess();
                    return;
                }
                getRecommendResumeData();
            }

            @Override
            public void inviteResumeOnError() {
                activity.setOnBusy(false);
                if (mOnGuideInviteListener != null) {
                    mOnGuideInviteListener.onInviteError();
                }
            }
        });
    }

    private void getRecommendResumeData() {
        // Busy is cleared before the request, so the screen is usable while recommendations load.
        // The subscription goes to the activity's list, not this action's composite.
        if (vo == null || activity == null) {
            return;
        }
        activity.setOnBusy(false);
        Subscription subscription = new InviteRecommendResumeTask(vo.resumeID, vo.applyjobid, "zcm_singleinvite")
                .exeForObservable()
                .subscribe(new SimpleSubscriber<InviteRecommendResumeVo>() {
                    @Override
                    public void onNext(final InviteRecommendResumeVo resumeJobListVo) {
                        activity.setOnBusy(false);
                        // Recommended resumes and the exposure log are copied onto the push result
                        // so the batch invite screen receives them.
                        mPushResnmeVo.otherdatas = resumeJobListVo.otherdatas;
                        mPushResnmeVo.exposureLog = resumeJobListVo.exposureLog;
                        // The result screen waits for the font download and opens whether or not
                        // the download succeeded.
                        Docker.getGlobalVisitor().getFontManager().downloadFont(resumeJobListVo.fontData, new IFontManager.IFontDownloadCallback() {
                            @Override
                            public void onFontDownloadCompleted(boolean success) {
                                handlePushResume();
                                handlePushResumeSuccess();
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable t) {
                        activity.setOnBusy(false);
                        handlePushResume();
                        handlePushResumeSuccess();
                    }
                });
        activity.addSubscription(subscription);

    }

    /**
     * Relies on mPushResnmeVo having been set by the invite response.
     */
    private void handlePushResume() {

        if (vo == null) {
            return;
        }
        logTrace("bjob_dgyy_success_tip", REPORT_FROM_ALL);
        logTrace("resumeinvite_invitesuccess", 1);

        // The item is marked invited and sent back through action_set_vo_update; the next tap on
        // it then takes the chat branch of postInviteFromResumeList.
        vo.isInvited = true;
        Intent intent = new Intent();
        intent.putExtra("vo", vo);
        onActionCallBack("action_set_vo_update",intent);

        // The remaining invite count is cached only when recommendations exist and leftnum is
        // non-empty.
        if (mPushResnmeVo.otherdatas != null && !StringUtils.isEmpty(mPushResnmeVo.leftnum)) {
            JobCache.getInstance().mInvitenum = Integer.parseInt(mPushResnmeVo.leftnum);
        }

        // With recommendations and leftnum above zero the batch invite screen opens; otherwise the
        // success screen gets leftnum as an int, or 0 when it is empty. Example: leftnum "3" with
        // two recommended items opens the batch screen, while leftnum "0" opens the success screen
        // with needdata 0.
        if (mPushResnmeVo.otherdatas != null && mPushResnmeVo.otherdatas.size() > 0 && !StringUtils.isEmpty(mPushResnmeVo.leftnum) && Integer.parseInt(mPushResnmeVo.leftnum) > 0) {
            Intent i = new Intent(activity, JobBatchInviteActivity.class);
            i.putExtra("needdata", mPushResnmeVo);
            i.putExtra("resumeItemVo", vo);
            i.putExtra("topFrom", topFrom);
            activity.startActivity(i);
        } else {
            Intent i = new Intent(activity, JobBatchInviteScuessActivity.class);
            if (!StringUtils.isEmpty(mPushResnmeVo.leftnum)) {
                i.putExtra("needdata", Integer.parseInt(mPushResnmeVo.leftnum));
            } else {
                i.putExtra("needdata", 0);
            }
            i.putExtra("content", mPushResnmeVo.content);
            i.putExtra("title", mPushResnmeVo.title);
            activity.startActivity(i);
        }
        //推送简历 这里也要通知
        if (mPushResnmeVo == null) {
            return;
        }
        JobInviteSuccessHelper.showInviteSuccess(activity,mPushResnmeVo.jobGuideInviteRankVo);

        //通知buiness 需要更新
        PositionEvent<JobResumeListItemVo> event = new PositionEvent<>("resume_detial_update", position, vo);
        RxBus.getInstance().postEvent(event);
    }

    /**
     * Commits task ids 1002 and 1020 and logs one dev trace per id naming this class.
     */
    private void handlePushResumeSuccess() {
        TaskManager.commitTask("1002");
        TaskManager.commitTask("1020");
        ZCMTrace.traceDev("dev_task_manager_task_update_id_commit",getClass().getSimpleName() + ":1002");
        ZCMTrace.traceDev("dev_task_manager_task_update_id_commit",getClass().getSimpleName() + ":1020");
    }

    /**
     * Traces when the passed value equals REPORT_FROM_ALL or this action's from value of 2.
     */
    private void logTrace(String key, int from) {
        if (from == REPORT_FROM_ALL || this.from == from) {
            ZCMTrace.trace(PageInfo.get(activity), key);
        }
    }

    @Override
    public void addSubscription(Subscription s) {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.add(s);
        } else {
            s.unsubscribe();
        }
    }

}
