/*
 * Shows a clickable notification for an invite ranking. It only shows when the context, the value
 * object and all three rank strings are present. The notification displays the rank text and
 * description, and tapping it records a trace and opens the rank URL in the common web view.
 */
package com.dortefen.bangjob.job.business;

import android.content.Context;
import android.view.View;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.common.view.component.IMNotToast;
import com.dortefen.bangjob.job.model.vo.JobGuideInviteRankVo;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class JobInviteSuccessHelper {

    public static void showInviteSuccess(final Context context, JobGuideInviteRankVo vo) {
        // Null context or value returns silently with no notification.
        if (context == null || vo == null) {
            return;
        }
        final String inviteRankText = vo.inviteRankText;
        final String inviteRankUrl = vo.inviteRankUrl;
        final String inviteRankDes = vo.inviteRankDes;
        // Any one empty string skips the notification, so a partly filled ranking shows nothing.
        if (StringUtils.isEmpty(inviteRankText) || StringUtils.isEmpty(inviteRankUrl) || StringUtils.isEmpty(inviteRankDes))
            return;
        // The notification is built on the application context; the passed context is only used on
        // click, for tracing and starting the web page.
        IMNotToast.makeText(App.getApp(), inviteRankText, inviteRankDes, 4357).setToastClickListener(new IMNotToast.OnToastClickListener() {
            @Override
            public void onClick(View v, int position) {
                ZCMTrace.trace(PageInfo.get(context), "zcm_yyph_ydtc");
                CommonWebViewActivity.startActivity(context, inviteRankUrl);
            }
        }).show();
    }

}
