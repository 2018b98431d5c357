/*
 * Decides which publish UI to show from a publish-authority response, and shows alerts that
 * recommend verification when a publish limit is hit. popPublishWin opens the normal publish
 * screen directly when that is the only allowed kind, a list dialog when any kind is allowed, and
 * otherwise a failure toast with the server's error message. recommendVerify splits a
 * "code&message" string, and recommendVerifyDialog traces the limit code and builds an alert; when
 * isAuth is set, the alert's button routes to the auth screen.
 */
package com.dortefen.client.module.job.publish.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.PublishAuthorityVO;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.job.publish.view.activity.JobPublishActivity;
import com.dortefen.client.module.job.publish.view.dialog.PublishListDialog;

public class JobPublishPopWinUtils {


    public static void popPublishWin(Object respObj, BaseActivity context){
        if(context == null || respObj == null || !(respObj instanceof PublishAuthorityVO)){
            return;
        }
        PublishAuthorityVO respVO = (PublishAuthorityVO)respObj;
        // The flags are strings and count as allowed only when exactly "true"; null, "True" or "1"
        // count as not allowed.
        boolean canPublicJob = "true".equals(respVO.canPublishJob);
        boolean canPublishQiuck = "true".equals(respVO.canpublishquick);
        boolean canPublishJianzhi = "true".equals(respVO.canPulishJz);
        // For example, when only normal jobs are allowed the activity opens without a dialog, but
        // normal plus quick shows the list dialog.
        if(!canPublishJianzhi && !canPublishQiuck && canPublicJob){
            popNormalPublishActivity(context);
            return;
        }
        if(canPublicJob || canPublishQiuck || canPublishJianzhi){
            new PublishListDialog(context, respVO).show();
        }else {
            showMsg(context, respVO.errorMsg);
        }
    }

    // 发布普通职位
    public static void popNormalPublishActivity(BaseActivity ct) {
        if (ct == null){
            return;
        }
        ct.startActivity(new Intent(ct, JobPublishActivity.class));
    }

    private static void showMsg(BaseActivity ct, String msg){
        // A null or empty message shows an empty toast.
        IMCustomToast.makeText(ct, (StringUtils.isNullOrEmpty(msg) ? "" : msg), IMCustomToast.TYPE_FAIL).show();
    }

    public static void recommendVerify(PageInfo pageInfo, String msg, boolean isAuth, Context context) {
        if (context == null) {
            return;
        }

        // msg must not be null. "5&text" gives code "5" and message "text", and any text after a
        // second & is dropped. Without an &, the code "0" is used, which matches none of the
        // traced limits.
        if (msg.contains("&")) {
            String[] arr = msg.split("&");
            recommendVerifyDialog(pageInfo, arr[0], arr[1], isAuth, context);
        } else {
            recommendVerifyDialog(pageInfo, "0", msg, isAuth, context);
        }
    }

    public static void recommendVerifyDialog(final PageInfo pageInfo, String code, String msg, boolean isAuth, final Context context) {
        // code must be a decimal integer, or parseInt throws NumberFormatException before any
        // alert is built.
        final int num = Integer.parseInt(code);
        // Only codes 5, 8 and 10 log a show event; any other code still shows the same alert
        // without tracing.
        if (num == 5) {
            ZCMTrace.trace(pageInfo, "pub_limit_5_alert_show");
        } else if (num == 8) {
            ZCMTrace.trace(pageInfo, "pub_limit_8_alert_show");
        } else if (num == 10) {
            ZCMTrace.trace(pageInfo, "pub_limit_10_alert_show");
        }

        IMAlert.Builder builder = new IMAlert.Builder(context);
        builder.setTitle(msg);
        builder.setEditable(false);
        // With isAuth the alert gets a button that traces the click per code and routes to the
        // auth screen, plus a cancel button. Without it there is a single confirm button. The
        // cancel and confirm listeners add no action of their own.
        if (isAuth) {
            builder.setPositiveButton("去认证", new IMAlert.IOnClickListener() {
                @Override
                public void onClick(View view, int which) {
                    if (num == 5) {
                        ZCMTrace.trace(pageInfo, "pub_limit_5_authbtn_click");
                    } else if (num == 8) {
                        ZCMTrace.trace(pageInfo, "pub_limit_8_authbtn_click");
                    } else if (num == 10) {
                        ZCMTrace.trace(pageInfo, "pub_limit_10_authbtn_click");
                    }

                    ARouter.getInstance().build("/jobauth/do_auth").navigation();
                }
            });
            builder.setNegativeButton("取消", new IMAlert.IOnClickListener() {
                @Override
                public void onClick(View view, int which) {

                }
            });
        } else {
            builder.setNegativeButton("确定", new IMAlert.IOnClickListener() {
                @Override
                public void onClick(View view, int which) {

                }
            });
        }
        IMAlert alert = builder.create();
        alert.show();
    }


}
