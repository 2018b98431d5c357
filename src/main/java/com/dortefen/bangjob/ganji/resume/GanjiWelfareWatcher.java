/*
 * Fetches a welfare-package offer and shows it as a dialog once the host activity is active and
 * the current tab is "message" or "tanlent". getConfigData requests the package; when it arrives
 * the font download runs, and its callback pushes the response onto respData and calls
 * checkCallBack. setCurrentTabID also calls checkCallBack, so whichever of the response or the
 * right tab comes last opens the dialog. Showing pops the response and, if it listed resumes, sets
 * a user preference that blocks later requests. forceClose dismisses the dialog and nulls respData
 * and mContext, after which the respData null checks skip pushing and popping.
 */
package com.dortefen.bangjob.ganji.resume;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.dortefen.bangjob.ganji.resume.dialog.GanjiWelfarePackageDialog;
import com.dortefen.bangjob.ganji.resume.task.GanjiWelfarePackageTask;
import com.dortefen.bangjob.ganji.resume.vo.GanjiWelfarePkgResp;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobSwitchUtil;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.Stack;

import rx.Subscription;

/**
 * 简历福利包弹窗控制器
 */

public class GanjiWelfareWatcher {
    private RxActivity mContext;
    /**
     * Pending responses; checkCallBack peeks the top entry and onWelfareShown pops it.
     */
    private Stack<GanjiWelfarePkgResp> respData = new Stack<>();
    private String currentTabID;
    private GanjiWelfarePackageDialog dialog;
    /**
     * Set once a request is subscribed and cleared on error, on a null response or after the font
     * callback, so a getConfigData call made meanwhile returns early.
     */
    private boolean requestLock = false;
    /**
     * Guide-card switch value read at construction; showing the dialog forces the switch off and
     * onDismiss writes this value back.
     */
    private int jobGuideCardFlag;

    public GanjiWelfareWatcher(RxActivity mContext) {
        this.mContext = mContext;
        jobGuideCardFlag = JobSwitchUtil.getInstance().getFlag("guide_publish_job_card_is_appear");
    }

    private void checkCallBack() {
        if (isPrepared()) {
            GanjiWelfarePkgResp resp = this.respData.peek();
            if (resp != null) {
                openGjWelfare(resp);
            }
        }
    }

    /**
     * The preference is set only when the popped response has a non-empty resume list; the trace
     * is logged even when nothing was popped.
     */
    public void onWelfareShown() {
        if (this.respData != null && !this.respData.isEmpty()) {
            GanjiWelfarePkgResp pkgResp = this.respData.pop();
            if (pkgResp != null
                    && pkgResp.resumeList != null
                    && !pkgResp.resumeList.isEmpty()) {
                SpManager.getUserSp().setBoolean("job_ganji_welfare_resp_data", true);
            }
        }
        ZCMTrace.trace(PageInfo.get(mContext), "zcm_free_resume_alert_show");
    }

    public void getConfigData() {
        // True once a package with resumes has been shown; while true, no request is made.
        boolean b = SpManager.getUserSp().getBoolean("job_ganji_welfare_resp_data", false);
        if (!AndroidUtil.isActive(mContext) || b || requestLock) {
            return;
        }
        Logger.d("lzq", "[getConfigData] ");
        GanjiWelfarePackageTask task = new GanjiWelfarePackageTask();
        Subscription subscription = task.exeForObservable().subscribe(new SimpleSubscriber<GanjiWelfarePkgResp>() {
            @Override
            public void onNext(GanjiWelfarePkgResp resp) {
                super.onNext(resp);
                if (resp != null) {
                    // The push waits for the font download callback, so the dialog cannot open
                    // before it; the callback's argument is not checked.
                    Docker.getGlobalVisitor().getFontManager().downloadFont(resp.fontData, z -> {
                        if (respData != null) {
                            respData.push(resp);
                            checkCallBack();
                        }
                        requestLock = false;
                    });
                } else {
                    requestLock = false;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                requestLock = false;
            }
        });
        if (mContext != null) {
            mContext.addSubscription(subscription);
            requestLock = true;
        }
    }

    /**
     * Example: active activity, tab "message" and one pending response give true; tab "home" with
     * the same data gives false.
     */
    private boolean isPrepared() {
        Logger.d("lzq", "[GanjiWelfareWatcher] " + currentTabID);
        return AndroidUtil.isActive(mContext)
                && !TextUtils.isEmpty(currentTabID)
                && respData != null
                && !respData.isEmpty()
                && ("message".equals(currentTabID) || "tanlent".equals(currentTabID));
    }


    public void setCurrentTabID(String currentTabID) {
        this.currentTabID = currentTabID;
        checkCallBack();
    }

    /**
     * A response with a null or empty resume list is not shown or popped, so it stays on top and
     * is peeked again on the next tab change.
     */
    private void openGjWelfare(GanjiWelfarePkgResp resp) {
        if (isPrepared()
                && (resp != null)
                && (resp.resumeList != null && !resp.resumeList.isEmpty())) {
            dialog = new GanjiWelfarePackageDialog(mContext, resp);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Logger.e("lzq", "onDismiss");
                    JobSwitchUtil.getInstance().setFlag("guide_publish_job_card_is_appear", jobGuideCardFlag);
                }
            });
            dialog.show();
            // The guide card is kept off while the dialog is open; onDismiss restores the saved
            // value.
            JobSwitchUtil.getInstance().setFlag("guide_publish_job_card_is_appear", JobSwitchUtil.FLAG_OFF);
            // Pops the response that checkCallBack peeked, since nothing changes the stack between
            // the peek and this call.
            onWelfareShown();
        }
    }

    /**
     * 隐藏并销毁弹窗
     */
    public void forceClose() {
        // Dismissing before the fields are cleared lets the dismiss listener restore the
        // guide-card switch.
        if (dialog != null) {
            dialog.dismiss();
        }
        currentTabID = "";
        respData = null;
        dialog = null;
        requestLock = false;
        mContext = null;
    }
}
