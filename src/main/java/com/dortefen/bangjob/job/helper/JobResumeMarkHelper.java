/*
 * Lets a user mark a resume's feedback state from a bottom menu. showBottomMenu fetches the
 * current state, builds or reuses the menu dialog and, when reasons are supplied, a
 * mismatch-reason dialog, then shows the menu. Picking a new state either opens the reason dialog
 * for state 3 or submits at once through updateResumeFeedback. That method logs a trace event
 * chosen by the source type, sends the update, refreshes the menu and posts the new state on the
 * bus. mResumeFeedbackStateVo, filled by the fetch, is read by every later step, so nothing is
 * submitted before a fetch succeeds. The busy indicator and subscription handling apply only when
 * the activity is an RxActivity.
 */
package com.dortefen.bangjob.job.helper;

import android.app.Activity;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.job.model.vo.ResumeFeedbackStateVo;
import com.dortefen.bangjob.job.task.GetResumeFeedbackTask;
import com.dortefen.bangjob.job.task.UpdateResumeFeedbackTask;
import com.dortefen.bangjob.job.widgets.ResumeFlagBottomMenuDialog;
import com.dortefen.bangjob.job.widgets.ResumeFlagMismatchReasonDialog;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.zlog.page.PageInfo;

import rx.Subscription;

/**
 * 处理下载点赞管理的弹框
 */
public class JobResumeMarkHelper {
    /**
     * The source type picks which trace event names are logged; a value outside these three logs
     * no trace events but still submits.
     */
    public static final int SOURCE_TYPE_INTENT_APPLY = 0;
    public static final int SOURCE_TYPE_MANGE_APPLY = 1;
    public static final int SOURCE_TYPE_MANGE_DOWN = 2;
    /**
     * Cleared when a reason is picked, so the reason dialog's dismiss callback can tell a pick
     * from a plain dismissal.
     */
    boolean isTouchOutside = true;

    private Activity mActivity;
    private ResumeFlagBottomMenuDialog mResumeFlagDialog;
    private ResumeFlagMismatchReasonDialog mResumeMismatchDialog;
    /**
     * Holds the latest known state. Its resumeId and bizId are overwritten from the list item
     * after each fetch and update, and the bus event carries this same object.
     */
    private ResumeFeedbackStateVo mResumeFeedbackStateVo;
    private PageInfo pageInfo;
    private JobResumeListItemVo mResumeListItemVo;
    /**
     * Included only in the feedback-done trace for SOURCE_TYPE_MANGE_APPLY, and null if never set.
     */
    private String mFilterType;
    private int mType;

    public JobResumeMarkHelper(Activity activity, JobResumeListItemVo resumeListItemVo, int type) {
        this.mActivity = activity;
        this.pageInfo = PageInfo.get(mActivity);
        this.mResumeListItemVo = resumeListItemVo;
        mType = type;
    }


    public void setmFilterType(String type) {
        this.mFilterType = type;
    }

    /**
     * 展示下载点赞管理的底部菜单
     */
    public void showBottomMenu() {
        // Without a list item there is no resume to query, so the menu never opens.
        if (mResumeListItemVo == null) {
            return;
        }
        setOnBusy(true);
        // The busy flag is cleared in both onNext and onError; a null vo clears it but leaves the
        // menu closed.
        Subscription subs = new GetResumeFeedbackTask(mResumeListItemVo.resumeID, mResumeListItemVo.bizId).exeForObservable().subscribe(new SimpleSubscriber<ResumeFeedbackStateVo>() {
            @Override
            public void onNext(ResumeFeedbackStateVo vo) {
                super.onNext(vo);
                setOnBusy(false);
                if (vo != null) {
                    mResumeFeedbackStateVo = vo;
                    mResumeFeedbackStateVo.resumeId = mResumeListItemVo.resumeID;
                    mResumeFeedbackStateVo.bizId = mResumeListItemVo.id;

                    updateBottomFeedbackLayout(mResumeFeedbackStateVo);
                    updateMenuView(mResumeFeedbackStateVo.feedbackType);

                    // Non-null here, because updateBottomFeedbackLayout creates the dialog when it
                    // is missing.
                    if (mResumeFlagDialog != null) {
                        mResumeFlagDialog.show();
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setOnBusy(false);
            }
        });
        if (mActivity instanceof RxActivity) {
            ((RxActivity) mActivity).addSubscription(subs);
        }
    }

    /**
     * 更新底部下载点赞列表和mismatcha原因dialog
     */
    private void updateBottomFeedbackLayout(ResumeFeedbackStateVo vo) {
        if (mResumeFlagDialog == null) {
            mResumeFlagDialog = new ResumeFlagBottomMenuDialog(mActivity);
            mResumeFlagDialog.setOnMenuItemListener(mOnMenuItemListener);
        }
        // The reason dialog is built once, from the first non-empty reason list, and later lists
        // are not added. Without it, a choice of state 3 goes straight to submission.
        if (mResumeMismatchDialog == null && vo.reasonList != null && vo.reasonList.size() > 0) {
            mResumeMismatchDialog = new ResumeFlagMismatchReasonDialog(mActivity);
            mResumeMismatchDialog.addData(vo.reasonList);
            mResumeMismatchDialog.setOnItemListener(mOnReasonItemListener);
        }
    }

    /**
     * 更改menu的状态
     */
    private void updateMenuView(int state) {
        if (mResumeFlagDialog != null) {
            mResumeFlagDialog.updateState(state);
        }
    }

    /**
     * item的点击事件
     */
    private ResumeFlagBottomMenuDialog.OnMenuItemListener mOnMenuItemListener = new ResumeFlagBottomMenuDialog.OnMenuItemListener() {
        @Override
        public void onItemClick(int state) {
            // Picking the state already held does nothing.
            if (mResumeFeedbackStateVo != null && mResumeFeedbackStateVo.feedbackType != state) {
                // 3 为不合适状态，需要先选择原因
                if (state == 3 && mResumeMismatchDialog != null) {
                    switch (mType) {
                        case SOURCE_TYPE_INTENT_APPLY:
                            ZCMTrace.trace(pageInfo, "zcm_intention_unfit_show", mResumeFeedbackStateVo.resumeId, String.valueOf(mResumeFeedbackStateVo.bizId));
                            break;
                        case SOURCE_TYPE_MANGE_APPLY:
                            ZCMTrace.trace(pageInfo, "zcm_gl_toudi_list_unfit_show", mResumeFeedbackStateVo.resumeId, String.valueOf(mResumeFeedbackStateVo.bizId));
                            break;
                        case SOURCE_TYPE_MANGE_DOWN:
                            ZCMTrace.trace(pageInfo, "zcm_gl_download_list_unfit_show", mResumeFeedbackStateVo.resumeId, String.valueOf(mResumeFeedbackStateVo.bizId));
                            break;
                    }
                    mResumeMismatchDialog.show();
                } else {
                    // Also reached for state 3 when there is no reason dialog, submitting it with
                    // reason -1.
                    updateResumeFeedback(state, -1);
                }
            }
        }
    };

    /**
     * mis-match原因点击事件
     */
    private ResumeFlagMismatchReasonDialog.OnItemListener mOnReasonItemListener = new ResumeFlagMismatchReasonDialog.OnItemListener() {
        @Override
        public void onItemClick(int index) {
            isTouchOutside = false;
            switch (mType) {
                case SOURCE_TYPE_INTENT_APPLY:
                    ZCMTrace.trace(pageInfo, "zcm_intention_unfit_click", mResumeFeedbackStateVo.resumeId, String.valueOf(mResumeFeedbackStateVo.bizId), String.valueOf(index));
                    break;
                case SOURCE_TYPE_MANGE_APPLY:
                    ZCMTrace.trace(pageInfo, "zcm_gl_toudi_list_unfit_click", mResumeFeedbackStateVo.resumeId, String.valueOf(mResumeFeedbackStateVo.bizId), String.valueOf(index));
                    break;
                case SOURCE_TYPE_MANGE_DOWN:
                    ZCMTrace.trace(pageInfo, "zcm_gl_download_list_unfit_click", mResumeFeedbackStateVo.resumeId, String.valueOf(mResumeFeedbackStateVo.bizId), String.valueOf(index));
                    break;
            }
            // The index from the reason dialog is sent as the reason type.
            updateResumeFeedback(3, index);
        }

        @Override
        public void onDismissCancle() {
            // Example: a reason tap clears the flag, so a dismiss that follows only resets it. A
            // dismiss with no tap submits state 3 with reason -1.
            if (isTouchOutside) {
                updateResumeFeedback(3, -1);
            } else {
                isTouchOutside = true;
            }

        }
    };

    /**
     * 更新点赞、下载、mis-match等状态
     */
    private void updateResumeFeedback(final int state, final int reasonType) {
        // The same-state check is needed here as well because onDismissCancle calls in without
        // going through the menu's check.
        if (mResumeListItemVo != null && mResumeFeedbackStateVo != null && mResumeFeedbackStateVo.feedbackType != state) {
            // Set to 1 when the list item is still unhandled; sent only in the intention and
            // manage-apply traces.
            int isUnDealed = 0;
            if(mResumeListItemVo != null && mResumeListItemVo.unDeal) {
                isUnDealed = 1;
            }
            switch (mType) {
                case SOURCE_TYPE_INTENT_APPLY:
                    ZCMTrace.trace(pageInfo, "zcm_intention_post_feedback_done", mResumeFeedbackStateVo.resumeId, String.valueOf(mResumeFeedbackStateVo.bizId), String.valueOf(isUnDealed));
                    break;
                case SOURCE_TYPE_MANGE_APPLY:
                    ZCMTrace.trace(pageInfo, "zcm_gl_toudi_list_feedback_done", mResumeFeedbackStateVo.resumeId, String.valueOf(mResumeFeedbackStateVo.bizId),mFilterType, String.valueOf(isUnDealed));
                    break;
                case SOURCE_TYPE_MANGE_DOWN:
                    ZCMTrace.trace(pageInfo, "zcm_gl_download_list_feedback_done", mResumeFeedbackStateVo.resumeId, String.valueOf(mResumeFeedbackStateVo.bizId));
                    break;
            }
            // reasonType is -1 whenever no reason was picked.
            Subscription subs = new UpdateResumeFeedbackTask(state, mResumeFeedbackStateVo.hasDeliverOrDownload, mResumeListItemVo.resumeID, reasonType, mResumeListItemVo.bizId)
                    .exeForObservable()
                    .subscribe(new SimpleSubscriber<ResumeFeedbackStateVo>() {
                        @Override
                        public void onNext(ResumeFeedbackStateVo vo) {
                            super.onNext(vo);
                            setOnBusy(false);
                            if (vo != null) {
                                mResumeFeedbackStateVo.resumeId = mResumeListItemVo.resumeID;
                                mResumeFeedbackStateVo.bizId = mResumeListItemVo.id;
                                // Only feedbackType is taken from the response; the rest of the
                                // stored state is kept, and its ids are reset from the list item.
                                mResumeFeedbackStateVo.feedbackType = vo.feedbackType;
                                updateBottomFeedbackLayout(mResumeFeedbackStateVo);
                                updateMenuView(mResumeFeedbackStateVo.feedbackType);

                                SimpleEvent<ResumeFeedbackStateVo> simpleEvent = new SimpleEvent<>("job_resume_operate_feedback_update_state", mResumeFeedbackStateVo);
                                // Posts the shared state object itself, so bus subscribers get the
                                // same instance this helper keeps mutating.
                                RxBus.getInstance().postEvent(simpleEvent);

                                // The success toast appears only for a mismatch with a picked
                                // reason, not for a plain dismissal.
                                if (state == 3 && reasonType != -1) {
                                    IMCustomToast.showSuccess(mActivity, "提交成功，感谢您的反馈");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            setOnBusy(false);
                        }
                    });
            if (mActivity instanceof RxActivity) {
                ((RxActivity) mActivity).addSubscription(subs);
            }
        }
    }

    /**
     * Does nothing unless the activity is an RxActivity.
     */
    public void setOnBusy(boolean onBusy) {
        if (mActivity instanceof RxActivity) {
            ((RxActivity) mActivity).setOnBusy(onBusy);
        }
    }
}
