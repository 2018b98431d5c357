/*
 * Keeps one pending in-app push tip as JSON in shared preferences and shows it as a notification
 * toast that opens a web page or a router target when tapped. savePushTips replaces the stored tip
 * and posts a "job_tips_show_msg" bus event; showPushTipsView reads it back, validates it and
 * consumes it. The preference key is the only shared state, and clearing it before display means
 * each saved tip is shown at most once.
 */
package com.dortefen.bangjob.job.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.notification.NotifyMsg;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.common.view.component.IMNotToast;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;

public final class PushTipsHelper {

    public static void showPushTipsView(final Context context) {
        // The empty default means nothing is pending, so a missing key and a cleared tip end the
        // same way.
        String pushTipsData = SpManager.getSP().getString(JobSharedKey.JOB_PUSH_IN_APP_TIPS_DATA, "");
        if (TextUtils.isEmpty(pushTipsData)) {
            return;
        }
        try {
            final NotifyMsg notifyMsg = NotifyMsg.build(pushTipsData);
            // Target, title and body must all be non-empty; otherwise the data is left stored and
            // is read again on the next call.
            if (null != notifyMsg && !TextUtils.isEmpty(notifyMsg.getTarget()) && !TextUtils.isEmpty(notifyMsg.getTipTitle()) && !TextUtils.isEmpty(notifyMsg.getTipBody())) {
                //先将保存在sp中的数据，清除
                clearPushTips();
                if (TextUtils.isEmpty(notifyMsg.getBiz())) {
                    ZCMTrace.trace(PageInfo.get(PushTipsHelper.class),"zcm_push_in_app_tips_show",notifyMsg.getBiz());
                }
                // The toast is built on the application context, while the click handler uses the
                // caller's context to start pages.
                IMNotToast.makeText(App.getApp(), notifyMsg.getTipTitle(), notifyMsg.getTipBody(), 4358,
                        notifyMsg.getTipIcon()).setToastClickListener(new IMNotToast.OnToastClickListener() {
                    @Override
                    public void onClick(View view, int action) {
                        ZCMTrace.trace(PageInfo.get(PushTipsHelper.class),"zcm_push_in_app_tips_click",notifyMsg.getBiz());
                        String url = notifyMsg.getTipUrl();
                        // A tip URL takes precedence; only without one is the target routed as a
                        // PUSH-type packet carrying the biz value and the extra data.
                        if (!TextUtils.isEmpty(url)) {
                            CommonWebViewActivity.startActivity(context, notifyMsg.getTipUrl());
                        } else {
                            RouterPacket rp = new RouterPacket();
                            rp.setKey(notifyMsg.getTarget());
                            rp.setReportFrom(notifyMsg.getBiz());
                            rp.setRouterType(RouterType.PUSH);
                            rp.setData(notifyMsg.getExtData());
                            RouterManager.getInstance().handRouter(context, rp);
                        }

                    }
                }).show();
            }
        } catch(Exception e) {
            // Parse and display errors are swallowed; because the clear happens first, a tip that
            // fails while being shown is lost.
            e.printStackTrace();
        }
    }

    private static void clearPushTips() {
        SpManager.getSP().setString(JobSharedKey.JOB_PUSH_IN_APP_TIPS_DATA, "");
    }

    /**
     * Clearing and then writing keeps a single pending tip; a null msg throws after the clear,
     * leaving nothing stored and no event posted.
     */
    public static void savePushTips(NotifyMsg msg) {
        try {
            clearPushTips();
            SpManager.getSP().setString(JobSharedKey.JOB_PUSH_IN_APP_TIPS_DATA, msg.toJson());
            RxBus.getInstance().postEmptyEvent("job_tips_show_msg");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
