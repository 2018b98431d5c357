/*
 * Decides when to fetch and show the welfare package dialog for one activity. getConfigData stops
 * requesting once the user preferences record a shown package, and requestLock blocks overlapping
 * requests; a response is pushed onto a stack after its font download callback. The dialog opens
 * only when the activity is active, a response is waiting and the current tab is "message" or
 * "tanlent", checked both when data arrives and on every tab change. While the dialog is shown,
 * the guide card switch is turned off and its earlier value is restored on dismiss; forceClose
 * tears all of this down.
 */
package com.dortefen.bangjob.ganji;

import android.content.DialogInterface;
import android.text.TextUtils;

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

public class GanjiWelfareWatcher {

    private String currentTabID;
    /**
     * Responses waiting to be shown; the top one is peeked to open the dialog and is popped only
     * in onWelfareShown.
     */
    private Stack<GanjiWelfarePkgResp> respData = new Stack<>();
    private GanjiWelfarePackageDialog dialog;
    private RxActivity mContext;
    private boolean requestLock = false;
    /**
     * Value of the guide card switch at construction, written back when the dialog is dismissed.
     */
    private int jobGuideCardFlag;

    public GanjiWelfareWatcher(RxActivity context){
        mContext = context;
        this.jobGuideCardFlag=JobSwitchUtil.getInstance().getFlag("guide_publish_job_card_is_appear");
    }

    private void checkCallBack(){
        if(isPrepared()){
            // peek keeps the response on the stack until onWelfareShown pops it after the dialog
            // is shown.
            GanjiWelfarePkgResp data = respData.peek();
            if(null != data) {
                openGjWelfare(data);
            }
        }
    }

    public void onWelfareShown(){
        if(respData != null && !respData.isEmpty()) {
            GanjiWelfarePkgResp info = respData.pop();
            if(info != null && info.resumeList != null && !info.resumeList.isEmpty()) {
                // Once this flag is persisted, getConfigData returns early for this user's
                // preferences from then on.
                SpManager.getUserSp().setBoolean("job_ganji_welfare_resp_data",true);
            }
        }
        ZCMTrace.trace(PageInfo.get(mContext),"zcm_free_resume_alert_show");


    }

    public void getConfigData(){
        boolean alreadyPopup = SpManager.getUserSp().getBoolean("job_ganji_welfare_resp_data",false);
        if(!AndroidUtil.isActive(mContext) || alreadyPopup || requestLock){
            return;
        }
        Logger.d("dev","[getConfigData] ");
        Subscription subscription = new GanjiWelfarePackageTask().exeForObservable().subscribe(new SimpleSubscriber<GanjiWelfarePkgResp>(){
            @Override
            public void onNext(final GanjiWelfarePkgResp data) {
                super.onNext(data);
                if(data != null) {
                    // The response is pushed in the font download callback whatever its loaded
                    // value, and the lock is released only after that callback runs.
                    Docker.getGlobalVisitor().getFontManager().downloadFont(data.fontData, loaded -> {
                        if(respData != null) {
                            respData.push(data);
                            checkCallBack();
                        }
                        requestLock = false;
                    });
                }else{
                    requestLock = false;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                requestLock = false;
            }
        });
        // The subscription is tied to the activity and the lock is set only while an activity is
        // attached; after forceClose the request runs without the lock.
        if(mContext != null) {
            mContext.addSubscription(subscription);
            requestLock = true;
        }
    }

    private boolean isPrepared(){
        Logger.d("dev","[GanjiWelfareWatcher] " + currentTabID);

        // e.g. tab "tanlent" with one waiting response on an active activity is ready; an empty
        // tab ID, any other tab or an empty stack is not.
        return AndroidUtil.isActive(mContext) && !TextUtils.isEmpty(currentTabID) &&
                respData != null && !respData.isEmpty() &&
                ("message".equals(currentTabID) || "tanlent".equals(currentTabID));

    }

    public void setCurrentTabID(String tabId){
        currentTabID = tabId;
        checkCallBack();
    }

    private void openGjWelfare(GanjiWelfarePkgResp data){
        if(!isPrepared()){
            return;
        }

        // A response with no resumes stays on the stack and no dialog opens.
        if(data == null || data.resumeList == null || data.resumeList.isEmpty()){
            return;
        }
        dialog = new GanjiWelfarePackageDialog(mContext,data);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Logger.e("dev","onDismiss");
                JobSwitchUtil.getInstance().setFlag("guide_publish_job_card_is_appear",jobGuideCardFlag);
            }
        });
        dialog.show();
        // The switch is turned off right after showing, and the dismiss listener restores the
        // value captured at construction.
        JobSwitchUtil.getInstance().setFlag("guide_publish_job_card_is_appear",JobSwitchUtil.FLAG_OFF);

        onWelfareShown();
    }

    public void forceClose(){
        if(dialog != null){
            dialog.dismiss();
        }
        currentTabID = "";
        // A null stack stops pending font callbacks from pushing data and makes isPrepared fail,
        // so no dialog can open afterwards.
        respData = null;
        dialog = null;
        requestLock = false;
        mContext = null;
    }
}
