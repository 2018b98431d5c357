/*
 * Runs before a resume invite: it asks the auth guide whether a verification prompt should appear
 * and, only when none is shown, starts an InviteResumeNextAction with the same list position,
 * resume item and topFrom. Parameters arrive through the constructor or setParams, and exec must
 * come after them because it reads the stored item and position.
 */
package com.dortefen.bangjob.job.jobaction.action;

import android.os.Handler;

import com.dortefen.bangjob.job.authentication.JobAuthGuide;
import com.dortefen.bangjob.job.model.vo.JobPushResumeVo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.mvp.RxAction;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;

import rx.subscriptions.CompositeSubscription;

public class InviteResumeAction extends RxAction {
    private int topFrom;

    public InviteResumeAction(RxActivity baseActivity, int position, JobResumeListItemVo vo, int from) {
        super(baseActivity);
        this.position = position;
        this.vo = vo;
    }

    /**
     * Read when the guide callback fires and forwarded to the next action, so it must be set
     * before that point.
     */
    public void setTopFrom(int topFrom) {
        this.topFrom = topFrom;
    }

    JobResumeListItemVo vo;

    private int from = 2;

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public static int REPORT_FROM_ALL;
    private int position;
    private JobPushResumeVo mPushResnmeVo;

    /**
     * args[0] must be the int list position and args[1] the resume item; any other shape fails the
     * casts.
     */
    public void setParams(RxActivity baseActivity, Handler mhandler, Object... args) {
        super.setParams(baseActivity, mhandler, args);
        Logger.td("InviteResumeAction", "setParams() called with: baseActivity = [" + baseActivity + "], mhandler = [" + mhandler + "], args = [" + args + "]");
        this.position = (int) args[0];
        this.vo = (JobResumeListItemVo) args[1];
    }

    @Override
    public void exec() {
        getInviteIsGuideAuth(vo);
    }

    @Override
    public void onActionDestory() {
        super.onActionDestory();
        // Unsubscribes only when something was added; only then is the field set to null.
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    /**
     * Scene code 10 is passed to the guide lookup. When the guide is showing, or the lookup
     * reports an error, nothing further runs, so the invite continues only when no guide is
     * displayed.
     */
    private void getInviteIsGuideAuth(JobResumeListItemVo vo) {
        JobAuthGuide.getIsAuthGuideDialog(activity, 10, new JobAuthGuideShowListener() {
            @Override
            public void showJobAuthGuide(final JobGuideAuthVo authVo, boolean isShowing) {
                 if (!isShowing) {
                     InviteResumeNextAction inviteResumeNextAction = new InviteResumeNextAction(activity,getHandler(),position,vo);
                     inviteResumeNextAction.setTopFrom(topFrom);
                     execNewAction(inviteResumeNextAction);
                }
            }

            @Override
            public void showError() {
            }
        });
    }

}
