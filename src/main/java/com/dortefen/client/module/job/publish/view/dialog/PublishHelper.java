/*
 * Decides what starting a publish does, using the permission result passed in with the activity. A
 * ptcode of 0 opens the number-publish flow through the global Docker visitor, with a bundle
 * holding the source page, the shared new-user flag and tjfrom. The codes -100 and -101 both turn
 * ptresultmsg into a verification dialog instead. Its confirm button records a trace event for
 * limits 5, 8 or 10, then routes to the auth page.
 */
package com.dortefen.client.module.job.publish.view.dialog;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.PublishAuthorityVO;
import com.dortefen.client.framework.zlog.page.PageInfo;

/**
 * 获取权限、发布之前的预处理类
 */
public class PublishHelper {
    private BaseActivity context;
    private PublishAuthorityVO authorityVO;
    private PageInfo pageInfo;
    private static final int PUBLISH_VERIFY_CODE = -100;
    private static final int PUBLISH_COMPANY_DENIED_CODE = -101;
    /**
     * Static, so it is shared by every helper; publish() copies whatever value it holds at call
     * time into the bundle, and any caller can change it.
     */
    public static boolean iSNewUserActivity = false;
    public PublishHelper(BaseActivity context,PublishAuthorityVO authorityVO){
        this.context = context;
        this.authorityVO = authorityVO;
        // Looked up once from the activity and reused for every trace event the dialog sends.
        this.pageInfo = PageInfo.get(context);
    }
    public void publish(){
        clickFullTimeJob();
    }

    /**
     * Any ptcode other than 0, -100 or -101 matches no branch, so the call ends with no navigation
     * and no dialog.
     */
    private void clickFullTimeJob() {
        if (authorityVO.ptcode == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("fromWhere","job_publish_selector_activity");
            bundle.putBoolean("new_user_operate_act_flag",iSNewUserActivity);
            bundle.putString("tjfrom",authorityVO.tjfrom);
            Docker.getGlobalVisitor().goToNumberPublish(context, bundle);
        } else if (authorityVO.ptcode == PUBLISH_VERIFY_CODE) {
            recommendVerify(authorityVO.ptresultmsg);
        } else if (authorityVO.ptcode == PUBLISH_COMPANY_DENIED_CODE) {
            recommendVerify(authorityVO.ptresultmsg);
        }
    }

    // 消息格式："数字&提示文案"，不含"&"时按 0 处理；5,8,10 有单独埋点
    private void recommendVerify(String msg) {
        // Only the first two split pieces are used, e.g. "5&a&b" gives number "5" and title "a".
        if (msg.contains("&")) {
            String[] strArr = msg.split("&");
            recommendVerifyDialog(strArr[0], strArr[1]);
        } else {
            recommendVerifyDialog(msg);
        }
    }

    private void recommendVerifyDialog(String num, String msg) {
        // A prefix that is not an integer makes parseInt throw NumberFormatException, and then no
        // dialog is built.
        final int number = Integer.parseInt(num);
        // Other numbers, including the "0" used for messages without "&", still show the dialog
        // but send no show event.
        if (number == 5) {
            ZCMTrace.trace(pageInfo,
                    "pub_limit_5_alert_show");
        } else if (number == 8) {
            ZCMTrace.trace(pageInfo,
                    "pub_limit_8_alert_show");
        } else if (number == 10) {
            ZCMTrace.trace(pageInfo,
                    "pub_limit_10_alert_show");
        }

        final IMAlert.Builder dialogBuilder = new IMAlert.Builder(context);
        dialogBuilder.setTitle(msg);
        dialogBuilder.setEditable(false);
        dialogBuilder.setPositiveButton("去认证", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                if (number == 5) {
                    //发布-发布框-发布限制5-认证按钮点击
                    ZCMTrace
                            .trace(pageInfo, "pub_limit_5_authbtn_click");
                } else if (number == 8) {
                    //发布-发布框-发布限制8-认证按钮点击
                    ZCMTrace
                            .trace(pageInfo, "pub_limit_8_authbtn_click");
                } else if (number == 10) {
                    //发布-发布框-发布限制10-认证按钮点击
                    ZCMTrace
                            .trace(pageInfo, "pub_limit_10_authbtn_click");
                }
                // The route runs for every number, after the matching click trace if there is one.
                ARouter.getInstance().build("/jobauth/do_auth").navigation();
            }
        });
        // The cancel listener does nothing of its own.
        dialogBuilder.setNegativeButton("取消", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {

            }
        });
        dialogBuilder.create().show();
    }

    /**
     * Uses "0" as the number, which matches none of the traced limits.
     */
    private void recommendVerifyDialog(String msg) {
        recommendVerifyDialog("0", msg);
    }
}
