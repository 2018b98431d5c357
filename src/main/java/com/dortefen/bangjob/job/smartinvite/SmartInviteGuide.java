/*
 * Routes the user into smart invitation. An auth-guide check runs first, and in its callback,
 * unless the lite strategy is chosen, a server judgement task decides whether the user has a valid
 * position and has finished setup. The result picks the info page, the settings page or a failure
 * toast, and errors from either step end in a toast. The activity supplies resources, toasts and
 * navigation, and its busy state is cleared on each server result.
 */
package com.dortefen.bangjob.job.smartinvite;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.du.DynamicUpdateRouter;
import com.dortefen.bangjob.job.authentication.JobAuthGuide;
import com.dortefen.bangjob.job.model.vo.JobInvalidPostionVO;
import com.dortefen.bangjob.job.smartinvite.task.GetSmartInviteJudgementTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;

public class SmartInviteGuide {
    /**
     * 进入智能邀约页面
     */
    public static void startSmartInvitation(RxActivity activity, String fromType) {
        // Without an activity there is no context for toasts or navigation, so the call returns
        // silently.
        if (activity == null) {
            return;
        }

        JobAuthGuide.getIsAuthGuideDialog(activity, 21, new JobAuthGuideShowListener() {
            @Override
            public void showJobAuthGuide(JobGuideAuthVo jobGuideAuthVo, boolean useLiteAuthJudgeStrategy) {
                // When the lite strategy is requested nothing further happens here; only the full
                // path asks the server.
                if (!useLiteAuthJudgeStrategy) {
                    new GetSmartInviteJudgementTask().exeForObservable().subscribe(new SimpleSubscriber<JobInvalidPostionVO>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            activity.setOnBusy(false);
                            // Server-side failures arrive as ErrorResult carrying a message; an
                            // empty message falls back to the generic failure text, as do all
                            // other error types.
                            if (e instanceof ErrorResult) {
                                String resultMsg = ((ErrorResult) e).getMsg();
                                IMCustomToast.makeText(activity, StringUtils.isEmpty(resultMsg) ? activity.getResources().getString(R.string.fail_common_error) : resultMsg, IMCustomToast.TYPE_FAIL).show();
                            } else {
                                IMCustomToast.makeText(activity, activity.getResources().getString(R.string.fail_common_error), IMCustomToast.TYPE_FAIL).show();
                            }
                        }

                        @Override
                        public void onNext(JobInvalidPostionVO jobValidPositionVo) {
                            super.onNext(jobValidPositionVo);
                            activity.setOnBusy(false);
                            // Valid means a non-null result with hasValidPosition equal to 1; any
                            // other value, including a null payload, shows the valid-position
                            // toast. isSetup equal to 1 then selects the info page over the
                            // settings page, and a null fromType is sent as an empty string.
                            if (jobValidPositionVo != null && jobValidPositionVo.getHasValidPosition() == 1) {
                                if (jobValidPositionVo.getIsSetup()==1) {
                                    //已完成智能邀约设置，进入信息页
                                    DynamicUpdateRouter.startJobSmartInvitationInfoActivity(activity, fromType!=null?fromType:"");
                                } else {
                                    //没有完成智能邀约设置，进入设置页
                                    DynamicUpdateRouter.startJobSmartInvitationSettingActivity(activity, fromType!=null?fromType:"");
                                }
                            } else {
                                IMCustomToast.makeText(activity, activity.getResources().getString(R.string.toast_Smart_invite_valid_position), IMCustomToast.TYPE_FAIL).show();
                            }
                        }

                    });
                }
            }

            @Override
            public void showError() {
                IMCustomToast.makeText(activity, activity.getResources().getString(R.string.fail_common_error), IMCustomToast.TYPE_FAIL).show();
            }
        });

    }
}
