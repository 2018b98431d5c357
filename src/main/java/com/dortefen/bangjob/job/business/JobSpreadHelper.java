/*
 * Singleton that starts promoting a job. It first asks JobAuthGuide, with argument 12, whether an
 * authentication guide is shown, and it goes on only when none is. It then runs
 * BusinessPositionTask for the job and acts on the returned status. Status 1 opens the business
 * product selection window and status 2 shows an authentication prompt. Any other status toasts
 * busmsg, and request errors go to the activity's showErrormsg.
 */
package com.dortefen.bangjob.job.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.business.BusinessProductHelper;
import com.dortefen.bangjob.job.activity.JobAuthenticationActivity;
import com.dortefen.bangjob.job.authentication.JobAuthGuide;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.mvp.ActionActivity;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.BusinessInfoVO;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.module.job.detail.task.BusinessPositionTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 职位推广辅助类
 */
public class JobSpreadHelper {

    /**
     * 里面有商务业务打开
     */
    private final int BUS_STATE_GOTO_BUS = 1;
    /**
     * 认证
     */
    private final int BUS_STATE_AUTHENTICATION = 2;

    /**
     * Distinct from JobRefreshHandle's 257, so onActivityResult can tell which helper started
     * authentication.
     */
    public final int AUTHENTICATION_REQUEST_CODE = 291;

    //更新推广职位
    public final int SET_BOUTIQUE_REQUEST_CODE = 12000;

    //修改尊贵职位
    public final int MODIFY_FREETIME_JOB_REQUEST_CODE = 12001;

    /**
     * Holder class: INSTANCE is created when getInstance first touches Sington, and the JVM's
     * class initialization makes that a one-time step.
     */
    private static class Sington {
        private static final JobSpreadHelper INSTANCE = new JobSpreadHelper();
    }

    private JobSpreadHelper() {
    }

    public static JobSpreadHelper getInstance() {
        return Sington.INSTANCE;
    }


    /**
     * Only the job id is read from the list item.
     */
    public void spreadJobWithJobID(final JobJobManagerListVo job, final ActionActivity act) {
        // 去推广
        getIsGuideAuth(act, job.getJobId());

    }

    public void getIsGuideAuth(final ActionActivity act, final String jobId) {
        JobAuthGuide.getIsAuthGuideDialog(act, 12, new JobAuthGuideShowListener() {

            @Override
            public void showJobAuthGuide(JobGuideAuthVo vo, boolean showGuide) {
                // When the guide is shown the flow stops here. showError is empty, so a failed
                // guide check also ends it silently.
                if (!showGuide) {
                    // 开始走业务逻辑
                    initJobPositionBusState(jobId, act);
                }
            }

            @Override
            public void showError() {
            }
        });

    }

    /**
     * 获取淘金宝的状态进行判断
     *
     */
    private void initJobPositionBusState(final String jobId, final RxActivity context) {
        // The request runs on the IO scheduler and results come back on the main thread, which the
        // dialogs and toasts below need.
        context.submitForObservableWithBusy(new BusinessPositionTask(jobId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<BusinessInfoVO>() {

                    @Override
                    public void onNext(BusinessInfoVO businessInfoVO) {
                        super.onNext(businessInfoVO);
                        // A null response ends the flow with no message to the user.
                        if (businessInfoVO == null) {
                            return;
                        }
                        // For example, status 2 with busmsg set shows the authentication prompt
                        // titled with that message, and status 0 toasts it as a failure.
                        switch (businessInfoVO.status) {
                            case BUS_STATE_GOTO_BUS:
                                showBsSelectWindow(jobId, businessInfoVO, context);
                                break;
                            case BUS_STATE_AUTHENTICATION:
                                recommendVerifyDialog(context, businessInfoVO.busmsg);
                                break;
                            default:
                                IMCustomToast.makeText(context, businessInfoVO.busmsg, IMCustomToast.TYPE_FAIL).show();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors are reported by the activity rather than by this helper.
                        context.showErrormsg(e);
                    }
                });
    }

    private void showBsSelectWindow(String jobId, BusinessInfoVO businessInfoVO, FragmentActivity act) {
        BusinessProductHelper.popBSSelectWindow(act, businessInfoVO, jobId);
    }

    /**
     * 温馨提示弹框
     *
     */
    private void recommendVerifyDialog(final Context context, String msg) {
        IMAlert.Builder alertbuilder = new IMAlert.Builder(context);
        alertbuilder.setTitle(msg);
        alertbuilder.setEditable(false);
        alertbuilder.setPositiveButton("去认证", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(final View dialog, final int which) {
                Intent it = new Intent(context, JobAuthenticationActivity.class);
                // An Activity context starts authentication for a result with code 291; any other
                // context uses a plain startActivity, so no result comes back.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(it, AUTHENTICATION_REQUEST_CODE);
                } else {
                    context.startActivity(it);
                }
            }
        });
        alertbuilder.setNegativeButton("取消", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(final View dialog, final int which) {
            }
        });
        IMAlert alert = alertbuilder.create();
        alert.show();
    }

}
