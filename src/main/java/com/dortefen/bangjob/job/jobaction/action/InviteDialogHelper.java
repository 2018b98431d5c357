/*
 * Builds and shows the invite-related dialogs for one RxActivity: purchase guides chosen by tip
 * type, a consume-type picker, prompts recommending job publishing or editing, and generic one- or
 * two-button alerts. recommendCommonAlert checks its inputs, then picks between a failure toast,
 * the one-button alert and the two-button alert. Alerts record show and click traces against the
 * PageInfo taken at construction, and a URL attached to a button is opened through the router with
 * the INVITE type. Each alert is closed by the first back key press.
 */
package com.dortefen.bangjob.job.jobaction.action;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.invite.callback.InviteCheckNextListener;
import com.dortefen.bangjob.job.dialog.JobGuideBuyResumeDialog;
import com.dortefen.bangjob.job.dialog.JobGuideDiscountBuyResumeDialog;
import com.dortefen.bangjob.job.dialog.JobGuideNonVipBuyResumeDialog;
import com.dortefen.bangjob.job.dialog.JobGuideVipBuyResumeDialog;
import com.dortefen.bangjob.job.dialog.JobInviteSelectConsumeDialog;
import com.dortefen.bangjob.job.model.vo.JobInviteBeforeCheckVo;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobPublishService;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.job.publish.common.JobCheckPublishHelper;

public class InviteDialogHelper {
    protected RxActivity activity;
    /**
     * Taken once from the activity in the constructor and reused by every trace in this class.
     */
    private PageInfo pageInfo;

    public InviteDialogHelper(RxActivity activity) {
        this.activity = activity;
        this.pageInfo = activity.pageInfo();
    }

    /**
     * 资源不足时的购买引导弹框
     */
    public void inviteNotResourceDialog(JobInviteBeforeCheckVo jobInviteBeforeCheckVo) {
        // Tip type 2 picks the VIP guide, 3 the discount guide and 4 the non-VIP guide. Type 1 and
        // every other value, for example 0, show the regular purchase guide.
        switch (jobInviteBeforeCheckVo.tiptype) {
            case 1:
                JobGuideBuyResumeDialog.show(activity, jobInviteBeforeCheckVo); //1和其他值都是普通弹框
                break;
            case 2:
                JobGuideVipBuyResumeDialog.show(activity, jobInviteBeforeCheckVo);
                break;
            case 3:
                JobGuideDiscountBuyResumeDialog.show(activity, jobInviteBeforeCheckVo);
                break;
            case 4:
                JobGuideNonVipBuyResumeDialog.show(activity, jobInviteBeforeCheckVo);
                break;
            default:
                JobGuideBuyResumeDialog.show(activity, jobInviteBeforeCheckVo); //1和其他值都是普通弹框
                break;
        }
    }

    /**
     * 选择消耗方式弹窗
     */
    public void selectConsumeType(JobInviteBeforeCheckVo vo, InviteCheckNextListener inviteCheckNextListener) {
        // The listener is handed straight to the dialog, which reports the user's choice through
        // it.
        JobInviteSelectConsumeDialog.show(activity, vo, inviteCheckNextListener);
    }

    /**
     * 数据分析推荐发布 提示弹框
     */
    public void recommendPublishDialog() {
        // The show trace and both button traces share the same extra value, "2".
        ZCMTrace.trace(pageInfo, "bjob_fjqzz_ydfbtc_show", "2");
        IMAlert.Builder builder = new IMAlert.Builder(activity);
        builder.setTitle(R.string.job_date_talent_recommend_publish_dialog);
        builder.setEditable(false);
        builder.setPositiveButton(R.string.publish_immediately, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int type) {
                ZCMTrace.trace(pageInfo, "bjob_fjqzz_ydfbtcljfban_click", "2");
                // The publish button starts the publish helper's data load. The rethink button
                // only records a click trace.
                new JobCheckPublishHelper(activity, pageInfo).jobPublishLoadData();
            }
        });
        builder.setNegativeButton(R.string.job_rethink, new IMAlert.IOnClickListener() {
            @Override

            public void onClick(View v, int type) {
                ZCMTrace.trace(pageInfo, "bjob_fjqzz_ydfbtczkkan_click", "2");
            }
        });
        IMAlert alert = builder.create();
        // Dismisses on the first back key event, whose repeat count is 0, so a held key does not
        // fire again. Returning false leaves the event unconsumed.
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        alert.show();
    }

    /**
     * 职位修改推荐 提示弹框
     */
    public void recommendReviewDialog(String dialogTitle, String editStr, String cancleStr, final String jobId) {
        // An empty title or an empty button label shows nothing and records no trace.
        if (TextUtils.isEmpty(dialogTitle) || TextUtils.isEmpty(editStr) || TextUtils.isEmpty(cancleStr)){
            return;
        }
        ZCMTrace.trace(pageInfo, "resumeinvite_edit");
        IMAlert.Builder builder = new IMAlert.Builder(activity);
        builder.setTitle(dialogTitle);
        builder.setEditable(false);
        builder.setPositiveButton(editStr, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int type) {
                JobJobManagerListVo jobJobManagerListVo = new JobJobManagerListVo();
                jobJobManagerListVo.setJobId(jobId);
                // The edit screen opens only if the job-publish module API is registered. The
                // value object passed to it carries only the job ID.
                JobPublishService moduleApi = Docker.getModuleGlobalManager().getModuleApi(JobPublishService.class);
                if (moduleApi != null) {
                    moduleApi.openFullJobModifyAct(activity, jobJobManagerListVo, -1, false);
                }
            }
        });
        builder.setNegativeButton(cancleStr, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int type) {
                ZCMTrace.trace(pageInfo, "bjob_dgyy_failed_qx_click");
            }
        });
        IMAlert alert = builder.create();
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        alert.show();

    }

    /**
     * 通用提示弹框
     * @param position                 类型 1=IMToast 2=Alert
     * @param dialogTitle              弹框标题
     * @param dialogContent            弹框内容
     * @param identityBundleLeftBtn    左按钮内容
     * @param identityBundleRightBtn   右按钮内容
     * @param orderLeftUrl             左按钮跳转
     * @param orderRightUrl            右按钮跳转
     * @param orderTypeNmae            行为日志用参数
     */
    public void recommendCommonAlert(int position, String dialogTitle, String dialogContent, String identityBundleLeftBtn, String identityBundleRightBtn, String orderLeftUrl, String orderRightUrl, String orderTypeNmae){
        // Position 1 shows content as a failure toast, position 2 shows an alert, and any other
        // position shows nothing. For example, position 2 with an empty right label, left label
        // "OK", empty title and content "X" gives a one-button alert titled "X".
        if (1 == position) {//1=IMToast
            if (TextUtils.isEmpty(dialogContent)) {
                return;
            }
            IMCustomToast.makeText(activity, dialogContent, IMCustomToast.TYPE_FAIL).show();
        } else if (2 == position) {//2=Alert
            //2.1 右按钮内容为空时只展示一个按钮
            if (TextUtils.isEmpty(identityBundleRightBtn)){
                //--如果左按钮内容为空，则什么都不做
                if (TextUtils.isEmpty(identityBundleLeftBtn)) {
                    return;
                }
                //--如果标题和提示都为空，则什么都不做
                if (TextUtils.isEmpty(dialogTitle) && TextUtils.isEmpty(dialogContent)) {
                    return;
                }
                // Reached only with a non-empty left label and a non-empty title or content.
                initializeOneBtnAlert(dialogTitle, dialogContent, identityBundleLeftBtn, orderLeftUrl, orderTypeNmae);//拉起一个按钮弹框的方法
            } else {//2.2 展示两个按钮
                //--如果按钮内容为空，则什么都不做
                if (TextUtils.isEmpty(identityBundleLeftBtn) || TextUtils.isEmpty(identityBundleRightBtn)) {
                    return;
                }
                //--如果标题和提示都为空，则什么都不做
                if (TextUtils.isEmpty(dialogTitle) && TextUtils.isEmpty(dialogContent)) {
                    return;
                }
                // Reached only with both labels non-empty and a non-empty title or content.
                initializeTwoBtnAlert(dialogTitle, dialogContent, identityBundleLeftBtn, identityBundleRightBtn, orderLeftUrl, orderRightUrl, orderTypeNmae);//拉起两个按钮弹框的方法
            }
        }
    }

    /**
     * 只有一个按钮的弹框提示 ---通用提示弹窗
     * @param dialogTitle              弹框标题
     * @param dialogContent            弹框内容
     * @param identityBundleLeftBtn    左按钮内容--按钮显示
     * @param orderLeftUrl             左按钮跳转
     * @param orderTypeNmae            行为日志用
     */
    public void initializeOneBtnAlert(String dialogTitle,
                                      String dialogContent,
                                      String identityBundleLeftBtn,
                                      final String orderLeftUrl,
                                      final String orderTypeNmae){

        // The show trace is recorded before the dialog is built, using orderTypeNmae as its value.
        // Each button click later records its own trace with the same value.
        ZCMTrace.trace(pageInfo, "zcm_invite_commen_alert_show", orderTypeNmae);
        IMAlert.Builder builder = new IMAlert.Builder(activity);
        builder.setEditable(false);
        // With an empty title the message is not set, so content given without a title is shown
        // in the title slot.
        if (!StringUtils.isNullOrEmpty(dialogTitle)) {
            builder.setTitle(dialogTitle);
            builder.setMessage(dialogContent);
        } else {
            builder.setTitle(dialogContent); //这里默认展示dialogContent
        }
        // Clears any custom content view, so the dialog shows only the title, the message and the
        // button.
        builder.setContentView(null);
        //--左按钮
        builder.setNegativeButton(identityBundleLeftBtn, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int type) {
                ZCMTrace.trace(pageInfo, "zcm_invite_commen_left_alert_click", orderTypeNmae);
                //左按钮点击路由
                if (TextUtils.isEmpty(orderLeftUrl)) {
                } else {
                    // The click trace is always recorded. Routing happens only for a non-empty
                    // URL; otherwise the click just closes the dialog.
                    RouterManager.getInstance().handRouter(activity, orderLeftUrl, RouterType.INVITE);
                }
            }
        });
        IMAlert alert = builder.create();
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        alert.show();
    }

    /**
     * 两个按钮的弹框提示 ---通用提示弹窗
     * @param dialogTitle              弹框标题
     * @param dialogContent            弹框内容
     * @param identityBundleLeftBtn    左按钮内容
     * @param identityBundleRightBtn   右按钮内容
     * @param orderLeftUrl             左按钮跳转
     * @param orderRightUrl            右按钮跳转
     * @param orderTypeNmae            行为日志用
     */
    public void initializeTwoBtnAlert(String dialogTitle,
                                      String dialogContent,
                                      String identityBundleLeftBtn,
                                      String identityBundleRightBtn,
                                      final String orderLeftUrl,
                                      final String orderRightUrl,
                                      final String orderTypeNmae){

        ZCMTrace.trace(pageInfo, "zcm_invite_commen_alert_show", orderTypeNmae);
        IMAlert.Builder builder = new IMAlert.Builder(activity);
        builder.setEditable(false);
        // Both texts set title and message. Either text alone is shown as the title. If both are
        // empty, neither is set, which recommendCommonAlert never lets through.
        if (!StringUtils.isNullOrEmpty(dialogTitle) && !StringUtils.isNullOrEmpty(dialogContent)) {
            builder.setTitle(dialogTitle);
            builder.setMessage(dialogContent);
        } else if (!StringUtils.isNullOrEmpty(dialogTitle) && StringUtils.isNullOrEmpty(dialogContent)) {
            builder.setTitle(dialogTitle);
        } else if (StringUtils.isNullOrEmpty(dialogTitle) && !StringUtils.isNullOrEmpty(dialogContent)) {
            builder.setTitle(dialogContent); //这里默认展示dialogContent
        }
        // Clears any custom content view, so the dialog shows only the texts and the two buttons.
        builder.setContentView(null);
        //--左按钮
        builder.setNegativeButton(identityBundleLeftBtn, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int type) {
                ZCMTrace.trace(pageInfo, "zcm_invite_commen_left_alert_click", orderTypeNmae);
                //左按钮点击路由
                if (TextUtils.isEmpty(orderLeftUrl)) {
                } else {
                    RouterManager.getInstance().handRouter(activity, orderLeftUrl, RouterType.INVITE);
                }
            }
        });
        //--右按钮
        builder.setPositiveButton(identityBundleRightBtn, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int type) {
                ZCMTrace.trace(pageInfo, "zcm_invite_commen_right_alert_click", orderTypeNmae);
                //右按钮点击路由
                if (TextUtils.isEmpty(orderRightUrl) ) {
                } else {
                    RouterManager.getInstance().handRouter(activity, orderRightUrl, RouterType.INVITE);
                }
            }
        });
        IMAlert alert = builder.create();
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Dismisses on the first back key event. Returning false leaves the event
                // unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        alert.show();
    }
}
